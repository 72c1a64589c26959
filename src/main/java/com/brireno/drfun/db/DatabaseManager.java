/*
 * Opens the app's FinalDb database "drfun.db" at schema version 3. Each getInstance call reuses
 * one manager object but builds a fresh FinalDb from a new config. The manager is registered as
 * that database's upgrade listener, and on upgrade it drops the xmpp_message table.
 */
package com.brireno.drfun.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brireno.log.Logger;

import net.tsz.afinal.FinalDb;

public class DatabaseManager implements FinalDb.DbUpdateListener{
	
	private final Logger logger = Logger.getLogger(DatabaseManager.class);
	
	private static DatabaseManager instance;
	
	public static FinalDb getInstance(Context context) {
		if(instance == null) {
			instance = new DatabaseManager();
		}
		return instance.buildDb(context);
	}
	
	private FinalDb buildDb(Context context) {
		FinalDb.DaoConfig config = new FinalDb.DaoConfig();
		
		config.setDbVersion(3);
		config.setDbName("drfun.db");
		config.setDbUpdateListener(this);
		
		config.setDebug(false);
		
		config.setContext(context);
		
		return FinalDb.create(config);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.debug("Sqlit database upgrading....");
		db.execSQL("drop table if exists " + "xmpp_message");
        logger.debug("table " + "xmpp_message" + "is dropped.");
	}
	
}
