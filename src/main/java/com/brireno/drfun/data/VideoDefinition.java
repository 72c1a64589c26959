/*
 * Pairs a definition label ("d") with its URL ("u") for Gson and Java serialization.
 */
package com.brireno.drfun.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoDefinition implements Serializable {
    @SerializedName("d")
    public String definition;
    @SerializedName("u")
    public String url;
}
