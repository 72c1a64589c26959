// A replacement written for this project, standing for the imid SwitchButton library
// (me.imid.view.switchbutton): an on/off switch that is a CompoundButton.
package me.imid.view.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Draws a rounded track with a round thumb at the left (off) or right (on). A click toggles it
 * and tells the OnCheckedChangeListener, as for any CompoundButton.
 */
public class SwitchButton extends CompoundButton {
    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private final float mDensity;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
        setClickable(true);
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (51 * mDensity) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (31 * mDensity) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mTrack.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        float radius = mTrack.height() / 2;
        mPaint.setColor(isEnabled() ? (isChecked() ? COLOR_ON : COLOR_OFF) : Color.LTGRAY);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        float thumbRadius = radius - 2 * mDensity;
        // The thumb jumps straight to its end with no sliding animation, and it cannot be dragged,
        // both of which the imid library's switch does.
        float cx = isChecked() ? mTrack.right - radius : mTrack.left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mTrack.centerY(), thumbRadius, mPaint);
    }
}
