/*
 * Holds the body of a post: text, the question id, pictures, sound, video details, a link, and a
 * download task. It also keeps two video options and a flag for whether the post has been played.
 */
package com.brireno.drfun.data;

import com.brireno.download.TaskInfo;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field. A non-null TaskInfo, Media, VideoUrlList or
 * LinkInfo here must therefore be serializable itself, or writing throws NotSerializableException.
 */
public class PostContentInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String content;
	private String qidStr;

	private TaskInfo downloadTaskInfo;
	private String voiceName;

	private Media video;
	private String videoName;
	private String videoUrl;
	private String videoSourceUrl;
	private String videoLength;
	private VideoUrlList videoList;
	private LinkInfo link;

	private Photo[] pictures;
	private Media sound;
	
	/**
	 * Starts at 0, as does videoAutoClick, until a setter or deserializer gives it a value.
	 */
	private int videoUsePlayer = 0;
	
	private int videoAutoClick = 0;

	public String getQidStr() {
		return qidStr;
	}
	
	/**
	 * Starts false. It is not marked transient, so a serialized copy keeps the value it had when
	 * written.
	 */
	private boolean hasPlay=false;
	
	
	public boolean isHasPlay() {
		return hasPlay;
	}
	
	public void setHasPlay(boolean hasPlay) {
		this.hasPlay = hasPlay;
	}
	
		
		

	public int getVideoUsePlayer() {
			return videoUsePlayer;
		}

		public void setVideoUsePlayer(int videoUsePlayer) {
			this.videoUsePlayer = videoUsePlayer;
		}

		public String getVideoSourceUrl() {
			return videoSourceUrl;
		}

		public void setVideoSourceUrl(String videoSourceUrl) {
			this.videoSourceUrl = videoSourceUrl;
		}
	
	public int getVideoAutoClick() {
		return videoAutoClick;
	}

	public void setVideoAutoClick(int videoAutoClick) {
		this.videoAutoClick = videoAutoClick;
	}

	public void setQidStr(String qidStr){
		this.qidStr = qidStr;
	}
	
	public TaskInfo getDownloadTaskInfo() {
		return downloadTaskInfo;
	}

	public void setDownloadTaskInfo(TaskInfo downloadTaskInfo) {
		this.downloadTaskInfo = downloadTaskInfo;
	}

	public String getVoiceName() {
		return voiceName;
	}

	public void setVoiceName(String voiceName) {
		this.voiceName = voiceName;
	}

	public Media getSound() {
		return sound;
	}

	public void setSound(Media sound) {
		this.sound = sound;
	}

	/**
	 * Returns the stored array itself, so edits to its elements change this post. It is null until
	 * setPictures is called.
	 */
	public Photo[] getPictures() {
		return pictures;
	}

	/**
	 * Stores the given array reference without copying it.
	 */
	public void setPictures(Photo[] picture) {
		this.pictures = picture;
	}

	public LinkInfo getLink() {
		return link;
	}

	public void setLink(LinkInfo link) {
		this.link = link;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Media getVideo() {
		return video;
	}

	public void setVideo(Media video) {
		this.video = video;
	}

	public VideoUrlList getVideoList() {
		return videoList;
	}

	public void setVideoList(VideoUrlList videoList) {
		this.videoList = videoList;
	}
	
	public String getVideoName() {
		return videoName;
	}
	
	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
	
	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	
	public String getVideoLength() {
		return videoLength;
	}

	public void setVideoLength(String videoLength) {
		this.videoLength = videoLength;
	}
}
