/*
 * Shows a list of quiz questions as cards and handles what the user does with each card:
 * answering, voting, playing a question's audio, sharing, editing, deleting, taking a question
 * offline and removing it from a magazine. getView binds one QuestionInfo to a recycled row, then
 * attaches click listeners that change that same object. Those listeners either update local
 * counters or send an AuthorizedRequest, and then call notifyDataSetChanged so the next bind
 * redraws the row from the changed fields. Audio playback is tracked through the static
 * playingQuestion together with the musicStatus field. Download and playback callbacks move
 * musicStatus along and ask for a redraw. setLoadParams must be called before binding for the
 * discuss and magazine list modes, because it supplies the header height or the magazine those
 * modes read.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brireno.drfun.CreateQuestionActivity;
import com.brireno.drfun.CreateReplyActivity;
import com.brireno.drfun.NewMainActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.ProfileCommunityActivity;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.QuestionReportActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.ReferenceActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.ShareHelper;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.QuestionInfo;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.BottomMenuDialogs;
import com.brireno.drfun.dialog.CollectMagazineDialog;
import com.brireno.drfun.dialog.NineOptionMenuDialogs;
import com.brireno.drfun.dialog.OnOptionSelectedListener;
import com.brireno.drfun.fragment.DialogConfirmFragment;
import com.brireno.drfun.ui.ActionPopupWindow;
import com.brireno.drfun.ui.ProgressTextView;
import com.brireno.drfun.ui.QuestionCardImageView;
import com.brireno.drfun.ui.QuestionMusicPlayView;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.ThumbnailResult;
import com.brireno.drfun.utils.VoiceDownloader;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.AppLogger;
import com.brireno.util.DateTimeHelper;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class QuestionListAdapter extends HolderListAdapter {
	/**
	 * Adds the items after the current ones. Every element must be a QuestionInfo, because getView
	 * reads them back through the typed list.
	 */
	public void appendItems(List newItems) {
		questions.addAll(newItems);
		notifyDataSetChanged();
	}

	final Context context;

	private final LayoutInflater inflater;

	/**
	 * Owned by the adapter. The append and replace methods fill it, and successful delete, offline
	 * and collection-removal callbacks take items out of it.
	 */
	private final List<QuestionInfo> questions;

	/**
	 * Read once at construction, so a later change of the logged-in user is not seen. It drives
	 * the offline permission and the uidStr put into every share link.
	 */
	final UserInfo currentUser;
	private final VoiceDownloader musicManager;
	private MagazineInfo magazine;

	private int discussListHeight;
	/**
	 * Maps a question's qid to the answer text that was chosen. When it is non-null, getView
	 * expects an entry for every question it binds, because it calls equals on the looked-up
	 * value.
	 */
	private Map<Integer, String> selectedAnswers;
	private LoadType loadType = LoadType.Normal;
	private ItemRemovedListener removeListener;
	/**
	 * A value of -1 means "not set". A set color is applied before backgroundRes is considered.
	 */
	private int backgroundColor = -1;
	private int backgroundRes = -1;
	/**
	 * Compared only in takeOffline, where the tag "question_new_rank" makes a taken-offline
	 * question disappear instead of being marked.
	 */
	private String listTag = "";

	/**
	 * The super constructor receives the context cast to Activity, so the adapter must be created
	 * with an Activity context.
	 */
	public QuestionListAdapter(Context context) {
		super((Activity)context,0, null);
		this.context = context;
		inflater = LayoutInflater.from(context);
		questions = new ArrayList<QuestionInfo>();
		currentUser = AppPrefs.getMyUser(context);
		musicManager = VoiceDownloader.getInstance();
		// Bounds are set once here because TextView.setCompoundDrawables draws with the drawable's
		// own bounds. Without them the icons would draw at zero size.
		voteSelectedIcon = context.getResources().getDrawable(
				R.drawable.ic_vote_selected);
		voteSelectedIcon.setBounds(0, 0,
				voteSelectedIcon.getMinimumWidth(),
				voteSelectedIcon.getMinimumHeight());
		voteOwnIcon = context.getResources().getDrawable(
				R.drawable.ic_vote_own);
		voteOwnIcon.setBounds(0, 0, voteOwnIcon.getMinimumWidth(),
				voteOwnIcon.getMinimumHeight());

		upIcon = context.getResources().getDrawable(
				R.drawable.ic_up_faded1);
		upIcon.setBounds(0, 0, upIcon.getMinimumWidth(),
				upIcon.getMinimumHeight());
		downIcon = context.getResources().getDrawable(
				R.drawable.ic_down_faded1);
		downIcon.setBounds(0, 0, downIcon.getMinimumWidth(),
				downIcon.getMinimumHeight());
		neutralIcon = context.getResources().getDrawable(
				R.drawable.ic_neutral_faded1);
		neutralIcon.setBounds(0, 0, neutralIcon.getMinimumWidth(),
				neutralIcon.getMinimumHeight());

		// One popup shared by all rows. It is anchored to whichever vote button was tapped, and
		// its choice is passed to vote.
		moreMenuDialog = new ActionPopupWindow(context);

	}

	Drawable upIcon;
	Drawable downIcon;
	Drawable neutralIcon;
	Drawable voteSelectedIcon;
	Drawable voteOwnIcon;
	final ActionPopupWindow moreMenuDialog;

	/**
	 * Posts action type 5 for the question. Only a response code of 0 removes the question and
	 * stops any audio.
	 */
	final void deleteQuestion(final QuestionInfo question) {
		Request request = new AuthorizedRequest(context,
				 ApiEndpoints.ApiPaths.questionActionUrl);
		request.addString("type", "" + 5);
		request.addString("qidStr", question.qidStr);
		sendRequest(request, VoteResult.class,
				new BaseRequestCallback<VoteResult>(context) {

					@Override
					public void onResponseSucceed(
							Response<VoteResult> response) {
						if (response.code == 0) {
							// Clearing playingQuestion and stopping the player keeps a removed
							// row's audio from continuing, or from being started later by the
							// download callback.
							playingQuestion = null;
							AudioPlayerRecorder
									.getInstance(context)
									.stopPlaying();
							questions.remove(question);
						}
						notifyDataSetChanged();
					}
				});
		// Redraws right away, and redraws again in the callback whether or not the request
		// succeeded.
		notifyDataSetChanged();
	}

	/**
	 * Works out the action type from the tapped direction and the current state. Up on a card not
	 * yet up sends 1 and up on a card already up sends 3. Down sends 4 if the card is already
	 * down, otherwise 2.
	 */
	final void vote(final QuestionInfo question, boolean isUp) {
		int type = 1;
		if (isUp) {
			if (question.isUp == 1)
				type = 3;
		} else
			type = question.isDown == 1 ? 4
					: 2;
		Request request = new AuthorizedRequest(context,
				 ApiEndpoints.ApiPaths.questionActionUrl);
		request.addString("type", "" + type);
		request.addString("qidStr", question.qidStr);
		sendRequest(request, VoteResult.class,
				new BaseRequestCallback<VoteResult>(context) {

					@Override
					public void onResponseSucceed(
							Response<VoteResult> response) {
						// The server's status decides the new flags: 1 means up only, 2 means down
						// only, and 3 or 4 clear both. The counts are always replaced with the
						// server's counts, so the numbers shown are never computed locally.
						if (response != null
								&& response.parsedData != null) {
							if (response.parsedData.status == 1) {
								question.isUp = 1;
								question.isDown = 0;
							} else if (response.parsedData.status == 2) {
								question.isDown = 1;
								question.isUp = 0;
							} else if (response.parsedData.status == 3
									|| response.parsedData.status == 4) {
								question.isUp = 0;
								question.isDown = 0;
							}
							question.upCount = response.parsedData.upCount;
							question.downCount = response.parsedData.downCount;
						}
						notifyDataSetChanged();
					}
				});
		notifyDataSetChanged();
	}
	/**
	 * Posts action type 6. On success the question is either removed or given status 3, depending
	 * on listTag.
	 */
	final void takeOffline(final QuestionInfo question) {
		Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.questionActionUrl);
		request.addString("type", "" + 6);
		request.addString("qidStr", question.qidStr);
		sendRequest(request, VoteResult.class,
				new BaseRequestCallback<VoteResult>(context) {

					@Override
					public void onResponseSucceed(
							Response<VoteResult> response) {
						if (response.code == 0) {
							
							// the question_new_rank list drops the item, other lists mark it offline
							if(listTag.equals("question_new_rank")){
								playingQuestion = null;
								AudioPlayerRecorder
										.getInstance(context)
										.stopPlaying();
								questions.remove(question);
							}else{
								// Status 3 also turns the offline option off on the next bind,
								// because canWithdraw requires status 1.
								question.status = 3;
							}
							ToastUtils.showToast(context, "已下线该问题");
						}
						notifyDataSetChanged();
					}
				});
		notifyDataSetChanged();
	}
	/**
	 * Static, so it is shared by every adapter instance in the process. It marks the question
	 * whose audio was last tapped.
	 */
	private static QuestionInfo playingQuestion;

	public String extractDomain(String url) {
		try {
			String noHttpUrl = url.replace("http://", "")
					.replace("https://", "").replace("Http://", "")
					.replace("Https://", "").replace("rtsp://", "")
					.replace("Rtsp://", "");
			String noSlashUrl = noHttpUrl.substring(0,
					noHttpUrl.indexOf("/"));
			return noSlashUrl.replace("www.", "");
		} catch (Exception e) {
			// falls back to the original url
		}
		return url;
	}
	public static interface ItemRemovedListener {
		void onItemRemoved(QuestionInfo item);
	}

	/**
	 * Does nothing unless a magazine was supplied through setLoadParams with MagazineQuestionList.
	 * On success it removes the item, stops the audio, and then tells removeListener, if one is
	 * set.
	 */
	final void removeFromCollection(final QuestionInfo question) {
		if (magazine != null) {
			Request request = new AuthorizedRequest(context,
					 "/dada/collection/del");
			request.addString("qid", "" + question.qid);
			request.addString("mid", magazine.mid);
			sendRequest(request, VoteResult.class,
					new BaseRequestCallback<VoteResult>(context) {

						@Override
						public void onResponseSucceed(
								Response<VoteResult> response) {
							if (response.code == 0) {
								playingQuestion = null;
								AudioPlayerRecorder
										.getInstance(context)
										.stopPlaying();
								questions.remove(question);
								if (removeListener != null)
									removeListener
											.onItemRemoved(question);
							}
							notifyDataSetChanged();
						}
					});
			notifyDataSetChanged();
		}
	}

	/**
	 * Same element-type precondition as appendItems; the old items are dropped first.
	 */
	public void replaceItems(List newItems) {
		questions.clear();
		questions.addAll(newItems);
		notifyDataSetChanged();
	}

	public void setItemBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	public void setListTag(String tag) {
		listTag = tag;
	}

	/**
	 * params[0] is an Integer height for DiscussQuestionList and a MagazineInfo for
	 * MagazineQuestionList. A missing or wrongly typed argument is caught and printed, and the
	 * earlier value stays.
	 */
	public void setLoadParams(LoadType type, Object... params) {
		this.loadType = type;
		try {
			if (type == LoadType.DiscussQuestionList) {
				discussListHeight = (Integer) params[0];
				AppLogger.debug("dev",
						"-------->>>>  setParams()"
								+ "   heightPixel:"
								+ discussListHeight);
			} else if (type == LoadType.MagazineQuestionList) {
				this.magazine = (MagazineInfo) params[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return questions != null ? questions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return questions != null ? questions.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Toggles one question's audio. Status 0 starts a download, status 1 stops playback, and
	 * status 2 is left for getView to reset to 0.
	 */
	class MusicClickListener implements View.OnClickListener {
		private final QuestionInfo question;

		public MusicClickListener(QuestionInfo question) {
			this.question = question;
		}

		@Override
		public void onClick(View v) {
			// A different question that is still marked as playing is set to 2, so its row's
			// animation stops on the redraw triggered below.
			if (playingQuestion != null
					&& playingQuestion.qid != question.qid
					&& playingQuestion.musicStatus == 1)
				playingQuestion.musicStatus = 2;
			if (question.musicStatus == 0) {
				question.musicStatus = 1;
				QuestionModel model = new QuestionModel();
				model.qid = question.qid;
				model.qidStr = question.qidStr;
				model.type = question.type;
				model.voiceName = question.voiceName;
				// Playback does not start here. The download callback plays the file only if this
				// question is still playingQuestion when the download finishes.
				musicManager.downloadVoice(model,
						musicLoadListener);
				AudioPlayerRecorder.getInstance(context)
						.setListener(musicPlayListener);
			} else if (question.musicStatus == 1) {
				question.musicStatus = 2;
				AudioPlayerRecorder.getInstance(context)
						.stopPlaying();
			}
			playingQuestion = question;
			notifyDataSetChanged();
		}

	}

	/**
	 * Records a tap on answer slot index (0 to 3) and updates the local counters before the
	 * redraw.
	 */
	class OptionClickListener implements View.OnClickListener {
		private final QuestionInfo question;
		private final int index;

		public OptionClickListener(QuestionInfo question, int index) {
			this.question = question;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			question.hasSelected = true;
			// Counting the correct slot here keeps the percentages consistent with the
			// wrong-answer counts below.
			if (index == question.correctSeq)
				question.correctCount += 1;
			// Maps a slot back to a wrong answer by skipping the correct slot. For example, with
			// correctSeq 1, a tap on slot 2 matches i = 1 (because 1 >= 1 and 2 == 1 + 1), so
			// count2 goes up. A tap on the correct slot matches no i.
			for (int i = 0; i < 3; i++) {
				if (i < question.correctSeq && index == i
						|| i >= question.correctSeq
						&& index == i + 1) {
					if (i == 0)
						question.count1 += 1;
					else if (i == 1)
						question.count2 += 1;
					else if (i == 2)
						question.count3 += 1;
				}
			}
			question.clickSeq = index;
			notifyDataSetChanged();
		}
	}

	/**
	 * Created once per inflated row in getView and stored as the view's tag, so recycled rows skip
	 * the findViewById calls.
	 */
	static class ViewHolder {
		LinearLayout a;
		View b;
		RoundedImageView c;
		TextView d;
		TextView e;
		View f;
		TextView g;
		QuestionCardImageView h;
		QuestionMusicPlayView i;
		/**
		 * Four answer slots, indexed the same way as correctSeq and clickSeq.
		 */
		ProgressTextView[] j;
		TextView k;
		TextView l;
		LinearLayout m;
		TextView n;
		View o;
		RoundedImageView p;
		TextView q;
		TextView r;
		TextView s;
		View t;
		TextView u;
		ImageView v;
		View w;// empty
		TextView x;// answer
		TextView y;
		View z;// up
		View A;// comment
		View B;// collect
		View C;// share
		TextView D;
		TextView E;
		TextView F;
	}

	/**
	 * Pairs a wrong answer's text with its tap count, so the slot loop in getView can read the two
	 * together.
	 */
	class Option {
		public Option(String answer, int count, boolean selected) {
			this.answer = answer;
			this.count = count;
		}

		String answer;
		int count;
	}

	/**
	 * Binds a question to a recycled or new row. Views that are shown only under some condition
	 * get their visibility set on both branches, so a recycled row does not keep a state left by
	 * another question.
	 */
	@Override
	public View getView(int seq, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;

		if (convertView == null) {
			view = inflater
					.inflate(R.layout.question_ranking_item, null);
			holder = new ViewHolder();
			holder.a = (LinearLayout) view
					.findViewById(R.id.ll_discuss_question_list_top);
			holder.b = view.findViewById(R.id.view_component_divider);
			holder.c = (RoundedImageView) view
					.findViewById(R.id.riv_view_question_user_avatar);
			holder.d = (TextView) view
					.findViewById(R.id.tv_view_question_nick_val);
			holder.e = (TextView) view
					.findViewById(R.id.tv_view_question_time_val);
			holder.f = view
					.findViewById(R.id.rl_view_question_more_button);
			holder.g = (TextView) view
					.findViewById(R.id.tv_view_question_name);
			holder.h = (QuestionCardImageView) view
					.findViewById(R.id.img_view_question_img_val);
			holder.i = (QuestionMusicPlayView) view
					.findViewById(R.id.question_music_view);
			holder.j = new ProgressTextView[4];
			holder.j[0] = (ProgressTextView) view
					.findViewById(R.id.view_question_hint_answer_button);
			holder.j[1] = (ProgressTextView) view
					.findViewById(R.id.view_question_hint_answer_button2);
			holder.j[2] = (ProgressTextView) view
					.findViewById(R.id.view_question_hint_answer_button3);
			holder.j[3] = (ProgressTextView) view
					.findViewById(R.id.view_question_hint_answer_button4);
			holder.k = (TextView) view.findViewById(R.id.tv_question_topic_name);
			holder.l = (TextView) view
					.findViewById(R.id.tv_question_submit_status_name);
			holder.m = (LinearLayout) view
					.findViewById(R.id.ll_question_submit_status);
			holder.n = (TextView) view
					.findViewById(R.id.view_question_hint_summary);
			holder.o = view
					.findViewById(R.id.rl_view_question_concern_for_static);
			holder.p = (RoundedImageView) view
					.findViewById(R.id.riv_view_question_comment_user_avatar);
			holder.q = (TextView) view
					.findViewById(R.id.tv_view_question_comment_user_nick);
			holder.r = (TextView) view
					.findViewById(R.id.tv_question_comment_likes_val);
			holder.s = (TextView) view
					.findViewById(R.id.tv_view_question_comment_content);
			holder.t = view
					.findViewById(R.id.tv_view_question_get_comment_from);
			view.findViewById(R.id.best_des_link);
			holder.u = (TextView) view
					.findViewById(R.id.tv_view_question_get_comment_from_val);
			holder.v = (ImageView) view
					.findViewById(R.id.iv_question_comment_excellent);
			holder.w = view
					.findViewById(R.id.rl_view_question_concern_for_dynamic);
			holder.x = (TextView) view
					.findViewById(R.id.tv_view_question_concern_for_dynamic_my_provide_answer);
			holder.y = (TextView) view
					.findViewById(R.id.tv_view_question_concern_for_dynamic_review_comment);
			holder.z = view.findViewById(R.id.rl_view_question_vote_up);
			holder.A = view
					.findViewById(R.id.rl_view_question_mid_area_comment_button);
			holder.B = view
					.findViewById(R.id.rl_view_question_collect_button);
			holder.C = view.findViewById(R.id.rl_view_question_share_button);
			holder.D = (TextView) view
					.findViewById(R.id.tv_view_question_up_tv);
			holder.E = (TextView) view
					.findViewById(R.id.tv_view_question_mid_area_comment_button_tv);
			holder.F = (TextView) view
					.findViewById(R.id.tv_view_question_collect_button_tv);
			view.findViewById(R.id.question_list_item_more);
			view.setTag(holder);

		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// Applies only when a value was set, so rows otherwise keep the layout's own background.
		if (backgroundColor != -1)
			view.setBackgroundColor(backgroundColor);
		else if (backgroundRes != -1)
			view.setBackgroundResource(backgroundRes);

		if (seq == 0 && loadType == LoadType.TopicDetailQuestionList) {
			holder.b.setVisibility(View.GONE);
		}
		final QuestionInfo question = questions.get(seq);
		// Only the first row of a discuss list shows the top area. It is resized to
		// discussListHeight only when that height is positive.
		if (seq == 0
				&& loadType == LoadType.DiscussQuestionList) {
			if (discussListHeight > 0) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						discussListHeight);
				holder.a.setLayoutParams(lp);
			}
			holder.a.setVisibility(View.VISIBLE);
		} else
			holder.a.setVisibility(View.GONE);

		holder.c.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
			    Intent intent = new Intent(getActivity(), ProfileCenterActivity.class);
			    intent.putExtra("uidStr", question.user.uidStr);
			    getActivity().startActivity(intent);
			  }
			});
		
		// Starts the detail screen for a result with request code 1119, passing both the question
		// and a feed wrapper built from it.
		holder.A.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
			    Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
			    Bundle bundle = new Bundle();
			    bundle.putString("question_id", question.qidStr);
			    bundle.putSerializable("question_info", question);
			    bundle.putSerializable("new_feed_info", new NewFriendFeedInfo(question));
			    intent.putExtras(bundle);
			    getActivity().startActivityForResult(intent, 1119);
			  }
			});
		
		if(question != null){
		
			// Opens the best comment's source link. It does nothing if the question has no best
			// comment when tapped.
			holder.t.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
				   if(question.bestComment != null){
					 Intent intent = new Intent();
					 intent.setClass(context, ReferenceActivity.class);
					 intent.putExtra("url", question.bestComment.sourceLink);
					 intent.putExtra("title", "题目参考");
					 context.startActivity(intent);
				   }
				  }
				});
		
			// Both answer and review open the reply screen with the same extras. They differ only
			// in reply_type, which is 2 here and 3 below.
			holder.x.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
				    Intent intent = new Intent();
				    intent.setClass(context, CreateReplyActivity.class);
				    intent.putExtra("reply_type", 2);
				    intent.putExtra("question", question);
			        intent.putExtra("new_feed_info", new NewFriendFeedInfo(question));
				    context.startActivity(intent);
				  }
				});
			holder.y.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
				    Intent intent = new Intent();
				    intent.setClass(context, CreateReplyActivity.class);
				    intent.putExtra("reply_type", 3);
				    intent.putExtra("question", question);
			        intent.putExtra("new_feed_info", new NewFriendFeedInfo(question));
				    context.startActivity(intent);
				  }
				});
			UserInfo user = question.user;
			if (user != null) {
				// The avatar URL is built by resizing the picture to width 320; the best-comment
				// avatar below uses 160.
				displayImage(
						holder.c,
						BitmapUtils
								.buildResizeUrl(user.getAvatar().pickey, "x-oss-process=image/resize,w_", 320));
				holder.d.setText(question.user.nickName);
			}
			// True only when a magazine is set and its owner's uidStr equals the current user's
			// uidStr. The menu receives it to decide which options to offer.
			final boolean isMyMagazine = magazine != null
					&& magazine.user.uidStr
							.equals(currentUser.uidStr);
			if (question.owner != 1) {// 他人的作品，仅所属的杂志是我的杂志时可以删除
				if (magazine != null
						&& magazine.user.uidStr
								.equals(currentUser.uidStr))
					holder.f.setVisibility(View.VISIBLE);
				else
					holder.f.setVisibility(View.GONE);
			} else
				holder.f.setVisibility(View.VISIBLE);
			// The option numbers come from BottomMenuDialogs: 1 edits, 3 deletes and 5 removes
			// from the magazine. Edit starts only when the context is a ProfileCenterActivity,
			// using request code 1105; otherwise nothing happens.
			holder.f.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
				    final Context context = QuestionListAdapter.this.context;
				    	BottomMenuDialogs.showMenu(context,
							new OnOptionSelectedListener() {
								@Override
								public void onOptionSelected(int who) {
									if (who == 1) {
									  Intent intent = new Intent();
									  intent.setClass(QuestionListAdapter.this.context, CreateQuestionActivity.class);
									  intent.putExtra("qidStr", question.qidStr);
									  intent.putExtra("cName", question.category.name);
									  intent.putExtra("tName", question.topic.name);
									  intent.putExtra("cid", question.category.cid);
									  intent.putExtra("tid", question.topic.tid);

									  if ( context instanceof ProfileCenterActivity ) {
										  ProfileCenterActivity activity = ((ProfileCenterActivity) context);
										  activity.startActivityForResult(intent, 1105);
									  }
									} else if (who == 3) {
									  deleteQuestion(question);
									} else if (who == 5) {
									  removeFromCollection(question);
									}
								}
							}, question.status, isMyMagazine,
							question.owner);
				 
				  }
				});
			holder.e.setText(
					""+DateTimeHelper.formatRelativeTime(context, question.createdAt));
			holder.g.setText(question.getQuestionName());
			// Type 1 shows the picture, type 2 shows the audio player, and type 0 shows neither.
			// Any other type leaves the recycled row's visibility as it was.
			if (question.type == 1) {
				holder.h.setVisibility(View.VISIBLE);
				holder.h.setImageUrl(question.picName);
				holder.i.setVisibility(View.GONE);
			} else if (question.type == 0) {
				holder.h.setVisibility(View.GONE);
				holder.i.setVisibility(View.GONE);
			} else if (question.type == 2) {
				holder.i.setVisibility(View.VISIBLE);
				holder.h.setVisibility(View.GONE);
			}
			// Status 2 is used once: the animation is stopped and the question goes back to idle,
			// so the next bind shows the idle state.
			if (question.musicStatus == 0) {
				holder.i.showIdle();
			} else if (question.musicStatus == 1) {
				holder.i.startVoiceAnimation();
			} else if (question.musicStatus == 2) {
				holder.i.stopVoiceAnimation();
				question.musicStatus = 0;
			}
			holder.i.setOnClickListener(new MusicClickListener(question));
			// Holds the three wrong answers in order. They fill the four slots around the correct
			// one.
			Option[] options = {
					new Option(question.wrongAnswer1
							, question.count1, false),
					new Option(question.wrongAnswer2
							, question.count2, false),
					new Option(question.wrongAnswer3
							, question.count3, false) };
			// -1 means the correct slot has not been chosen yet. The random slot (0 to 3) is
			// stored on the question, so it stays the same across redraws and scrolling.
			if (question.correctSeq == -1)
				question.correctSeq = random.nextInt(4);
			int totalCount;
			// Turns a stored answer text back into a slot. The correct text maps to correctSeq,
			// and wrong answer i maps to slot i, or to i + 1 once i reaches correctSeq.
			if (selectedAnswers != null) {
				if (selectedAnswers.get(question.qid).equals(
						question.correctAnswer))
					question.clickSeq = question.correctSeq;
				else
					for (int i = 0; i < 3; i++) {
						if (i < question.correctSeq) {
							if (selectedAnswers.get(question.qid)
									.equals(options[i].answer)) {
								question.clickSeq = i;
							}
						} else {
							if (selectedAnswers.get(question.qid)
									.equals(options[i].answer)) {
								question.clickSeq = i + 1;
							}
						}
					}

			}
			// Includes the correct answer's count, so the four percentages are shares of all taps.
			totalCount = question.count1 + question.count2
					+ question.count3 + question.correctCount;
			holder.j[question.correctSeq].updateLabel(
					question.correctAnswer, true,
					question.clickSeq == question.correctSeq);
			// Percentages are truncated to int. For example, counts 3, 1 and 0 with 4 correct give
			// a total of 8, so the correct slot shows 50 and the first wrong slot shows 37 (from
			// 37.5). A total of 0 shows 0 everywhere instead of dividing.
			if (totalCount == 0)
				holder.j[question.correctSeq].setScaleText(0);
			else
				holder.j[question.correctSeq]
						.setScaleText((int) (100 * ((float) question.correctCount / totalCount)));
			// Uses the same skip-the-correct-slot mapping as OptionClickListener. When a wrong
			// slot is the clicked one, the correct slot is also drawn as selected, so the right
			// answer is revealed next to the wrong choice.
			for (int i = 0; i < 3; i++) {
				if (i < question.correctSeq) {
					if (i == question.clickSeq) {
						holder.j[i].updateLabel(
								options[i].answer, false, true);
						holder.j[question.correctSeq].updateLabel(
								question.correctAnswer, true, true);
					} else {
						holder.j[i].updateLabel(
								options[i].answer, false, false);
					}
					if (totalCount == 0)
						holder.j[i].setScaleText(0);
					else
						holder.j[i]
								.setScaleText((int) (100 * ((float) options[i].count / totalCount)));

				} else {
					if (i + 1 == question.clickSeq) {
						holder.j[i + 1].updateLabel(options[i].answer,
								false, true);
						holder.j[question.correctSeq].updateLabel(
								question.correctAnswer, true, true);
					} else
						holder.j[i + 1].updateLabel(options[i].answer,
								false, false);
					if (totalCount == 0)
						holder.j[i + 1].setScaleText(0);
					else
						holder.j[i + 1]
								.setScaleText((int) (100 * ((float) options[i].count / totalCount)));
				}
			}
			// Before any answer the slots stay clickable and hide their percentages. After an
			// answer they are disabled and show the percentages. The listener is set in both
			// cases, but a disabled slot gets no clicks.
			for (int i = 0; i < holder.j.length; i++) {
				if (!question.hasSelected) {
					holder.j[i].setEnabled(true);
					holder.j[i].applyProgress();
					holder.j[i].setScaleVisibility(View.GONE);
				} else {
					holder.j[i].setEnabled(false);
					// The animation runs only on the first bind after an answer. The flag is set
					// just below, so later redraws apply the progress without animating again.
					if (question.hasExecuteAnimation)
						holder.j[i].applyProgress();
					else
						holder.j[i].animateProgress();
					holder.j[i].setScaleVisibility(View.VISIBLE);
				}
				holder.j[i].setOnClickListener(new OptionClickListener(question, i));
			}
			boolean hasSelected = question.hasSelected;
			if (hasSelected && !question.hasExecuteAnimation) {
				question.hasExecuteAnimation = true;
			}
			// After an answer, the best comment is shown if there is one; otherwise the other
			// panel is shown. Before an answer both are hidden.
			if (hasSelected) {
				if (question.bestComment != null) {

					holder.o.setVisibility(View.VISIBLE);
					holder.w.setVisibility(View.GONE);
					displayImage(
							holder.p,
							BitmapUtils
									.buildResizeUrl(question.bestComment.user.getAvatar().pickey, "x-oss-process=image/resize,w_", 160));
					holder.q.setText(question.bestComment.user.nickName);
					holder.r.setText(""+question.bestComment.upCount);
					if (question.bestComment.bestFlag == 1) {
						holder.v.setVisibility(View.VISIBLE);
					} else {
						holder.v.setVisibility(View.GONE);
					}
					// isUp 0 draws the selected icon and any other value draws the "own" icon,
					// each with the bounds set in the constructor.
					if (question.bestComment.isUp == 0) {
						holder.r
								.setCompoundDrawables(voteSelectedIcon, null,
										null, null);
					} else {
						holder.r.setCompoundDrawables(
								voteOwnIcon, null, null, null);
					}
					holder.s.setText(question.bestComment.content);
					String bestCommentSourceLink = question.bestComment.sourceLink;
					// The source line appears only for a non-empty link, labeled with the domain
					// from extractDomain.
					if (bestCommentSourceLink != null && !TextUtils.isEmpty(bestCommentSourceLink)) {
						holder.t.setVisibility(View.VISIBLE);
						holder.u.setText("来自 " + extractDomain(question.bestComment.sourceLink));
					}else{					    
						holder.t.setVisibility(View.GONE);
						holder.u.setText("");
					}
				} else {
					holder.o.setVisibility(View.GONE);
					holder.w.setVisibility(View.VISIBLE);
				}
			} else {
				holder.o.setVisibility(View.GONE);
				holder.w.setVisibility(View.GONE);
			}
			// Falls back to tName when there is no topic object. If neither is present, the
			// previous text is kept.
			if (question.topic != null)
				holder.k.setText(question.topic.name);
			else {
				if (question.tName != null && !question.tName.isEmpty()) {
					holder.k.setText(question.tName);
				}
			}
			// Only the owner sees the status label, with its text taken from
			// QuestionInfo.statusName.
			if (question.owner == 1) {
				holder.m.setVisibility(View.VISIBLE);
				StringBuilder sb = new StringBuilder();
				sb.append(QuestionInfo.statusName(context,
						question.status));
				holder.l.setText(sb.toString());
			} else {
				holder.m.setVisibility(View.GONE);
				holder.l.setText("");
			}
			holder.n.setText(
					context.getResources()
							.getString(
									R.string.question_observer_number,
									question.count1
											+ question.count2
											+ question.count3
											+ question.correctCount));
			// Shows the net score, up count minus down count, so it can be negative.
			holder.D.setText(""+(question.upCount - question.downCount));
			holder.E.setText(""+(question.commentCount + question.explainCount));
			holder.F.setText(""+question.collectCount);

			// At most one of these three icon cases normally applies. The checks run in order, so
			// if both flags were 1, the down icon would win.
			if (question.isUp == 1) {
				holder.D.setCompoundDrawables(upIcon, null,
						null, null);
			}
			if (question.isDown == 1) {
				holder.D.setCompoundDrawables(downIcon, null,
						null, null);
			}
			if (question.isDown == 0 && question.isUp == 0) {
				holder.D.setCompoundDrawables(neutralIcon, null,null, null);
			}
			holder.z.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
				    moreMenuDialog.showAnchoredTo(v, new OnOptionSelectedListener() {
						@Override
						public void onOptionSelected(int who) {
							vote(question, who == 1);
						}
				    });
				  }
			});
			holder.B.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
				    new CollectMagazineDialog(context).show();
				  }
			});
			// Level-3 users can take any question with status 1 offline. Other users with a role
			// need audit level 2 or 3, a topic whose tid equals their auditTid, the
			// "question_offline" scope, and status 1. Users with no role never can.
			boolean canWithdraw = false;
			if (currentUser.roleInfo != null
					&& currentUser.roleInfo.userLevel == 3)
				canWithdraw = question.status == 1;
			else if (currentUser.roleInfo != null) {
				if ((currentUser.roleInfo.auditLevel == 2 || currentUser.roleInfo.auditLevel == 3)
						&& question.topic != null) {
					if (currentUser.roleInfo.auditTid == question.topic.tid
							&& currentUser.roleInfo.roleScope
									.contains("question_offline")
							&& question.status == 1) {
						canWithdraw = true;
					}
				}
			}
			final boolean canOffline = canWithdraw;
			holder.C.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
				    // The option numbers come from NineOptionMenuDialogs: 9 takes the question
				    // offline, 7 reports, 6 copies the link, 5 calls shareWeibo, 3 and 4 call
				    // shareToQQ, 1 shares to a WeChat chat and 2 shares to the WeChat timeline.
				    // canOffline is passed on, presumably so the menu can include option 9.
				    NineOptionMenuDialogs.showMenu(context,
				    new OnOptionSelectedListener() {
							@Override
							public void onOptionSelected(
									int who) {
								String app_name = context.getResources()
										.getString(
												R.string.app_name);
								final String description;
								// takeOffline runs only after the positive button of the confirm
								// dialog; the negative button just closes it.
								if (who == 9) {
									DialogConfirmFragment mConfirmDialog = new DialogConfirmFragment();
									mConfirmDialog.setMessage("");
									mConfirmDialog.setTitle(context,
											R.string.question_offline_confirm);
									mConfirmDialog.setPositiveText(context, R.string.confirm);
									mConfirmDialog.setNegativeText(context, R.string.cancel);
								
									mConfirmDialog.setNegativeListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
									     }
										});
									mConfirmDialog.setPositiveListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
									     	
											takeOffline(question);
									     }
										});
									mConfirmDialog.show(activity.getSupportFragmentManager(), "offline_confirm");
								} 
								else if (who == 7) {
									Intent intent = new Intent();
									intent.setClass(
											context,
											QuestionReportActivity.class);
									intent.putExtra(
											"qid",
											question.qidStr);
									context.startActivity(intent);
									return;
								} else if (who == 6) {
									// 复制按钮
									ClipboardManager cm = (ClipboardManager) getActivity()
											.getSystemService(
													Context.CLIPBOARD_SERVICE);
									// The copied link carries the current user's uidStr, as every
									// share URL built here does.
									cm.setText(ApiEndpoints.buildQuestionUrl(
											question.qidStr, currentUser.uidStr));
									Toast.makeText(
											context,
											QuestionListAdapter.this.context.getResources().getString(R.string.copy_link_hint),
											Toast.LENGTH_SHORT)
											.show();
								} else if (who == 5) {
									// 微博按钮
									String descriptionHeader = "#"+app_name+"#"+"跟我来挑战#"+(question.topic == null || TextUtils.isEmpty(question.topic.name) ? "" : question.topic.name)+"# : "+question.getQuestionName();
									// The text is the app-name tag, the topic tag (empty if there
									// is no topic name) and the question name, followed by all
									// four answers with the correct one always in position C. This
									// order is fixed and does not follow the on-screen slot order.
									description = descriptionHeader + "A、"+question.wrongAnswer1+"。B、"+question.wrongAnswer2+"。C、"+question.correctAnswer+"。D、"+question.wrongAnswer3;
									String url = ApiEndpoints.buildQuestionUrl(question.qidStr, currentUser.uidStr);
									// Half the URL length is counted against a 140-character
									// budget. For example, a 60-character URL counts as 30, so a
									// 130-character description (30 + 130 = 160) is cut to 110
									// characters. A URL of 280 or more characters leaves a budget
									// of 0 or less, and then the description is kept whole.
									int weixinUrlLimitSize = (url.length()/2);
									String shareContent;
									if((description.length()+weixinUrlLimitSize) > 140) {
										int localWeiboContentSize = 140-weixinUrlLimitSize;
										if (localWeiboContentSize > 0) {
											shareContent = description.substring(0, localWeiboContentSize);
										}else{
											shareContent = description;
										}
									}else{
										shareContent = description;
									}
									// Only these three activity types are handled. In any other
									// context the share is skipped.
									if(context instanceof ProfileCommunityActivity){
										ProfileCommunityActivity profileCommunityActivity
										= ((ProfileCommunityActivity) context);
										ShareHelper.shareWeibo(profileCommunityActivity, app_name, shareContent +" "+ url, null, "", 20);
									}else if(context instanceof NewMainActivity){
										NewMainActivity newMainActivity = ((NewMainActivity) context);
										ShareHelper.shareWeibo(newMainActivity, app_name, shareContent +" "+ url, null, "", 20);
									}else if(context instanceof ProfileCenterActivity){
										ProfileCenterActivity profileCenterActivity = ((ProfileCenterActivity) context);
										ShareHelper.shareWeibo(profileCenterActivity, app_name, shareContent +" "+ url, null, "", 20);
									}
									return;
								} else if (who == 3 || who == 4) {
									// Both options send the same parameters; who 4 passes true
									// with code 18 and who 3 passes false with code 19. The image
									// is a thumbnail of the picture, or a fixed logo path when the
									// question has no picture.
									Bundle params = new Bundle();
									params.putInt("req_type", 1);
									params.putString("title", question.getQuestionName());
									params.putString("targetUrl", ApiEndpoints.buildQuestionUrl(
											question.qidStr, currentUser.uidStr));
									if(!TextUtils.isEmpty(question.picName)) {
										params.putString("imageUrl", BitmapUtils.buildThumbnailUrl(
												context, question.picName));
									} else {
										params.putString("imageUrl", "resource/icon/logo.png");
									}								
									description = "A、"+question.wrongAnswer1+"。B、"+question.wrongAnswer2+"。C、"+question.correctAnswer+"。D、"+question.wrongAnswer3;
									params.putString("summary",
										description);
									
									if (who == 4)
										ShareHelper.shareToQQ(
												(Activity) context,
												true,
												18,
												params);
									else if (who == 3) {
										ShareHelper.shareToQQ(
												(Activity) context,
												false,
												19,
												params);
									}

									return;
								} else if (who == 1) {
									// Builds a web-page message for the WeChat SDK, using the app
									// name as the title when the question name is empty.
									WXMediaMessage msg = new WXMediaMessage();
									WXWebpageObject object = new WXWebpageObject();
									object.webpageUrl = ApiEndpoints.buildQuestionUrl(question.qidStr, currentUser.uidStr);
									msg.mediaObject = object;
									if (TextUtils.isEmpty(question.getQuestionName())) {
										msg.title = app_name;
									} else {
										msg.title = question.getQuestionName();
									}
									description = "A、"+question.wrongAnswer1+"。B、"+question.wrongAnswer2+"。C、"+question.correctAnswer+"。D、"+question.wrongAnswer3;
									msg.description = description;

									Bitmap imageBitmap = null;
									// The check is on picUrl, but the thumbnail is built from
									// picName. Only an image already in the cache is used. When
									// none is found, imageBitmap stays null and the logo below
									// becomes the thumbnail.
									if (!TextUtils.isEmpty(question.picUrl)) {
										String originImageUrl = BitmapUtils.buildThumbnailUrl(context, question.picName);
										ThumbnailResult result = BitmapUtils
												.loadCachedImageForAnySize(
														context,
														originImageUrl);
										if (result != null)
											imageBitmap = result.getBitmap();
										byte[] data = BitmapUtils
												.toSmallJpegBytes(imageBitmap);
										msg.thumbData = data;
									}
									if (imageBitmap == null) {
										BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.logo_wechat);
										msg.setThumbImage(drawable
												.getBitmap());
									}
									ShareHelper.shareToWeixinSession(
											(Activity) context,
											32,
											msg);
									return;
								} else if (who == 2) {
									// Same message as option 1, sent to the timeline with code 33
									// instead of to a chat with code 32.
									WXMediaMessage msg = new WXMediaMessage();
									WXWebpageObject object = new WXWebpageObject();
									object.webpageUrl = ApiEndpoints.buildQuestionUrl(question.qidStr, currentUser.uidStr);
									msg.mediaObject = object;
									if (TextUtils.isEmpty(question.getQuestionName())) {
										msg.title = app_name;
									} else {
										msg.title = question.getQuestionName();
									}
									description = "A、"+question.wrongAnswer1+"。B、"+question.wrongAnswer2+"。C、"+question.correctAnswer+"。D、"+question.wrongAnswer3;
									msg.description = description;

									Bitmap imageBitmap = null;
									if (!TextUtils.isEmpty(question.picUrl)) {
										String originImageUrl = BitmapUtils.buildThumbnailUrl(context, question.picName);
										ThumbnailResult result = BitmapUtils
												.loadCachedImageForAnySize(
														context,
														originImageUrl);
										if (result != null)
											imageBitmap = result.getBitmap();
										byte[] data = BitmapUtils
												.toSmallJpegBytes(imageBitmap);
										msg.thumbData = data;
									}
									if (imageBitmap == null) {
										BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.logo_wechat);
										msg.setThumbImage(drawable.getBitmap());
									}
									ShareHelper.shareToWeixinTimeline(
											(Activity) context,
											33,
											msg);
									return;
								}
							}

						}, canOffline);
				  }
				});
			
		}
		return view;
	}

	/**
	 * Plays a downloaded file only if the question is still the one last tapped and the path is
	 * non-empty. This way, a slow download finishing after the user tapped another question does
	 * not start stale audio.
	 */
	VoiceDownloader.DownloadCallback musicLoadListener = new VoiceDownloader.DownloadCallback() {

		@Override
		public void onDownloadSuccess(QuestionModel question,
				String path) {
			if (playingQuestion != null && question.qid == playingQuestion.qid
					&& !TextUtils.isEmpty(path))
				AudioPlayerRecorder.getInstance(context)
						.play(path);
		}

		@Override
		public void onDownloadFail(QuestionModel questionModel) {

		}

		@Override
		public void onDownloadProgress(QuestionModel question,
				int progress) {

		}
	};

	AudioPlayerRecorder.AudioListener musicPlayListener = new AudioPlayerRecorder.AudioListener() {

		@Override
		public void onStopFailed() {

		}

		@Override
		public void onRecordFailed() {

		}

		@Override
		public void onPlayFailed() {

		}

		@Override
		public void onPlayCompleted() {
			// Marks the question that was playing as 2 and redraws, so getView stops its animation
			// and resets it to idle.
			playingQuestion.musicStatus = 2;
			QuestionListAdapter.this.notifyDataSetChanged();
		}
	};

	/**
	 * The mode that setLoadParams and getView read: the discuss mode shows the top area, the
	 * magazine mode supplies the magazine, and the topic-detail mode hides the first row's
	 * divider.
	 */
	public enum LoadType {
		Normal(1), DiscussQuestionList(2), MagazineQuestionList(3), TopicDetailQuestionList(
				4);

		private LoadType(int value) {

		}
	}

	/**
	 * Used only to pick a question's correct slot, once per question.
	 */
	private final Random random = new Random();

	/**
	 * The response body shared by all question actions. status and the two counts are read only by
	 * vote.
	 */
	class VoteResult {
		int status;
		int upCount;
		int downCount;
	}

}
