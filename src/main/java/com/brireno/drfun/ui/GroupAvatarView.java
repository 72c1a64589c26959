/*
 * Lays out up to nine user avatars as a grid of rounded thumbnails inside a TableLayout. Calling
 * setAvatarImageList stores the array and rebuilds every row. The column count and cell size come
 * from the avatar count and the view's layout width. The context must be a QuizUpBaseActivity,
 * which loads each thumbnail.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.data.UserInfo;
import com.brireno.ui.views.RoundedImageView;

public class GroupAvatarView extends TableLayout {
    /**
     * Recomputed on every rebuild as the cell width.
     */
    private int avatarSize = 20; 
    /**
     * The fallback width, used when the view has no layout params yet.
     */
    private int containerWidth = 70;
    private int spaceWidth = 4;
    private UserInfo[] avatars;
    private QuizUpBaseActivity<?> activity;

    public GroupAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws ClassCastException if the view is inflated outside a QuizUpBaseActivity.
        activity = (QuizUpBaseActivity<?>) context;
    }

    private void layoutAvatars() {
        // Clears the rows from any earlier list before the grid is rebuilt.
        removeAllViews();
        spaceWidth = 4;

        ViewGroup.MarginLayoutParams mLayoutParam = (ViewGroup.MarginLayoutParams) this
                .getLayoutParams();
        if (mLayoutParam != null) {
            containerWidth = mLayoutParam.width;
        }
        if (avatars != null && avatars.length > 0) {
            int cols = 0, rows = 0;
            int avatarCnt = avatars.length;

            // Grid shapes by count: 1 gives 1x1, 2 gives 2x1, 3 or 4 give 2x2, 5 or 6 give 3x2,
            // and 7 to 9 give 3x3. More than nine leaves rows at 0, so nothing is drawn.
            if (avatarCnt <= 4) {
                cols = avatarCnt == 1 ? 1 : 2;
                rows = avatarCnt >= 3 ? 2 : 1;
            } else if (avatars.length <= 9) {
                cols = 3;
                rows = avatarCnt < 7 ? 2 : 3;
            }
            // A single avatar is still sized as if there were two columns, so it takes half the
            // width.
            cols = Math.max(cols, 2);

            if (cols <= 2) {
                spaceWidth *= 2;
            }
            // For example, a width of 70 with no padding and 2 columns gives cells of 35.
            avatarSize = (containerWidth - (getPaddingLeft() + getPaddingRight())) / cols;
            int leftCnt = 0;
            for (int row = 0; row < rows; row++) {
                TableRow tableRow = new TableRow(getContext());
                TableLayout.LayoutParams param = new TableLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                param.gravity = Gravity.CENTER_HORIZONTAL;
                addView(tableRow, param);
                // Continues from the first avatar not yet placed and breaks after every cols-th
                // item. With 3 avatars and 2 columns, row 0 gets indexes 0 and 1 and row 1 gets
                // index 2.
                for (int i = leftCnt; i < avatarCnt; i++) {
                    UserInfo userItem = avatars[i];
                    RoundedImageView imageView = new RoundedImageView(getContext());
                    if (cols == 2) {
                        imageView.setCornerRadius(4);
                        imageView.setBorderWidth(2);
                    } else {
                        imageView.setCornerRadius(2);
                        imageView.setBorderWidth(1);
                    }
                    imageView.setBorderColor(Color.WHITE);
                    TableRow.LayoutParams imageParam = new TableRow.LayoutParams(avatarSize,
                            avatarSize);
                    imageParam.gravity = Gravity.CENTER_HORIZONTAL;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    tableRow.addView(imageView, imageParam);
                    // A thumbnail is requested only when the user has an avatar with a pickey, so
                    // other cells stay empty.
                    if (activity != null && userItem.avatar != null && userItem.getAvatar().pickey!=null) {
                        activity.loadSmallThumbnail(imageView, userItem.getAvatar().pickey);
                    }
                    if ((i + 1) % cols == 0) {
                        leftCnt = i + 1;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Set the layout params before calling this, because the cell size is read from their width
     * during the rebuild.
     */
    public void setAvatarImageList(UserInfo[] avatarImageList) {
        this.avatars = avatarImageList;
        layoutAvatars();
    }

    public void setSpaceWidth(int width) {
        this.spaceWidth = width;
    }
}
