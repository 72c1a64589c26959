package com.brireno.drfun.ui.showalltextview;

import android.graphics.Paint;

public class TextWidthUtil {

    /**
     * 计算字符串占据像素
     *
     * @param paint paint
     * @param str   str
     * @return 像素
     */
    public static int measureTextWidth(Paint paint, String str) {
        // An empty string returns 0.
        int len = str.length();
        float[] widths = new float[len];
        paint.getTextWidths(str, widths);
        float iRet = 0;
        for (int j = 0; j < len; j++) {
            // The sum is kept as a float and cut to an int only once at the end. Widths 2.6
            // and 2.6 give 5.
            iRet += widths[j];
        }
        return (int) iRet;
    }

}
