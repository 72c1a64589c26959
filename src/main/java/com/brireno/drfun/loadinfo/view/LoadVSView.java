/*
 * Shows a horizontal bar across the middle of the loading screen with an icon centred on it, and
 * animates the bar through self-reposting Handler loops. The bar's max is 30, and primary and
 * secondary progress both start at 15, the midpoint. startLoading runs the primary down to 0 and
 * the secondary up to 30; startDelayedProgress runs the reverse after 700 ms. Each loop reposts
 * itself with a 1 ms delay, and its counter is never reset, so each animation plays at most once
 * per instance. Both children start INVISIBLE.
 */
package com.brireno.drfun.loadinfo.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brireno.drfun.R;
import com.brireno.drfun.app.SoundManager;
import com.brireno.drfun.ui2.ReflectionUtil;

/**
 * 加载页面中间的进度条和中心图标
 */
public class LoadVSView  extends ViewGroup{

	private final ImageView centerImage;
	private final ProgressBar progressBar;
	private final int imageSize;
	private final int barHeight;

	public LoadVSView(Context context) {
		super(context);
		progressBar = new ProgressBar(context);
		// Sets the bar's private mOnlyIndeterminate flag through reflection so that the
		// setIndeterminate(false) that follows can switch it to determinate mode.
		ReflectionUtil.setFieldValue(progressBar, "mOnlyIndeterminate", Boolean.FALSE);
		progressBar.setIndeterminate(false);
		progressBar.setProgressDrawable(getResources().getDrawable(android.R.drawable.progress_horizontal));
		progressBar.setIndeterminateDrawable(getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));
		progressBar.setMinimumHeight(20);
		progressBar.setMax(30);
		progressBar.setProgress(15);
		// Replaces the platform progress drawable set above with the app's own bar drawable.
		progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.load_vs_bar));
		progressBar.setSecondaryProgress(15);
		centerImage = new ImageView(context);
		centerImage.setImageResource(R.drawable.load_vs_icon);
		imageSize = getResources().getDimensionPixelSize(R.dimen.load_info_image_size);
		barHeight = getResources().getDimensionPixelSize(R.dimen.load_info_bar_height);
		progressBar.setVisibility(View.INVISIBLE);
		centerImage.setVisibility(View.INVISIBLE);
		addView(progressBar);
		addView(centerImage);
	}
	
	public void startCenterAnimation(Animation anim){
		centerImage.startAnimation(anim);
	}

	/**
	 *  显示进度条，主进度和次进度逐步向中间收回
	 */
	private int primaryCountdown = 15;
	private int secondaryCountdown = 15;
	/**
	 * Requires an Activity context, because getContext() is cast to Activity for SoundManager.
	 */
	public void startLoading(){
		progressBar.setVisibility(View.VISIBLE);
		primaryProgressHandler.sendEmptyMessage(0);
		secondaryProgressHandler.sendEmptyMessage(0);
		SoundManager.getInstance((Activity)getContext()).playEffect2(2);
	}
	/**
	 * Sets the progress to 15, 14, ... 0, one value per message, and stops once the counter drops
	 * below 0: 16 messages in all.
	 */
	private Handler primaryProgressHandler = new Handler(){
		public void handleMessage(Message msg){
			if(primaryCountdown<0) {
				return;
			}
			progressBar.setProgress(primaryCountdown);
			progressBar.invalidate();
			primaryCountdown--;
			primaryProgressHandler.sendEmptyMessageDelayed(0, 1);
		}
	};
	/**
	 * Adds 1 to the secondary progress while the counter is above 0, which is 15 steps taking it
	 * from 15 to 30.
	 */
	private Handler secondaryProgressHandler = new Handler(){
		public void handleMessage(Message msg){
			if(secondaryCountdown<=0) {
				return;
			}
			progressBar.incrementSecondaryProgressBy(1);
			progressBar.invalidate();
			secondaryCountdown--;
			secondaryProgressHandler.sendEmptyMessageDelayed(0, 1);
		}
	};
	/**
	 * 延迟700毫秒后进度条恢复到中间
	 */
	private int primaryIncrementCount = 15;
	private int secondaryIncrementCount = 15;
	/**
	 * Both loops start 700 ms after this call and run on the looper of the thread that created the
	 * view.
	 */
	public void startDelayedProgress(){
		incrementHandler.sendEmptyMessageDelayed(0, 700);
		secondaryHandler.sendEmptyMessageDelayed(0, 700);
	}
	public void setCenterAndProgressbarVisibility(int visibility){
		centerImage.setVisibility(visibility);
		progressBar.setVisibility(visibility);
	}
	/**
	 * Adds 1 to the primary progress while the counter is 0 or more: 16 steps, starting from
	 * wherever startLoading left it.
	 */
	private Handler incrementHandler = new Handler(){
		public void handleMessage(Message msg){
			if(primaryIncrementCount<0) {
				return;
			}
			progressBar.incrementProgressBy(1);
			progressBar.invalidate();
			primaryIncrementCount--;
			incrementHandler.sendEmptyMessageDelayed(0, 1);
		}
	};
	/**
	 * Sets the secondary progress to 15 + counter for counters 15 down to 1, giving 30, 29, ...
	 * 16.
	 */
	private Handler secondaryHandler = new Handler(){
		public void handleMessage(Message msg){
			if(secondaryIncrementCount<=0) {
				return;
			}
			progressBar.setSecondaryProgress(15+secondaryIncrementCount);
			progressBar.invalidate();
			secondaryIncrementCount--;
			secondaryHandler.sendEmptyMessageDelayed(0, 1);
		}
	};
	public void setCenterLoadingVisibility(int casualcount) {
		// 去掉中心图标的动画并显示
		centerImage.clearAnimation();
		centerImage.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The icon is centred in both directions, and the bar is centred vertically on barHeight,
		// so the icon sits over the bar's middle.
		int height = b - t;
        int centerImageLeft = (r-l-imageSize)/2;
        int centerImageTop = (height-imageSize)/2;
        centerImage.layout(centerImageLeft, centerImageTop, centerImageLeft + imageSize, centerImageTop + imageSize);
        
        int progressBarTop = (height - barHeight)/2;
        progressBar.layout(0, progressBarTop, progressBar.getMeasuredWidth(), progressBarTop  + progressBar.getMeasuredHeight());
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int resultWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The bar takes the full width and exactly barHeight, the same value onLayout uses to
		// centre it.
		progressBar.measure(MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.EXACTLY), 
				MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
		centerImage.measure(MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY), 
				MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY));
	}
}
