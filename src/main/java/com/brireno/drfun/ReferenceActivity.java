/*
 * In-app browser that loads a URL passed in the intent, with back, forward and close buttons, a
 * typed-address bar and a progress strip, and it can hand the current page URL back to the caller.
 * onCreate reads the url, title and explain extras and configures the WebView. Its WebViewClient
 * keeps the address bar, the navigation buttons and explainUrl in step with each page start. The
 * confirm button and the header's right button both put explain and the last started URL into the
 * launching intent and finish with RESULT_OK. Pressing Enter loads whatever is typed in the
 * address field.
 */
package com.brireno.drfun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.log.Logger;
import com.brireno.net.Response;

public class ReferenceActivity extends QuizUpBaseActivity<Void> implements View.OnClickListener {

	private final Logger log = Logger.getLogger(ReferenceActivity.class);

	/**
	 * Read from the "url" extra; when it is empty, onCreate calls finish.
	 */
	private String url = null;
	private String title = "";
	private String explain = "";

	/**
	 * Overwritten on every page start, so it holds the most recently started page's URL, returned
	 * as "explain_url".
	 */
	private String explainUrl = "";

	ImageView closeButton;
	ImageView backButton;
	ImageView forwardButton;
	TextView confirmButton;

	EditText urlEditText;
	View progressBar2;

	public ReferenceActivity() {
		new Handler();
	}

	private void reloadPage() {
		webView.reload();
	}

	private WebView webView;

	void updateNavigationButtons() {
		backButton.setEnabled(webView.canGoBack());
		forwardButton.setEnabled(webView.canGoForward());
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Enter key events other than key-up are consumed and ignored, so one press hides the
		// keyboard and loads the typed address once, on release.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() != KeyEvent.ACTION_UP) {
				return true;
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}

			String url = urlEditText.getText().toString();
			if (!url.startsWith("http")) {
				url = "http://" + url;
			}
			webView.loadUrl(url);
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by equality with the four buttons that onCreate registers on this
		// listener.
		if (v.equals(backButton)) {
			if (webView.canGoBack()) {
				webView.goBack();
			}
		} else if (v.equals(forwardButton)) {
			if (webView.canGoForward()) {
				webView.goForward();
			}
		} else if (v.equals(closeButton)) {
			webView.stopLoading();
			finish();
		} else if (v.equals(confirmButton)) {
			// The launching intent is reused as the result, so its original extras go back
			// together with these two.
			Intent intent = getIntent();

			intent.putExtra("explain", explain);
			intent.putExtra("explain_url", explainUrl);

			setResult(Activity.RESULT_OK, intent);

			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reference);

		getSupportActionBar().hide();

		closeButton = (ImageView) findViewById(R.id.close_btn);
		forwardButton = (ImageView) findViewById(R.id.forward_btn);
		backButton = (ImageView) findViewById(R.id.back_btn);
		confirmButton = (TextView) findViewById(R.id.confirm_btn);
		urlEditText = (EditText) findViewById(R.id.url_view);
		progressBar2 = findViewById(R.id.p2);

		closeButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		explain = getIntent().getStringExtra("explain");

		// finish only schedules the close, so the rest of onCreate still runs.
		if (TextUtils.isEmpty(url)) {
			finish();
		}

		TextUtils.isEmpty(explain);

		webView = (WebView) findViewById(R.id.reference);
		WebSettings settings = webView.getSettings();
		// The app's suffix is appended to the default user agent rather than replacing it.
		settings.setUserAgentString(settings.getUserAgentString() + ApiEndpoints.USER_AGENT_SUFFIX);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true); // 开启DOM storage;
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		settings.setUseWideViewPort(true);

		settings.setMediaPlaybackRequiresUserGesture(true);

		settings.setAllowFileAccess(false);

		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		// Passing true also removes disk cache files, so the cache-first mode above can only serve
		// pages cached after this point.
		webView.clearCache(true);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Called at each page start so the back and forward buttons reflect the WebView
				// history at that moment.
				updateNavigationButtons();
				urlEditText.setText(url);
				explainUrl = url;
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {

			@SuppressWarnings("deprecation")
			@Override
			public void onProgressChanged(WebView view, int progress) {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);

				// 获取屏幕, 宽度
				int mScreenWidth = dm.widthPixels;
				// The division is integer before the float conversion: a 1080 px screen gives
				// 10.0, so progress 50 sets 540 px, and a 1085 px screen also gives 10.0.
				float mProgressPercent = mScreenWidth / 100;

				ViewGroup.LayoutParams width = progressBar2.getLayoutParams();
				width.width = (int) (mProgressPercent * progress);
				progressBar2.setLayoutParams(width);

				// The strip is hidden only at 100 and is shown again on any lower progress, for
				// example when the next page starts.
				if (progress == 100) {
					progressBar2.setVisibility(View.GONE);
				} else {
					progressBar2.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, progress);
			}
		});

		webView.loadUrl(url);

		setTitle(title);
		setRightButtonText("使用");

		// When "reference_need_result" is true the confirm button is hidden, leaving the header's
		// right button to return the result, and the page is reloaded once after 1000 ms.
		if (getIntent().getBooleanExtra("reference_need_result", false)) {
			confirmButton.setVisibility(View.GONE);
			// 等待加载
			new Handler(Looper.getMainLooper()).postDelayed(() -> reloadPage(), 1000);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onHeaderBarRightButtonClick(View leftButtonView) {
		// Returns the same result as the confirm button and consumes the click by returning true.
		Intent intent = getIntent();

		intent.putExtra("explain", explain);
		intent.putExtra("explain_url", explainUrl);

		setResult(Activity.RESULT_OK, intent);

		finish();
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onResponseSucceed(Response<Void> response) {

	}

}
