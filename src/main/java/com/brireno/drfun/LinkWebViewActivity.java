/*
 * Thin host for the in-app browser fragment. onCreate passes the intent extras straight through as
 * arguments and adds the fragment. The activity keeps the fragment in a field so that back presses
 * go to it instead of the default handling.
 */
package com.brireno.drfun;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.brireno.drfun.fragment.LinkWebViewFragment;
import com.brireno.net.Response;

/**
 * In-app browser: hosts a LinkWebViewFragment in link_fragment. Every intent extra (url, title,
 * hide_bottom_menu, hide_add_feed_menu, hide_zoom_panel, hide_menu, new_feed_info) is handed to
 * the fragment as its arguments; the fragment sets this activity's result and finishes it.
 */
public class LinkWebViewActivity extends QuizUpBaseActivity<Void> {

    @BindView(R.id.link_fragment)
    FrameLayout linkFragment;

    private LinkWebViewFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_share_webview_activity_layout);
        fragment = new LinkWebViewFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.link_fragment, fragment).commit();
    }

    /**
     * super.onBackPressed is never called, so the activity closes only when the fragment finishes
     * it.
     */
    @Override
    public void onBackPressed() {
        // Back leaves full screen video first, then walks the page history, then closes.
        fragment.handleBack();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
