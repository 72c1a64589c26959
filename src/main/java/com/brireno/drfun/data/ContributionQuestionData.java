/*
 * Serializable container for contribution-page questions split into lists by review state, plus a
 * map of questions chosen for sharing and a count summary.
 */
package com.brireno.drfun.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人中心-贡献页面，问题状态下筛选出来的问题数据
 */
public class ContributionQuestionData implements Serializable{
	
	private static final long serialVersionUID = -2570760049238337799L;
	
	/** 全部问题详情 **/
	public ArrayList<QuestionInfo> questionInfoAll;
	
	/** 上线问题详情 **/
	public ArrayList<QuestionInfo> questionInfoOnline;
	
	/** 审核中问题详情 **/
	public ArrayList<QuestionInfo> questionInfoNotAudit;
	
	/** 未过的问题详情 **/
	public ArrayList<QuestionInfo> questionInfoNotThrough;
	
	/** 已选中的分享问题详情 **/
	public HashMap<String, QuestionInfo> questionInfoSelected;
	
	/**
	 * Creates every list and the map empty, so callers can add to them without null checks.
	 * questionCountInfo is not created here and stays null until it is assigned.
	 */
	public ContributionQuestionData(){
		questionInfoAll = new ArrayList<QuestionInfo>();
		questionInfoOnline = new ArrayList<QuestionInfo>();
		questionInfoNotAudit = new ArrayList<QuestionInfo>();
		questionInfoNotThrough = new ArrayList<QuestionInfo>();
		questionInfoSelected = new HashMap<String, QuestionInfo>();
	}
	
	public ContributionQuestionCountInfo questionCountInfo;
}
