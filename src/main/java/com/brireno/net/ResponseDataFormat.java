/*
 * Enumerates the response data formats; Json is the only one.
 */
package com.brireno.net;

/**
 * Format of the data a server answers with. Request only reads Json.
 */
public enum ResponseDataFormat {
    Json
}
