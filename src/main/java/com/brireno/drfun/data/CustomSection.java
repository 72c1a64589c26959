/*
 * Serializable home section with a title, an array of topics and a background color kept as a
 * string.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class CustomSection implements Serializable {
	private static final long serialVersionUID = -2979946959173785701L;
	
	public String title;
	
	public Topic[] topicArray;
	
	/**背景颜色**/
	public String bgColor;
}
