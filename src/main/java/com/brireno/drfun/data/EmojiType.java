/*
 * Enumerates two emoji categories, emoji and extra_emoji.
 */
package com.brireno.drfun.data;

public enum EmojiType{
	emoji,
	extra_emoji
}
