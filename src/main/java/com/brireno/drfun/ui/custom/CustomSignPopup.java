/*
 * Shows a centered sign-in card popup that lays out one card per task from the supplied bean and,
 * when the sign button is pressed, posts a sign-in request. onCreate calls initView, which binds
 * the views, colors one character of the title and fills two rows of cards: indices 0 to 2 go in
 * the head row and every later index goes in the bottom row. When a response arrives with parsed
 * data, a CustomSignRewardPopup is built through the XPopup builder. A callback on that builder
 * dismisses this popup as soon as the reward popup is shown.
 */
package com.brireno.drfun.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.drawable.ScalingUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.MissionSignBean;
import com.brireno.drfun.data.SignRewardBean;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.DeviceHelper;

import java.util.List;

public class CustomSignPopup extends CenterPopupView {

    private final MissionSignBean mSignBean;
    private LinearLayout mSignCountHead;
    private LinearLayout mSignCountBottom;
    private TextView mSignTitle;
    private TextView mSignBtn;
    private ImageView mSignClose;
    /**
     * Holds the executor for the latest sign request; each press of the sign button replaces it
     * with a new one.
     */
    private RequestExecutor<Request, SignRewardBean> finalRequest;

    public CustomSignPopup(@NonNull Context context, @NonNull MissionSignBean missionSignBean) {
        super(context);
        this.mSignBean = missionSignBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_popup_sign_card_layout;
    }

    /**
     * Compared against TaskListBean.getType() in buildSignCard; any other value keeps the card
     * icon's default scale type from the layout.
     */
    public static final int SIGN_TYPE_COIN = 1;
    public static final int SIGN_TYPE_EXP = 2;

