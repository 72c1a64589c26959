/*
 * Inflates a row of share targets into this LinearLayout, binds the five target views with
 * ButterKnife, and turns each tap into one BOTTOM_SHARE_* integer code for a single
 * OnBottomShareListener. Every constructor ends in the four-argument one, which stores the context
 * and calls initView, so the child views exist as soon as the layout is built. The listener can be
 * set or replaced at any time, and taps are ignored while it is null. The Weibo entry is hidden
 * after binding, but its click path is still wired.
 */
package com.brireno.drfun.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;

public class BottomShareLayout extends LinearLayout implements View.OnClickListener {


    /**
     * Codes passed to OnBottomShareListener.onBottomShare to say which entry was tapped; for
     * example, tapping the QQ view sends 2.
     */
    public static final int BOTTOM_SHARE_WECHAT = 0;
    public static final int BOTTOM_SHARE_FRIEND = 1;
    public static final int BOTTOM_SHARE_QQ = 2;
    public static final int BOTTOM_SHARE_WEIBO = 3;
    public static final int BOTTOM_SHARE_PIC = 4;


    /**
     * Context that initView uses to get a LayoutInflater; it is assigned before initView runs in
     * the four-argument constructor.
     */
    private final Context mContext;

    private Bitmap bitmap;


    @BindView(R.id.bottom_share_wechat)
    LinearLayout mBottomShareWechat;
    @BindView(R.id.bottom_share_wechat_friend)
    LinearLayout mBottomShareWechatFriend;
    @BindView(R.id.bottom_share_qq)
    LinearLayout mBottomShareQq;
    @BindView(R.id.bottom_share_weibo)
    LinearLayout mBottomShareWeibo;
    @BindView(R.id.bottom_share_pic)
    LinearLayout mBottomSharePic;

    private void initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_share, this);
        ButterKnife.bind(this, mView);
        mBottomShareWechat.setOnClickListener(this);
        mBottomShareWechatFriend.setOnClickListener(this);
        mBottomShareQq.setOnClickListener(this);
        mBottomShareWeibo.setOnClickListener(this);
        mBottomSharePic.setOnClickListener(this);

        //隐藏微博分享入口
        mBottomShareWeibo.setVisibility(GONE);
    }

    private OnBottomShareListener onBottomShareListener;

    @Override
    public void onClick(View view) {
        // With no listener there is nobody to notify, so the tap is dropped.
        if (onBottomShareListener == null)
            return;
        if (view.equals(mBottomShareWechat)) {
            onBottomShareListener.onBottomShare(BOTTOM_SHARE_WECHAT);
        } else if (view.equals(mBottomShareWechatFriend)) {
            onBottomShareListener.onBottomShare(BOTTOM_SHARE_FRIEND);
        } else if (view.equals(mBottomShareQq)) {
            onBottomShareListener.onBottomShare(BOTTOM_SHARE_QQ);
        } else if (view.equals(mBottomShareWeibo)) {
            onBottomShareListener.onBottomShare(BOTTOM_SHARE_WEIBO);
        } else {
            onBottomShareListener.onBottomShare(BOTTOM_SHARE_PIC);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }


    public void setOnBottomShareListener(OnBottomShareListener onBottomShareListener) {
        this.onBottomShareListener = onBottomShareListener;
    }

    public OnBottomShareListener getOnBottomShareListener() {
        return onBottomShareListener;
    }

    /**
     * Each shorter constructor passes null attributes and zero style values down the chain until
     * the four-argument constructor runs initView.
     */
    public BottomShareLayout(Context context) {
        this(context, null);
    }

    public BottomShareLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomShareLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BottomShareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.mContext = context;
        initView();
    }

    /**
     * Receives one of the BOTTOM_SHARE_* codes for each tap while it is registered.
     */
    public interface OnBottomShareListener {
        void onBottomShare(int whichOne);
    }


}
