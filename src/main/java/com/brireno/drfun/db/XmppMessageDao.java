/*
 * Stores, queries and clears XmppMessage rows in the database from DatabaseManager, through static
 * methods that each fetch the FinalDb anew. Queries match a challenge id and a state value, and
 * quotes are escaped before either value enters the where clause.
 */
package com.brireno.drfun.db;

import android.content.Context;

import com.brireno.drfun.realplay.XmppMessage;
import com.brireno.log.Logger;

import java.util.List;

public class XmppMessageDao {
	
	private static final Logger logger = Logger.getLogger(XmppMessageDao.class);

	public static void deleteAllMessages(Context context) {
		DatabaseManager.getInstance(context).deleteAll(XmppMessage.class);
	}

	// Escapes single quotes for use inside a quoted SQL literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * The replay argument is matched against the state column. orderBy is passed to FinalDb
	 * unchanged, so it must be a valid SQL ordering clause.
	 */
	public static List<XmppMessage> queryMessages(Context context, String challengeID, String replay, String orderBy) {
		String whereBuilder = "challengeIdStr='" + escapeSql(challengeID) + "' and "
				+ "state='" + escapeSql(replay) + "'";
		return DatabaseManager.getInstance(context).findAllByWhere(
				XmppMessage.class, whereBuilder, orderBy);
	}
	
	public static void saveMessage(Context context, XmppMessage xmppMessage) {
		if(xmppMessage != null) {
			// initReplayStr is called before save, so whatever it prepares is part of the stored
			// row; a null message is skipped.
			xmppMessage.initReplayStr();
			DatabaseManager.getInstance(context).save(xmppMessage);
			logger.debug("XmppMessage is saved to db: " + xmppMessage.challengeIdStr + ", state=" +
					xmppMessage.state + ", replay=" + xmppMessage.getReplayStr() + ", " +
					"uidStr=" + xmppMessage.uidStr);
		}
	}

}
