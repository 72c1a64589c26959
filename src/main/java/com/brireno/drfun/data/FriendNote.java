/*
 * Serializable note tied to an integer fid. The fields are public and also have plain getters and
 * setters.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class FriendNote implements Serializable {
	
	private static final long serialVersionUID = 7462398266411388023L;
	public int fid;
    public String note;
    
    public FriendNote() {
		
	}

	public int getFid() {
		return fid;
	}

	public String getNote() {
		return note;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Sets both fields directly. The explicit super() call only runs Object's constructor.
	 */
	public FriendNote(int fid, String note) {
		super();
		this.fid = fid;
		this.note = note;
	}
    
	
}
