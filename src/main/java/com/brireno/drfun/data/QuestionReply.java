/*
 * Serializable reply record with author, text, time, pictures, link, counts and nested replies of
 * the same class; the private parts are reached through plain getters and setters.
 */
package com.brireno.drfun.data;

import java.io.Serializable;
import java.util.List;

public class QuestionReply implements Serializable {
	private static final long serialVersionUID = -731681299953738352L;

	/**
	 * The values for type are 1, 3 and 5; no constant is defined for 2 or 4.
	 */
	public static final int REPLY_TYPE_COMMENT = 1;
	public static final int REPLY_TYPE_NOPASS_REASON = 3;
	public static final int REPLY_TYPE_EXPLAIN = 5;

	public int id;
	public int type;
	public String content;
	public long time;
	public UserInfo user;
	private List<Photo> pictures;
    private LinkInfo link;
    private CountsModel counts;
    /**
     * Nested replies use this same class, so a reply can hold a tree of replies.
     */
    private QuestionReply[] replyArray;
    public int upCount;
    public int isUp = 0;
    public String sourceLink ;

    /**
     * qidStr starts as an empty string rather than null, and bestFlag and isUp start at 0.
     */
    public String qidStr = "";
    public int bestFlag = 0;


	public CountsModel getCounts() {
        return counts;
    }

	public LinkInfo getLink()
	{
		return link;
	}

	public List<Photo> getPictures()
	{
		return pictures;
	}

	public QuestionReply[] getReplyArray() {
        return replyArray;
    }

	public UserInfo getUser()
	{
		return user;
	}

	public void setCounts(CountsModel counts) {
        this.counts = counts;
    }

	public void setLink(LinkInfo link)
	{
		this.link = link;
	}

	public void setPictures(List<Photo> pictures)
	{
		this.pictures = pictures;
	}

	public void setReplyArray(QuestionReply[] replyArray) {
        this.replyArray = replyArray;
    }

	public void setUser(UserInfo user)
	{
		this.user = user;
	}
}
