/*
 * Logging facade with several levels whose method bodies are all empty. A call costs only the
 * evaluation of its arguments, such as string concatenation done by the caller, and nothing is
 * written anywhere.
 */
package com.brireno.util;

/**
 * 日志 (输出已关闭, 各方法均为空实现)
 *
 */
public class AppLogger {
  public static void info(String tag, String message) {
  }

  public static void error(String tag, String message) {
  }

  /**
   * 日志记录
   */
  public static void error(String tag, String message, Throwable e) {
  }

  public static void debug(String tag, String message) {
  }

  public static void verbose(String tag, Object message) {
  }

  public static void warning(String tag, String message) {
  }

  public static void trace(String tag, String message) {
  }

  /**
   * 日志记录 (带有异常堆栈)
   */
  public static void errorWithCause(String tag, String message, Throwable e) {
  }

}
