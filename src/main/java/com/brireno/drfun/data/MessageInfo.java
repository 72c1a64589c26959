/*
 * Chat message record that afinal's ORM stores in the chat_message table: @Id and @Property fields
 * become columns, @Transient ones stay in memory only. The sender, photo and sound are kept as
 * JSON strings. Their setters parse them into UserInfo, Photo and Media objects with Gson, and
 * their getters serialize those objects back, so a set object wins over the stored string.
 * getDirection reads the parsed sender, and compareTo orders by numeric mid.
 */
package com.brireno.drfun.data;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "chat_message")
public class MessageInfo implements Serializable, Comparable<MessageInfo>
{
	@Id
	public int id;

	@Property
	public String content;

	@Transient
	private static final long serialVersionUID = -7875497608596788387L;

	@Property
	public String fidStr;

	@Property
	public String mid;

	@Property
	public String photoStr;

	@Property
	public String soundStr;

	@Property
	public long time;

	@Transient
	public String tname = "";
	@Property
	public short type;

	@Property
	public String userStr;

	@Transient
	public String faceUrl;

	@Transient
	public int aCount;

	@Transient
	public int pid;

	@Transient
	public int dCount;

	@Transient
	public int tid;

	@Transient
	public int mCount;

	@Transient
	public int cCount;

	@Transient
	public int cid;

	@Transient
	public int gid;

	@Transient
	public ChallengeInfo challenge;

	@Transient
	public Photo photo;

	@Transient
	public Media sound;

	@Transient
	public UserInfo user;

	/**
	 * Skipped both by the ORM and by Java serialization; Gson also leaves transient fields out by
	 * default.
	 */
	@Transient
	public transient boolean isChecked = false;

	@Transient
	public String challengeIdStr;

    @Transient
    public int medalId;
    
    @Property
	public String openUrl;
    /**
     * 站内信状态值：正在发送
     */
    @Transient
    public static final String MSG_STATUS_PENDING = "msg_status_pending";

    /**
     * 站内信状态值：发送失败
     */
    @Transient
    public static final String MSG_STATUS_FAILURE = "msg_status_failure";
    
    /**
     * 警告状态GSON非法串
     */
    @Transient
    public static final String MSG_STATUS_ERROR = "msg_status_error";
	
	public String getContent()
	{
		return  content;
	}

	@Transient
    public static final int DIRECTION_FROM = 0; // 别人发过来的消息, 显示在左边

    @Transient
    public static final int DIRECTION_TO = 1; // 自己发给别人的消息, 显示在右边

    @Transient
    public static final int DIRECTION_OTHER = 2; // 其它情况
    
    /**
     * 挑战消息
     */
    @Transient
    public static final int DIRECTION_CHALLENGE = 3;

    /**
     * Types 0, 1 and 4 compare the sender's uidStr with the current user, types 2 and 3 are
     * challenges, and any other type gives DIRECTION_OTHER. selfUserInfo may be null when nobody
     * is logged in.
     */
    public int getDirection(UserInfo selfUserInfo)
    {
        int result;
        switch (type)
        {
            case 0:
            case 1:
            case 4:
                // A missing sender counts as one's own message even with no login. For example,
                // type 1 with user null gives DIRECTION_TO, while type 1 with a sender and
                // selfUserInfo null ends in DIRECTION_OTHER.
                if (null == user || (null != selfUserInfo && selfUserInfo.uidStr.equals(user.uidStr)))
                {
                    // 没有发送者, 或是自己发出的
                    result = DIRECTION_TO;
                }
                else if (null != selfUserInfo)
                {
                    // 是别人发过来的消息
                    result = DIRECTION_FROM;
                }
                else
                {
                    // 自己未登录
                    result = DIRECTION_OTHER;
                }
                break;
            case 2:
            case 3:
            	result = DIRECTION_CHALLENGE;
            	break;
            default:
            	result = DIRECTION_OTHER;
            	break;
        }
        return result;
    }

	public String getFidStr()
	{
		return fidStr;
	}

	public int getId()
	{
		return id;
	}

	public String getMid()
	{
		return mid;
	}

	/**
	 * Re-serializes photo on every call, so later edits to the object show here; photoStr is
	 * returned only while photo is null.
	 */
	public String getPhotoStr()
	{
        String strPhoto = photoStr;
        if (null != photo)
        {
            strPhoto = new Gson().toJson(photo);
        }
        return strPhoto;
	}

	/**
	 * Same rule as getPhotoStr, for sound.
	 */
	public String getSoundStr()
	{
		String strSound = soundStr;
        if (null != sound)
        {
            strSound = new Gson().toJson(sound);
        }
        return strSound;
	}

	public long getTime()
	{
		return time;
	}

	public short getType()
	{
		return type;
	}

	/**
	 * Same rule as getPhotoStr, for user.
	 */
	public String getUserStr()
	{
        String strUser = userStr;
        if (null != user)
        {
            strUser = new Gson().toJson(user);
        }
        return strUser;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setFidStr(String fidStr)
	{
		this.fidStr = fidStr;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setMid(String mid)
	{
		this.mid = mid;
	}

	/**
	 * A null or empty string overwrites photoStr but leaves an earlier photo object in place, and
	 * getPhotoStr keeps returning that object's JSON. Malformed JSON makes Gson throw before
	 * photoStr is assigned.
	 */
	public void setPhotoStr(String photoStr)
	{
        if (!TextUtils.isEmpty(photoStr))
        {
            photo = new Gson().fromJson(photoStr, Photo.class);
        }
		this.photoStr = photoStr;
	}

	/**
	 * Same parse-then-store order as setPhotoStr, into a Media.
	 */
	public void setSoundStr(String soundStr)
	{
        if (!TextUtils.isEmpty(soundStr))
        {
            sound = new Gson().fromJson(soundStr, Media.class);
        }
		this.soundStr = soundStr;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public void setType(short type)
	{
		this.type = type;
	}

	/**
	 * Same order as setPhotoStr; the parsed UserInfo is what getDirection reads.
	 */
	public void setUserStr(String userStr)
	{
        if (!TextUtils.isEmpty(userStr))
        {
            user = new Gson().fromJson(userStr, UserInfo.class);
        }

		this.userStr = userStr;
	}

	/**
	 * Compares mid as a decimal integer, so "9" sorts before "10". A null or non-numeric mid makes
	 * Integer.valueOf throw NumberFormatException. A null other message compares as equal.
	 */
	@Override
	public int compareTo(MessageInfo another)
	{
		if( another != null)
		{
			return Integer.valueOf(this.mid).compareTo(Integer.valueOf(another.mid));
		}
		else
		{
			return 0;
		}
	}
}