    /**
     * A null or empty task list adds no cards. Each card is 58dp wide with wrap-content height,
     * and the margins depend on the card's index.
     */
    private void buildCountHeadAndBottom(MissionSignBean missionSignBean) {
        //Get Data.
        List<MissionSignBean.TaskListBean> taskList;
        if (missionSignBean.getTaskList() != null) {
            taskList = missionSignBean.getTaskList();
            if (taskList.size() > 0) {
                //Got data, start to design head and bottom
                for (int index = 0; index < taskList.size(); index++) {
                    MissionSignBean.TaskListBean taskListBean = taskList.get(index);
                    View taskView = buildSignCard(taskListBean);
                    ViewGroup.MarginLayoutParams tmpLayoutParams = new ViewGroup.MarginLayoutParams(DeviceHelper.dpToPx(getContext(), 58), ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    // Indices 0 and 3 open a row, so they get only a 2dp end margin. Indices 2 and
                    // 6 close a row, so they get only a 2dp start margin. Every other index gets
                    // 2dp on both sides. For example, index 1 gets 2dp start and 2dp end, and
                    // index 7 or higher gets the same.
                    if (index != 0 && index != 3) {
                        if (index != 2 && index != 6) {
                            tmpLayoutParams.setMarginStart(DeviceHelper.dpToPx(getContext(), 2));
                            tmpLayoutParams.setMarginEnd(DeviceHelper.dpToPx(getContext(), 2));
                        } else {
                            tmpLayoutParams.setMarginStart(DeviceHelper.dpToPx(getContext(), 2));
                            tmpLayoutParams.setMarginEnd(0);
                        }
                    } else {
                        tmpLayoutParams.setMarginStart(0);
                        tmpLayoutParams.setMarginEnd(DeviceHelper.dpToPx(getContext(), 2));
                    }

                    // The head row takes the first three tasks. With seven tasks, the bottom row
                    // holds indices 3 to 6.
                    if (index < 3)
                        mSignCountHead.addView(taskView, tmpLayoutParams);
                    else
                        mSignCountBottom.addView(taskView, tmpLayoutParams);
                }
            }
        }
    }

    /**
     * Inflates with a null parent, so the card has no layout params until buildCountHeadAndBottom
     * supplies them in addView.
     */
    private View buildSignCard(MissionSignBean.TaskListBean missionBean) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_item_sign_card, null, false);
        TextView mTitle = v.findViewById(R.id.signCardItemTitle);
        QuizUpImageView mIcon = v.findViewById(R.id.signCardItemIcon);
        TextView mContent = v.findViewById(R.id.signCardItemContent);
        if (missionBean.getType() == SIGN_TYPE_COIN) {
            mIcon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        }
        if (missionBean.getType() == SIGN_TYPE_EXP) {
            mIcon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        }
        mTitle.setText(missionBean.getStepText());
        // The task icon path is turned into a full URL before loading, and 22dp is passed as the
        // size.
        FrescoImageLoader.loadImageAndFitSize(BitmapUtils.getFullUrl(missionBean.getTaskIcon()), mIcon, DeviceHelper.dpToPx(getContext(), 22), 0);
        mContent.setText(missionBean.getTaskDesc());
        // A status above zero greys out both texts and disables the card view. Zero or a negative
        // status gives a pink title, black content and an enabled view.
        if (missionBean.getStatus() > 0) {
            mTitle.setTextColor(getContext().getResources().getColor(R.color.colorTextGreyLight));
            mContent.setTextColor(getContext().getResources().getColor(R.color.colorTextGreyLight));
            v.setEnabled(false);
        } else {
            mTitle.setTextColor(getContext().getResources().getColor(R.color.colorTextPinkLight));
            mContent.setTextColor(getContext().getResources().getColor(R.color.colorTextBlack));
            v.setEnabled(true);
        }
        return v;
    }

    /**
     * A new AuthorizedRequest and executor are built on every press. If parsedData is null,
     * nothing happens and this popup stays open.
     */
    private void requestSign(View v) {
        AuthorizedRequest request = new AuthorizedRequest(getContext(), ApiEndpoints.ApiPaths.SIGN_IN);
        finalRequest = new RequestExecutor<>(getContext(), new ServerConfig(ApiEndpoints.GET_SERVER_URL(), ApiEndpoints.GET_SERVER_PARAMS()));

        finalRequest.post(request, SignRewardBean.class, new BaseRequestCallback<SignRewardBean>(getContext()) {
            @Override
            public void onResponseSucceed(Response<SignRewardBean> response) {
                if (response.parsedData != null) {
                    com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(CustomSignPopup.this.getContext());
                    Boolean enabled = Boolean.TRUE;
                    builder.dismissOnBackPressed(enabled);
                    builder.isDestroyOnDismiss(true);
                    // This popup is dismissed only from onShow of the reward popup, so it stays on
                    // screen until its replacement is visible.
                    builder.setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                            CustomSignPopup.this.dismiss();
                        }
                    });
                    builder.dismissOnTouchOutside(enabled);
                    BasePopupView popupView = new CustomSignRewardPopup(CustomSignPopup.this.getContext(), response.parsedData);
                    builder.asCustom(popupView);
                    popupView.show();
                }
            }
        });
    }

    private void dismissOnClick(View v){
        dismiss();
    }

    private void initView() {
        mSignTitle = findViewById(R.id.signTitle);
        mSignCountHead = findViewById(R.id.signCountHead);
        mSignCountBottom = findViewById(R.id.signCountBottom);
        mSignBtn = findViewById(R.id.signBtn);
        mSignClose = findViewById(R.id.signClose);

        // The font is loaded from assets each time the view is created and applies only to the
        // sign button.
        Typeface numberType = Typeface.createFromAsset(getContext().getAssets(), "fonts/TrueType.ttf");
        mSignBtn.setTypeface(numberType, Typeface.NORMAL);

        // If the bean is null, the title and cards are skipped, but the sign and close buttons are
        // still wired below.
        if (mSignBean != null) {
            //Set title.
            String temp = getContext().getString(R.string.dr_fun_sign_title, mSignBean.getDays());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(temp);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorTextPink));
            // Colors exactly one character, the one at offset 5. If the formatted title were
            // shorter than six characters, setSpan would throw an IndexOutOfBoundsException.
            spannableStringBuilder.setSpan(colorSpan, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSignTitle.setText(spannableStringBuilder);
            buildCountHeadAndBottom(mSignBean);
        }

        mSignBtn.setOnClickListener(this::requestSign);
        mSignClose.setOnClickListener(this::dismissOnClick);
    }

    /**
     * Views are looked up and listeners attached here; the constructor only stores the bean.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }
}
