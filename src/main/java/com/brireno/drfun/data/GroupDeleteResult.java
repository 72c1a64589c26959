/*
 * Result of a group delete: a deletion flag and the ids of deleted messages.
 */
package com.brireno.drfun.data;

public class GroupDeleteResult {
	/** 群是否被删除 **/
	public int groupDeleted;
	/** 被删除的消息id集合 **/
	public int[] midDeletedArray;
}
