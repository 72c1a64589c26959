/*
 * Immutable pair of ints: first takes a, and second takes b.
 */
package com.brireno.drfun.events.bus;

public class IntPair {
	public final int first,second;
	public IntPair(int a, int b){
		this.first = a;
		this.second = b;
	}
}
