/*
 * Holds device build fields in static variables that are filled once when the class loads. init
 * falls back to parsing the older string SDK field when the integer version is still 0.
 */
package com.brireno.util;

import android.content.Context;
import android.os.Build;

/**
 * 获取设备信息
 * 
 *
 */
public class BuildInfo {
  public static String model;
  public static String manufacturer;
  public static String release;
  public static int sdkVersion = 0;

  static {
    String product = Build.PRODUCT;
    model = Build.MODEL;
    manufacturer = Build.MANUFACTURER;
    release = Build.VERSION.RELEASE;
    sdkVersion = Build.VERSION.SDK_INT;
  }

  public static void init(Context context) {
    DeviceHelper.getMacAddress(context);

    if (BuildInfo.sdkVersion == 0) {
      try {
        // A non-numeric value leaves sdkVersion at 0, because the exception is ignored.
        BuildInfo.sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
      } catch (NumberFormatException e) {}
    }
  }
}
