/*
 * Serializable recommendation that pairs a user with a topic and a description. isSelected starts
 * true on each new instance.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class ExpertRecommentModel implements Serializable {
	private static final long serialVersionUID = 3780863865600629228L;

	public UserInfo user;
	public Topic topic;
	public String daRenDesc;
	
	public boolean isSelected = true;
}
