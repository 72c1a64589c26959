package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 快捷入口
 */
public class GuideUrlInfo implements Serializable {
}
