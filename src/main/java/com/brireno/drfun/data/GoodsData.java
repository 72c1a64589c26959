/*
 * Store snapshot with an item array, coin balance, deposit options and two description strings.
 */
package com.brireno.drfun.data;

public class GoodsData {
	/** 道具列表 **/
	public Goods[] goodsArray;
	
	/** 用户持币 **/
	public int coins;
	
	/** 代币购买列表 **/
	public StoreDepositItemInfo[] iapArray;
	
	/** 道具描述 **/
	public String goodsDes;
	
	/** 代币购买说明 **/
	public String iapDes;
}
