/*
 * Shrinks each TabLayout tab to the width of its label text and gives it equal left and right
 * margins. It reaches TabLayout's private tab strip and each tab view's private text field through
 * reflection. adjustTabMargins picks between two sets of private field names:
 * slidingTabIndicator/textView or mTabStrip/mTextView. The work runs through View.post so the
 * labels have been laid out and report real widths. Missing fields or denied access are only
 * printed, and tabs not yet reached keep their size.
 */
package com.brireno.drfun.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {
    /**
     * 通过反射将每个 tab 的宽度设为其文字的宽度，并设置左右外边距
     *
     * @param tabs   TabLayout
     * @param offset 左右外边距（px）
     */
    public static void adjustTabWidths(@NonNull TabLayout tabs, int offset) {

        // 为确保下面的代码在TabLayout渲染后执行才能获取到设置的字体的宽度盛装下面的代码到post()中防止宽度获取错误
        tabs.post(new Runnable() {
            @Override
            public void run() {
                // A missing field stops the loop at that tab, leaving the earlier tabs already
                // resized.
                try {
                    // 通过Java反射获取SlidingTabIndicator对象
                    Field field = tabs.getClass().getDeclaredField("slidingTabIndicator");
                    field.setAccessible(true);

                    // 获取SlidingTabStrip
                    LinearLayout mTabStrip = (LinearLayout) field.get(tabs);

                    // 遍历SlidingTabStrip中的所有子view
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        // 获取tabView
                        View tabView = mTabStrip.getChildAt(i);

                        // 获取TextView
                        Field textViewField = tabView.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(tabView);

                        // Padding is cleared so the tab width equals the label width, and all
                        // spacing comes from the margins.
                        tabView.setPadding(0, 0, 0, 0);

                        // 初始化tabWidth为TextView的宽度
                        int tabWidth = mTextView.getWidth();

                        // 如果TextView的宽度为0或文字多于一行，则限制为单行后重新测量TextView的宽度
                        if (tabWidth == 0 || mTextView.getLineCount() > 1) {
                            mTextView.setMaxLines(1);
                            // measure(0, 0) passes UNSPECIFIED specs of size 0, so the TextView
                            // reports the natural width of its single line.
                            mTextView.measure(0, 0);
                            tabWidth = mTextView.getMeasuredWidth();
                        }

                        // 获取tabView的布局参数
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();

                        // 将tabWidth设置为tabView的宽度
                        params.width = tabWidth;
                        // Example: an 80 px label with offset 12 gives a tab 80 px wide that takes
                        // 12 + 80 + 12 = 104 px of the strip.
                        params.leftMargin = offset; // 设置左边界
                        params.rightMargin = offset; // 设置右边界
                        // setLayoutParams requests a new layout pass, so the strip repositions the
                        // tabs with their new widths.
                        tabView.setLayoutParams(params);

                        // 立刻重新绘制tabView
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 兼容低版本的反射方法
    private static void adjustTabWidthsLegacy(@NonNull TabLayout tabs, int offset) {
        try {
            Field mTabStripField = tabs.getClass().getDeclaredField("mTabStrip");
            mTabStripField.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabs);

            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(tabView);
                tabView.setPadding(0, 0, 0, 0);
                int tabWidth = mTextView.getWidth();
                if (tabWidth == 0) {
                    mTextView.measure(0, 0);
                    tabWidth = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = tabWidth;
                params.leftMargin = offset; // 设置左边界
                params.rightMargin = offset; // 设置右边界
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void adjustTabMargins(@NonNull TabLayout tabs, int offset) {
        // The choice is made by which field names the bundled TabLayout declares.
        // adjustTabWidths posts again, so that path runs one more queue turn later.
        tabs.post(() -> {
            if (hasDeclaredField(tabs.getClass(), "slidingTabIndicator")) {
                adjustTabWidths(tabs, offset);
            } else {
                adjustTabWidthsLegacy(tabs, offset);
            }
        });
    }

    /**
     * getDeclaredField sees only fields declared by clazz itself, so a subclass of TabLayout
     * reports false here and takes the legacy path.
     */
    private static boolean hasDeclaredField(Class<?> clazz, String name) {
        try {
            clazz.getDeclaredField(name);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
