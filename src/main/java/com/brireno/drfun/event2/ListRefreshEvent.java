/*
 * Carries no fields, so subscribers cannot read the constructor's type argument.
 */
package com.brireno.drfun.event2;

/**
 * 刷新BUS
 *
 */
public class ListRefreshEvent {
	
	public ListRefreshEvent(int type){
	}
}
