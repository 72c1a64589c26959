/*
 * One logger.json rule: an exact tag or a "pkg.*" pattern, with its level.
 */
package com.brireno.log;

/**
 * 日志级别控制
 */
public class LogTagRule {
	public LogLevel level;
	
	public String tag;
}
