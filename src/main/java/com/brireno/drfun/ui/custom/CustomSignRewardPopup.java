/*
 * Shows the reward returned by a sign-in. For type 2 it shows a countdown that ticks once per
 * second from the bean's timeLeft. For any other type it shows the coin amount and a confirm
 * button that opens CommonWebViewActivity. In both cases the bean's desc is split on semicolons
 * into tip rows. A Timer is started in initView only for type 2 and is cancelled in onDismiss.
 */
package com.brireno.drfun.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.brireno.drfun.R;
import com.brireno.drfun.data.SignRewardBean;
import com.brireno.drfun.ui.CommonWebViewActivity;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.drfun.utils.VideoUtils;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.DateTimeHelper;
import com.brireno.util.DeviceHelper;

import java.util.Timer;
import java.util.TimerTask;

public class CustomSignRewardPopup extends CenterPopupView {

    private final SignRewardBean mSignRewardBean;
    private QuizUpImageView mSingRewardTitleIcon;
    private TextView mSingRewardTitleText;
    private LinearLayout mSignRewardTips;
    private TextView mSignRewardConfirm;
    private TextView mSignRewardCountdown;
    private ImageView mSignRewardClose;
    /**
     * Created only in the type-2 branch of initView; cancelled and cleared in onDismiss, so it
     * stays null for coin rewards.
     */
    private Timer timer;

    public CustomSignRewardPopup(@NonNull Context context, @NonNull SignRewardBean rewardBean) {
        super(context);
        this.mSignRewardBean = rewardBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_popup_sign_reward_layout;
    }

    public static final int SIGN_TYPE_COIN = 1;
    public static final int SIGN_TYPE_EXP = 2;

    private View buildSignTip(String tip) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_item_sign_reward_tip, null);
        TextView mText = v.findViewById(R.id.signRewardTipText);
        mText.setText(tip);
        return v;
    }

    /**
     * Each tip becomes a row with a 5dp bottom margin. A null or empty array hides the tips
     * container. Because String.split drops trailing empty parts, "a;b;" gives two rows. An empty
     * desc still yields one empty row, since "".split(";") returns one empty string.
     */
    private void buildTip(String[] tips) {
        if (tips != null && tips.length > 0) {
            for (String tip : tips) {
                View v = buildSignTip(tip);
                ViewGroup.MarginLayoutParams tmpLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                tmpLayoutParams.setMargins(0, 0, 0, DeviceHelper.dpToPx(getContext(), 5));

                mSignRewardTips.addView(v, tmpLayoutParams);
            }
        } else {
            mSignRewardTips.setVisibility(GONE);
        }
    }

    /**
     * Starts the web view activity with the page extra set, then dismisses this popup.
     */
    private void openWebPage(View v) {
        Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
        intent.putExtra("webview_from_page", 3);
        getContext().startActivity(intent);
        dismiss();
    }

    private void dismissOnClick(View v){
        dismiss();
    }

    private void initView() {
        mSingRewardTitleIcon = findViewById(R.id.signRewardIconImg);
        mSingRewardTitleText = findViewById(R.id.signRewardRateTitle);
        mSignRewardTips = findViewById(R.id.signRewardTips);
        mSignRewardConfirm = findViewById(R.id.rewardConfirm);
        mSignRewardCountdown = findViewById(R.id.signRewardCountdown);
        mSignRewardClose = findViewById(R.id.signRewardClose);

        // Only type 2 gets the countdown. Every other type, including unknown ones, falls through
        // to the coin branch.
        if (mSignRewardBean.getType() == SIGN_TYPE_EXP) {
            mSingRewardTitleText.setText(getContext().getString(R.string.dr_fun_reward_hint_xp, mSignRewardBean.getRateNum()));
            FrescoImageLoader.loadImageAndFitSize(BitmapUtils.getFullUrl(mSignRewardBean.getIcon()), mSingRewardTitleIcon, DeviceHelper.dpToPx(getContext(), 20), 0);
            mSignRewardConfirm.setVisibility(GONE);
            mSignRewardCountdown.setVisibility(VISIBLE);
            mSignRewardCountdown.setText(VideoUtils.formatDuration(mSignRewardBean.getTimeLeft()));

            timer = new Timer();
            // The task runs on the Timer's background thread with no initial delay and a period of
            // 1000 ms. The first decrement therefore happens immediately: a timeLeft of 60 shows
            // 59 almost at once and 58 a second later. The bean passed to the constructor is
            // itself modified.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mSignRewardBean.setTimeLeft(mSignRewardBean.getTimeLeft() - 1);
                    // The text change is posted to the view's UI thread, because the TimerTask
                    // runs off it.
                    mSignRewardCountdown.post(this::updateCountdown);
                }

                private void updateCountdown() {
                    mSignRewardCountdown.setText(DateTimeHelper.formatDuration(mSignRewardBean.getTimeLeft()));
                }
            }, 0, 1000);
        } else {
            Typeface numberType = Typeface.createFromAsset(getContext().getAssets(), "fonts/TrueType.ttf");
            mSignRewardConfirm.setTypeface(numberType);
            mSingRewardTitleText.setText(getContext().getString(R.string.dr_fun_reward_hint_coins, mSignRewardBean.getCoins()));
            FrescoImageLoader.loadImageAndFitSize(BitmapUtils.getFullUrl(mSignRewardBean.getIcon()), mSingRewardTitleIcon, DeviceHelper.dpToPx(getContext(), 20), 0);

            mSignRewardCountdown.setVisibility(GONE);
            mSignRewardConfirm.setVisibility(VISIBLE);

            mSignRewardConfirm.setOnClickListener(this::openWebPage);
        }
        buildTip(mSignRewardBean.getDesc().split(";"));
        mSignRewardClose.setOnClickListener(this::dismissOnClick);
    }

    @Override
    protected int getMaxWidth() {
        // Casts the context to Activity, so this popup must be created with an Activity context or
        // the cast throws.
        return DeviceHelper.getScreenWidth((Activity) getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * Cancels the countdown so no further ticks post to a dismissed view. The null check covers
     * coin rewards, which never create a timer.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
