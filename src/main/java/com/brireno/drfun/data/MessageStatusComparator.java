/*
 * Delegates to MessageStatus.compareTo, so it sorts newest first; null lhs throws.
 */
package com.brireno.drfun.data;

import java.util.Comparator;

public class MessageStatusComparator implements Comparator<MessageStatus>
{
	@Override
	public int compare(MessageStatus lhs, MessageStatus rhs)
	{
		return lhs.compareTo(rhs);
	}
}
