/*
 * Holds only a unionid string, as a public field with no accessors.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 微信用户
 */
public class WeixinUserBean implements Serializable {
    public String unionid;
}
