/*
 * Pairs a coin count with a Mission object.
 */
package com.brireno.drfun.data;

public class Award {
    public int coins;
    public Mission mission;
}
