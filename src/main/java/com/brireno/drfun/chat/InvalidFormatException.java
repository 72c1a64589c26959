/*
 * An unchecked exception with only a no-argument constructor, so it carries no message or cause.
 */
package com.brireno.drfun.chat;

public class InvalidFormatException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InvalidFormatException() {
		super();
	}

}
