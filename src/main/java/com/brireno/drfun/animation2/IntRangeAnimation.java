/*
 * Plays no visual transformation of its own: each frame it maps the interpolated time onto a float
 * between the int bounds given to setRange and passes that float to the listener.
 */
package com.brireno.drfun.animation2;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class IntRangeAnimation extends Animation {
    /**
     * 此处可以理解为监听器
     * 值更新时，调用onValueChanged接口通知我们值变化了
     * 这样一来我们就能在回调中做任何事情了(更新UI等)
     */
    private ValueListener listener;

    private int startValue;
    private int endValue;

    public IntRangeAnimation(ValueListener listener){
        this.listener = listener;
    }

    void dispatchValue(float v){
        if (listener != null){
            listener.onValueChanged(v);
        }
    }
    /**
     * 每次执行动画的时候，系统都会自动将当前时间的百分比计算出来，通过interpolatedTime这个参数传入到此方法中
     * 我们在此方法中做计算得到当前的值，然后在dispatchValue方法中进行通知
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // 初始值 + (结束值 - 起始值) * 当前百分比(这就得到了当前的实际值)
        float v = startValue + (endValue - startValue)  * interpolatedTime;
        // With range 0 to 200 and interpolatedTime 0.25, v is 50.0; when start is larger than end
        // the value falls instead.
        dispatchValue(v);
    }

    /**
     * Both bounds start at 0, so if this is never called every dispatched value is 0.
     */
    public void setRange(int start, int end){
        this.startValue = start;
        this.endValue = end;
    }

    public interface ValueListener{
        void onValueChanged(float v);
    }
}
