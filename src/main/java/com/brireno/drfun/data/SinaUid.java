/*
 * Holds one Sina user id as a long; the class is not Serializable.
 */
package com.brireno.drfun.data;

public class SinaUid {
    public long uid;
}
