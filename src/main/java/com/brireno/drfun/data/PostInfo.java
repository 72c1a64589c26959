/*
 * Serializable holder for a post: public qidStr and content strings, plus a cover Photo and a
 * CommentInfo reached only through plain getters and setters.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class PostInfo implements Serializable {
    public String qidStr;
    public String content;
    private Photo cover;
    private CommentInfo comment;

    public CommentInfo getComment() {
        return comment;
    }

    public Photo getCover() {
        return cover;
    }

    public void setComment(CommentInfo comment) {
        this.comment = comment;
    }

    public void setCover(Photo cover) {
        this.cover = cover;
    }
}
