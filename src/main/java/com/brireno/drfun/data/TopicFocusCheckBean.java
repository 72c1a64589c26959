/*
 * Wraps one int, check, filled from a response and only read through its getter.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 是否已关注话题 (check > 0)
 */
public class TopicFocusCheckBean implements Serializable {
    private int check;

    public int getCheck() {
        return check;
    }
}
