/*
 * One mission with its coin reward, text, icon and progress; status takes a STATUS_ constant, from
 * -1 for disabled to 3 for received.
 */
package com.brireno.drfun.data;

public class Mission {
    public int coins;
    public int finishTimes;
    public int status;
    public String iconUrl;
    public String name;
    public String des;
    public int aid;
    public float progress;

    public static final int STATUS_UNFINISHED = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_RECEIVED = 3;
    public static final int STATUS_DISABLED = -1;
    public static final int STATUS_READY = 0;

}
