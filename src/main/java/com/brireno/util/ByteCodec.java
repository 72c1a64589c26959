/*
 * Converts between raw bytes and Base64 text using Android's Base64 in NO_WRAP mode, so the output
 * is a single line. decode expects Base64 bytes and reads the decoded bytes as UTF-8. It undoes
 * encode only when the original bytes were UTF-8 text.
 */
package com.brireno.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Byte-level step of KeyedStringCodec: turns any bytes into printable ASCII (Base64, no line
 * breaks) before the keyed XOR, and back again after it.
 */
public class ByteCodec {

    /**
     * Base64 text of the given bytes.
     */
    public static StringBuffer encode(byte[] data) {
        return new StringBuffer(Base64.encodeToString(data, Base64.NO_WRAP));
    }

    /**
     * Decodes Base64 text and reads the result as UTF-8.
     */
    public static StringBuffer decode(byte[] data) {
        // Android's Base64.decode throws IllegalArgumentException on malformed input.
        byte[] raw = Base64.decode(data, Base64.NO_WRAP);
        return new StringBuffer(new String(raw, StandardCharsets.UTF_8));
    }
}
