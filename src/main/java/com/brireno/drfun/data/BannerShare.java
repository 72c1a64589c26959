/*
 * Three public strings, title, content and picture name, with no behaviour; any that are not set
 * stay null.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * Banner的share属性，用于分享。
 *
 */
public class BannerShare implements Serializable {

    private static final long serialVersionUID = -5206693931309565112L;
    public String title;
    public String content;
    public String picName;
}
