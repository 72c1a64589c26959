/*
 * Builds a centred horizontal row in code, holding a progress spinner and a hint label, and
 * changes what it shows by state. initView() creates both children and ends with
 * setState(STATE_COMPLETE), so a new footer starts with both hidden. setState() chooses the
 * spinner and text for the state from the stored hints. Each hint setter refreshes the label only
 * while its own state is showing.
 */
package com.brireno.drfun.ui.custom.refreshrecyclerview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Footer row of XRecyclerView: a spinner and a hint while more data loads, the no-more hint once
 * paging has ended, and nothing (zero height) otherwise.
 */
public class LoadMoreFooter extends LinearLayout {

    /**
     * setState() treats any value other than STATE_LOADING and STATE_NOMORE the same as
     * STATE_COMPLETE.
     */
    public final static int STATE_LOADING = 0;
    public final static int STATE_COMPLETE = 1;
    public final static int STATE_NOMORE = 2;

    private ProgressBar mProgressBar;
    private TextView mText;
    /**
     * Default hints. setLoadingHint and setNoMoreHint replace them, and setState() reads them
     * again every time it runs.
     */
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private int mState = STATE_COMPLETE;
    private int mProgressStyle;

    public LoadMoreFooter(Context context) {
        this(context, null);
    }

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // RecyclerView layout params let the row sit directly in a RecyclerView, spanning the full
        // width and as tall as its visible children.
        setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The 10 dp top and bottom margins on both children give the visible row its height; the
        // spinner is a fixed 24 dp square with 8 dp before the text.
        int padding = dp(10);

        mProgressBar = new ProgressBar(getContext());
        mProgressBar.setIndeterminate(true);
        LayoutParams progressParams = new LayoutParams(dp(24), dp(24));
        progressParams.setMargins(0, padding, dp(8), padding);
        addView(mProgressBar, progressParams);

        mText = new TextView(getContext());
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText.setTextColor(0xFF999999);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, padding, 0, padding);
        addView(mText, textParams);
        setState(STATE_COMPLETE);
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates the result, so 10 dp at a density of 2.75 gives 27
        // px rather than 27.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
        // A hint set while another state is showing is only stored, and it appears on the next
        // matching setState().
        if (mState == STATE_LOADING) {
            mText.setText(hint);
        }
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
        if (mState == STATE_NOMORE) {
            mText.setText(hint);
        }
    }

    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public int getState() {
        return mState;
    }

    /**
     * The row itself stays attached; only its content is hidden when complete, so it takes no
     * height in the list.
     */
    public void setState(int state) {
        // The state is stored before the views change, so getState() and the hint setters see the
        // new state straight away.
        mState = state;
        switch (state) {
            case STATE_LOADING:
                mProgressBar.setVisibility(View.VISIBLE);
                mText.setText(loadingHint);
                mText.setVisibility(View.VISIBLE);
                break;
            case STATE_NOMORE:
                mProgressBar.setVisibility(View.GONE);
                mText.setText(noMoreHint);
                mText.setVisibility(View.VISIBLE);
                break;
            default:
                mProgressBar.setVisibility(View.GONE);
                mText.setVisibility(View.GONE);
                break;
        }
    }
}
