/*
 * Pairs a report title with a mutable selected flag, which starts out false.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 举报原因
 */
public class QuestionReportBean implements Serializable {
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
