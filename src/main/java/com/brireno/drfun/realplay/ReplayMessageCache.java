/*
 * Keeps recent challenge-flow messages in static in-memory maps and saves each one through
 * XmppMessageDao, so a lookup can fall back to the database when memory holds nothing. The four
 * single-message getters treat their maps as read-once mailboxes: a put stores the message and
 * saves it, and the matching get hands it out once and removes it. Replay messages are instead
 * grouped per key into a map from step number to message. That map is filled either by putReplay
 * or by loading every replay row for the key, and it stays cached after being read.
 */
package com.brireno.drfun.realplay;

import android.content.Context;

import com.brireno.drfun.data.AnswerHistoryModel;
import com.brireno.drfun.db.XmppMessageDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReplayMessageCache {
	/**
	 * Maps each key to a map from replay.stepSeq to message; the inner maps are plain HashMaps,
	 * created either by putReplay or by a database load.
	 */
	private static final Map<String, Map<Integer, XmppMessage>> replayCache = new ConcurrentHashMap<String, Map<Integer, XmppMessage>>();
	private static final Map<String, XmppMessage> readyCache = new ConcurrentHashMap<String, XmppMessage>();
	private static final Map<String, XmppMessage> cancelReadyCache = new ConcurrentHashMap<String, XmppMessage>();
	private static final Map<String, XmppMessage> cancelMatchCache = new ConcurrentHashMap<String, XmppMessage>();
	private static final Map<String, XmppMessage> getReadyCache = new ConcurrentHashMap<String, XmppMessage>();
	private static final Map<String, XmppMessage> replayMessagCache = new ConcurrentHashMap<String, XmppMessage>();

	/**
	 * Returns the cached message for the key and removes it from the cache. Only when nothing is
	 * cached does it query stored cancel-match rows, and then it returns the lowest-id row without
	 * caching it, so repeated calls keep querying the database.
	 */
	public static XmppMessage getCancelMatch(Context context,String recivedMessagKey) {
		XmppMessage xmppMessage = cancelMatchCache.get(recivedMessagKey);
		if (xmppMessage == null) {
			List<XmppMessage> messages = XmppMessageDao
					.queryMessages(context, recivedMessagKey, XmppMessage.CANCEL_MATCH, "id asc");
			if (messages != null && messages.size() > 0) {
				return messages.get(0);
			} else {
				return null;
			}
		} else {
			cancelMatchCache.remove(recivedMessagKey);
		}
		return xmppMessage;
	}
	/**
	 * Same read-once, then database fallback, pattern as getCancelMatch, applied to cancel-ready
	 * messages.
	 */
	public static XmppMessage getCancelReady(Context context,String recivedMessagKey) {
		XmppMessage xmppMessage = cancelReadyCache.get(recivedMessagKey);
		if (xmppMessage == null) {
			List<XmppMessage> messages = XmppMessageDao
					.queryMessages(context, recivedMessagKey, XmppMessage.CANCEL_READY, "id asc");
			if (messages != null && messages.size() > 0) {
				return messages.get(0);
			} else {
				return null;
			}
		} else {
			cancelReadyCache.remove(recivedMessagKey);
		}
		return xmppMessage;
	}
	/**
	 * Same read-once, then database fallback, pattern as getCancelMatch, applied to get-ready
	 * messages.
	 */
	public static XmppMessage getGetReady(Context context,String recivedMessagKey) {
		XmppMessage xmppMessage = getReadyCache.get(recivedMessagKey);
		if (xmppMessage == null) {
			List<XmppMessage> messages = XmppMessageDao
					.queryMessages(context, recivedMessagKey, XmppMessage.GET_READY, "id asc");
			if (messages != null && messages.size() > 0) {
				return messages.get(0);
			} else {
				return null;
			}
		} else {
			getReadyCache.remove(recivedMessagKey);
		}
		return xmppMessage;
	}

	/**
	 * Same read-once, then database fallback, pattern as getCancelMatch, applied to ready
	 * messages.
	 */
	public static XmppMessage getReady(Context context,String recivedMessagKey) {
		XmppMessage xmppMessage = readyCache.get(recivedMessagKey);
		if (xmppMessage == null) {
			List<XmppMessage> messages = XmppMessageDao
					.queryMessages(context, recivedMessagKey, XmppMessage.READY, "id asc");
			if (messages != null && messages.size() > 0) {
				return messages.get(0);
			} else {
				return null;
			}
		} else {
			readyCache.remove(recivedMessagKey);
		}
		return xmppMessage;
	}

	/**
	 * A cached map for the key that lacks stepSeq also counts as a miss, and the fresh load then
	 * replaces that whole map. Rows are read in ascending id, so when two rows share a step number
	 * the later one wins, and rows without a parsed replay are skipped. If no row has a replay,
	 * nothing is cached and null is returned.
	 */
	public static XmppMessage getReplay(Context context,String recivedMessagKey,int stepSeq) {
		XmppMessage message = replayCache.get(recivedMessagKey) != null ? replayCache
				.get(recivedMessagKey).get(stepSeq) : null;
		if (message == null) {
			List<XmppMessage> messages = XmppMessageDao
					.queryMessages(context, recivedMessagKey, XmppMessage.REPLAY, "id asc");
			if (messages != null && messages.size() > 0) {
				Map<Integer, XmppMessage> temps = new HashMap<Integer, XmppMessage>();
				for (XmppMessage xmppMessage : messages) {
					if (xmppMessage.replay != null) {
						temps.put(xmppMessage.replay.stepSeq, xmppMessage);
					}
				}
				if (temps.size() > 0) {
					ReplayMessageCache.replayCache.put(recivedMessagKey, temps);
					return temps.get(stepSeq);
				}
			}
		}
		return message;
	}

	/**
	 * Returns null when no messages are found. Null list entries are skipped, but a message whose
	 * replay is null still adds null to the result.
	 */
	public static List<AnswerHistoryModel> getReplayModels(Context context,String challengeIdStr) {
		List<XmppMessage> messages = getReplayMessages(context, challengeIdStr);
		List<AnswerHistoryModel> models = null;
		if (messages != null && messages.size() > 0) {
			models = new ArrayList<AnswerHistoryModel>();
			for (XmppMessage xmppMessage : messages) {
				if (xmppMessage != null) {
					models.add(xmppMessage.replay);
				}
			}
		}

		return models;
	}

	/**
	 * With a cached map, the list is built by looking up step numbers 0 through size minus one in
	 * order, so a step absent from the map yields a null entry. An empty cached map returns null
	 * without querying. On a cache miss the raw query result is returned in id order, including
	 * rows without a replay, and the step map is cached for later calls.
	 */
	public static List<XmppMessage> getReplayMessages(Context context,
			String challengeIdStr) {
		Map<Integer, XmppMessage> temps = replayCache.get(challengeIdStr);

		if (temps != null) {
			if (temps.size() > 0) {
				List<XmppMessage> xmppMessages = new ArrayList<XmppMessage>();
				for (int i = 0; i < temps.size(); i++) {
					xmppMessages.add(temps.get(i));
				}
				return xmppMessages;
			}
		} else {
			List<XmppMessage> messages = XmppMessageDao
					.queryMessages(context, challengeIdStr, XmppMessage.REPLAY, "id asc");
			if (messages != null && messages.size() > 0) {
				 temps = new HashMap<Integer, XmppMessage>();
				for (XmppMessage xmppMessage : messages) {
					if (xmppMessage.replay != null) {
						temps.put(xmppMessage.replay.stepSeq, xmppMessage);
					}
				}
				if (temps.size() > 0) {
					ReplayMessageCache.replayCache.put(challengeIdStr, temps);
				}
			}
			return messages;
		}
		return null;
	}

	/**
	 * Caches before saving, so the next getCancelMatch for this key is served from memory and then
	 * clears the entry.
	 */
	public static void putCancelMatch(Context context,String recivedMessagKey,
			XmppMessage xmppMessage) {
		cancelMatchCache.put(recivedMessagKey, xmppMessage);
		XmppMessageDao.saveMessage(context, xmppMessage);
	}
	public static void putCancelReady(Context context,String recivedMessagKey,
			XmppMessage xmppMessage) {
		cancelReadyCache.put(recivedMessagKey, xmppMessage);
		XmppMessageDao.saveMessage(context, xmppMessage);
	}

	public static void putGetReady(Context context,String recivedMessagKey, XmppMessage xmppMessage)
	{
		getReadyCache.put(recivedMessagKey, xmppMessage);
		XmppMessageDao.saveMessage(context, xmppMessage);
	}
	public static void putReady(Context context,String recivedMessagKey, XmppMessage xmppMessage) {
		readyCache.put(recivedMessagKey, xmppMessage);
		XmppMessageDao.saveMessage(context, xmppMessage);
	}

	/**
	 * xmppMessage.replay must be non-null, because its stepSeq is the map key. A message for a
	 * step that is already present replaces the cached one.
	 */
	public static void putReplay(Context context,String recivedMessagKey,
			XmppMessage xmppMessage) {
		if (ReplayMessageCache.replayCache.get(recivedMessagKey) == null) {
			ReplayMessageCache.replayCache.put(recivedMessagKey,
					new HashMap<Integer, XmppMessage>());
		}
		ReplayMessageCache.replayCache.get(recivedMessagKey).put(
				xmppMessage.replay.stepSeq, xmppMessage);
		XmppMessageDao.saveMessage(context, xmppMessage);
	}

	
}
