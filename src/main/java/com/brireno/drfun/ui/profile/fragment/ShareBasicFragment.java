/*
 * Base share screen: a scroll view holding a content container that subclasses fill, plus a bottom
 * share panel. Tapping the content slides the panel and the action bar out or back in. Picking a
 * panel item snapshots the scroll view into a bitmap and sends it to WeChat, QQ or Weibo, or saves
 * it to the gallery. Subclasses set userId, shareTitle and sourceType, and must store their
 * ButterKnife unbinder in unbinder so onDestroyView releases the bindings.
 */
package com.brireno.drfun.ui.profile.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.Unbinder;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.AnimatorListenerAdapter;
import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.ShareHelper;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.custom.BottomShareLayout;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.FileUtils2;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.drfun.R;

import java.io.IOException;

public class ShareBasicFragment extends QuizUpBaseFragment<Void> {

    /**
     * Only set by a ButterKnife bind, because onCreateView here does not look it up;
     * setScreenBackgroundColor therefore needs a subclass to have bound first.
     */
    @BindView(R.id.screen_share_all_fl)
    View mScreenAllFl;
    @BindView(R.id.screen_share_user_scroll)
    ScrollView mScreenShareUserScroll;

    @BindView(R.id.screen_share_content)
    RelativeLayout mScreenShareContent;

    @BindView(R.id.screen_share_panel)
    BottomShareLayout mScreenSharePanel;

    protected Unbinder unbinder;
    protected String userId;
    /**
     * Latest snapshot from shareTo; it is replaced on each share and recycled in onDestroyView, or
     * right after a gallery save.
     */
    protected Bitmap screenshot;
    /**
     * Changes only when an animation ends, so during the 200 ms slide it still holds the previous
     * state.
     */
    protected boolean panelShown = true;
    protected String shareTitle;
    /**
     * 0 means shares log no analytics; 1, set by GameResultShareFragment, logs a PK_RESULT_SHARE
     * event for each channel.
     */
    protected int sourceType = 0;


    @Override
    public void onResponseSucceed(Response<Void> response) {

    }


