/*
 * Maps a name to its index-bar section. An initial ASCII letter gives that letter upper-cased and
 * an initial "1" gives 热门. Empty input and anything else give 定位.
 */
package com.brireno.drfun.ui.CitySelect.letters;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class SectionLabels {

    public static String getSectionLabel(String nickName) {
        // 空字符串
        if (TextUtils.isEmpty(nickName)) {
            return "定位";
        }

        String firstLetters = nickName.substring(0, 1);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(firstLetters).matches()) {
            return firstLetters.toUpperCase();
        }

        if ("0".equals(firstLetters)) {
            return "定位";
        }
        if ("1".equals(firstLetters)) {
            return "热门";
        }

        return "定位";
    }
}
