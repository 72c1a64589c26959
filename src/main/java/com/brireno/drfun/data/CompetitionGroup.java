/*
 * Serializable snapshot of competition state: server time, the previous, current and next
 * competitions, and two integer flags.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class CompetitionGroup implements Serializable{
	public long serverTime;
	public Competition previousCompetition;
	public Competition currentCompetition;
	public Competition nextCompetition;
	public int isJoin = 0;//玩家是否已经报名本周的比赛
	public int isAboutToBegin = 0;//当前时间是否为比赛开始前一小时
}
