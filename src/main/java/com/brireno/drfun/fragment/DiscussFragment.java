/*
 * Shows discussion groups either for one topic, when a "topic" argument is supplied, or for the
 * current user, with two tabs that switch between groups and questions. onResume picks the mode:
 * topic mode loads bar info, which carries the admin and the group array, while user mode loads
 * groups through the base class's sendRequest (results arrive in onResponseSucceed) or questions
 * through a callback of its own. Long-pressing a group starts an action mode whose menu offers
 * highlight, top and delete, and updateActionMode keeps that menu in step with the user's rights
 * and the number of checked groups. After each change succeeds, the affected list is reloaded and
 * its unread total is pushed to a badge.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.WebViewActivity;
import com.brireno.drfun.adapter.DiscussGroupAdapter;
import com.brireno.drfun.adapter.DiscussQuestionAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.SharedPrefsUtil;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.BarInfo;
import com.brireno.drfun.data.DiscussGroup;
import com.brireno.drfun.data.DiscussQuestion;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.ui.QuizUpPullToRefreshListView;
import com.brireno.drfun.utils.ContentFragmentHelper;
import com.brireno.drfun.utils.ListDividerUtils;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.pull2refresh.PullToRefreshBase;

import java.util.List;

/**
 * 讨论组与问题讨论列表
 */
