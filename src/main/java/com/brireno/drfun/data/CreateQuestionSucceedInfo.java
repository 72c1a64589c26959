package com.brireno.drfun.data;

/**
 * Not Serializable, unlike most of its siblings, so it cannot go through Java serialization.
 */
public class CreateQuestionSucceedInfo {
	
	/**名称**/
	public String reward;
	/**图标URL**/
	public String questionMedalUrl;
	/**已赞次数**/
	public int upCount;
	/**已审核次数**/
	public int auditCount;
	/**下一枚勋章还需要的数量**/
	public int needCount;
}
