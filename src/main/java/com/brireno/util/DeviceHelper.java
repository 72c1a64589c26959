/*
 * Static device helpers for screen metrics, unit conversion, system bar heights, network state and
 * device identifiers. Screen metrics live in one shared DisplayMetrics, filled once from the first
 * Activity passed to loadScreenInfo, getScreenHeight or getScreenWidth and never refreshed;
 * getDensity and the private pixel getters throw until then. getDeviceId chains through telephony,
 * getMacAddress and the Android ID. The smart-bar check is cached after its first run, and
 * getMzActionButtonHeight reuses its cached height only when that check found a smart bar.
 */
package com.brireno.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.Objects;

public class DeviceHelper {
  // 屏幕信息
  private static DisplayMetrics displayMetrics;
  /**
   * Time of the previous isFrequentCall call, shared by all callers; it starts at 0.
   */
  private static long           lastCallTime;
  // 设备是否有魅族悬浮按钮
  private static boolean        hasSmartBar;
  // 标记设备是否有魅族悬浮按钮，还是初始状态
  private static boolean        smartBarChecked;
  /**
   * Pixel height from the last successful reflective lookup, 0 until one succeeds.
   */
  private static int            cachedButtonHeight;

  public static float getDensity() {
    Objects.requireNonNull(displayMetrics, "DisplayMetrics is NULL, should invoke DeviceHelper.loadScreenInfo(activity) first!");
    return displayMetrics.density;
  }

