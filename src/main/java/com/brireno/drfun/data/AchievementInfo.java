/*
 * Serializable record pairing a medal with the current and required progress toward it.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class AchievementInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public MedalModel medal;
    public int currentProgress;// 当前进度
    public int totalProgress;// 成就完成所需进度
}
