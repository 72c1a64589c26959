/*
 * Feed item that Gson fills from JSON or that is built from a QuestionInfo. type is checked
 * against the POST, QUSTION and level-up constants. Up and down counts live inside a CountsModel,
 * and their accessors read 0 and drop writes while counts is null. relationQuestion and rePost
 * nest more items of this class. isPlaying, hasPlayed and contentMaxLines carry view state beside
 * the server data.
 */
package com.brireno.drfun.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我关注的人，新鲜事
 * */
public class NewFriendFeedInfo implements Serializable {
	/**
	 * Values for type; the QuestionInfo constructor sets 0, which matches none of them.
	 */
	public static final int POST = 20;
	public static final int QLEVELUP = 22;
	public static final int QUSTION = 10;
	public static final int TLEVELUP = 21;
	/**
	 * Fixed version for Java serialization; changing it makes earlier serialized instances fail to
	 * load.
	 */
	private static final long serialVersionUID = 1L;
	private int type;
	private String qidStr;
	private int isUp;
	private int isDown;
	private int collectCount;

	public int getChooseSeq() {
		return chooseSeq;
	}

	public int getCid() {
		return cid;
	}

	public CollectModel getCollect() {
		return collect;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public int getContentMaxLines() {
		return contentMaxLines;
	}

	public CountsModel getCounts() {
		return counts;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	/**
	 * Reads through counts and returns 0 when counts is null, like getUpCount.
	 */
	public int getDownCount() {
		if(counts == null){
			return 0;
		}
		return counts.downCount;
	}

	public FavoriteDetailInfo getFavorite() {
		return favorite;
	}

	public int getFeedId() {
		return feedId;
	}

	public String getFid() {
		return fid;
	}

	public int getHighlighted() {
		return highlighted;
	}

	public int getIsDown() {
		return isDown;
	}

	public int getIsUp() {
		return isUp;
	}

	public LevelUpModel getLevelUp() {
		return levelUp;
	}

	public String getOperation() {
		return operation;
	}

	public long getOriCreatedAt() {
		return oriCreatedAt;
	}

	public String getOriOperation() {
		return oriOperation;
	}

	public PostContentInfo getPostContentInfo() {
		return postContentInfo;
	}

	public String getQidStr() {
		return qidStr;
	}

	public QuestionInfo getQuestionInfo() {
		return questionInfo;
	}

	/**
	 * Both nested items are null when the JSON lacks them.
	 */
	public NewFriendFeedInfo getRePost() {
		return rePost;
	}

	public NewFriendFeedInfo getRelationQuestion() {
		return relationQuestion;
	}

	public int getShieldFlag() {
		return shieldFlag;
	}

	public String getStatus() {
		return status;
	}

	public int getTid() {
		return tid;
	}

	public int getTopFlag() {
		return topFlag;
	}

	public Topic getTopic() {
		return topic;
	}

	public int getType() {
		return type;
	}

	public int getUpCount() {
		if(counts == null){
			return 0;
		}
		return counts.upCount;
	}

	public UserInfo getUser() {
		return user;
	}

	public String getcName() {
		return cName;
	}

	public String gettName() {
		return tName;
	}

	private int commentCount;
	/**
	 * Since a no-arg constructor exists, Gson runs field initializers, so -1 here and 3 for
	 * contentMaxLines remain when the JSON omits those keys.
	 */
	private int chooseSeq = -1;
	private long createdAt; 
	private CollectModel collect;
	private long oriCreatedAt;
	private UserInfo user;
	/**
	 * JSON key "question" fills questionInfo; other fields match by their own names.
	 */
	@SerializedName("question")
	private QuestionInfo questionInfo;
	private FavoriteDetailInfo favorite;
	private Topic topic;
	private int highlighted;
	/**通用变量 帖子字数限制**/
	private int contentMaxLines = 3;
	private LevelUpModel levelUp;
	/**
	 * JSON key "post" fills postContentInfo.
	 */
	@SerializedName("post")
	private PostContentInfo postContentInfo;
	private String operation;
	private String oriOperation;
	private CountsModel counts;

	public void setcName(String cName) {
		this.cName = cName;
	}

	public void settName(String tName) {
		this.tName = tName;
	}

	private int tid;
	private String tName;

	/**分类id**/
	private int cid;
	/**分类名称**/
	private String cName;
	public int showType;
	public int topFlag;
	private String status;
	public String content;
	private String fid;
	private int feedId;
	//转发使用
	/***
	 * 当前转发问题，转发之前问题
	 **/
	@SerializedName("relationQuestion")
	private NewFriendFeedInfo relationQuestion;
	/**
	 * 转发帖子
	 ***/
	private NewFriendFeedInfo rePost;
	/**通用变量 播放状态*/
	private boolean isPlaying = false;
	/**
	 * Not transient, so Gson writes this and isPlaying into any JSON produced from the item.
	 */
	private boolean hasPlayed = false;
	private int shieldFlag;
	public void setRePost(NewFriendFeedInfo rePost) {
		this.rePost = rePost;
	}
	public void setShieldFlag(int shieldFlag) {
		this.shieldFlag = shieldFlag;
	}
	public void setChooseSeq(int chooseSeq) {
		this.chooseSeq = chooseSeq;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	public void setCollect(CollectModel collect) {
		this.collect = collect;
	}
	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setContentMaxLines(int contentMaxLines) {
		this.contentMaxLines = contentMaxLines;
	}
	public void setCounts(CountsModel counts) {
		this.counts = counts;
	}
	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}
	/**
	 * Writes only into an existing counts object; with counts null the value is dropped, so
	 * setCounts has to come first.
	 */
	public void setDownCount(int downCount) {
		if(counts != null){
			counts.downCount = downCount;
		}
	}
	public void setFavorite(FavoriteDetailInfo favorite) {
		this.favorite = favorite;
	}
	public void setFeedId(int feedId) {
		this.feedId = feedId;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public void setHasPlayed(boolean hasPlayed) {
		this.hasPlayed = hasPlayed;
	}
	public void setHighlighted(int highlighted) {
		this.highlighted = highlighted;
	}
	public void setIsDown(int isDown) {
		this.isDown = isDown;
	}
	public void setIsUp(int isUp) {
		this.isUp = isUp;
	}
	public void setLevelUp(LevelUpModel levelUp) {
		this.levelUp = levelUp;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public void setOriCreatedAt(long oriCreatedAt) {
		this.oriCreatedAt = oriCreatedAt;
	}
	public void setOriOperation(String oriOperation) {
		this.oriOperation = oriOperation;
	}
	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}
	public void setPostContentInfo(PostContentInfo postContentInfo) {
		this.postContentInfo = postContentInfo;
	}
	public void setQidStr(String qidStr) {
		this.qidStr = qidStr;
	}
	public void setQuestionInfo(QuestionInfo questionInfo) {
		this.questionInfo = questionInfo;
	}
	public void setRelationQuestion(NewFriendFeedInfo relationQuestion) {
		this.relationQuestion = relationQuestion;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}

	public void setTopFlag(int topFlag) {
		this.topFlag = topFlag;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Same rule as setDownCount.
	 */
	public void setUpCount(int upCount) {
		if(counts != null){
			counts.upCount = upCount;
		}
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public boolean isHasPlayed() {
		return hasPlayed;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public NewFriendFeedInfo(){}
	/**
	 * Copies a question's fields into a feed item of type 0; categoryName lands in cName. qinfo
	 * must not be null, as its fields are read directly.
	 */
	public NewFriendFeedInfo(QuestionInfo qinfo){
		this();
		this.type = 0;
		this.questionInfo = qinfo;
		this.qidStr = qinfo.qidStr;
		this.isUp = qinfo.isUp;
		this.isDown = qinfo.isDown;
		this.collectCount = qinfo.collectCount;
		this.tid = qinfo.tid;
		this.tName = qinfo.tName;
		this.commentCount = qinfo.commentCount;
		this.createdAt = qinfo.createdAt;
		this.setUpCount(qinfo.upCount);
		this.setDownCount(qinfo.downCount);
		this.topic = qinfo.topic;
		this.cid = qinfo.cid;
		this.cName = qinfo.categoryName;
		this.user = qinfo.user;
	}
}
