/*
 * Serializable competition: id, description, reward rules, title, and start and end times.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class Competition implements Serializable {
    public int competitionId;
    public String desc;
    public String rewardRules;
    public String title;
    public long startTime;
    public long endTime;
}
