/*
 * Keeps the list of download tasks for the current user. On construction it sets up a five-thread
 * pool and points DownloadStorage at an app folder on external storage. It then reads the user ID
 * from shared preferences and rebuilds one DownloadTask per unfinished database row for that user.
 * Each task gets a removal listener that drops it from the list, and stopAll stops every task's
 * worker.
 */
package com.brireno.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.brireno.download.bean.SQLDownLoadInfo;
import com.brireno.download.db.DownloadStorage;
import com.brireno.download.db.TaskDao;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager2{
	
	/**
	 * Replaced wholesale by loadTasks; the removal listener deletes single entries by task ID.
	 */
	private ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
	private ThreadPoolExecutor executor;
	private DownloadListener2 listener;
	private DownloadTask.TaskRemovedListener removeListener = null;
	private boolean paused = false;
	private String userId = "defaultuser";
	private SharedPreferences prefs;
	private Context context;
	
	public DownloadManager2(Context context){
		this.context = context;
		init(context);
	}

	/**
	 * The pool has five fixed threads and a queue of 2000; with the default policy, a submit
	 * beyond that throws RejectedExecutionException. DownloadStorage is configured before
	 * loadTasks builds tasks, whose constructors call DownloadStorage.prepare.
	 */
	private void init(Context context){
		//初始化下载线程池 
	    executor = new ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS, 
					 new ArrayBlockingQueue<Runnable>(2000));
	    // Downloads live under the external storage root in Android/data, then the package name,
	    // then download.
	    String path = "/Android/data/"+context.getPackageName()+"/download";
	    File file = new File(Environment.getExternalStorageDirectory().getPath()+path);
	    DownloadStorage.setRootPath(file.getPath());
	    //建立删除任务监听器
	    removeListener = new DownloadTask.TaskRemovedListener() {
			public void onRemoved(String taskId) {
				// The length is read only once, so the loop must break right after removing;
				// continuing would index past the shrunk list.
				for(int i=0,length=tasks.size();i<length;i++){
					DownloadTask task = tasks.get(i);
					if(task.getTaskId().equals(taskId)){
						tasks.remove(task);
						break;
					}
				}
			}
		};
		
		prefs = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		// Falls back to defaultuser when no UserID is stored.
		userId = prefs.getString("UserID", "defaultuser");
		
		DownloadStorage.setUserId(userId);
		loadTasks(context,userId);
	}
	
	
	private void loadTasks(Context context,String userId){
		//load the unfinished tasks from SQL DataBase 
		stopAll();
		tasks = new ArrayList<DownloadTask>();
		TaskDao dao = new TaskDao(context);
		
		ArrayList<SQLDownLoadInfo> loaded = null;
		// A null user loads every unfinished row; otherwise only that user's unfinished rows are
		// loaded.
		if(userId==null){
			loaded = dao.loadUnfinished();
		}else{
			loaded = dao.loadByUser(userId);
		}
		
		if(loaded.size()>0){
			for(int i=0,length=loaded.size();i<length;i++){ 
				SQLDownLoadInfo info = loaded.get(i);
				// add is false, so the rows just read are not written back.
				DownloadTask task = new DownloadTask(context, info, executor, userId, paused, false);
				task.setManager(removeListener);
				// Registered under the key public; a null listener removes that key instead of
				// storing null.
				task.setListener("public", listener);
				tasks.add(task);
			}
		}
	}
	
	/**
	 * 停止所有下载任务
	 */
	public void stopAll(){
		// stop only cancels a running worker; the tasks stay in the list.
		for(int i=0,length=tasks.size();i<length;i++){
			DownloadTask task = tasks.get(i);
			task.stop();
		}
	}
	
	
}
