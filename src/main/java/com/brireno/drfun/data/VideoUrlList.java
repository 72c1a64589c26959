/*
 * Gson-mapped array of video definitions ("v") plus an int read from "s"; Java serialization is
 * also supported.
 */
package com.brireno.drfun.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoUrlList implements Serializable{
    @SerializedName("v")
    public VideoDefinition[] videoList;
    @SerializedName("s")
    public int defaultIndex;
}
