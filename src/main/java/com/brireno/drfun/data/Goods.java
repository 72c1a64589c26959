/*
 * One purchasable item with id, status, remaining freeze seconds and price. The STATUS constants
 * name the status values 0 to 2.
 */
package com.brireno.drfun.data;

public class Goods {
	public static final int STATUS_NOT_BUY = 0;
	public static final int STATUS_USING = 1;
	public static final int STATUS_PAUSE = 2;
	
	
	/**道具Id**/
	public int goodsId;
	/**道具使用状态：0-未购买或冷却完毕 1-使用中**/
	public int status;
	/**冻结剩余时间**/
	public int remainingSecond;
	/**道具价格**/
	public int price;
}