    /**
     * Hiding slides the panel down by its own height, hides the action bar at the start and sets
     * the panel GONE at the end; showing makes it VISIBLE first so it is drawn while it slides
     * back to 0.
     */
    private void toggleSharePanel(View v) {
        if (panelShown) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mScreenSharePanel, "translationY", 0, mScreenSharePanel.getHeight());
            animator.setDuration(200)
                    .addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            getActivity().getActionBar().hide();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mScreenSharePanel.setVisibility(View.GONE);
                            panelShown = false;
                        }
                    });
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mScreenSharePanel, "translationY", mScreenSharePanel.getHeight(), 0);
            animator.setDuration(200)
                    .addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mScreenSharePanel.setVisibility(View.VISIBLE);
                            getActivity().getActionBar().show();

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            panelShown = true;

                        }
                    });
            animator.start();
        }
    }


    /**
     * index is the panel position: 0 and 1 go to WeChat with the flag true or false, 2 to QQ
     * through a saved file, 3 to Weibo and 4 to the gallery; any other value only takes the
     * snapshot. A new snapshot is taken on every call so it matches the current content.
     */
    private void shareTo(int index) {
        UserInfo myUser = AppPrefs.getMyUser(getContext());
        screenshot = BitmapUtils.getScrollViewBitmap(mScreenShareUserScroll);
        // Fixed placeholder used in the analytics event when AppPrefs has no stored user.
        String userName = "未获取到用户名";
        switch (index) {
            case 0: {
                // The WeChat share is skipped when userId is null, but the analytics event is
                // still logged.
                if (userId != null) {

                    ShareHelper.shareToWeixin(getActivity(), userId, true, screenshot);
                }
                if (sourceType == 1) {
                    UmengHelper.onEventWithParams((Activity) getContext(), "PK_RESULT_SHARE", "share_way", "微信",
                            "user_name", myUser != null ? myUser.nickName : userName);
                }

            }break;
            case 1: {
                if (userId != null) {
                    ShareHelper.shareToWeixin(getActivity(), userId, false, screenshot);

                }

                if (sourceType == 1) {
                    UmengHelper.onEventWithParams((Activity) getContext(), "PK_RESULT_SHARE", "share_way", "朋友圈",
                            "user_name", myUser != null ? myUser.nickName : userName);
                }

            }
            break;
            case 2: {
                try {
                    // QQ is given a file path, so the snapshot is written out first; an
                    // IOException skips both the share and the event and shows the qq_err toast.
                    String path = FileUtils2.saveBitmap(getActivity(), screenshot, FileUtils.getUserSharePicPath());
                    ShareHelper.shareToQq(getActivity(), null, path);
                    if (sourceType == 1) {
                        UmengHelper.onEventWithParams((Activity) getContext(), "PK_RESULT_SHARE", "share_way", "QQ",
                                "user_name", myUser != null ? myUser.nickName : userName);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getActivity(), getString(R.string.qq_err));
                }

            }
            break;
            case 3: {
                ShareHelper.shareWeibo((QuizUpBaseActivity) getActivity(), getString(R.string.app_name), shareTitle, screenshot, "",
                        41);
                if (sourceType == 1) {
                    UmengHelper.onEventWithParams((Activity) getContext(), "PK_RESULT_SHARE", "share_way", "微博",
                            "user_name", myUser != null ? myUser.nickName : userName);
                }

            }
            break;
            case 4: {

                String path = FileUtils.getUserSharePath();
                try {
                    // The toast follows the boolean from saveBitmapToGallery: true reports
                    // success, false an unknown result.
                    if(FileUtils2.saveBitmapToGallery(getActivity(), screenshot, path, true))
                    {
                        ToastUtils.showToast(getActivity(), getString(R.string.topic_share_result_to_gallery));
                    }else {

                        ToastUtils.showToast(getActivity(), getString(R.string.topic_share_result_unknown));
                    }
                    if (sourceType == 1) {
                        UmengHelper.onEventWithParams((Activity) getContext(), "PK_RESULT_SHARE", "share_way", "保存图片",
                                "user_name", myUser != null ? myUser.nickName : userName);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getActivity(), getString(R.string.topic_share_result_unknown));
                }finally {
                    // Runs on success and on IOException, so this snapshot cannot be reused; the
                    // next share takes a new one.
                    screenshot.recycle();

                }
            }
            break;
        }
    }

    /**
     * Takes a packed color value, as returned by Color.parseColor, not a resource id.
     */
    public void setScreenBackgroundColor(int colorId)
    {
        mScreenAllFl.setBackgroundColor(colorId);
    }

    /**
     * Sets a drawable resource as the scroll view's background, behind the content.
     */
    public void setScreenBackground(int resId)
    {
        mScreenShareUserScroll.setBackgroundResource(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and returned unbound; the three views used here are looked up
        // directly so the listeners can be set before any subclass binds.
        View view = inflater.inflate(R.layout.share_basic_contents, null);
        mScreenShareUserScroll = view.findViewById(R.id.screen_share_user_scroll);
        mScreenShareContent= view.findViewById(R.id.screen_share_content);
        mScreenSharePanel= view.findViewById(R.id.screen_share_panel);
        // Taps on the content toggle the panel; taps on panel items reach shareTo as an index.
        mScreenShareContent.setOnClickListener(v -> toggleSharePanel(v));
        mScreenSharePanel.setOnBottomShareListener(index -> shareTo(index));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Recycled before the parent teardown and nulled so a later call skips it.
        if (screenshot != null) {
            screenshot.recycle();
            screenshot = null;
        }
        super.onDestroyView();

        // unbinder is assigned only by subclasses; if none was stored, the bound fields are not
        // cleared here.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public String getTitle(Context context) {
        return getString(R.string.more_share_recommend_title);
    }


}
