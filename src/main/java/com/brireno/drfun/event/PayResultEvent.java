/*
 * Carries one final int result code, fixed at construction time.
 */
package com.brireno.drfun.event;

public class PayResultEvent {
    public final int code;

    public PayResultEvent(int code_) {
        code = code_;
    }
}
