/*
 * Wires the views of LinkWebViewFragment's layout into the fragment's fields and routes eight
 * clickable views to its single onClick(View) method, then undoes both in unbind(). The
 * constructor looks up every id in the source view through Utils.findRequiredView, which fails
 * fast when an id is absent, so the layout must contain all of them. Each click listener is a
 * DebouncingOnClickListener that forwards to target.onClick, leaving the fragment to tell the
 * views apart by the View it receives. The private View fields exist only so unbind() can detach
 * those listeners, and unbind() may be called once, after which target is null.
 */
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
    /**
     * Holds the bound fragment until unbind(); null afterwards marks the bindings as cleared.
     */
    private LinkWebViewFragment target;
    /**
     * These view references are kept solely so unbind() can remove the click listeners set in the
     * constructor.
     */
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

        // Field lookups come first; each description string is what appears in the exception
        // message when the id is missing from source.
        target.bottomButton = Utils.findRequiredView(source, R.id.add_feed_bottom_button, "field 'bottomButton'");
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.add_feed_top_edittext, "field 'mEditText'", EditText.class);
        target.mProgress = Utils.findRequiredView(source, R.id.add_feed_refresh, "field 'mProgress'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        // add_feed_retreat and add_feed_advance are bound here as typed fields and again below as
        // click sources, so the same ImageView is both held by the fragment and routed to onClick.
        target.mRetreatIV = Utils.findRequiredViewAsType(source, R.id.add_feed_retreat, "field 'mRetreatIV'", ImageView.class);
        target.mAdvanceIV = Utils.findRequiredViewAsType(source, R.id.add_feed_advance, "field 'mAdvanceIV'", ImageView.class);
        target.topLayout = Utils.findRequiredView(source,  R.id.add_feed_top_layout, "field 'topLayout'");
        target.buttomLayout = Utils.findRequiredView(source,  R.id.browser_buttom_layout, "field 'buttomLayout'");
        target.video_fullView =  Utils.findRequiredViewAsType(source,R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
        // btm likewise serves as both an injected field and a click source further down.
        target.btm = Utils.findRequiredView(source,R.id.btm, "field 'btm'");
        target.contentBottonLayout = Utils.findRequiredView(source,R.id.content_buttom_layout, "field 'contentBottonLayout'");
        target.mAddFeedLl  = Utils.findRequiredViewAsType(source, R.id.add_feed_add, "field 'mAddFeedLl'", LinearLayout.class);

        // Each click binding follows one pattern: look up the view, keep it in a field, and attach
        // a debouncing listener that passes the clicked view straight to target.onClick.
        goLinkView =
            Utils.findRequiredView(source, R.id.add_feed_go, "method 'onClick'");
            // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a double
            // tap reaches onClick once.
            goLinkView.setOnClickListener(
            new DebouncingOnClickListener()  {
                @Override
                public void doClick(View v)  {
                    target.onClick(v);
                }
             });

        newView =
                Utils.findRequiredView(source,R.id.add_feed_content, "method 'onClick'");
        newView.setOnClickListener(
                new DebouncingOnClickListener()  {
                    @Override
                    public void doClick(View v)  {
                        target.onClick(v);
                    }
                });

        retreatView =
                Utils.findRequiredView(source, R.id.add_feed_retreat, "method 'onClick'");
        retreatView.setOnClickListener(
                new DebouncingOnClickListener()  {
                    @Override
                    public void doClick(View v)  {
                        target.onClick(v);
                    }
                });

        advanceView =
                Utils.findRequiredView(source, R.id.add_feed_advance, "method 'onClick'");
        advanceView.setOnClickListener(
                new DebouncingOnClickListener()  {
                    @Override
                    public void doClick(View v)  {
                        target.onClick(v);
                    }
                });

        // The field name here differs from the id add_feed_back, so search by id when tracing this
        // click.
        arrowDownView =
            Utils.findRequiredView(source, R.id.add_feed_back, "method 'onClick'");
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
            Utils.findRequiredView(source, R.id.add_feed_html, "method 'onClick'");
        titleView.setOnClickListener(
            new DebouncingOnClickListener()  {
                @Override
                public void doClick(View v)  {
                    target.onClick(v);
                }
            });

        titleRightView = Utils.findRequiredView(source, R.id.add_feed_question, "method 'onClick'");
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
        // A second unbind() finds target already null and throws instead of silently succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind() call hit the exception above.
            this.target = null;
            // Nulling every injected field drops the fragment's references to the old view
            // hierarchy once its view is destroyed.
            target.bottomButton = null;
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
            // Listeners are removed before the references are dropped, so the views no longer hold
            // the anonymous listeners that capture target.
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