public class DiscussFragment extends
        QuizUpBaseFragment<DiscussGroup[]> implements
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnPullEventListener<ListView>,
        android.view.View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private final Logger logger = Logger.getLogger(DiscussFragment.class);

	private QuizUpPullToRefreshListView refreshListView;
	private TextView emptyView;
	private android.widget.RadioGroup tabGroup;
	private Button addButton;
	/**
	 * Set by readArguments; null means user mode, which changes the endpoints, the visible
	 * controls and how taps are handled.
	 */
	private Topic topic;
	private DiscussGroupAdapter groupAdapter;
	private DiscussQuestionAdapter questionAdapter;
	private TextView adminText;
	/**
	 * Stays null until loadBarInfo succeeds, so isAdmin returns false and the admin label offers
	 * to apply until then.
	 */
	private BarInfo barInfo;
	android.widget.RadioButton groupRadio, questionRadio;
	private DiscussQuestion[] questions;
	private View rootView;

	/**
	 * Non-null only while group selection is active; the click handlers treat it as the
	 * selection-mode flag.
	 */
	private ActionMode actionMode;
	/**
	 * Mirrors the selected tab; onPullToRefresh and item taps use it to choose between groups and
	 * questions.
	 */
	boolean showGroups = true;

	private final class ActionModeCallback implements ActionMode.Callback {

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			handleActionItem(item);
			return true;
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// The long-click handler reads this field right after calling startActionMode, so it
			// relies on the assignment having happened by then.
			actionMode = mode;
			final MenuInflater inflater = mode.getMenuInflater();
			inflater.inflate(R.menu.quiz_group_actions, menu);
			return true;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Unchecks every group when the mode ends, so the next selection starts empty.
			groupAdapter.clearChecked();
			actionMode = null;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Returns false because the menu is not changed here; updateActionMode shows, hides
			// and retitles the items directly.
			return false;
		}
	}

	/**
	 * Sends the user's group list request; the response is handled by this fragment's
	 * onResponseSucceed override.
	 */
	private void requestUserGroups() {
		Request request = new AuthorizedRequest(getActivity(),
				"/dada/user/group/list");

		sendRequest(request, DiscussGroup[].class);
	}

	private void updateActionMode(ActionMode actionMode, boolean checked,
			DiscussGroup group) {
		// The flag is set before counting, so getCheckedGroups already includes or excludes this
		// group. For example, if an admin checks a third group, the count is 3.
		group.isChecked = checked;
		int checkedCount = groupAdapter.getCheckedGroups().size();
		MenuItem delete = actionMode.getMenu().findItem(R.id.menu_delete);
		MenuItem top = actionMode.getMenu().findItem(R.id.menu_top);
		MenuItem highLight = actionMode.getMenu().findItem(R.id.menu_highlight);
		// Admins get all three actions, with titles matching the tapped group's current state; a
		// creator who is not an admin only gets delete.
		if (isAdmin() || isGroupCreator(group)) {
			if (isAdmin()) {
				delete.setVisible(true);
				top.setVisible(true);
				highLight.setVisible(true);
				if (group.highlighted == 1) {
					highLight.setTitle(R.string.cancel_highlight);
				} else {
					highLight.setTitle(R.string.highlight);
				}
				if (group.top == 1) {
					top.setTitle(R.string.cancel_top);
				} else {
					top.setTitle(R.string.top);
				}
			} else if (isGroupCreator(group)) {
				delete.setVisible(true);
				top.setVisible(false);
				highLight.setVisible(false);
			}
		} else {
			// Without rights, the check is undone; since the count was taken after the flag was
			// set, one is subtracted. If nothing else was checked, the count drops from 1 to 0 and
			// the mode ends below.
			ToastUtils.showToast(getActivity(), "你没有该话题的管理权限!");
			if (checked) {
				group.isChecked = false;
				checkedCount = checkedCount - 1;
			}

		}
		// Top and highlight act on one group only (handleActionItem uses the first checked), so
		// they are hidden once more than one is checked.
		if (checkedCount > 1) {
			top.setVisible(false);
			highLight.setVisible(false);
		}

		actionMode.setSubtitle("" + checkedCount);

		groupAdapter.notifyDataSetChanged();

		// With nothing left checked, the mode is closed, which also clears the checks through
		// onDestroyActionMode.
		if (checkedCount == 0) {
			actionMode.finish();
		}
	}

	private void showInputDialog() {
		DialogInputFragment dialog = new DialogInputFragment();
		dialog.setConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm listener only validates that some text was entered, showing the
				// topic-name hint when it is empty.
				if (TextUtils.isEmpty(dialog.getText())) {
					ToastUtils.showResToast(getActivity(), R.string.hint_topic_name);
				}
			}
		});
		dialog.show(getParentFragmentManager(), "dialog_input");
	}

	private boolean isAdmin() {
		boolean isAdmin = false;
		if (barInfo != null && barInfo.admin != null) {
			// Compares the bar's admin with the current user through equals.
			isAdmin = barInfo.admin.equals(getCurrentUser());
		}
		return isAdmin;
	}

	private boolean isGroupCreator(DiscussGroup group) {
		boolean hasCreator = false;
		if (group.creator != null) {
			hasCreator = true;
		}
		// The short-circuit && keeps equals from running when creator is null.
		hasCreator = hasCreator && group.creator.equals(getCurrentUser());
		return hasCreator;
	}

	private void handleActionItem(MenuItem item) {
		final List<DiscussGroup> checkedGroups = groupAdapter
				.getCheckedGroups();
		// Highlight and top toggle the first checked group: a current value of 1 sends 0, anything
		// else sends 1. Delete sends the ids of every checked group.
		if (checkedGroups.size() > 0) {
			final DiscussGroup selectedGroup = checkedGroups.get(0);
			switch (item.getItemId()) {
			case R.id.menu_highlight:
				if (selectedGroup.highlighted == 1) {
					setGroupHighlight(selectedGroup.gid, 0);
					logger.info("取消加精:" + selectedGroup.name);
				} else {
					setGroupHighlight(selectedGroup.gid, 1);
					logger.info("加精:" + selectedGroup.name);
				}
				break;
			case R.id.menu_top:
				if (selectedGroup.top == 1) {
					setGroupTop(selectedGroup.gid, 0);
					logger.info("取消置顶:" + selectedGroup.name);
				} else {
					setGroupTop(selectedGroup.gid, 1);
					logger.info("置顶:" + selectedGroup.name);
				}
				break;
			case R.id.menu_delete:
				final int[] selectedGids = new int[checkedGroups.size()];
				for (int i = 0, count = selectedGids.length; i < count; i++) {
					selectedGids[i] = checkedGroups.get(i).gid;
				}

				deleteGroups(selectedGids);
				break;
			}
		}
	}

	/**
	 * Called from onResume and after each bar-info load, so the listeners are set again and the
	 * admin label reflects the newest barInfo.
	 */
	private void bindListViewListeners() {
		refreshListView.getRefreshableView()
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Long presses are ignored while a selection is already active or while
						// the question tab is showing.
						if (actionMode != null) {
							return false;
						}
						if (questionRadio.isChecked()) {
							return false;
						}

						getSherlockActivity().startActionMode(
								new ActionModeCallback());

						// The cast relies on the group adapter being the one shown, which the
						// question-tab check above guards.
						DiscussGroup group = ((DiscussGroup) refreshListView
								.getRefreshableView().getAdapter().getItem(
								position));
						if (group != null) {
							updateActionMode(actionMode, true, group);
						}

						if (actionMode != null) {
							actionMode.invalidate();
						}
						return true;
					}
				});
		refreshListView.getRefreshableView()
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// In selection mode a tap toggles the group's checked state instead of
						// opening anything.
						if (actionMode != null) {
							DiscussGroup group = ((DiscussGroup) refreshListView
									.getRefreshableView().getAdapter().getItem(
									position));
							if (group != null) {
								updateActionMode(actionMode, !group.isChecked,
										group);
								logger.debug("onItemCheckedStateChanged, position:"
										+ position);
							}

							if (actionMode != null) {
								actionMode.invalidate();
							}
						} else {
							// Outside selection mode, only question rows in user mode react: they
							// open WebViewActivity on a detail URL built from the question id and
							// the stored user's uid.
							if (!showGroups) {
								if (topic == null) {
									DiscussQuestion question = ((DiscussQuestion) refreshListView
											.getRefreshableView().getAdapter()
											.getItem(position));
									Intent i = new Intent(getActivity(),
											WebViewActivity.class);
									i.putExtra(
											"url",
											ApiEndpoints
													.getQuestionDetailUrl(question.qidStr,
															AppPrefs.getMyUser(
																	getActivity()).uidStr));
									i.putExtra(
											"title",
											getActivity().getResources()
													.getString(
															R.string.label_request_detail));
									getActivity().startActivity(i);
								}
							}
						}
					}
				});
		// In topic mode the label shows the admin's nickname, or an offer to apply when the bar
		// has no admin.
		if (topic != null) {
			adminText.setVisibility(View.VISIBLE);
			if (barInfo != null && barInfo.admin != null) {
				adminText.setText("管理员：" + barInfo.admin.nickName);
			} else {
				adminText.setText(R.string.apply_for_admin);
			}
		} else {
			adminText.setVisibility(View.GONE);
		}
	}

	private void applyForAdmin() {
		// Applies only in topic mode; the callback shows loading before the request starts and
		// hides it after the request ends, then toasts on success.
		if (topic != null) {
			Request request = new AuthorizedRequest(getActivity(),
					"/dada/bar/admin/apply");
			request.addInt("tid", topic.tid);
			sendRequestWithCallback(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {

				@Override
				public void onResponseSucceed(Response<Void> response) {
					ToastUtils.showResToast(getActivity(),
							R.string.admin_apply_succeed);
				}

				@Override
				public void afterResponseEnd() {
					super.afterResponseEnd();
					hideLoading();
				}

				@Override
				public void beforeRequestStart() {
					super.beforeRequestStart();
					showLoading();
				}

			});
		}
	}

	private void loadBarInfo() {
		// On success barInfo is replaced, the listeners and admin label are rebound, and the group
		// list and badge are refreshed from groupArray. The refresh indicator is stopped even when
		// no data came back.
		if (topic != null) {
			Request request = new AuthorizedRequest(getActivity(),
					"/dada/bar/info");
			request.addInt("tid", topic.tid);
			sendRequestWithCallback(request, BarInfo.class, new BaseRequestCallback<BarInfo>(
					getActivity()) {

				@Override
				public void onResponseSucceed(Response<BarInfo> response) {
					barInfo = response.data;
					if (barInfo != null) {
						bindListViewListeners();
						if (barInfo.groupArray != null) {
							groupAdapter.replaceItems(barInfo.groupArray);

							updateGroupUnread(barInfo.groupArray);
							refreshListView.setAdapter(groupAdapter);
						}
					}
					refreshListView.onRefreshComplete();
				}

			});
		}
	}

	private void deleteGroups(int[] gids) {
		Request request = new AuthorizedRequest(getActivity(),
				"/dada/group/del");
		if (topic != null) {
			request.addInt("tid", topic.tid);
		}
		// The ids are sent as a JSON array string; for example {3, 7} becomes "[3,7]" in gidArray.
		// The tid is added only in topic mode.
		Gson gson = new Gson();
		String json = gson.toJson(gids);
		logger.info("准备删除:" + json);
		request.addString("gidArray", json);
		sendRequestWithCallback(request, Integer[].class, new BaseRequestCallback<Integer[]>(
				getActivity()) {

			@Override
			public void onResponseSucceed(Response<Integer[]> response) {
				logger.info("成功删除 gid: " + response.result);
				// Reloads only while the fragment is visible, choosing bar info or the user's
				// groups to match the current mode.
				if (isVisible()) {
					ToastUtils.showResToast(getActivity(),
							R.string.tip_delete_succeed);
					if (topic != null) {
						loadBarInfo();
					} else {
						loadGroups();
					}
				}
			}

		});

	}

	/**
	 * Sends one named integer field for one group; setGroupHighlight and setGroupTop pass
	 * "highlighted" and "top" with 0 or 1.
	 */
	private void updateGroupField(int gid, String field, int value,
			BaseRequestCallback<Void> cb) {
		Request request = new AuthorizedRequest(getActivity(),
				"/dada/group/update");
		request.addInt("tid", topic.tid);
		request.addInt("gid", gid);
		request.addInt(field, value);

		sendRequestWithCallback(request, Void.class, cb);

	}

	private void loadQuestions() {
		Request request = new AuthorizedRequest(getActivity(),
				"/dada/user/question/group/list");
		// Asks for up to 20 questions, with forward set to 1.
		request.addInt("forward", 1);
		request.addInt("count", 20);
		sendRequestWithCallback(request, DiscussQuestion[].class, new BaseRequestCallback<DiscussQuestion[]>(
				getActivity()) {

			@Override
			public void onResponseSucceed(Response<DiscussQuestion[]> response) {
				// A response that arrives after the user has switched back to the groups tab is
				// dropped, so it never replaces the group list.
				if (!questionRadio.isChecked())
					return;
				questions = response.data;
				if (questions != null) {
					questionAdapter.replaceItems(questions);
					refreshListView.setAdapter(questionAdapter);

					updateQuestionUnread(questions);
				}
				refreshListView.onRefreshComplete();
			}

		});
	}

	private void setGroupHighlight(int gid, final int highlighted) {
		updateGroupField(gid, "highlighted", highlighted,
				new BaseRequestCallback<Void>(getActivity()) {
					@Override
					public void onResponseSucceed(Response<Void> response) {
						// Reloads the bar info so the group flags shown match the server, then
						// picks the toast from the value that was sent.
						loadBarInfo();
						if (highlighted == 1) {
							ToastUtils.showResToast(getActivity(),
									R.string.highlight_succeed);
						} else {
							ToastUtils.showResToast(getActivity(),
									R.string.cancel_highlight_succeed);
						}
					}
				});
	}

	private void setGroupTop(int gid, final int top) {
		updateGroupField(gid, "top", top, new BaseRequestCallback<Void>(
				getActivity()) {

			@Override
			public void onResponseSucceed(Response<Void> response) {
				// Same pattern as highlighting: reload, then toast according to the top value
				// sent.
				loadBarInfo();
				if (top == 1) {
					ToastUtils.showResToast(getActivity(),
							R.string.top_succeed);
				} else {
					ToastUtils.showResToast(getActivity(),
							R.string.cancel_top_succeed);
				}
			}
		});
	}

	public void updateGroupUnread(DiscussGroup[] groups) {
		if (groups != null) {
			int unreadCount = 0;
			// Only groups that have a latest message count toward the total. For example, unread
			// counts of 2, 5 and 4, where the second group's latestMessage is null, give 6.
			for (DiscussGroup group : groups) {
				if (group.latestMessage != null) {
					unreadCount += group.unreadCount;
				}
			}
			ContentFragmentHelper.updateBadgeNumbers(getActivity(),
					SharedPrefsUtil.unreadDiscussionCountKey, unreadCount);
		}
	}

	public void updateQuestionUnread(DiscussQuestion[] questions) {
		if (questions != null) {
			int unreadCount = 0;
			for (DiscussQuestion group : questions) {
				if (group.latestMessage != null) {
					unreadCount += group.unreadCount;
				}
			}
			// Uses the same preference key as the group total, so the badge reflects whichever
			// list loaded last.
			ContentFragmentHelper.updateBadgeNumbers(getActivity(),
					SharedPrefsUtil.unreadDiscussionCountKey, unreadCount);
		}
	}

	@Override
	public void onResponseFailure(Response<DiscussGroup[]> response) {
		super.onResponseFailure(response);
	}

	@Override
	public void afterResponseEnd() {
		super.afterResponseEnd();
		// Stops the refresh indicator for requests sent through sendRequest, since
		// onResponseSucceed does not do so itself.
		refreshListView.onRefreshComplete();
	}

	@Override
	public void onEmptyState() {
	}

	@Override
	public void onPullStateChanged(PullToRefreshBase<ListView> refreshView,
			com.brireno.ui.pull2refresh.PullToRefreshBase.State state,
			PullToRefreshBase.Mode direction) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Swaps the tab backgrounds and text colours; the group tab reuses its adapter only when
		// it already holds items.
		if (checkedId == groupRadio.getId()) {
			showGroups = true;

			groupRadio.setBackgroundResource(R.drawable.bg_tab_left_selected);
			questionRadio.setBackgroundResource(R.drawable.bg_tab_right);

			groupRadio.setTextColor(getResources().getColor(
					R.color.white_standard));
			questionRadio.setTextColor(getResources().getColor(
					R.color.quizup_gray));

			if (groupAdapter != null && groupAdapter.getCount() != 0) {
				refreshListView.setAdapter(groupAdapter);
			}
		} else if (checkedId == questionRadio.getId()) {
			showGroups = false;
			// Leaving the groups tab ends selection mode, because question rows cannot be treated
			// as groups.
			if (actionMode != null) {
				actionMode.finish();
			}

			groupRadio.setBackgroundResource(R.drawable.bg_tab_left);
			questionRadio
					.setBackgroundResource(R.drawable.bg_tab_right_selected);

			groupRadio
					.setTextColor(getResources().getColor(R.color.quizup_gray));
			questionRadio.setTextColor(getResources().getColor(
					R.color.white_standard));

			if (questionAdapter != null && groupAdapter.getCount() != 0) {
				refreshListView.setAdapter(questionAdapter);
			} else {
				// A new adapter is created before loading so the question response has an adapter
				// to fill.
				questionAdapter = new DiscussQuestionAdapter(getActivity());
				loadQuestions();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == addButton) {
			showInputDialog();
		} else if (v == adminText) {
			// Without a known admin, a confirm dialog offers to apply; otherwise the admin's
			// profile opens with their uidStr and request code 1101.
			if (barInfo == null || barInfo.admin == null) {
				DialogConfirmFragment confirmDialog = new DialogConfirmFragment();
				confirmDialog.setTitle(getActivity(),
						R.string.apply_for_admin);
				confirmDialog.setMessage(getActivity(),
						R.string.admin_apply_tip);
				confirmDialog.setPositiveListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						applyForAdmin();
					}
				});
				confirmDialog
						.show(getChildFragmentManager(), "confirmDialog");
			} else {
				Intent i = new Intent();
				i.putExtra("uidStr", barInfo.admin.uidStr);
				i.setClass(getActivity(), ProfileCenterActivity.class);
				getActivity().startActivityForResult(i, 1101);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_discuss, null);
		refreshListView = (QuizUpPullToRefreshListView) rootView
				.findViewById(R.id.refreshListView);
		emptyView = (TextView) rootView.findViewById(R.id.empty_tips);
		tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_tab_group);
		// The tab group stays hidden until onResume shows it in user mode.
		tabGroup.setVisibility(View.GONE);
		// Built before readArguments runs below, so the adapter receives whatever topic held at
		// that moment.
		groupAdapter = new DiscussGroupAdapter(getActivity(), topic);
		groupRadio = (RadioButton) rootView.findViewById(R.id.rb_group);
		questionRadio = (RadioButton) rootView.findViewById(R.id.rb_question);
		tabGroup.setOnCheckedChangeListener(DiscussFragment.this);
		ListDividerUtils.makeDividerTransparent(refreshListView
				.getRefreshableView());
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnPullEventListener(this);
		addButton = (Button) rootView.findViewById(R.id.btn_add);
		addButton.setOnClickListener(DiscussFragment.this);
		adminText = (TextView) rootView.findViewById(R.id.admin_status);
		adminText.setOnClickListener(this);
		// Reading the arguments here sets topic before onResume uses it to choose the mode.
		readArguments(getArguments());
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends any selection when the fragment pauses, which also clears the checked flags.
		if (actionMode != null) {
			actionMode.finish();
		}
	}

	@Override
	public void onRequestError(int errorCode, String errorMsg) {
		super.onRequestError(errorCode, errorMsg);
	}

	@Override
	public void onResume() {
		super.onResume();
		rootView.setBackgroundColor(getResources().getColor(
				R.color.global_background));
		// Every resume rebinds the listeners and reloads data for the current mode.
		bindListViewListeners();
		if (topic != null) {
			addButton.setVisibility(View.VISIBLE);
			emptyView.setText(R.string.discuss_empty_tip);
			adminText.setVisibility(View.VISIBLE);
			loadBarInfo();
		} else {
			addButton.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			tabGroup.setVisibility(View.VISIBLE);
			adminText.setVisibility(View.GONE);
			// In user mode, whichever tab is checked decides which list is reloaded.
			if (questionRadio.isChecked()) {
				loadQuestions();
			} else {
				requestUserGroups();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResponseSucceed(Response<DiscussGroup[]> response) {
		// Results arriving while the fragment is not visible are ignored, including the badge
		// update.
		if (!isVisible())
			return;

		DiscussGroup[] groups = response.data;
		if (groups != null) {
			groupAdapter.replaceItems(groups);
			refreshListView.setAdapter(groupAdapter);
		}
		updateGroupUnread(response.data);
	}

	@Override
	public void onPullToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// A pull reloads bar info in topic mode, and otherwise groups or questions depending on
		// showGroups; an analytics event is logged for every pull.
		if (topic != null) {
			loadBarInfo();
		} else {
			if (showGroups) {
				loadGroups();
			} else {
				loadQuestions();
			}
		}
		UmengHelper.onQuizEvent(getActivity(), "EVENT_PULL_TO_REFRESH");
	}

	/**
	 * 从 arguments 中读取话题
	 */
	public void readArguments(Bundle bundle) {
		// Leaves topic unchanged when the bundle is null or has no "topic" key.
		if (bundle != null) {
			if (bundle.containsKey("topic")) {
				topic = (Topic) bundle.getSerializable("topic");
			}
		}
	}

	public void loadGroups() {
		// Nothing is sent when no user is stored; topic mode lists the topic's groups, and user
		// mode lists the user's own groups.
		if (AppPrefs.getMyUser(getActivity()) == null)
			return;

		Request request = null;
		if (topic != null) {
			request = new AuthorizedRequest(getActivity(),
					"/dada/group/list");
			request.addInt("tid", topic.tid);
		} else {
			request = new AuthorizedRequest(getActivity(),
					"/dada/user/group/list");
		}

		sendRequest(request, DiscussGroup[].class);
	}

	@Override
	public String getTitle(Context context) {
		// Uses the topic's name in topic mode and the generic discussion title otherwise.
		return topic != null ? topic.name
				: context.getString(R.string.title_discuss);
	}

}
