/*
 * Hands out per-class Logger objects from a static cache and mirrors each message to AppLogger.
 * Loggers opened for file output also append an entry to a dated file on external storage. Tag
 * rules are read once from logger.json when the class loads and are matched whenever a Logger is
 * created. Every level check reads the shared static minLevel.
 */
package com.brireno.log;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.brireno.util.AppLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 日志类，可将日志消息输出到SD卡上对应日期的日志文件中
 * 使用软引用缓存相应类的Logger对象，在引用被回收后再次请求记录日志时，将重新创建Logger对象
 */
public class Logger {
	private static LogLevel minLevel = LogLevel.LOG_LEVEL_DEBUG;
	
	/**
	 * Keyed by simple class name, so classes with the same simple name in different packages share
	 * one Logger and its writer.
	 */
	private static final HashMap<String, SoftReference<Logger>> loggers = new HashMap<String, SoftReference<Logger>>();
	private static final SimpleDateFormat LOG_FILE_NAME_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	private static final SimpleDateFormat LOG_ENTRY_TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss");

	/**
	 * Stays null when storage is not mounted, the file is absent or the JSON is bad, and
	 * createLogger then matches nothing.
	 */
	private static List<LogTagRule> tagRules = null;
	private final String tag;
	/**
	 * Null unless getFileLogger opens it. writeEntry skips the file while it is null, and finalize
	 * closes it.
	 */
	private OutputStreamWriter writer;
	
	static {
		loadTagRules();
	}
	
	/**
	 * 禁止在外部创建Logger对象
	 */
	@SuppressWarnings("unused")
	private Logger(String tag, LogLevel level) {
		this.tag = tag;
	}
	
	/**
	 * 获取指定类的Logger对象
	 * @param clazz 类
	 * @return clazz对应的Logger对象
	 */
	public static Logger getLogger(Class<?> clazz) {
		return getFileLogger(clazz, false);
	}
	
	/**
	 * 获取指定类的Logger对象，并允许指定是否将日志输出到文件中
	 * @param clazz 类
	 * @param file 是否输出到日志文件
	 * @return clazz对应的Logger对象
	 */
	public static Logger getFileLogger(Class<?> clazz, boolean file) {
		String tag = clazz.getSimpleName();
		Package pkg = clazz.getPackage();
		String pkgName;
		if (pkg != null) {
			pkgName = pkg.getName();
		} else {
			pkgName = "";
		}

		Logger logger;
		// A key whose soft reference was cleared is still present, so get() may return null and
		// the logger is then rebuilt.
		if (!loggers.containsKey(tag)) {
			// create logger instance
			logger = createLogger(tag, pkgName);
		} else {
			logger = loggers.get(tag).get();
			if (logger == null) {
				logger = createLogger(tag, pkgName);
			}
		}
	
		// File output needs mounted external storage. Without it the logger comes back with no
		// writer and logs only through AppLogger.
		if (file && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String logPath = String.format("%1$s/appvendor.example/log/%2$s.log",
					Environment.getExternalStorageDirectory().getPath(),
					LOG_FILE_NAME_FORMAT.format(new Date()));
			try {
				File logFile = new File(logPath);
				if (!logFile.getParentFile().exists()) {
					logFile.getParentFile().mkdirs();
				}

				// The writer is opened once per Logger, in append mode, so it stays on the file
				// named for the day it was opened until that Logger is collected.
				if (logger.writer == null) {
					logger.writer = new FileWriter(logPath, true);
				}
			} catch (IOException e) {
				e.printStackTrace();
				AppLogger.debug(Logger.class.getSimpleName(), e.getMessage());
			}
		}
		
		return logger;
	}
	
