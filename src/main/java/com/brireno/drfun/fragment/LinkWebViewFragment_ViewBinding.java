package com.brireno.drfun.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class LinkWebViewFragment_ViewBinding implements Unbinder {
    private LinkWebViewFragment target;
    private View goLinkView;
    private View newView;
    private View retreatView;
    private View advanceView;
    private View arrowDownView;
    private View btmView;
    private View titleView;
    private View titleRightView;

    @UiThread
    public LinkWebViewFragment_ViewBinding(final LinkWebViewFragment target, View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEditText'", EditText.class);
        target.mProgress = Utils.findRequiredView(source, R.id.progress, "field 'mProgress'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mRetreatIV = Utils.findRequiredViewAsType(source, R.id.retreat_iv, "field 'mRetreatIV'", ImageView.class);
        target.mAdvanceIV = Utils.findRequiredViewAsType(source, R.id.advance_iv, "field 'mAdvanceIV'", ImageView.class);
        target.topLayout = Utils.findRequiredView(source,  R.id.RelativeLayout1, "field 'topLayout'");
        target.buttomLayout = Utils.findRequiredView(source,  R.id.LinearLayout1, "field 'buttomLayout'");
        target.video_fullView =  Utils.findRequiredViewAsType(source,R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
        target.btm = Utils.findRequiredView(source,R.id.btm, "field 'btm'");
        target.contentBottonLayout = Utils.findRequiredView(source,R.id.mFbLL, "field 'contentBottonLayout'");
        target.mAddFeedLl  = Utils.findRequiredViewAsType(source, R.id.send_question_layout_ll, "field 'mAddFeedLl'", LinearLayout.class);

        goLinkView =
            Utils.findRequiredView(source, R.id.go_link, "method 'onClick'");
            goLinkView.setOnClickListener(
            new DebouncingOnClickListener()  {
                @Override
                public void doClick(View v)  {
                    target.onClick(v);
                }
             });

        newView =
                Utils.findRequiredView(source,R.id.iv_new, "method 'onClick'");
        newView.setOnClickListener(
                new DebouncingOnClickListener()  {
                    @Override
                    public void doClick(View v)  {
                        target.onClick(v);
                    }
                });

        retreatView =
                Utils.findRequiredView(source, R.id.retreat_iv, "method 'onClick'");
        retreatView.setOnClickListener(
                new DebouncingOnClickListener()  {
                    @Override
                    public void doClick(View v)  {
                        target.onClick(v);
                    }
                });

        advanceView =
                Utils.findRequiredView(source, R.id.advance_iv, "method 'onClick'");
        advanceView.setOnClickListener(
                new DebouncingOnClickListener()  {
                    @Override
                    public void doClick(View v)  {
                        target.onClick(v);
                    }
                });

        arrowDownView =
            Utils.findRequiredView(source, R.id.arrow_down, "method 'onClick'");
        arrowDownView.setOnClickListener(
            new DebouncingOnClickListener()  {
                @Override
                public void doClick(View v)  {
                    target.onClick(v);
                }
            });

        btmView =
            Utils.findRequiredView(source, R.id.btm, "method 'onClick'");
        btmView.setOnClickListener(
            new DebouncingOnClickListener()  {
                @Override
                public void doClick(View v)  {
                    target.onClick(v);
                }
            });


        titleView =
            Utils.findRequiredView(source, R.id.mTitle_Ll, "method 'onClick'");
        titleView.setOnClickListener(
            new DebouncingOnClickListener()  {
                @Override
                public void doClick(View v)  {
                    target.onClick(v);
                }
            });

        titleRightView = Utils.findRequiredView(source, R.id.mTitleRight_Ll, "method 'onClick'");
        titleRightView.setOnClickListener(
            new DebouncingOnClickListener()  {
                @Override
                public void doClick(View v)  {
                    target.onClick(v);
                }
            });
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkWebViewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mEditText = null;
            target.mProgress = null;
            target.mWebView = null;
            target.mRetreatIV = null;
            target.mAdvanceIV = null;
            target.topLayout = null;
            target.buttomLayout = null;
            target.video_fullView = null;
            target.btm = null;
            target.contentBottonLayout = null;
            target.mAddFeedLl = null;
            goLinkView.setOnClickListener(null);
            goLinkView = null;
            newView.setOnClickListener(null);
            newView = null;
            retreatView.setOnClickListener(null);
            retreatView = null;
            advanceView.setOnClickListener(null);
            advanceView = null;
            arrowDownView.setOnClickListener(null);
            arrowDownView = null;
            btmView.setOnClickListener(null);
            btmView = null;
            titleView.setOnClickListener(null);
            titleView = null;
            titleRightView.setOnClickListener(null);
            titleRightView = null;
        }
    }
}
