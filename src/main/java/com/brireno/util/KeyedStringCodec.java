/*
 * Reversible text encoding. encode passes the UTF-8 bytes through ByteCodec.encode, XORs each
 * resulting character with the key repeated to the same length, and writes each result as three
 * decimal digits. decode reverses these steps in the opposite order, and expandKey supplies the
 * repeated key to both.
 */
package com.brireno.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class KeyedStringCodec {

    /*
     * 将字符串str根据规则加密
     * 思路:每个字符根据位置，与对应key中字符异或,如果key比较短，就一直重复使用key
     * 在key中轮回
     * 
     */
    public static String encode(String key, String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        
        try {
            str = new String(ByteCodec.encode(str.getBytes("utf-8")));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        
        String res = "";
        int len = str.length();
        String kStr2 = expandKey(key, len);
        for (int i = 0; i < len; ++i) {
            // Example: 'A' (65) XOR key char 'k' (107) is 42, and adding 29 gives 71. Swapping the
            // hundreds and tens digits gives 1000 + 700 + 0 + 1 = 1701, and dropping the leading 1
            // writes 701.
            int value = ((int)str.charAt(i)) ^ ((int)kStr2.charAt(i));
            value += 29;
            value = 1000 + value / 10 % 10 * 100 + value / 100 * 10 + value % 10;
            res += Integer.toString(value).substring(1);
        }
        return res;
    }

    /*
     * 将字符串str根据规则解密
     *
     */
    public static String decode(String key, String italData) {
        if (TextUtils.isEmpty(italData)) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        
        String res = "";
        // Input is read in 3-digit groups. Characters beyond a multiple of 3 are ignored, and a
        // non-digit group throws NumberFormatException to the caller.
        int strL = italData.length() / 3;
        String kStr2 = expandKey(key, strL);
        for (int i = 0; i < strL; ++i) {
            String strV = italData.substring(i * 3, (i + 1) * 3);
            int parsed = Integer.parseInt(strV);
            // Swapping the digits again undoes encode's swap: 701 gives 0 + 70 + 1 = 71, minus 29
            // is 42, and XOR 107 gives 65, which is 'A'.
            int value = (int)kStr2.charAt(i) ^ (parsed / 10 % 10 * 100 + parsed / 100 * 10 + parsed % 10 - 29);
            res += ((Character)(char)value).toString();
        }
        
        try {
            res = new String(ByteCodec.decode(res.getBytes("utf-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return res;
    }

    /*
     * 扩充key与size个数相同
     */
    public static String expandKey(String key, int size) {
        String res = "";
        String kStr = key;
        int kSize = kStr.length();
        // The key is cut or repeated to exactly size characters: key abc with size 7 grows to abc,
        // then abcabc, then adds a to give abcabca. The key must be non-empty when size exceeds
        // its length.
        if (size <= kSize) {
            res = kStr.substring(0, size);
        } else {
            res += kStr;
            int kSize2 = res.length();
            while (kSize2 < size) {
                if (kStr.length() + kSize2 >= size) {
                    res += kStr.substring(0, size - kSize2);
                } else {
                    res += kStr;
                }
                kSize2 = res.length();
            }
        }
        return res;
    }
}
