/*
 * Holds only a yizhan count read from a response, exposed through one getter.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 一战到底记录
 */
public class TopicYiZhanBean implements Serializable {
    private int yizhanCount;

    public int getYizhanCount() {
        return yizhanCount;
    }
}
