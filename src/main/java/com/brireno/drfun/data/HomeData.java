/*
 * Serializable home screen payload made of arrays of categories, topics, played topics and
 * challenges, plus one custom section.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 首页数据
 */
public class HomeData implements Serializable {
	private static final long serialVersionUID = -2070376926251466928L;
	/**分类信息**/
	public TopicCategory[] categoryArray;
	/**话题信息**/
	public Topic[] voiceTopicArray;
	/**自定志愿**/
	public CustomSection customSection;
	/**官方推荐**/
	public Topic[] staffPicksTopicArray;
	/**最近更新话题数据**/
	public Topic[] updatedTopicArray;
	/**最受欢迎话题 即人气榜**/
	public Topic[] popularTopicArray;
	/**收藏的话题**/
	public PlayedTopic[] favoriteTopicArray;
	/**最近玩过的话题**/
	public PlayedTopic[] recentlyPlayedTopicArray;
	/**
	 * None of the arrays is initialized here, so each stays null until assigned. The same holds
	 * for customSection.
	 */
	public ChallengeInfo[] challengeArray;
	public ChallengeInfo[] unviewedResultArray;
}
