/*
 * Static date and time helpers for relative and clock-style formatting, date parsing and
 * time-window checks. isNowBetween reduces all times to HH:mm on one base day before handing them
 * to isBetween. All formatting uses the default time zone and locale.
 */
package com.brireno.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brireno.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeHelper {

  /**
   * Shared by formatRelativeTime and formatToday. SimpleDateFormat is not synchronized, so this
   * instance must not be used from several threads at once.
   */
  public static final SimpleDateFormat dateFormat       = new SimpleDateFormat("yyyy-MM-dd");
  private static final SimpleDateFormat timeFormat      = new SimpleDateFormat("HH:mm:ss");
  private static final SimpleDateFormat dateTimeFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm");

  /**
   * 判断当前时间是否在某个时间段;
   * 
   * @param nowTime 要比较的时间
   * @param startTime 开始时间
   * @param endTime 结束时间
   */
  public static boolean isBetween(Date nowTime, Date startTime, Date endTime) {
    Calendar date = Calendar.getInstance();
    date.setTime(nowTime);

    Calendar begin = Calendar.getInstance();
    begin.setTime(startTime);

    Calendar end = Calendar.getInstance();
    end.setTime(endTime);

    // 结束早于开始的时间段跨过午夜
    if (end.before(begin)) {
      // Bounds are exclusive. With begin 22:00 and end 06:00, a now of 23:30 or 05:00 matches,
      // while exactly 22:00 or 06:00 does not.
      return date.after(begin) || date.before(end);
    }
    if (date.after(begin) && date.before(end)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 将时间转换为多少分钟前(多少小时前)
   * 
   * @param target 要判断的时间
   */
  @SuppressLint("StringFormatMatches")
  public static String formatRelativeTime(Context context, long target) {
    String time = "";
    long now = System.currentTimeMillis();
    long dis = now - target;
    // Thresholds are checked from the largest down. A target in the future gives a negative gap
    // and falls through to just_now.
    if (dis > 1000l * 60 * 60 * 24) {// 一天前, 显示日期
      time = dateFormat.format(new Date(target));
      String currentYear = dateFormat.format(new Date(now));
      // Dates in the current year drop their first five characters (yyyy-), leaving MM-dd; dates
      // from other years keep the full form.
      if (currentYear != null && currentYear.length() > 4 && time != null && time.length() > 4) {
        if (currentYear.substring(0, 4).equals(time.substring(0, 4))) {
          time = time.substring(5);
        }
      }
    } else if (dis > 1000l * 60 * 60) {// 一小时前，几小时前
      time = context.getString(R.string.hours_ago, (int) (dis / (1000l * 60 * 60)));
    } else if (dis > 1000l * 60) {// 一分钟前, 几分钟前
      time = context.getString(R.string.minutes_ago, (int) (dis / (1000l * 60)));
    } else {// 刚刚
      time = context.getString(R.string.just_now);
    }
    return time;
  }

  /**
   * 将时间秒数格式化为时间 ("00:00:00")
   */
  public static String formatDuration(int seconds) {
    if (seconds <= 0) {
      return "00:00:00";
    }

    if (seconds < 60) {
      return String.format(Locale.getDefault(), "00:00:%02d", seconds % 60);
    } else if (seconds < 60 * 60) {
      return String.format(Locale.getDefault(), "00:%02d:%02d", seconds / 60, seconds % 60);
    } else {
      // Example: 3725 s gives 01:02:05. %02d sets only a minimum width, so 100 hours or more
      // prints three or more hour digits.
      return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
  }

  /**
   * 将毫秒转换成时间格式
   */
  @SuppressLint("SimpleDateFormat")
  public static String formatClockTime(long millis) {
    String result = "";
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
    try {
      String begin = "00:00:00";
      // Parsing 00:00:00 gives local midnight of the formatter's base day, so adding millis and
      // formatting yields the offset as a clock time that wraps past 24 hours. A zero hour is then
      // dropped: 125000 ms formats as 00:02:05 and returns 02:05.
      Date temp = formatter.parse(begin);
      String curTime = formatter.format(new Date(temp.getTime() + millis));

      if (curTime.startsWith("00:")) {
        return curTime.substring(3);
      }

      return curTime;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 解析日期
   */
  @SuppressLint("SimpleDateFormat")
  public static long parseDateToMillis(String date) {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    Date result = null;

    try {
      result = formatter.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // An unparseable date returns 0 instead of throwing; a valid one returns local midnight of
    // that day.
    return result == null ? 0 : result.getTime();
  }

  public static long nowMillis() {
    return new Date().getTime();
  }

  public static String formatToday() {
    return dateFormat.format(System.currentTimeMillis());
  }

  /**
   * 是否在时间轴中间
   * 
   * @param from 开始时间 (HH:mm)
   * @param to 结束时间 (HH:mm)
   */
  @SuppressLint("SimpleDateFormat")
  public static boolean isNowBetween(String from, String to) {
    DateFormat df = new SimpleDateFormat("HH:mm");

    Date now = null;
    Date beginTime = null;
    Date endTime = null;

    try {
      // Formatting and then reparsing now keeps only hour and minute. This puts it on the same
      // base day as from and to, so only the time of day is compared.
      now = df.parse(df.format(new Date()));
      beginTime = df.parse(from);
      endTime = df.parse(to);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    return isBetween(now, beginTime, endTime);
  }

  @SuppressLint("SimpleDateFormat")
  public static boolean isSameDay(long timeMillis) {
    Date date = new Date(timeMillis);

    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    String param = sdf.format(date);
    AppLogger.info("drfun_", "sign is param " + param);
    String now = sdf.format(new Date());
    AppLogger.info("drfun_", "sign is now " + now);
    // Both days are yyyyMMdd numbers in the default zone, so equal numbers mean the same calendar
    // day.
    int datePara = Integer.parseInt(param);
    int dateNow = Integer.parseInt(now);

    if (datePara - dateNow == 0) {
      return true;
    }

    return false;
  }


}
