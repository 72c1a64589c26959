/*
 * Serializable game rule settings: timing, scoring factors, level-up threshold, answer display
 * flags and ad reward settings, plus uncommented win, loss, draw and complete integers.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class GameRuleInfo implements Serializable {
	private static final long serialVersionUID = 2886063853571025168L;
	/**每题计时秒数***/
	public int answerTime;
	/**每题总分**/
	public int questionTotalScore;
	/**每答对一题可获得的基础分数**/
	public int correctScore;
	/**答案正确时剩余时间占题目总分的倍率**/
	public int timeScore;
	/**连续答对几题提级**/
	public int levelUp;
	/**答对双题积分为对题数的几倍数**/
	public int levelTwo;
	/**经典模式是否显示正确答案**/
	public int displayCorrectAnswer;
	/**自定志愿是否显示正确答案**/
	public int compDisplayCorrectAnswer;
	/**游戏胜利时分给最后一题正确的对手的加成分数**/
	public int lastQuestionRate;
	/**看广告后获得额外奖励倍率**/
	public int adRewardRate;
	/**广告的ID**/
	public String toponadId;
	
	public int win;
	
	public int loss;
	
	public int draw;
	
	public int complete;
	

}
