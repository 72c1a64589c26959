/*
 * Serializable medal description with id, icon URL, name, and descriptions for before and after
 * completion.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class MedalModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 勋章ID **/
	public int mid;

	/** 勋章图标 **/
	public String iconUrl;

	public String name;
	
	public String description;
	
	public String completedDescription;
}
