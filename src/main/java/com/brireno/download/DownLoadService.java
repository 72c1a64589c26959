/*
 * Android service that holds one static DownloadManager2 for its lifetime. It creates the manager
 * on create or on start when none exists, and stops all of its tasks on destroy.
 */
package com.brireno.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownLoadService extends Service {
	
	private static DownloadManager2  manager;
	
	@Override
	public void onCreate() {
		super.onCreate();
		manager = new DownloadManager2(DownLoadService.this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		manager.stopAll();
		manager = null;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if(manager==null)
		manager = new DownloadManager2(DownLoadService.this);
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind; the service is used through start requests.
		return null;
	}

}
