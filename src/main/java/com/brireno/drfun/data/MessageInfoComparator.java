/*
 * Sorts messages by their time field, oldest first, without looking at mid.
 */
package com.brireno.drfun.data;

import java.util.Comparator;

public class MessageInfoComparator implements Comparator<MessageInfo>
{

	@Override
	public int compare(MessageInfo lhs, MessageInfo rhs)
	{
		return Long.valueOf(lhs.time).compareTo(Long.valueOf(rhs.time));
	}

}
