/*
 * One deposit item: goods id, coins, gift coins and a price held as a string.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 充值商品
 */
public class StoreDepositItemInfo implements Serializable {
    public int goodsId;
    public int coins;
    public int giftCoins;
    public String price;
}
