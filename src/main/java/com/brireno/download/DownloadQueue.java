/*
 * Downloads files on a single background thread and records each one through TaskDao. addTask
 * builds the record on the caller's thread, with its name and a path under DownloadStorage's
 * folder for the current user, saves it and queues fetch. fetch streams the body to disk and saves
 * the record again with its sizes. The constructor starts DownLoadService before any task can be
 * queued.
 */
package com.brireno.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brireno.download.bean.SQLDownLoadInfo;
import com.brireno.download.db.DownloadStorage;
import com.brireno.download.db.TaskDao;
import com.brireno.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches files from their URLs, one after another, into the current user's download folder.
 * Each file is recorded through TaskDao when it is queued (completed 0) and again when it has
 * been written (completed 1), so one that fails stays in the table as unfinished.
 */
public class DownloadQueue {

	private final Logger logger = Logger.getLogger(DownloadQueue.class);

	private final TaskDao dao;
	/**
	 * One worker thread runs the downloads strictly in the order addTask was called, never two at
	 * once.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public DownloadQueue(Context context) {
		// The service's manager points DownloadStorage at this package's download folder and the
		// stored user before a task is added.
		context.startService(new Intent(context, DownLoadService.class));
		this.dao = new TaskDao(context);
	}

	/**
	 * The file is named after the last segment of the url's path; fileObject is kept with the record
	 * (the JSON of what the file belongs to).
	 */
	public void addTask(String taskId, String url, String fileObject) {
		final SQLDownLoadInfo info = new SQLDownLoadInfo();
		// The query is not part of the path, so a path ending in /video.mp4 followed by a query
		// gives the name video.mp4.
		String fileName = Uri.parse(url).getLastPathSegment();
		if (TextUtils.isEmpty(fileName)) {
			// Falls back to the url's decimal hash code when the path has no last segment. Two
			// urls with the same name or hash map to one file.
			fileName = String.valueOf(url.hashCode());
		}
		info.setTaskID(taskId);
		// The user and folder are fixed now, so changing the user after queuing does not move this
		// file.
		info.setUserID(DownloadStorage.getUserId());
		info.setUrl(url);
		info.setFileName(fileName);
		info.setFilePath(new File(DownloadStorage.getDownloadDir(), fileName).getPath());
		info.setExtFileObject(fileObject);
		// The first save has completed 0 and both sizes 0.
		dao.save(info);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				fetch(info);
			}
		});
	}

	private void fetch(SQLDownLoadInfo info) {
		HttpURLConnection connection = null;
		try {
			// The folder is made on the worker thread just before writing.
			DownloadStorage.prepare();
			connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
			InputStream in = connection.getInputStream();
			// getContentLength gives -1 when the length is unknown, which the check after the copy
			// handles.
			info.setFileSize(connection.getContentLength());
			OutputStream out = new FileOutputStream(info.getFilePath());
			byte[] buffer = new byte[8192];
			long size = 0;
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				size += count;
			}
			out.close();
			in.close();
			// Without a Content-Length the size written is the file size.
			if (info.getFileSize() <= 0) {
				info.setFileSize(size);
			}
			info.setDownloadSize(size);
			info.setCompleted(1);
			// Saves the same record again with the final sizes and completed set to 1.
			dao.save(info);
		} catch (IOException e) {
			// A failed download is only logged. Nothing deletes the partly written file.
			logger.error("Download failed: " + info.getUrl(), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
