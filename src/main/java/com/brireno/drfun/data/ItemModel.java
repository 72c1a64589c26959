/*
 * Describes a usable item with id, name, description and coin cost. REMOVE_ONE and REMOVE_TWO
 * define the constants 1 and 2.
 */
package com.brireno.drfun.data;

public class ItemModel {
	
	public static final int REMOVE_ONE = 1;
	public static final int REMOVE_TWO = 2;
	/** id **/
	public int id;
	/** 道具名称 **/
	public String itemName;
	/** 道具详情 **/
	public String itemDes;
	/** 使用需要多少代币 **/
	public int coins;
}
