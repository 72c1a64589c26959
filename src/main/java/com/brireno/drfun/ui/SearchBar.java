/*
 * Composite search field that inflates a layout into this frame and registers itself as the text
 * watcher and key listener of the inflated field and as the click handler of its clear button.
 * Text edits toggle the clear button and report the keyword, or its clearing, to an optional
 * change listener. Enter passes the current text to a submit listener. Background setters are
 * routed to the inflated root, and setters that touch child views assume the constructor has
 * already run initViews.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.brireno.drfun.R;
import com.brireno.log.Logger;

import java.util.Objects;

public class SearchBar extends FrameLayout 
	implements TextWatcher, View.OnClickListener, View.OnKeyListener {

	private static final Logger logger = Logger.getLogger(SearchBar.class);

	private View rootView;

	private EditText searchEditText;
	private ImageButton cleanButton;
	private ProgressBar loadingBar;
	private OnSubmitListener submitListener;
	private boolean cleanButtonEnabled = true;
	private OnSearchKeywordChangeListener keywordChangeListener;
	
	/**
	 * Read only in initViews, which the constructors run, so setRootLayoutId changes nothing
	 * unless initViews runs again afterwards.
	 */
	private int rootLayoutId = R.layout.search_bar;


	public SearchBar(Context context) {
		super(context);
		initViews(context);
	}
	
	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	protected void initViews(Context context) {
		// Inflated without attaching, then added explicitly; findViewById below searches this
		// frame and so finds the inflated children.
		rootView = LayoutInflater.from(context).inflate(rootLayoutId, this, false);
		addView(rootView);
		
		searchEditText = (EditText) findViewById(R.id.searchEdit);
		searchEditText.setTextColor(Color.BLACK);
		// Removing first keeps this watcher from being registered twice on the same field.
		searchEditText.removeTextChangedListener(this);
		searchEditText.addTextChangedListener(this);
		searchEditText.setOnKeyListener(this);

		loadingBar = (ProgressBar) findViewById(R.id.loadingProgressBar);
		loadingBar.setVisibility(View.GONE);

		cleanButton = (ImageButton) findViewById(R.id.cleanButton);
		cleanButton.setOnClickListener(this);
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Empty text, including a null editable, hides the clear button and reports
		// onKeywordCleared; any other text shows it and reports onKeywordChanged. With
		// cleanButtonEnabled false, the button's visibility is left as it is.
		String text = (editable != null) ? editable.toString() : "";

		if (!TextUtils.isEmpty(text)) {
			if (cleanButtonEnabled) {
				cleanButton.setVisibility(View.VISIBLE);
			}
			
			if (keywordChangeListener != null) {
				keywordChangeListener.onKeywordChanged(text);
			}
		}
		else {
			if (cleanButtonEnabled) {
				cleanButton.setVisibility(View.GONE);
			}
			
			if (keywordChangeListener != null) {
				keywordChangeListener.onKeywordCleared();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	public void setRootMargins(int left, int top, int right, int bottom) {
		MarginLayoutParams layoutParams = null; 
		// Without params yet, new match-width, wrap-height params start with zero margins;
		// existing params must be MarginLayoutParams for the cast to succeed.
		if(rootView.getLayoutParams() == null){
			layoutParams = new MarginLayoutParams(
					MarginLayoutParams.MATCH_PARENT,MarginLayoutParams.WRAP_CONTENT);	
		}else{
			layoutParams = (MarginLayoutParams) rootView.getLayoutParams();
		}
		// Only positive values overwrite a margin; zero or negative keep the current one, e.g. (0,
		// 8, 0, 0) changes just the top margin.
		if (left > 0){
			layoutParams.leftMargin = left;
		}
		if (top> 0){
			layoutParams.topMargin = top;
		}
		if (right> 0){
			layoutParams.rightMargin = right;
		}
		if (bottom> 0){
			layoutParams.bottomMargin = bottom;
		}
		rootView.setLayoutParams(layoutParams);
	}
	
	public ProgressBar getLoadingBar() {
		return loadingBar;
	}

	public EditText getSearchEditText() {
		return searchEditText;
	}

	public String getSearchKeyword() {
		return (searchEditText != null) ? searchEditText.getText().toString() : "";
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.searchButton: {
			// Throws NullPointerException when no submit listener was set; the keyboard is hidden
			// only after onSubmit returns.
			Objects.requireNonNull(submitListener, "the OnSubmitListener should not be null");
			submitListener.onSubmit(getSearchKeyword());
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		}
		case R.id.cleanButton: {
			// Clearing runs afterTextChanged, which hides the button and calls onKeywordCleared.
			searchEditText.setText("");
			break;
		}
		}
	}
	
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		logger.debug("onFinishInflate");
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-up of Enter submits and consumes the event; key-down and other keys return
		// false so the field handles them.
		if (submitListener != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
			submitListener.onSubmit(getSearchKeyword());
			return true;
		} 
		return false;
	}
	
	@Override
	public void setBackgroundColor(int color) {
		// Background setters apply to the inflated root, not to this frame, once the root exists.
		rootView.setBackgroundColor(color);
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		// The View constructor can apply a background attribute through this method before
		// initViews assigns rootView, so that case falls back to the frame itself.
		if (rootView == null) {
			super.setBackgroundDrawable(drawable);
			return;
		}
		rootView.setBackgroundDrawable(drawable);
	}

	@Override
	public void setBackgroundResource(int resid) {
		rootView.setBackgroundResource(resid);
	}

	public void setCleanButtonEnable(boolean enabled) {
		this.cleanButtonEnabled = enabled;
	}

	public void setOnSearchKeywordChangeListener(OnSearchKeywordChangeListener keywordChangeListener) {
		this.keywordChangeListener = keywordChangeListener;
	}

	public void setOnSubmitListener(OnSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	public void setRootLayoutId(int rootLayoutId) {
		this.rootLayoutId = rootLayoutId;
	}
	
	public void setSearchHint(int resId) {
		searchEditText.setHint(resId);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public static interface OnSearchKeywordChangeListener {
		public void onKeywordChanged(String keyword);

		public void onKeywordCleared();
	}

	public static interface OnSubmitListener {
		public void onSubmit(String keyword);
	}
	
}
