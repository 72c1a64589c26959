/*
 * Three plain counters filled from serialized data. The fixed serialVersionUID keeps stored
 * instances readable across compatible class changes.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 个人中心-贡献页面，问题状态-问题数量信息
 */
public class ContributionQuestionCountInfo implements Serializable {

	private static final long serialVersionUID = -1212470152358628154L;

	/** 审核中-问题的数量 **/
	public int waiting;

	/** 上线-问题的数量 **/
	public int accepted;
	
	/** 未通过-问题的数量 **/
	public int rejected;
}
