/*
 * Plain mutable record of one download, filled by DownloadQueue and saved through TaskDao. Sizes
 * are in bytes: fileSize is the expected length, from Content-Length or else the bytes written,
 * and downloadSize is the bytes written. Both start at 0.
 */
package com.brireno.download.bean;

/**
 * One download record as TaskDao keeps it in the downloadinfo table: who asked for it, where it
 * comes from, where it is written and how far it has got. completed is 0 until the whole file is
 * written, then 1.
 */
public class SQLDownLoadInfo {

	private String taskID;
	private String userID;
	private String url;
	private String filePath;
	private String fileName;
	private long fileSize = 0;
	private long downloadSize = 0;
	private long completed = 0;
	/**
	 * Accessed through setExtFileObject and getFileExtObject, which use names different from the
	 * field.
	 */
	private String fileObject;

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public long getDownloadSize() {
		return downloadSize;
	}

	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}

	public long getCompleted() {
		return completed;
	}

	public void setCompleted(long completed) {
		this.completed = completed;
	}

	public String getFileExtObject() {
		return fileObject;
	}

	public void setExtFileObject(String fileObject) {
		this.fileObject = fileObject;
	}
}
