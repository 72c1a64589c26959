/*
 * Describes one chat emoticon: its id, text label, name, large and thumbnail image paths, and the
 * package it belongs to. emojiType starts as EmojiType.emoji, so an instance that never has
 * setEmojiType called reports that type; the other fields stay null or 0 until set.
 */
package com.brireno.drfun.data;

public class ChatEmoji {
    /**
     * setEmojiType accepts null, after which getEmojiType returns null instead of the default
     * type.
     */
    private EmojiType emojiType = EmojiType.emoji;
    private int id;							//id
    private String character;				//文字描述
    private String faceName;				//名称
    private String largePath;				//大图地址
    private String packageName;			//所属表情包
    private String thumbPath;				//缩略图地址


    public String getCharacter() {
        return character;
    }

    public EmojiType getEmojiType() {
        return emojiType;
    }

    public String getFaceName() {
        return faceName;
    }

    public int getId() {
        return id;
    }

    public String getLargePath() {
        return largePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setEmojiType(EmojiType emojiType) {
        this.emojiType = emojiType;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLargePath(String largePath) {
        this.largePath = largePath;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
