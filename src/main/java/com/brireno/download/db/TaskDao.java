/*
 * Reads and writes download records in the downloadinfo table. Both load methods return rows with
 * completed = 0, either for all users or for one user, and map each row onto a new
 * SQLDownLoadInfo. save upserts one record keyed by user ID and task ID. Each call opens the
 * database through the helper into a shared field and closes it before returning.
 */
package com.brireno.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brireno.download.bean.SQLDownLoadInfo;

import java.util.ArrayList;

public class TaskDao {
	
	private  DownloadDbHelper helper;
	private  SQLiteDatabase database;
	/**
	 * Counts failed save attempts across the recursive retries in save, and is reset to 0 when a
	 * save call finishes.
	 */
	private  int retryCount = 0;
	
	public TaskDao(Context context){
		this.helper = new DownloadDbHelper(context);
	}
	
	/**
	 * Unlike loadByUser, this method does not catch exceptions, so they reach the caller.
	 */
	public ArrayList<SQLDownLoadInfo> loadUnfinished(){
		ArrayList<SQLDownLoadInfo> list = new ArrayList<SQLDownLoadInfo>();
		this.database = helper.getWritableDatabase();
		Cursor cursor = database.rawQuery("SELECT * from " +
				DownloadDbHelper.TABLE_NAME +
				" WHERE completed = 0   ", null);
		while (cursor.moveToNext()) {
			SQLDownLoadInfo info = new SQLDownLoadInfo();
			info.setDownloadSize(cursor.getLong(cursor.getColumnIndex("downLoadSize")));
			info.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
			info.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
			info.setFileSize(cursor.getLong(cursor.getColumnIndex("fileSize")));
			info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			info.setTaskID(cursor.getString(cursor.getColumnIndex("taskID")));
			info.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
			info.setExtFileObject(cursor.getString(cursor.getColumnIndex("fileObject")));
			info.setCompleted(cursor.getLong(cursor.getColumnIndex("completed")));
			list.add(info);
		}
		cursor.close();
		database.close();
		return list;
	}
	
	/**
	 * userId is bound as a query argument rather than pasted into the SQL. If an exception occurs
	 * inside the try, the stack trace is printed, the rows read so far are returned, and the
	 * database is still closed.
	 */
	public ArrayList<SQLDownLoadInfo> loadByUser(String userId){
		ArrayList<SQLDownLoadInfo> list = new ArrayList<SQLDownLoadInfo>();
		this.database = helper.getWritableDatabase();
		try{
			Cursor cursor = database.rawQuery("SELECT * from " +
					DownloadDbHelper.TABLE_NAME +
					" WHERE userID = ? AND completed = 0  ", new String[]{userId});
			while (cursor.moveToNext()) {
				SQLDownLoadInfo info = new SQLDownLoadInfo();
				info.setDownloadSize(cursor.getLong(cursor.getColumnIndex("downLoadSize")));
				info.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
				info.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
				info.setFileSize(cursor.getLong(cursor.getColumnIndex("fileSize")));
				info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				info.setTaskID(cursor.getString(cursor.getColumnIndex("taskID")));
				info.setUserID(cursor.getString(cursor.getColumnIndex("userID")));
				info.setExtFileObject(cursor.getString(cursor.getColumnIndex("fileObject")));
				info.setCompleted(cursor.getLong(cursor.getColumnIndex("completed")));
				list.add(info);
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		database.close();
		return list;
	}
	
	/**
	 * A retry calls save again, which rebuilds these values from info.
	 */
	public void save(SQLDownLoadInfo info){
		ContentValues values = new ContentValues();
		values.put(DownloadDbHelper.VALUES_USERID, info.getUserID());
		values.put(DownloadDbHelper.VALUES_TASKID, info.getTaskID());
		values.put(DownloadDbHelper.VALUES_DOWNLOADSIZE, info.getDownloadSize());
		values.put(DownloadDbHelper.VALUES_FILENAME, info.getFileName());
		values.put(DownloadDbHelper.VALUES_FILEPATH, info.getFilePath());
		values.put(DownloadDbHelper.VALUES_FILESIZE, info.getFileSize());
		values.put(DownloadDbHelper.VALUES_URL, info.getUrl());
		values.put(DownloadDbHelper.VALUES_FILEOBJECT, info.getFileExtObject());
		values.put(DownloadDbHelper.VALUES_COMPLETED, info.getCompleted());
		
		Cursor cursor = null;
		try{
			database = helper.getWritableDatabase();
			// Looks for an existing row with the same user and task ID. If one is found, every
			// matching row is updated; if none is found, a new row is inserted. Repeated saves of
			// one task therefore keep one row.
			cursor = database.rawQuery("SELECT * from " +
					DownloadDbHelper.TABLE_NAME +
					" WHERE userID = ? AND taskID = ? ", new String[]{info.getUserID(),info.getTaskID()});
			if (cursor.moveToNext()){
				database.update(DownloadDbHelper.TABLE_NAME, values, "userID = ? AND taskID = ? ", new String[]{info.getUserID(),info.getTaskID()});
			}else{
				database.insert(DownloadDbHelper.TABLE_NAME, null, values);
			}
			cursor.close();
			database.close();
		}catch(Exception e){
			// Allows up to five attempts in all: each failure raises the count and tries again
			// while it is under 5, and the fifth failure resets the count to 0 and gives up.
			// Example: failures on attempts 1 and 2 and success on attempt 3 leave the count at 0
			// once the calls unwind.
			retryCount++;
			//最多重试5次查询
			if(retryCount<5){
				save(info);
			}else{
				retryCount = 0;
			}
			if(cursor!=null){
				cursor.close();
			}
			if(database!=null){
				database.close();
			}
		}
		// Reached after both success and the catch path, so the next save starts counting from
		// zero.
		retryCount = 0;
	}
	
}
