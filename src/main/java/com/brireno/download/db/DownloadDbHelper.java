/*
 * Opens the filedownloader SQLite database at version 1 and creates the downloadinfo table on
 * first use. TaskDao builds its ContentValues from these column constants, but it reads cursor
 * columns by literal names. Renaming a constant therefore needs matching changes there.
 */
package com.brireno.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper{

	private static final String DB_NAME = "filedownloader";
	private static final int DB_V = 1;
	private static SQLiteDatabase.CursorFactory factory = null;
	/**
	 * The spaces around the name keep it separate from neighbouring words when it is concatenated
	 * into SQL text.
	 */
	public static final String TABLE_NAME = " downloadinfo ";
	
	public static final String VALUES_USERID = "userID";
	public static final String VALUES_TASKID = "taskID";
	public static final String VALUES_URL = "url";
	public static final String VALUES_FILEPATH = "filePath";
	public static final String VALUES_FILENAME = "fileName";
	public static final String VALUES_FILESIZE = "fileSize";
	public static final String VALUES_DOWNLOADSIZE = "downLoadSize";
	public static final String VALUES_COMPLETED = "completed";
	public static final String VALUES_FILEOBJECT = "fileObject";
	/**
	 * Every column except id and fileObject is VARCHAR, so sizes and the completed flag are stored
	 * with text affinity; TaskDao reads them back with getLong.
	 */
	private static final String table = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+
			" (id INTEGER PRIMARY KEY " +
			" AUTOINCREMENT " +
			" NOT NULL , "+
			VALUES_USERID
			+" VARCHAR, "+
			VALUES_TASKID
			+" VARCHAR, "+
			VALUES_URL
			+" VARCHAR, "+
			VALUES_FILEPATH
			+" VARCHAR, "+
			VALUES_FILENAME
			+" VARCHAR, "+
			VALUES_FILESIZE
			+" VARCHAR, "+
			VALUES_DOWNLOADSIZE
			+" VARCHAR, " +
			VALUES_COMPLETED
			+" VARCHAR, " +
			VALUES_FILEOBJECT
			+" TEXT)"
			+"";
	
	public DownloadDbHelper(Context context) {
		super(context, DB_NAME, factory, DB_V);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created, and IF NOT EXISTS makes it harmless
		// on an existing table.
		db.execSQL(table);
	}

	/**
	 * Does nothing, so raising DB_V leaves existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
}
