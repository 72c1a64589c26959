/*
 * Final pair: the constructor arguments t and f become text and flag.
 */
package com.brireno.drfun.event;

/**
 * 传递一个String与一个flag
 */
public class StringFlagEvent {
    public final String text;
    public final boolean flag;

    public StringFlagEvent(String t, boolean f) {
        text = t;
        flag = f;
    }
}
