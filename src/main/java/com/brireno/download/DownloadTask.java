/*
 * Wraps one download record: the SQLDownLoadInfo, the running byte count, a DAO for persisting
 * progress and a map of listeners keyed by name. The notify methods pass the current info to every
 * registered listener. notifyDelete first tells the manager's removal listener, so the owning list
 * drops the task. stop cancels the worker thread by interrupting it.
 */
package com.brireno.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brireno.download.bean.SQLDownLoadInfo;
import com.brireno.download.db.DownloadStorage;
import com.brireno.download.db.TaskDao;

import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class DownloadTask {
	
	private TaskDao dao;
	private DownloadWorker worker;
	private ThreadPoolExecutor executor;
	private Context context;
	/**
	 * The running byte count, copied into info by getInfo and saveProgress, so info's own size can
	 * lag until then.
	 */
	private long downloadedSize = 0;
	private SQLDownLoadInfo info;
	private TaskRemovedListener manager;
	private HashMap<String, DownloadListener2> listeners;
	/**
	 * Message codes 0 to 4, read by the handler built in the constructor.
	 */
	private int msgStart = 0;
	private int msgResume = 1;
	private int msgComplete = 2;
	private int msgDelete = 3;
	private int msgProgress = 4;
	/**
	 * Set to true in the constructor. saveProgress writes only while it is true, and notifyResume
	 * resets the count when it is false.
	 */
	private boolean active;
	/**
	 * new Handler() with no Looper binds to the constructing thread's Looper, so this constructor
	 * must run on a thread that has one, or it throws. With add true, the record is saved at once
	 * and inserted if no row has the same user and task ID.
	 */
	public DownloadTask(Context context,SQLDownLoadInfo info, ThreadPoolExecutor executor,
						String userId,boolean doOptional,boolean add){
		DownloadStorage.prepare();
		/**
		 * 在handler里面更新ui
		 */
		new Handler(){	
			public void handleMessage(Message msg) {
				if(msg.what == msgStart){
					notifyProgress();
				}else if(msg.what == msgResume){
					notifyResume();
				}else if(msg.what == msgComplete){
					notifyComplete();
				}else if(msg.what == msgDelete){
					notifyStart();
				}else if(msg.what == msgProgress){
					notifyDelete();
				}
			}
		};
		info.getFileSize();
		this.active = true;
		this.executor = executor;
		// Counting resumes from the size already stored in the record.
		this.downloadedSize = info.getDownloadSize();
		this.dao = new TaskDao(context);
		this.listeners = new HashMap<String, DownloadListener2>();
		this.info = info;
		this.context = context;
		if(add){
			saveProgress();
		}
	}
	
	private void notifyStart(){
		if(!listeners.isEmpty()){
			for(DownloadListener2 listener:listeners.values()){
				listener.onStart(getInfo());
			}
		}
	}
	
	private void notifyComplete(){
		if(!listeners.isEmpty()){
			for(DownloadListener2 listener:listeners.values()){
				listener.onComplete(getInfo(),active);
			}
		}
	}
	
	/**
	 * 保存下载进度
	 */
	private void saveProgress(){
		if(active){
			// Syncs the count into info first, because dao.save reads the size from info.
			info.setDownloadSize(downloadedSize);
			dao.save(info);
		}
	}

	private void notifyProgress() {
		if(!listeners.isEmpty()){
			for(DownloadListener2 listener:listeners.values()){
				listener.onProgress(getInfo());
			}
		}
	}

	private void notifyResume() {
		if(!active){
			// An inactive task restarts from zero before listeners see it.
			downloadedSize = 0;
		}
		if(!listeners.isEmpty()){
			for(DownloadListener2 listener:listeners.values()){
				listener.onResume(getInfo(), active);
			}
		}
	}
	
	private void notifyDelete(){
		// The manager goes first, so the task has already left the manager's list when listeners
		// react.
		if(manager!=null){
			manager.onRemoved(info.getTaskID());
		}
		if(!listeners.isEmpty()){
			for(DownloadListener2 listener:listeners.values()){
				listener.onDelete(getInfo());
			}
		}
	}
	
	public SQLDownLoadInfo getInfo(){
		// Each call overwrites info's size with the running count before returning it.
		info.setDownloadSize(downloadedSize);
		return info;
	}
	
	public String getTaskId(){
		return info.getTaskID();
	}
	
	public void removeListener(String key){
		if(listeners.containsKey(key)){
			listeners.remove(key);
		}
	}
	
	public void setListener(String key,DownloadListener2 l){
		// Passing null removes the key instead of storing null.
		if(l==null){
			removeListener(key);
		}else{
			listeners.put(key, l);
		}
	}
	
	/**
	 * 设置任务移除监听
	 */
	public void setManager(TaskRemovedListener m){
		this.manager = m;
	}

	
	public void stop() {
		// Interrupting stops a worker only if it checks its interrupt status or is blocked in an
		// interruptible call; the reference is dropped either way.
		if(worker!=null){
			worker.cancel();
			worker = null;
		}
	}
	
	//worker thread
	class DownloadWorker extends Thread{
		public void cancel() {
			interrupt();
		}
	}
	
	/**
	 * Lets the owner drop a task from its collection by task ID.
	 */
	public  interface TaskRemovedListener {
		public void onRemoved(String taskId);
	};
}
