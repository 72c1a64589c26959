/*
 * Mutable int box: unlike IntPair, value can change after construction.
 */
package com.brireno.drfun.events.bus;

public class IntHolder {
	public int value;
	public IntHolder(int v){
		value = v;
	}
}