  public static int getMzActionButtonHeight(Context context) {
    // The cache is reused only after isSmartBarDevice has set hasSmartBar; otherwise the
    // reflective lookup runs on every call.
    if (hasSmartBar && cachedButtonHeight > 0) {
      return cachedButtonHeight;
    }

    try {
      Class<?> clazz = Class.forName("com.android.internal.R$dimen");
      Object object = clazz.newInstance();
      // Reads a field of the internal dimension table, parses it as a resource id and converts
      // that to pixels. Any failure leaves cachedButtonHeight unchanged, which is 0 if no lookup
      // has succeeded yet.
      String heightStr = clazz.getField("mz_action_button_min_height").get(object).toString();
      int height = Integer.parseInt(heightStr);
      cachedButtonHeight = context.getResources().getDimensionPixelSize(height);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cachedButtonHeight;
  }

  // 获取actionBar的高度
  public static int getActionBarHeight(Context context) {
    TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
    int actionBarHeight = (int) ta.getDimension(0, 0);
    // The TypedArray must be recycled after reading. A theme without the attribute yields the
    // default 0.
    ta.recycle();
    return actionBarHeight;
  }

  public static int getScreenHeight(Activity from) {
    if (from != null && displayMetrics == null) {
      displayMetrics = new DisplayMetrics();
      from.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }
    // If from is null, the metrics must already have been loaded by an earlier call.
    return displayMetrics.heightPixels;
  }

  private static int getScreenHeightPixels() {
    Objects.requireNonNull(displayMetrics, "DisplayMetrics is NULL, should invoke DeviceHelper.loadScreenInfo(activity) first!");
    return displayMetrics.heightPixels;
  }

  public static int getScreenWidth(Activity from) {
    if (from != null && displayMetrics == null) {
      displayMetrics = new DisplayMetrics();
      from.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }
    return displayMetrics.widthPixels;
  }

  private static int getScreenWidthPixels() {
    Objects.requireNonNull(displayMetrics, "DisplayMetrics is NULL, should invoke DeviceHelper.loadScreenInfo(activity) first!");
    return displayMetrics.widthPixels;
  }

  public static boolean isSupported() {
    return true;
  }

  public static int pxToDp(Context context, float px) {
    // Adding 0.5 before truncating rounds to the nearest value: 100 px at density 3 gives 33.33 +
    // 0.5 = 33.83, returned as 33.
    return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
  }

  /**
   * 把dp转换成px，sp也是这种转换方式
   */
  public static int dpToPx(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static int getStatusBarHeight(Context context) {
    Resources resources = context.getResources();
    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
    // getIdentifier returns 0 when the dimension is absent, and getDimensionPixelSize(0) then
    // throws Resources.NotFoundException.
    return resources.getDimensionPixelSize(resourceId);
  }



  /**
   * 判断设备是否有魅族的悬浮按钮
   */
  public static boolean isSmartBarDevice() {
    if (smartBarChecked) {
      return hasSmartBar;
    }

    try {
      Class<?> clazz = Class.forName("android.os.Build");
      Method method = clazz.getMethod("hasSmartBar");
      // On any reflection failure hasSmartBar stays false. smartBarChecked is set either way, so
      // the probe runs only on the first call.
      hasSmartBar = (Boolean) method.invoke(null);
    } catch (Exception e) {}
    smartBarChecked = true;
    return hasSmartBar;
  }

  public static boolean isFrequentCall(long currentTime, long interval) {
    boolean frequentCall = false;
    // lastCallTime is updated even when a call is frequent. With interval 500, calls at 1000, 1300
    // and 1600 make the last two frequent, since each is measured from the one before it.
    if (currentTime - lastCallTime < interval) {
      frequentCall = true;
    }
    lastCallTime = currentTime;
    return frequentCall;
  }

  /**
   * 获取 本机的IMEI （唯一的设备ＩＤ）
   *
   * @return 设备id
   */
  @SuppressLint("HardwareIds")
  public static String getDeviceId(Context context) {
    if (context != null) {
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

      String deviceId = "";

      // Without a telephony service the Android ID is used. A telephony lookup that throws, for
      // example for a missing permission, is ignored and leaves the ID empty.
      if (telephonyManager == null) {
        deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
      } else {
        try {
          deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
        }
      }

      if (!TextUtils.isEmpty(deviceId)) {
        return deviceId;
      }
    }
    // Reached for a null context or an empty ID. With a null context getMacAddress returns an
    // empty string, which is returned as is.
    String macAddress = getMacAddress(context);
    if (TextUtils.isEmpty(macAddress) && context != null) {
      macAddress = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    return macAddress;
  }

  /**
   * 获得当前的网络状态
   */
  public static String getNetworkType(Context context) {
    String strNetworkType;

    NetworkInfo networkStatus = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    // Wi-Fi takes precedence over any cellular type; otherwise the telephony type is sorted into a
    // bucket.
    if (networkStatus != null && networkStatus.getType() == ConnectivityManager.TYPE_WIFI) {
      return "WIFI";
    }

    int networkType = 0;

    TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (mTelephony != null) {
      try {
        networkType = mTelephony.getNetworkType();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    switch (networkType) {
      case TelephonyManager.NETWORK_TYPE_UMTS:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
        strNetworkType = "3G";
        break;
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
        strNetworkType = "2G";
        break;
      // Every other value lands here, including 0 when there is no telephony service, the lookup
      // fails or the type is unknown.
      default:
        strNetworkType = "4G";
        break;
    }

    return strNetworkType;
  }

  /**
   * 获得MAC地址
   *
   * @return 序列号
   */
  public static String getMacAddress(Context context) {
    String macAddress = "";

    if (context != null) {
      WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
      if (wifi != null) {
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null) {
          String rawMac = info.getMacAddress();
          // 02:00:00:00:00:00 is the fixed value Android reports when the real address is
          // withheld, so it is treated as absent. Example: aa:bb:cc:dd:ee:ff becomes
          // AABBCCDDEEFF004V after the suffix is added, the separators are removed and the text is
          // upper-cased.
          if (!TextUtils.isEmpty(rawMac) && !"02:00:00:00:00:00".equals(rawMac)) {
            macAddress = rawMac + "004V";
            macAddress = macAddress.replaceAll(":", "");
            macAddress = macAddress.replaceAll(",", "");
            macAddress = macAddress.replaceAll("[.]", "");
            macAddress = macAddress.toUpperCase();
          }
        }
      }
    }

    return macAddress;
  }

  /**
   * 是否连接网络
   */
  public static boolean isNetworkConnected(Context context) {
    boolean result = false;

    if (context != null) {
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

      if (manager != null) {
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // Requires both isConnected and an explicit CONNECTED state; no active network gives
        // false.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
          // 网络可用
          result = true;
        }
      }
    }

    return result;
  }

  /**
   * WiFi是否开启
   */
  public static boolean isWifiEnabled(Context context) {
    if (context != null) {
      WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
      if (wifiManager != null && wifiManager.isWifiEnabled()) {
        return true;
      }
    }

    return false;
  }

  public static void loadScreenInfo(Activity activity) {
    if (activity != null) {
      if (null == displayMetrics) {
        // Metrics are captured only on the first call, so later Activities or configuration
        // changes do not update them.
        displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      }

      getScreenHeightPixels();
      getScreenWidthPixels();
      getDensity();
    }
  }

  public static void setViewMargins(View view, int left, int top, int right, int bottom) {
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    // Views whose layout params carry no margins are left unchanged. requestLayout makes the new
    // margins take effect.
    if (lp instanceof ViewGroup.MarginLayoutParams) {
      ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
      view.requestLayout();
    }
  }

}
