/*
 * Builds GradientDrawable backgrounds from a fill colour given as an int or a colour string, plus
 * an alpha applied to the whole drawable. Corners get either one radius for all four or radii on
 * the two bottom corners only. String inputs that Color.parseColor rejects fall back to
 * Color.TRANSPARENT. One more helper recolours a view's existing GradientDrawable background in
 * place.
 */
package com.brireno.drfun.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.brireno.util.DeviceHelper;

public class DrawableUtils {


    /**
     * 创建一个圆角矩形的 GradientDrawable
     *
     * @param color          颜色值（形如 Color.parseColor("#AC3553") 这种）
     * @param cornerRadiusPx 圆角半径（单位：px）
     * @param alpha          透明度（0~255，255表示不透明）
     * @return 构造好的 GradientDrawable
     */
    public static GradientDrawable createRoundedDrawable(int color, float cornerRadiusPx, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // setAlpha scales the whole drawable on top of any alpha already in color; 128 with an
        // opaque color gives about half transparency.
        drawable.setAlpha(alpha);
        drawable.setCornerRadius(cornerRadiusPx);
        return drawable;
    }

    /**
     * 根据颜色字符串创建圆角矩形 GradientDrawable，解析失败时使用透明色
     *
     * @param colorStr       颜色字符串，比如 "#AC3553"
     * @param cornerRadiusPx 圆角半径（px）
     * @param alpha          透明度（0~255）
     * @return 构造好的 GradientDrawable
     */
    public static GradientDrawable createRoundedDrawableFromColor(String colorStr, float cornerRadiusPx, int alpha) {
        int color;
        try {
            // Any string parseColor accepts, including named colours, is used here; malformed
            // input lands in the catch.
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
            color = Color.TRANSPARENT;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setAlpha(alpha);
        drawable.setCornerRadius(cornerRadiusPx);
        return drawable;
    }


    /**
     * 生成仅下方两角为圆角的矩形背景（GradientDrawable）
     *
     * @param colorStr  颜色
     * @param radiusPx  圆角半径（单位px）
     * @param alpha     透明度（0~255）
     * @return GradientDrawable
     */
    public static GradientDrawable createTopRoundedDrawable(String colorStr, float radiusPx, int alpha) {
        int color;
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
            color = Color.TRANSPARENT;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setAlpha(alpha);
        // 右下、左下圆角，对应4～7；其它设置0
        drawable.setCornerRadii(new float[]{
                0,0,           // topLeftX, topLeftY
                0,0,       // topRightX, topRightY
                radiusPx, radiusPx,          // bottomRightX, bottomRightY
                radiusPx, radiusPx           // bottomLeftX, bottomLeftY
        });
        return drawable;
    }


    /**
     * 安全地将 colorStr 字符串转换为 color。
     * 如果转换失败或 colorStr 为空，返回默认颜色（Color.TRANSPARENT）。
     */
    public static int parseColorSafe(String colorStr) {
        int color = Color.TRANSPARENT;
        // Unlike the two builders above, this one parses only strings starting with "#", so a
        // named colour such as "red" returns TRANSPARENT here.
        if (colorStr != null && !colorStr.isEmpty() && colorStr.startsWith("#")) {
            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return color;
    }

    public static void setViewBackgroundColor(Context context, View view, int color) {
        // The cast requires the view's background to already be a GradientDrawable. That drawable
        // is changed in place, and its radius is reset to 21 passed through DeviceHelper.dpToPx.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(color);
        drawable.setCornerRadius(DeviceHelper.dpToPx(context,21.0F));
    }
}
