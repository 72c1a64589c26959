/*
 * Serializable level-up notice with one image and its text content.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class LevelUpModel implements Serializable {
	private static final long serialVersionUID = 6028965054259770672L;
	public Photo image;
	public String content;
}
