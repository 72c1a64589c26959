/*
 * Serializable rank setting; each @SerializedName key matches its field name, so Gson maps
 * viewType, type and name directly.
 */
package com.brireno.drfun.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RankConfig implements Serializable {
	@SerializedName("viewType")
	public int viewType;
	@SerializedName("type")
	public int type;
	@SerializedName("name")
	public String name;
}
