/*
 * Models a friend, group, or photo notification, stored in the notification_info table. It turns
 * the type code, sender and group into one display line. getNoticeContent holds the only text
 * logic, and getContentByType calls it on the instance itself.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "notification_info")
public class NotificationInfo implements Serializable {

	/**
	 * The type codes are grouped by hundreds: 10x for friends, 20x for groups, 30x for photos,
	 * with 0 for system.
	 */
	public static final int NOTIFICATION_SYSTEM = 0;
	public static final int NOTIFICATION_ADD_FRIENDS = 101;

	public static final int NOTIFICATION_ADD_FRIENDS_AGREE = 102;
	public static final int NOTIFICATION_ADD_FRIENDS_INVITE = 103;
	public static final int NOTIFICATION_ADD_MOBILE_FRIENDS = 104;
	public static final int NOTIFICATION_ADD_GROUP = 201;
	public static final int NOTIFICATION_ADD_GROUP_AGREE = 202;
	public static final int NOTIFICATION_GROUP_INVITE = 203;

	public static final int NOTIFICATION_GROUP_INVITE_AGREE = 204;
	public static final int NOTIFICATION_GROUP_INVITE_CODE = 205;
	public static final int NOTIFICATION_GROUP_INVITE_CODE_ALL = 206;
	public static final int NOTIFICATION_FRIEND_GROUP = 207;
	public static final int NOTIFICATION_APPLY_FRIEND_GROUP = 208;
	public static final int NOTIFICATION_POTEREST_LIKE = 301;
	public static final int NOTIFICATION_POTEREST_COMMENT = 302;

	private static final long serialVersionUID = 369731402402096366L;
	public final static int NOTIFY_NOTICE = 1;
	public final static int NOTIFY_REMIND = 3;
	public final static int NOTIFY_POTEREST = 2;

	/**
	 * Values for the status field.
	 */
	public final static int VALID_WAIT = 1;
	public final static int VALID_APPLY = 0;
	public final static int VALID_YES = 2;
	public final static int VALID_NO = 3;

	@Id
	public int nid;
	@Property
	public String reason;
	@Property
	public int type;
	@Property
	public UserInfo user;
	/**
	 * This field carries no Property mark, unlike its neighbours.
	 */
	public GroupInfo group;
	@Property
	public long time;
	@Property
	public int status;



	/**
	 * Builds the text by checking the branches in order. The first branch whose type matches and
	 * whose needed objects are non-null wins. Friend and photo types need only user. Group types
	 * need both user and group, and quote the group name. Any other type, such as 0 or 103, gives
	 * an empty string, and so does a missing object. For example, type 201 with a null group falls
	 * through every branch and returns "". A null notification also returns "".
	 */
	public static String getNoticeContent(NotificationInfo notification) {
		if (null == notification) {
			return "";
		}

		int type = notification.type;
		if (NOTIFICATION_ADD_FRIENDS == type && null != notification.user) {
			return notification.user.nickName + "请求加为好友";
		} else if (NOTIFICATION_ADD_FRIENDS_AGREE == type && null != notification.user) {
			return notification.user.nickName + "已同意加你为好友";
		} else if (NOTIFICATION_ADD_GROUP == type && null != notification.group && null != notification.user) {
			return notification.user.nickName + "请求加入宿舍“" + notification.group.name + "”";
		} else if (NOTIFICATION_ADD_GROUP_AGREE == type && null != notification.group && null != notification.user) {
			return notification.user.nickName + "同意你加入圈子“" + notification.group.name + "”";
		} else if (NOTIFICATION_GROUP_INVITE == type && null != notification.group && null != notification.user) {
			return notification.user.nickName + "邀请你加入圈子“" + notification.group.name + "”";
		} else if (NOTIFICATION_GROUP_INVITE_AGREE == type && null != notification.group && null != notification.user) {
			return notification.user.nickName + "接受你的邀请加入圈子“" + notification.group.name + "”";
		} else if (NOTIFICATION_APPLY_FRIEND_GROUP == type && null != notification.group && null != notification.user) {
			return notification.user.nickName+"代表 \""+notification.group.name+"\"请求与您的宿舍联谊.";
		} else if (NOTIFICATION_POTEREST_LIKE == type && null != notification.user) {
			return notification.user.nickName + "赞了你分享的照片";
		} else if (NOTIFICATION_POTEREST_COMMENT == type && null != notification.user) {
			return notification.user.nickName + "评论了你分享的照片";
		}
		return "";
	}

	public String getContentByType() {
		return getNoticeContent(this);
	}

	public NotificationInfo() {
	}

	public GroupInfo getGroup() {
		return group;
	}

	public void setGroup(GroupInfo group) {
		this.group = group;
	}

	public int getNid() {
		return nid;
	}

	public void setNid(int nid) {
		this.nid = nid;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	@Override public String toString() {
		return "NotificationInfo [nid=" + nid + ", reason=" + reason + ", type=" + type + ", user="
		    + user
		    + ", group=" + group + ", time=" + time;
	}
}
