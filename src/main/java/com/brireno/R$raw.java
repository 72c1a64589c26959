/*
 * Holds one constant: the integer identifier of the raw resource beep.
 */
package com.brireno;

public final class R$raw {
    public static final int beep = 2131820544;

    private R$raw() {
    }
}
