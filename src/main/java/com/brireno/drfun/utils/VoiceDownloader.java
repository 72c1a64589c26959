/*
 * A singleton that downloads question voice files on a three-thread pool. downloadVoice builds
 * each URL, and a VoiceDownloadTask runs a synchronous FileDownloader in the background into the
 * music directory. Successful file paths are stored in urlCache under the question's qidStr and
 * are read back by getCachedPath. urlCache is a plain HashMap written from onPostExecute.
 */
package com.brireno.drfun.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.util.AppLogger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 下载器
 */
public class VoiceDownloader {

	public interface DownloadCallback {

		void onDownloadFail(QuestionModel question);

		void onDownloadProgress(QuestionModel questionKey, int params);

		void onDownloadSuccess(QuestionModel question, String params);
	}

	/**
	 * Serves as FileDownloader's listener. onSuccess stores the path in result, onProgress
	 * republishes through publishProgress so the callback gets progress in onProgressUpdate, and
	 * onError only logs. After an error, result stays "".
	 */
	class VoiceDownloadTask extends AsyncTask<String, Integer, String> implements FileDownloader.DownloadListener2 {

        private QuestionModel question = null;

		DownloadCallback callback;

		public VoiceDownloadTask(QuestionModel question, DownloadCallback callback2) {

			this.question = question;
			this.callback = callback2;
		}

        private String result = "";

		@Override
		public void onError(int error_code) {
			AppLogger.info("drfun_download_file", "callback  onDownloadFail()  param:" + error_code);

			switch (error_code) {
			case 1: {
				AppLogger.info("drfun_download_file", "------> 异步下载音乐失败, url初始化失败 <-------");
			}
				break;
			case 2: {
				AppLogger.info("drfun_download_file", "------> 异步下载音乐失败 <-------");
			}
				break;
			default:
				break;
			}
		}

		@Override
		protected String doInBackground(String... args) {

			// Only the first argument is used, as the download URL.
			String strUrl = args[0];

			AppLogger.info("drfun_download_file", "-----> doInBackground() 已经开始异步下载音乐线程  <-------- questionName:"
					+ this.question.qidStr);
			AppLogger.info("drfun_download_file", "-----> doInBackground() 已经开始异步下载音乐线程  <-------- url:" + strUrl);

            FileDownloader downloader = new FileDownloader(strUrl, this);

			downloader.download(FileUtils.getMusicDirAndEnsure());

			return result;
		}

		@Override
		protected void onCancelled(String s) {
			super.onCancelled(s);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			AppLogger.info("drfun_download_file", "-----> onPostExecute() 执行完成,异步下载音乐线程  <-------- filePath:" + result);

			// A blank result means onSuccess never fired, so it is reported as a failure.
			// Otherwise the path is cached before the success callback runs.
			if (result.trim().equals("")) {

				if (callback != null) {
					callback.onDownloadFail(question);
				}
			} else {
				urlCache.put(question.qidStr, result);
			if (callback != null) {
				callback.onDownloadSuccess(question, result);
			}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

			if (callback != null) {
				callback.onDownloadProgress(question, values[0]);
			}
		}

		@Override
		public void onProgress(int progressValue) {
			AppLogger.info("drfun_download_file", "callback  onProgress()  param:" + progressValue);

			this.publishProgress(progressValue);
		}

		@Override
		public void onSuccess(String result) {
			AppLogger.info("drfun_download_file", "callback  onSuccess() param:" + result);
			this.result = result;
		}
	}

	private static VoiceDownloader instance;
	private final ExecutorService executor;
	private final Map<String, String> urlCache = new HashMap<String, String>();

	private VoiceDownloader() {
		ThreadFactory factory = new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r);
				// Threads run one step below normal priority.
				thread.setPriority(Thread.NORM_PRIORITY - 1);
				return thread;
			}
		};
		// At most three downloads run at once; further tasks wait in the pool's queue.
		executor = Executors.newFixedThreadPool(3, factory);
	}

	public static VoiceDownloader getInstance() {
		if (instance == null) {
			instance = new VoiceDownloader();
		}
		return instance;
	}

	public String getCachedPath(String key) {
		return urlCache.get(key);
	}

	/**
	 * Each '/'-separated segment of voiceName is URL-encoded, and the slashes are kept between
	 * segments. For example, "a b/c.mp3" becomes "a+b/c.mp3", which is appended to
	 * ApiEndpoints.getVoiceBaseUrl(). A null question, a null voiceName, or an empty encoded name
	 * starts nothing, and no callback fires.
	 */
	public void downloadVoice(QuestionModel question, DownloadCallback callback) {

		String voiceName = "";

		String[] fileNames = {};
		if (question != null && question.voiceName != null) {
			fileNames = question.voiceName.split("/");
		}
		StringBuffer fullName = new StringBuffer();

		for (int i = 0; i < fileNames.length; i++) {

			if (i == 0) {
				voiceName = fileNames [i];
				fullName.append(URLEncoder.encode(voiceName));
			} else {
				fullName.append("/" + URLEncoder.encode(fileNames[i]));
			}

		}
		voiceName = fullName.toString();
		if (!TextUtils.isEmpty(voiceName)) {
			String url = ApiEndpoints.getVoiceBaseUrl() + voiceName;

			new VoiceDownloadTask(question, callback).executeOnExecutor(executor, url);
		}
	}

	/**
	 * Starts one task per question in list order; the order of completion depends on the pool. A
	 * null or empty list does nothing.
	 */
	public void downloadVoices(List<QuestionModel> questions, DownloadCallback callback) {
		if (questions != null && questions.size() > 0) {
			for (int i = 0; i < questions.size(); i++) {
				downloadVoice(questions.get(i), callback);
			}
		}
	}
}
