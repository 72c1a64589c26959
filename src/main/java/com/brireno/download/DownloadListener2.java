/*
 * Callbacks through which DownloadTask reports start, progress, resume, deletion and completion,
 * each given the task's info.
 */
package com.brireno.download;

import com.brireno.download.bean.SQLDownLoadInfo;

public interface DownloadListener2 {

	public void onStart(SQLDownLoadInfo info);
	
	public void onProgress(SQLDownLoadInfo info);
	
	public void onResume(SQLDownLoadInfo info,boolean isStart);
	
	public void onDelete(SQLDownLoadInfo info);
	
	public void onComplete(SQLDownLoadInfo info,boolean isStart);
	
}
