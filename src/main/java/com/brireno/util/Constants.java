/*
 * Loads the native library when the class is first used and caches the string that native getKey
 * returns. getCachedKey calls the native code again whenever the cached value is null or empty.
 */
package com.brireno.util;

import android.text.TextUtils;

public class Constants {
  private static String cachedKey = "";

  static {
    System.loadLibrary("key");
    cachedKey = new String(getKey());
  }

  private static final native String getKey();

  public static String getCachedKey() {
    if (TextUtils.isEmpty(cachedKey)) {
      cachedKey = getKey();
    }
    return cachedKey;
  }
}
