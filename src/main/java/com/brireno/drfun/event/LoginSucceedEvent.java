/*
 * Data-free event with no fields; its type is the whole message.
 */
package com.brireno.drfun.event;

public class LoginSucceedEvent {

}
