/*
 * Field-less marker, so subscribers react only to its type arriving.
 */
package com.brireno.drfun.event2;

public class ReloadOpponentEvent {
	//刷新对手瞄准UI
}
