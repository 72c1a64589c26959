/*
 * A category name with its array of Topic entries; not Serializable, unlike its neighbours.
 */
package com.brireno.drfun.data;

public class RecommendListInfo {
	public String categoryName;
	public Topic[] topicArray;
}
