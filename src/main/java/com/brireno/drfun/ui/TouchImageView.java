/*
 * An ImageView that supports pinch zoom and one-finger panning through its image matrix. While the
 * zoom is 1, onMeasure fits and centers the drawable and records its fitted size. The touch
 * listener passes every event to the ScaleGestureDetector, pans in TOUCH mode and reapplies the
 * matrix. ScaleListener multiplies currentZoom within [minZoom, maxZoom] and scales the matrix.
 * After each pan or scale, fixTranslation pulls the translation back so the content never leaves
 * the view, using contentWidth and contentHeight times currentZoom as the displayed size.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.brireno.util.AppLogger;

public class TouchImageView extends ImageView{
    /**
     * minZoom and maxZoom bound currentZoom, which is the cumulative scale relative to the fitted
     * image rather than to the raw bitmap.
     */
    float minZoom = 1f;//最小缩放比例
    float maxZoom = 3f;//最大缩放比例

    float currentZoom = 1f;//缩放比例

    /**
     * This is the drawable's size after the fit-to-view scale. onMeasure sets it, and it stays 0
     * until then, so panning is blocked before the first fit.
     */
    protected float contentWidth, contentHeight;

    int viewWidth, viewHeight, lastViewSize;
    float[] matrixValues;

    /**触摸事件的状态*/
    int touchMode = 0;
    /**
     * PINCH is set by the scale listener and stops one-finger panning until the next ACTION_DOWN
     * sets TOUCH again.
     */
    private static final int IDLE = 0;
    private static final int TOUCH = 1;
    private static final int PINCH = 2;

    /**
     * lastTouch is the previous move point, used for per-event deltas; startTouch is the down
     * point, used to detect a tap.
     */
    PointF lastTouch = new PointF();
    PointF startTouch = new PointF();
       
    Matrix matrix;

    Context context;

    ScaleGestureDetector scaleDetector;//触摸事件拦截
    public void setMaxZoom(float max){
         this.maxZoom=max;
    }
    public void setMinZoom(float min){
         this.minZoom=min;
    }

    public TouchImageView(Context context) {
        super(context);
        initialize(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

	private void initialize(Context context) {
		// The view is made clickable so that the performClick call on a tap reaches any click
		// listener.
		super.setClickable(true);
		this.context = context;
		
		/**缩放触摸事件注册给系统*/
		scaleDetector=new ScaleGestureDetector(context, new ScaleListener());
		matrix=new Matrix();
		matrixValues=new float[9];//系统开始对外使用矩阵的是长度为9的float数组
		
		setImageMatrix(matrix);//系统API
		setScaleType(ScaleType.MATRIX);//通常有fitXY，centerCrop/Inside的区别

		setOnTouchListener(new OnTouchListener() {
			/**整个Matrix是3x3，而由于图片缩放不可能做切边或变形，因而只需要X和Y的放大或缩小以及平移(即Translate)值，按照矩阵乘法规则放到Matrix[2]和Matrix[5]里面*/
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The detector sees each event first, so onScaleBegin can switch to PINCH before
				// the move case checks the mode.
				scaleDetector.onTouchEvent(event);
				PointF curr=new PointF(event.getX(),event.getY());
				
				switch(event.getAction()){
				    case MotionEvent.ACTION_DOWN:
				    	lastTouch.set(curr);
				    	startTouch.set(lastTouch);
				    	touchMode = TOUCH;
				    	break;

				    case MotionEvent.ACTION_MOVE:
				    	if(touchMode == TOUCH){
				    		float deltaX = curr.x - lastTouch.x;
				    		float deltaY = curr.y - lastTouch.y;
				    		// Movement is allowed only on an axis where the zoomed content is
				    		// larger than the view. For example, with a view 1000 wide and content
				    		// 800 wide at zoom 1, the x delta becomes 0.
				    		float fixTransX = overflowDelta(deltaX,viewWidth,contentWidth*currentZoom);
				    		float fixTransY = overflowDelta(deltaY,viewHeight,contentHeight*currentZoom);
                            matrix.postTranslate(fixTransX,fixTransY);

                            fixTranslation();
				    		lastTouch.set(curr.x, curr.y);
				    	}
				    	break;

				    case MotionEvent.ACTION_UP:
				    	touchMode = IDLE;
				    	// Lifting the finger less than 3 px from the down point on both axes
				    	// counts as a click.
				    	int xDiff = (int)Math.abs(curr.x - startTouch.x);
				    	int yDiff = (int)Math.abs(curr.y - startTouch.y);
				    	if(xDiff < 3 && yDiff < 3)
				    		performClick();
				    	break;

				    // When one finger of a multi-touch lifts, the mode becomes IDLE, so the
				    // remaining finger does not pan until a new down event.
				    case MotionEvent.ACTION_POINTER_UP:
				    	touchMode = IDLE;
				    	break;
				}
				
				// The matrix is applied after every event; scale changes made by ScaleListener
				// become visible here.
				setImageMatrix(matrix);
				invalidate();
				return true; // indicate event was handled
			}
		});
	}

	/**
	 * Reads the current translation and moves it by the correction that clampTranslation computes
	 * for each axis.
	 */
	void fixTranslation(){
		matrix.getValues(matrixValues);
		float transX = matrixValues[Matrix.MTRANS_X];
		float transY = matrixValues[Matrix.MTRANS_Y];

		float fixTransX = clampTranslation(transX, viewWidth, contentWidth*currentZoom);
		float fixTransY = clampTranslation(transY, viewHeight, contentHeight*currentZoom);
		if(fixTransX != 0 || fixTransY != 0)
			matrix.postTranslate(fixTransX, fixTransY);
	}

    float overflowDelta(float delta, float viewSize, float contentSize) {
    	return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * The allowed range is [viewSize - contentSize, 0] when the content is larger and [0, viewSize
     * - contentSize] when it is smaller, and the method returns the shift needed to reach that
     * range. With view 1000 and content 1500, the range is [-500, 0]: a translation of -600
     * returns 100 and a translation of 50 returns -50.
     */
    float clampTranslation(float val, float viewSize, float contentSize) {
    	float minVal = contentSize <= viewSize ? 0 : viewSize - contentSize;
    	float maxVal = contentSize <= viewSize ? viewSize - contentSize : 0;
    	if(val < minVal)
			return minVal - val;
		else if(val > maxVal)
			return maxVal - val;

    	return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if((lastViewSize != viewWidth || lastViewSize != viewHeight) && viewWidth!=0 && viewHeight!=0){
            lastViewSize = viewHeight;

            if(currentZoom == 1f){//未缩放时按控件大小适配图片
                Drawable drawable = getDrawable();
                if(drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
                    return;
                int bmWidth = drawable.getIntrinsicWidth();
                int bmHeight = drawable.getIntrinsicHeight();
                AppLogger.info("bmSize", "bmWidth: " + bmWidth + " bmHeight : " + bmHeight);
                // The smaller ratio makes the whole drawable fit. For a 1000x2000 view and a
                // 500x500 bitmap the scale is 2, the image is 1000x1000, XSpace is 0 and YSpace is
                // 500.
                float scaleX = (float) viewWidth / (float) bmWidth;
                float scaleY = (float) viewHeight / (float) bmHeight;
                float scale = Math.min(scaleX, scaleY);
                matrix.setScale(scale, scale);

                // Center the image
                float redundantYSpace = viewHeight - (scale * (float) bmHeight);
                float redundantXSpace = viewWidth - (scale*(float) bmWidth);
                float YSpace = redundantYSpace / (float) 2;
                float XSpace = redundantXSpace / (float) 2;
                matrix.postTranslate(XSpace, YSpace);     // If bitmap is smaller than view, centers image within view

                // This equals scale times the bitmap size, which is 1000x1000 in the example
                // above.
                contentWidth = viewWidth - 2 * XSpace;   // Image dimensions
                contentHeight = viewHeight - 2 * YSpace;

                setImageMatrix(matrix);
            }
            // This runs at any zoom, so the bounds are checked again after a resize.
            fixTranslation();//做边界检查
        }
    }

    private class ScaleListener extends  ScaleGestureDetector.SimpleOnScaleGestureListener{
        @Override
        public boolean onScaleBegin (ScaleGestureDetector detector) {
            // Switching to PINCH here keeps the touch listener from panning while two fingers
            // scale.
            touchMode = PINCH;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = detector.getScaleFactor();//变化量，而不是绝对值
            float origScale = currentZoom;
            // The zoom is clamped and the factor is reduced to match. For example, zoom 2.8 times
            // 1.2 gives 3.36, which exceeds 3, so the zoom becomes 3 and the applied factor
            // becomes 3 / 2.8, about 1.071.
            currentZoom *= scale;
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                scale = maxZoom / origScale;
            } else if (currentZoom < minZoom) {
                currentZoom = minZoom;
                scale = minZoom / origScale;
            }

            /**在超越一个方向的边界时，要停住另外边界，避免画面“甩了出去”的情况*/
            if (contentWidth * currentZoom <= viewWidth || contentHeight * currentZoom <= viewHeight)
                matrix.postScale(scale, scale, viewWidth/2, viewHeight/2);
            else
                matrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());

            // Scaling about a focus point can push the content past an edge; this pulls it back.
            fixTranslation();
            return true;
        }
    }
}