	/**
	 * 从sdcard上读取logger.json，设置指定tag的日志过滤级别
	 */
	private static void loadTagRules() {
		// Runs once, from the static initializer, so edits to logger.json take effect only in a
		// new process.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String loggerConfig = Environment.getExternalStorageDirectory().getPath() + "/logconfig.example/logger.json";
			File file = new File(loggerConfig);
			if (file.exists()) {
				try {
					FileReader reader = new FileReader(file);
					// Expects a JSON array of objects with tag and level fields, which Gson maps
					// onto LogTagRule.
					tagRules = new Gson().fromJson(reader, new TypeToken<List<LogTagRule>>() {
					}.getType());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					AppLogger.error("JQLogger", "failed to load Logger.json on SDCard.", e);
				} catch (JsonParseException e) {
					// bad json
					AppLogger.error("JQLogger", "failed to load Logger.json on SDCard.", e);
				}
			}
		}
	}
	
	/**
	 * 创建Logger对象
	 */
	private static Logger createLogger(String tag, String pkg) {
		LogTagRule matchedRule = null;
		if (tagRules != null) {
			// The first matching rule in list order wins.
			for (LogTagRule rule : tagRules) {
				if (tag.equals(rule.tag)) {
					matchedRule = rule;
					break;
				} else if (!TextUtils.isEmpty(rule.tag) && rule.tag.endsWith(".*")){
					String matchedPkg = rule.tag.substring(0, rule.tag.lastIndexOf('.'));
					if (pkg.startsWith(matchedPkg)) {
						matchedRule = rule;
						break;
					}
				}
			}
		}

		Logger l;
		if (matchedRule != null) {
			l = new Logger(tag, matchedRule.level);
		} else {
			l = new Logger(tag, minLevel);
		}
		SoftReference<Logger> loggerRef = new SoftReference<Logger>(l);
		loggers.put(tag, loggerRef);
		return l;
	}
	
	/**
	 * 将日志记录到日志文件中
	 * @param level 日志级别
	 * @param tag 类
	 * @param message 消息内容
	 */
	private void writeEntry(String level, String tag, String message) {
		// Entries look like "D:Tag<TAB>MM-dd HH:mm:ss<TAB>message". Each one is flushed right
		// away, so nothing waits in the writer's buffer.
		String entry = level + ":" + tag + "\t" + LOG_ENTRY_TIME_FORMAT.format(new Date()) + "\t" + message; 
		if (null != writer) {
			try {
				writer.write(entry);
				writer.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 记录调试信息
	 * @param message 调试信息
	 */
	public void debug(String message) {
		// The one-argument forms use this Logger's own tag. The two-argument forms log under
		// another tag through the same writer.
		debug(tag, message);
	}

	/**
	 * 记录调试信息
	 * @param tag 类
	 * @param message 调试信息
	 */
	public void debug(String tag, String message) {
		if (minLevel.getValue() >= LogLevel.LOG_LEVEL_DEBUG.getValue()) {
			AppLogger.info(tag, message);
			writeEntry("D", tag, message);
		}
	}

	/**
	 * 记录一般错误信息
	 * @param message 错误信息
	 */
	public void error(String message) {
		error(tag, message);
	}

	/**
	 * 记录一般错误信息
	 * @param tag 类
	 * @param message 错误信息
	 */
	public void error(String tag, String message) {
		if (minLevel.getValue() >= LogLevel.LOG_LEVEL_ERROR.getValue()) {
			AppLogger.debug(tag, message);
			writeEntry("E", tag, message);
		}
	}

	/**
	 * 记录异常的详细信息
	 * @param tag 类
	 * @param message 错误信息
	 * @param e 异常对象
	 */
	public void error(String tag, String message, Throwable e) {
		if (minLevel.getValue() >= LogLevel.LOG_LEVEL_ERROR.getValue()) {
			AppLogger.error(tag, message, e);
			// In the file, the exception's message follows "--->". The Throwable itself goes only
			// to AppLogger.
			writeEntry("E", tag, message + "--->" + e.getMessage());
		}
	}

	/**
	 * 记录异常的详细信息
	 * @param message 错误信息
	 * @param e 异常对象
	 */
	public void error(String message, Throwable e) {
		if (minLevel.getValue() >= LogLevel.LOG_LEVEL_ERROR.getValue()) {
			AppLogger.error(this.tag, message, e);
			writeEntry("E", this.tag, message + "--->" + e.getMessage());
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Closes the file once the collector finalizes a Logger that is no longer held, and until
		// then the file stays open.
		if (writer != null) {
			try {
				writer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			writer = null;
		}
	}

	/**
	 * 记录异常的详细信息
	 * @param e 异常对象
	 */
	public void error(Throwable e) {
		// This resolves to error(String, Throwable), so the tag is written as the message, giving
		// "Tag--->exception message".
		error(this.tag, e);
	}

	/**
	 * 记录通知信息
	 * @param message 通知信息
	 */
	public void info(String message) {
		info(tag, message);
	}

	/**
	 * 记录通知信息
	 * @param tag 类
	 * @param message 通知信息
	 */
	public void info(String tag, String message) {
		if (minLevel.getValue() >= LogLevel.LOG_LEVEL_INFO.getValue()) {
			AppLogger.warning(tag, message);
			writeEntry("I", tag, message);
		}
	}

	/**
	 * 记录警告信息
	 * @param message 警告信息
	 */
	public void warn(String message) {
		warn(tag, message);
	}

	/**
	 * 记录警告信息
	 * @param tag 类
	 * @param message 警告信息
	 */
	public void warn(String tag, String message) {
		if (minLevel.getValue() >= LogLevel.LOG_LEVEL_WARN.getValue()) {
			AppLogger.warning(tag, message);
			writeEntry("W", tag, message);
		}
	}
}
