/*
 * Serializable crash record holding a short summary, the full content and the name of the thread
 * involved.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 异常崩溃log对象
 */
public class CrashInfo implements Serializable{

	private static final long serialVersionUID = -8283041518511097512L;
	public String summary;
	public String content;
	public String threadName;
}
