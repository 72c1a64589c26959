/*
 * Serializable topic summary: tid, cid, name, icon address and type.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class SimpleTopic implements Serializable {
	public int tid;
	public int cid;
	public String name;
	public String iconUrl;
	public int type;
}
