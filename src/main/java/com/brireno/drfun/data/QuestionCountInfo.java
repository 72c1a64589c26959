/*
 * Three public counters, waiting, accepted and rejected, all zero by default.
 */
package com.brireno.drfun.data;

public class QuestionCountInfo {
	public int waiting;
	public int accepted;
	public int rejected;
}
