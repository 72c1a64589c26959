/*
 * Carries no fields, so subscribers cannot read the constructor's request id.
 */
package com.brireno.drfun.event2;

public class RequestNotifyEvent {
	public RequestNotifyEvent(int requestid){
		
	}
}
