/*
 * Static holder for the download root and the current user, shared by every caller in the process.
 * getDownloadDir joins them on each call, so a user change redirects files queued afterwards.
 * userId is defaultuser until setUserId is called.
 */
package com.brireno.download.db;

import java.io.File;

/**
 * Where downloads are written: one folder per user under the root that DownloadManager2 sets.
 * The records of the downloads are kept by TaskDao; this class only names and makes the folder.
 */
public class DownloadStorage {

	private static String rootPath;
	private static String userId = "defaultuser";

	public static void setRootPath(String path) {
		rootPath = path;
	}

	public static void setUserId(String id) {
		userId = id;
	}

	public static String getUserId() {
		return userId;
	}

	/**
	 * The current user's folder, root/userId.
	 */
	public static File getDownloadDir() {
		return new File(rootPath, userId);
	}

	/**
	 * Makes the current user's folder if it is not there yet.
	 */
	public static void prepare() {
		File dir = getDownloadDir();
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
