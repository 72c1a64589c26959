/*
 * Wraps one public order string and has no behaviour of its own.
 */
package com.brireno.drfun.data;

/**
 * 支付宝下单结果
 *
 */
public class AlipayOrderInfo {
    public String order;
}
