/*
 * Fills its bounds with a rounded rectangle whose corner radius is half its height, so the short
 * ends become half circles.
 */
package com.brireno.drfun.ui.custom.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Background of the win-rate badge: a rounded bar whose ends are half circles.
 */
public class WinRateDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public WinRateDrawable() {
        paint.setColor(0xFFFFB400);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        // Example: bounds 80 by 24 give radius 12, a 56 px straight middle between two half
        // circles.
        float radius = rect.height() / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because alpha can be lowered and anti-aliased corners blend with what is
        // under them.
        return PixelFormat.TRANSLUCENT;
    }
}
