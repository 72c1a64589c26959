/*
 * Volunteer group stored in the group_info table through afinal. The string id column mirrors the
 * integer gid, and fields marked @Transient stay out of the table. Equality and hashing use gid
 * alone.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 志愿群组
 */
@Table(name="group_info")
public class GroupInfo implements Serializable {
	@Transient
	private static final long serialVersionUID = -6381130200720334628L;
	public static final int STATE_DELETED = 1;
	/**
	 * 志愿群Id
	 */
	private String id;
	@Transient
	public int gid;
	/**
	 * 志愿群名称
	 */
	public String name;
	
	/**
	 * 寝室Id
	 */
	public int dormitoryId;
	
	/**
	 * 宿舍楼
	 */
	public String address;
	
	/**
	 * 寝室
	 */
	public String room;

	/**
	 * 创建者
	 */
	@Transient
	public UserInfo creator;
	
	/**
	 * 志愿群描述
	 */
	@Transient
	public String des;
	
	public GroupInfo friendGroup;
	
	/**
	 * 成员列表
	 */
	public UserInfo[] memberArray;
	
	@Transient
	public int memberCount;
	
	/**
	 * 是否已经删除
	 * 0--未删除 1--已删除
	 */
	@Transient
	public int deleted;
	
	@Transient
	public int role;
	@Transient
	public int feedCount;
	@Transient
	public long time;
	
	@Transient
	public int pushOff;

	public int getGid() {
		return gid;
	}
	
	/**
	 * Rebuilds id from gid on each call, so the stored string always follows gid. For example, gid
	 * 42 gives "42".
	 */
	public String getId() {
		this.id = String.valueOf(gid);
		return id;
	}

	public String getName() {
		return name;
	}

	public String getWallpaperName() {
		return wallpaperName;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}
	
	/**
	 * Parses the id back into gid. A non-numeric or null id makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public void setId(String id) {
		this.id = id;
		this.gid = Integer.parseInt(id);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWallpaperName(String wallpaperName) {
		this.wallpaperName = wallpaperName;
	}

	/**
	 * 背景图片
	 */
	public String wallpaperName;

	/**
	 * Two groups are equal when their gid values match, whatever their names or members.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null) {
			if (o instanceof GroupInfo) {
				GroupInfo model = (GroupInfo)o;
				return gid == model.gid;
			}
		}
		return false;
	}

	/**
	 * Returning gid keeps hashCode consistent with equals.
	 */
	@Override
	public int hashCode() {
		return gid;
	}
	
	/**
	 * Joins name and address with " - ". A null field prints as null.
	 */
	@Override
	public String toString() {
		return name + " - " + address;
	}
}
