/*
 * Shows a topic management web page: reads the Topic from the launching intent, builds the page
 * URL from the current user's uid string and the topic id, and loads it in a WebView under a
 * styled title bar.
 */
package com.brireno.drfun;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.net.Response;

public class WebTopicManagerActivity extends QuizUpBaseActivity<Void> {

	private WebView webView;
	private Topic topic;

	private void setupTitleBar() {
		setTitle("申请管理");
		setTitleColor(Color.WHITE);
		setLeftButtonIcon(R.drawable.icon_start_search_friend);
		setHeaderBackgroundColor(R.color.web_topic_header_background);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upush_notification);
		showActionBar();
		setupTitleBar();
		// Expects a Topic extra; its tid and the stored user's uid string form the loaded URL.
		topic = (Topic)getIntent().getSerializableExtra("topic");
		webView = (WebView) findViewById(R.id.webview);
		int tid = topic.tid;
		String uidStr = AppPrefs.getMyUser(this).uidStr;
		webView.loadUrl(ApiEndpoints.getTopicManagerUrl(uidStr, tid));
	}

	@Override
	public void onResponseSucceed(Response<Void> response) {
	}


}
