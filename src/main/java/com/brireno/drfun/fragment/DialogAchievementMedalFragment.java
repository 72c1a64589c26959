/*
 * Shows a non-cancelable dialog for one achievement medal read from the fragment arguments. The
 * dialog has two states. When the medal is complete it shows the medal icon, the completed
 * description and a share button. When it is not complete it shows the default icon and a
 * percentage progress bar. onCreate reads the medal, the uid and the host activity. onCreateView
 * then has initViews look up the views and hide the optional ones, and posts updateView to fill
 * them. The share button opens DialogShareFragment, whose chosen target comes back to shareMedal;
 * shareMedal builds a payload for that target and passes it to ShareHelper.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.ShareHelper;
import com.brireno.drfun.data.AchievementInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.ThumbnailResult;
import com.brireno.log.Logger;
import com.brireno.ui.views.QuizUpImageView;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class DialogAchievementMedalFragment extends DialogFragment implements View.OnClickListener{

	private final Logger logger = Logger.getLogger(DialogFragment.class);

	/**
	 * Host activity cached in onCreate; shareMedal and getResourceString use it instead of
	 * getActivity(), so they still have a context after this dialog has been dismissed.
	 */
	private Activity activity = null;

	private TextView titleView;
	private QuizUpImageView medalIcon;
	private TextView descriptionText;
	private ProgressBar progressBar;
	private TextView progressText;
	private TextView shareButton;
	private TextView completedText;
	private View closeButton;
	/**
	 * Medal and progress deserialized from the "achievement_medal" argument; counted as complete
	 * only when currentProgress equals totalProgress.
	 */
	private AchievementInfo achievement = null;

	/**
	 * Taken from the "uid" argument, defaulting to 0 when absent; only 0 makes the share button
	 * visible in the completed state.
	 */
	private int uid = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.QuestionDialogStyle);
		// Requires an arguments bundle set before the fragment is created; with no bundle this
		// line throws.
		this.achievement = (AchievementInfo)getArguments().getSerializable("achievement_medal");
		uid = getArguments().getInt("uid",0);
		this.uid = getArguments().getInt("uid",0);
		QuizUpApplication application = (QuizUpApplication) getActivity().getApplication();
		activity = getActivity();
		// Back press and outside touches do not close the dialog; only the close button or
		// starting a share does.
		setCancelable(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_medal_achievement_completed, container, false);

		initViews(view);
		// The Handler is bound to the thread running onCreateView, so the posted updateView runs
		// there later, after this method has returned the view.
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						updateView();
					}
				});
			}
		}).start();

		return view;

	}

	private void updateView() {
		AchievementInfo achievementInfo = this.achievement;
		if (achievementInfo != null) {
			titleView.setText(achievementInfo.medal.name);

			progressBar.setMax(100);
			// Only exact equality counts as complete, e.g. 5 of 5; any other pair, including a
			// current value above the total, takes the progress branch.
			if(achievement.currentProgress == achievement.totalProgress){
				// The icon is loaded only when the host is a QuizUpBaseActivity; otherwise
				// medalIcon keeps whatever the layout gives it.
				if(activity instanceof QuizUpBaseActivity){
					((QuizUpBaseActivity)activity).loadImage(medalIcon, achievement.medal.iconUrl);
				}

				descriptionText.setText(achievement.medal.completedDescription);
				progressText.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				completedText.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the button's space in the layout when another
				// user's medal is viewed.
				if(uid == 0){
					shareButton.setVisibility(View.VISIBLE);
				}else{
					shareButton.setVisibility(View.INVISIBLE);
				}
			}else{
				medalIcon.setImageResource(R.drawable.icon_medal_default);

				descriptionText.setText(achievement.medal.description);
				// Float division then truncation, so 2 of 3 gives 66.66… and then 66; the bar's
				// maximum was set to 100 just above.
				int progress = (int)(((float) achievement.currentProgress / achievement.totalProgress) * 100);
				progressText.setText(progress + "% 已完成");
				progressText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				completedText.setVisibility(View.GONE);
				shareButton.setVisibility(View.GONE);
				progressBar.setProgress(progress);
				progressBar.invalidate();
			}
		}
	}

	private void initViews(View parentView) {
		titleView = (TextView) parentView.findViewById(R.id.medal_title);
		medalIcon = (QuizUpImageView) parentView.findViewById(R.id.medal_icon);
		descriptionText = (TextView) parentView.findViewById(R.id.medal_description);
		progressBar = (ProgressBar) parentView.findViewById(R.id.medal_achivement_progressbar);
		progressText = (TextView) parentView.findViewById(R.id.text_progress);
		shareButton = (TextView) parentView.findViewById(R.id.share_medal);
		completedText = (TextView) parentView.findViewById(R.id.text_completed);

		// Hides all state-dependent views until updateView decides which set to show.
		progressBar.setVisibility(View.GONE);
		progressText.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		completedText.setVisibility(View.GONE);

		closeButton = parentView.findViewById(R.id.btn_close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Routed to this fragment's onClick, which matches the button by identity.
		shareButton.setOnClickListener(this);

	}

	/** 分享勋章 **/
	private void shareMedal(int shareTo){
		// Falls back to the generic text prefix and a null url when there is no stored user or no
		// medal. The url and text built here are shared by every share target below.
		final String title = getResourceString(R.string.app_name);
		final UserInfo me = AppPrefs.getMyUser(activity);
		String url = null;
		String text  = "我刚刚获得了 ";
		if (me != null && achievement != null && achievement.medal != null) {
			final String medalId = String.valueOf(achievement.medal.mid);
			url = ApiEndpoints.buildMedalUrl(me.uidStr, medalId);
			text = "我刚刚获得了 “" + achievement.medal.name + "”勋章。";
		}
		// 0: WeChat session, 1: WeChat timeline
		if (shareTo == 0 || shareTo == 1) {
			WXMediaMessage wxMsg = new WXMediaMessage();

			WXWebpageObject webObj = new WXWebpageObject();
			webObj.webpageUrl = url;

			wxMsg.title = title;
			wxMsg.description = text;
			// For the timeline target the medal sentence replaces the app name as the title.
			if (shareTo == 1) {
				wxMsg.title = text;
			}

			wxMsg.mediaObject = webObj;
			// Uses the cached medal icon as the thumbnail if one can be loaded, and otherwise the
			// default medal drawable.
			Bitmap thumb = null;
			if (!TextUtils.isEmpty(achievement.medal.iconUrl)) {
				ThumbnailResult thumbnailData = BitmapUtils.loadCachedImageForAnySize(activity, achievement.medal.iconUrl);
				if(thumbnailData != null){
					thumb = thumbnailData.getBitmap();
				}
			}
			if (thumb == null) {
				thumb = ((BitmapDrawable)activity.getResources().getDrawable(R.drawable.icon_medal_default)).getBitmap();
			}
			wxMsg.setThumbImage(thumb);

			if (shareTo == 0) {
				ShareHelper.shareToWeixinSession(activity, 13, wxMsg);
			} else {
				ShareHelper.shareToWeixinTimeline(activity, 14, wxMsg);
			}
		// 2: QQ, 3: Qzone
		} else if (shareTo == 2 || shareTo == 3) {
			Bundle tBundle = new Bundle();
			tBundle.putInt("req_type", 1);
			tBundle.putString("title", title);
			tBundle.putString("targetUrl", url);
			// Relative fallback image path used when the medal has no icon URL.
			String imageUrl = "resource/icon/logo.png";
			if (!TextUtils.isEmpty(achievement.medal.iconUrl)) {
				// Asks BitmapUtils for a resized variant of the icon URL with a fixed-height
				// parameter of 120.
				imageUrl = BitmapUtils.buildResizeUrl(achievement.medal.iconUrl, "x-oss-process=image/resize,m_fixed,h_", 120);
			}
			tBundle.putString("imageUrl", imageUrl);
			tBundle.putString("summary", text);
			// The boolean passed to ShareHelper.shareToQQ is true for target 2 and false for
			// target 3.
			if (shareTo == 2) {
				ShareHelper.shareToQQ(activity, true, 24, tBundle);
			} else if (shareTo == 3) {
				ShareHelper.shareToQQ(activity, false, 25, tBundle);
			}

		// 4: Weibo
		} else if (shareTo == 4) {
			Bitmap thumb = null;

			if (!TextUtils.isEmpty(achievement.medal.iconUrl)) {
				// Unlike the branch for targets 0 and 1, this one resolves the full icon URL
				// before the cache lookup.
				String fullUrl = BitmapUtils.getFullUrl(achievement.medal.iconUrl);
				ThumbnailResult thumbnailData = BitmapUtils.loadCachedImageForAnySize(activity, fullUrl);
				if(thumbnailData != null){
					thumb = thumbnailData.getBitmap();
				}
			}
			if (thumb == null) {
				thumb = ((BitmapDrawable)activity.getResources().getDrawable(R.drawable.icon_medal_default)).getBitmap();
			}
			String topicName = "";
			topicName = "#" + title + "# ";
			// Builds the post text as "#<app name># ", then the medal sentence, then the url.
			String weiboText = topicName + text + "  ";
			// The cast requires the host to be a QuizUpBaseActivity.
			ShareHelper.shareWeibo((QuizUpBaseActivity)activity, title, weiboText + " " + url, thumb, "", 26);
		}
	}

	/**
	 * Returns an empty string while no activity is cached, i.e. before onCreate.
	 */
	public String getResourceString(int textId) {
		String text = "";
		if (activity != null) {
			text = activity.getResources().getString(textId);
		}
		return text;
	}


	@Override
	public void onClick(View v) {
		if(v == shareButton){
			// Sharing is offered only for a completed medal, the same condition under which
			// updateView shows the button.
			if (achievement != null && achievement.currentProgress == achievement.totalProgress) {

				// The share dialog is shown first and this dialog is then dismissed. The listener
				// still calls shareMedal on this instance after that.
				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				DialogShareFragment imgDialog = new DialogShareFragment();
				imgDialog.setTitle(getResourceString(R.string.share));
				imgDialog.setListener(new DialogShareFragment.ShareListener() {
					@Override
					public void onShareSelected(int shareTo) {
						shareMedal(shareTo);
					}
				});

				imgDialog.show(transaction, "dialog");
				dismiss();
			}
		}
	}
}
