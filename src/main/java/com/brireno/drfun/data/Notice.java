/*
 * Plain notice record: id, picture URL, title and content.
 */
package com.brireno.drfun.data;

public class Notice {
	public int id;
	public String picUrl;
	public String title;
	public String content;
}
