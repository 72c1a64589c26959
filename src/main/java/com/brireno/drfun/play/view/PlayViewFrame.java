/*
 * Lays out the play screen from seven child views. A header, sub-header and score bar are stacked
 * across the full width, with a left, center and right panel in a row below them. A bottom panel
 * sits under the center column, just above the bottom margin. The children are handed over in
 * setChildViews, which must run before the first measure or layout pass because both use every
 * child field. Fixed heights and widths come from dimension resources read when the frame is
 * created.
 */
package com.brireno.drfun.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.R;

public class PlayViewFrame extends ViewGroup {
    private View header;
    private View subHeader;
    private View scoreBar;
    private View leftPanel;
    private View rightPanel;
    private View centerPanel;
    private View bottomPanel;
    /**
     * Field initializers run after the ViewGroup constructor, so getResources() is already usable
     * here.
     */
    private final int headerHeight = getResources().getDimensionPixelSize(R.dimen.play_panel_height_top_title);
    private final int subHeaderHeight = getResources().getDimensionPixelSize(R.dimen.play_panel_height_answer_action);
    private final int sidePanelWidth = getResources().getDimensionPixelSize(R.dimen.play_panel_width_side);
    private final int scoreBarHeight = getResources().getDimensionPixelSize(R.dimen.play_scorebar_height);
    private final int margin = getResources().getDimensionPixelSize(R.dimen.play_padding_large);
    /**
     * One big-font line plus a small margin; onMeasure subtracts it from the center panel's height
     * limit.
     */
    private final int bottomPanelHeight = getResources().getDimensionPixelSize(R.dimen.play_text_big_font_size) +
            getResources().getDimensionPixelSize(R.dimen.play_quiz_panel_small_margin);

    private void setupBackground() {
        setBackgroundResource(R.drawable.play_frame_bg);
    }

    public PlayViewFrame(Context context) {
        super(context);
        setupBackground();
    }

    public PlayViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBackground();
    }

    /**
     * Adds the children in this order, so later ones draw over earlier ones where they overlap,
     * and starts the bottom panel as GONE; calling it again with the same views throws, since each
     * already has this parent.
     */
    public void setChildViews(View header, View subHeader, View scoreBar, View leftPanel, View rightPanel, View centerPanel, View bottomPanel) {
        this.header = header;
        this.subHeader = subHeader;
        this.scoreBar = scoreBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.centerPanel = centerPanel;
        this.bottomPanel = bottomPanel;
        addView(header);
        addView(this.subHeader);
        addView(this.scoreBar);
        addView(this.leftPanel);
        addView(this.rightPanel);
        addView(this.centerPanel);
        addView(this.bottomPanel);
        this.bottomPanel.setVisibility(GONE);
    }

    /**
     * The left panel is laid out from 0 and margin pixels wider than measured, the center panel
     * starts where it ends, the right panel sits flush with the right edge, and the bottom panel
     * shares the center's left edge and ends margin pixels above the bottom, whatever its
     * visibility.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        header.layout(0, 0, width, header.getMeasuredHeight());
        // vOffset adds up the heights of the full-width bars so the panel row starts right below
        // them.
        int vOffset = header.getMeasuredHeight();
        subHeader.layout(0, vOffset, width, vOffset + subHeader.getMeasuredHeight());
        vOffset += subHeader.getMeasuredHeight();
        scoreBar.layout(0, vOffset, width, vOffset + scoreBar.getMeasuredHeight());
        vOffset += scoreBar.getMeasuredHeight();
        //laying out leftPanel
        leftPanel.layout(0, vOffset, margin + leftPanel.getMeasuredWidth(),
                vOffset + leftPanel.getMeasuredHeight());

        //laying out centerPanel
        centerPanel.layout(margin + leftPanel.getMeasuredWidth(),
                vOffset, margin + leftPanel.getMeasuredWidth() + centerPanel.getMeasuredWidth(),
                vOffset + centerPanel.getMeasuredHeight());
        //laying out rightPanel
        rightPanel.layout(width - rightPanel.getMeasuredWidth(),
                vOffset, width, vOffset + rightPanel.getMeasuredHeight());
        //laying out bottomPanel
        bottomPanel.layout(margin + leftPanel.getMeasuredWidth(),
                height - margin - bottomPanel.getMeasuredHeight(),
                margin + leftPanel.getMeasuredWidth() + bottomPanel.getMeasuredWidth(), height - margin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the frame's own size; the bars and side panels then get exact
        // widths, and every other size is an upper bound.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY)
        );
        subHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(subHeaderHeight, MeasureSpec.EXACTLY)
        );
        scoreBar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(scoreBarHeight, MeasureSpec.EXACTLY)
        );
        // Side panels may use the height left under the three bars minus one margin: with height
        // 1920, header 200, sub-header 100, score bar 20 and margin 30, that is 1570.
        leftPanel.measure(MeasureSpec.makeMeasureSpec(sidePanelWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height -headerHeight - subHeaderHeight - scoreBarHeight - margin, MeasureSpec.AT_MOST)
        );
        rightPanel.measure(MeasureSpec.makeMeasureSpec(sidePanelWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height -headerHeight - subHeaderHeight - scoreBarHeight - margin, MeasureSpec.AT_MOST)
        );
        // The center column leaves room for both side panels and a margin on each side, for
        // example 1080 − 2·120 − 2·30 = 780 at most; its height also gives up bottomPanelHeight so
        // the bottom panel fits below it.
        centerPanel.measure(MeasureSpec.makeMeasureSpec(width - sidePanelWidth * 2 - margin * 2, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height - headerHeight - subHeaderHeight - scoreBarHeight - margin - bottomPanelHeight, MeasureSpec.AT_MOST)
        );
        // Measured even while GONE, so onLayout always has a size for it.
        bottomPanel.measure(MeasureSpec.makeMeasureSpec(width - sidePanelWidth * 2 - margin * 2, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(bottomPanelHeight, MeasureSpec.AT_MOST)
        );

    }
}
