/*
 * Serializable collection entry whose title is derived from its display items.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class CollectModel implements Serializable {
    private static final long serialVersionUID = 6028965054259770773L;
    public int count = 0;
    public String fid;
    private String title;
    public String[] fidArray;
    public DisplayModel[] displayArray;

    /**
     * Returns an empty string when displayArray is null or empty. Otherwise it takes the first
     * item's title, and if that title is over 15 characters it cuts it to 10 characters when there
     * are several items or to 15 when there is one. For example, a 20-character title with two
     * items gives its first 10 characters.
     */
    public String getTitle() {
        String showTitle = "";
        if (null != displayArray && displayArray.length > 0) {
            showTitle = displayArray[0].title;
            if (displayArray.length > 1) {
                if (showTitle.length() > 15) {
                    showTitle = showTitle.substring(0, 10);
                }
            } else {
                if (showTitle.length() > 15) {
                    showTitle = showTitle.substring(0, 15);
                }
            }

        }
        return showTitle;
    }

}
