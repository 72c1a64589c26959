/*
 * Lists blocked entries page by page and lets the user unblock them. pageType comes from the
 * arguments; it picks the empty text, the title, the unblock endpoint and which stored counter is
 * lowered, and is sent as the list type. Refresh resets pageId to 0 and load-more increments it;
 * each page asks for 15 items, and page 0 replaces the adapter's list while later pages are
 * appended. An option tap sends an unblock request and, on success, removes the row and updates
 * the stored setting.
 */
package com.brireno.drfun.ui.setting.privacy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.chat.ImManager;
import com.brireno.drfun.data.BlackListBean;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.custom.refreshrecyclerview.XRecyclerView;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.ToastUtils;

import java.util.List;

import net.tsz.afinal.core.Arrays;

public class PrivacyBlackListFragment extends QuizUpBaseFragment<BlackListBean[]> {

	@BindView(R2.id.block_list)
	XRecyclerView mBlockList;
	@BindView(R2.id.block_empty)
	TextView mBlockEmpty;

	private Unbinder unbinder;

	private LinearLayoutManager layoutManager;
	private BlackListAdapter adapter;
	/**
	 * Page index sent to the server: 0 on refresh, then 1, 2 and so on with each load-more.
	 * onBlackListLoaded also reads it to choose between replacing and appending.
	 */
	private int pageId;
	/**
	 * The value 2 picks one branch in every check below. Any other value, including 0 when no
	 * arguments are set, picks the other.
	 */
	private int pageType;
	private SettingDetailBean setting;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			pageType = getArguments().getInt("privacy_page_type");
		}
		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.block_list, null);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		if (mBlockList != null) {
			mBlockList.destroy();
			mBlockList = null;
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mBlockEmpty.setVisibility(View.GONE);
		setting = AppPrefs.getUserSetting(getActivity());
		if (pageType == 2) {
			mBlockEmpty.setText(getString(R.string.setting_black_list_block_IM_empty));
		} else {
			mBlockEmpty.setText(getString(R.string.ta_blocked_empty));
		}
		mBlockList.setEmptyView(mBlockEmpty);
		mBlockList.setLayoutManager(layoutManager);
		mBlockList.setPullRefreshEnabled(true);
		mBlockList.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onLoadMore() {
				pageId++;
				loadData();
			}

			@Override
			public void onRefresh() {
				pageId = 0;
				loadData();
			}
		});
		adapter = new BlackListAdapter(getActivity());
		adapter.setOptionListener(new IntCallback() {
			@Override
			public void onResult(int position) {
				BlackListBean item = adapter.getItems().get(position);
				final Context appContext = getActivity().getApplicationContext();
				Request request;
				if (pageType == 2) {
					request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.REMOVE_POST_BLOCK);
				} else {
					request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.REMOVE_USER_BLOCK);
				}
				request.addString("uidStr", item.getUser().uidStr);
				// The unblock call goes through its own executor built from the API host and port
				// rather than sendRequest, and its reply is handled only by the callback below.
				RequestExecutor<Request, Void> executor = new RequestExecutor<>(getActivity(),
						new ServerConfig(
								ApiEndpoints.getServerHost(),
								ApiEndpoints.getServerPort()));
				executor.post(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {
					@Override
					public void onResponseSucceed(Response<Void> response) {
						ToastUtils.showToast(appContext, appContext.getString(R.string.unblock_successful));
						// The index is looked up again when the reply arrives, since rows may have
						// moved or gone while the request was out. A result of -1 means the item
						// is no longer listed, so nothing is removed.
						int index = adapter.getItems().indexOf(item);
						if (index >= 0) {
							// headNum 1 shifts the notification past one leading row, e.g.
							// items[0] is notified at position 1.
							adapter.removeItem(index, 1);
						}
						if (setting != null) {
							if (pageType == 2) {
								// The matching stored counter is lowered by one and saved. In the
								// non-2 case the user is also removed from ImManager's black list.
								setting.setBlackPostCount(setting.getBlackPostCount() - 1);
							} else {
								ImManager.getInstance(appContext).removeFromBlackList(item.getUser());
								setting.setBlackUserCount(setting.getBlackUserCount() - 1);
							}
							AppPrefs.saveUserSetting(appContext, setting);
						}
					}
				});
			}
		});
		mBlockList.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Asks the list view to refresh on every resume, not only the first.
		mBlockList.refresh();
	}

	@Override
	public void loadData() {
		Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.BLACK_LIST);
		request.addInt("type", pageType);
		request.addInt("count", 15);
		request.addInt("pageId", pageId);
		sendRequest(request, BlackListBean[].class);
	}

	@Override
	public void onResponseSucceed(Response<BlackListBean[]> response) {
		BlackListBean[] items = response.parsedData;
		onBlackListLoaded(items);
	}

	private void onBlackListLoaded(BlackListBean[] items) {
		// A missing page is handled as an empty one, so refreshComplete or loadMoreComplete is
		// still called.
		if (items == null) {
			items = new BlackListBean[0];
		}
		List<BlackListBean> momentListBeen = Arrays.asList(items);
		// pageId 0 replaces the list and ends the pull-to-refresh. Any later page is appended and
		// ends the load-more. Both calls pass headNum 0.
		if (pageId == 0) {
			adapter.refreshAdapter(momentListBeen, true, 0);
			mBlockList.refreshComplete();
		} else {
			adapter.refreshAdapter(momentListBeen, false, 0);
			mBlockList.loadMoreComplete();
		}
	}

	@Override
	public String getTitle(Context context) {
		if (pageType == 2) {
			return getString(R.string.setting_Im_black_list);
		}
		return getString(R.string.setting_moment_block);
	}
}
