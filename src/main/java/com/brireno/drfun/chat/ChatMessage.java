/*
 * A plain data object mapped by the afinal ORM to the chat_message table. Each instance holds one
 * chat message: sender, recipient, body, type, media type, timestamps and delivery status.
 */
package com.brireno.drfun.chat;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name ="chat_message")
public class ChatMessage {
	/**
	 * Marked Transient so the ORM does not map these constants as columns; they are the values
	 * stored in status.
	 */
	@Transient 
	public static final int  STATUS_FAIL = 0;
	@Transient 
	public static final int STATUS_SUCESS = 1;
	@Transient 
	public static final int STATUS_SENDING = 2;

	private  long addtime;
	private  String body;
	private  String from;
	private long id;
	/**
	 * Stays -1 unless setMediatype is called.
	 */
	private  int mediatype = -1;
	private  String messageid;
	private  long sendtime;
	/**
	 * An object whose status is never set holds 0, the same value as STATUS_FAIL.
	 */
	private  int status;//1-成功，0-失败，2-发送中
	private  int type;
	private  String to;
	public long getAddtime() {
		return addtime;
	}

	public String getBody() {
		return body;
	}

	public String getFrom() {
		return from;
	}

	public long getId() {
		return id;
	}

	public int getMediatype() {
		return mediatype;
	}

	public String getMessageid() {
		return messageid;
	}

	public long getSendtime() {
		return sendtime;
	}
 
	public int getStatus() {
		return status;
	}

	public String getTo() {
		return to;
	}

	public int getType() {
		return type;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMediatype(int mediatype) {
		this.mediatype = mediatype;
	}

	public void setMessageid(String messageid) {
		this.messageid = messageid;
	}

	public void setSendtime(long sendtime) {
		this.sendtime = sendtime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public void setType(int type) {
		this.type = type;
	}
}
