package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 最高分
 */
public class TopScoreModel implements Serializable {
}
