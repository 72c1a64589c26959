/*
 * Message record that the afinal ORM stores in the xmpp_message table and that Gson converts to
 * and from JSON. The replay object is marked @Transient for the table, so it is persisted as its
 * JSON text in replayStr. setReplayStr parses that text back into replay, and getReplayStr and
 * initReplayStr serialize replay into it.
 */
package com.brireno.drfun.realplay;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brireno.drfun.data.AnswerHistoryModel;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "xmpp_message")
public class XmppMessage {
	/**
	 * ReplayMessageCache passes these type names as the message-type argument of its
	 * XmppMessageDao queries.
	 */
	@Transient
	public static final String GET_READY = "getReady";//取准备好的消息
	@Transient
	public static final String REPLAY = "replay";//回放
	@Transient
	public static final String READY = "ready";//准备好
	@Transient
	public static final String CANCEL_READY = "cancelReady";//取消准备好的消息
	@Transient
	public static final String CANCEL_MATCH = "cancelMatch";//取消匹配

	public int id;
	public int tid;
	@Transient
	public int type;

	public String uidStr;
	public String state;
	public String challengeIdStr;
	@Transient
	public AnswerHistoryModel replay;

	public String replayStr;
	@Transient
	public String nickName;

	@Transient
	public long msgTime;

	public static XmppMessage jsonToXmppMessage(String jsonString)
	{
		Gson gson = new Gson();
		XmppMessage xmppmessage = null;
		try
		{
			xmppmessage = gson.fromJson(jsonString, new  TypeToken<XmppMessage>() {}.getType() );
		}
		catch (JsonSyntaxException e)
		{
			e.printStackTrace();
		}

		return xmppmessage;
	}
	public static String xmppMessageToJson(XmppMessage xmppMessage)
	{
		Gson gson = new Gson();
		// Stays empty if serialization throws, and the empty string then passes through the
		// unescape step unchanged.
		String jsonStr = "";
		try {
			jsonStr = gson.toJson(xmppMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//还原JSON中被转义的字符
		jsonStr = StringUnescaper.unescape(jsonStr);
		return jsonStr;
	}

	public String getChallengeIdStr() {
		return challengeIdStr;
	}

	public int getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public AnswerHistoryModel getReplay() {
		return replay;
	}

	/**
	 * Returns the empty string when replay is null, even if replayStr holds text. Otherwise it
	 * also refreshes replayStr.
	 */
	public String getReplayStr() {
		String result = "";
		if (replay != null) {
			Gson gson = new Gson();
			try {
				result = gson.toJson(replay);
				replayStr = result;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public String getState() {
		return state;
	}

	public int getTid() {
		return tid;
	}

	public int getType() {
		return type;
	}

	public String getUidStr() {
		return uidStr;
	}

	public void initReplayStr() {
		if (replay != null) {
			Gson gson = new Gson();
			try {
				replayStr = gson.toJson(replay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setChallengeIdStr(String challengeIdStr) {
		this.challengeIdStr = challengeIdStr;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setReplay(AnswerHistoryModel replay) {
		this.replay = replay;
	}

	/**
	 * On malformed JSON the text is still stored, but replay keeps its previous value.
	 */
	public void setReplayStr(String string) {
		replayStr = string;
		Gson gson = new Gson();
		try {
			replay = gson.fromJson(string, new TypeToken<AnswerHistoryModel>() {
			}.getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUidStr(String uidStr) {
		this.uidStr = uidStr;
	}

	@Override
	public String toString() {
		// Leaves out nickName, type and msgTime.
		return "XmppMessage [replay=" + replay + ", id=" + id + ", tid=" + tid
				+ ", uidStr=" + uidStr + ", state=" + state + ", challengeIdStr="
				+ challengeIdStr + ", replayStr=" + replayStr + "]";
	}


}
