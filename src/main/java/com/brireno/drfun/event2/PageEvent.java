/*
 * Carries no fields, so subscribers cannot read the constructor's page argument.
 */
package com.brireno.drfun.event2;

public class PageEvent {
    public PageEvent(int page) {
    }
}
