// A replacement written for this project, standing for achartengine's DefaultRenderer
// (org.achartengine.renderer).
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * How a chart is drawn, with one SimpleSeriesRenderer per series. The axes, click, pan, zoom and
 * fit-legend settings are kept but have no effect on the still pie chart drawn here.
 */
public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> mRenderers = new ArrayList<>();
    private String mChartTitle = "";
    private float mChartTitleTextSize = 15;
    private int mBackgroundColor = Color.BLACK;
    private boolean mApplyBackgroundColor;
    private int mAxesColor = Color.LTGRAY;
    private int mLabelsColor = Color.LTGRAY;
    private float mLabelsTextSize = 10;
    private float mLegendTextSize = 12;
    private boolean mAntialiasing = true;
    private boolean mShowLabels = true;
    private boolean mShowLegend = true;
    /**
     * The axes, fit-legend, click, pan, zoom and zoom-button values have setters but no getters
     * here, whereas achartengine's DefaultRenderer reads them back through getters.
     */
    private boolean mShowAxes = true;
    private boolean mDisplayValues;
    private boolean mFitLegend;
    private boolean mClickEnabled;
    private boolean mPanEnabled = true;
    private boolean mZoomEnabled = true;
    private boolean mZoomButtonsVisible;
    private float mScale = 1;
    private float mStartAngle;
    /** Top, left, bottom, right, in pixels. */
    private int[] mMargins = new int[] { 20, 30, 10, 20 };

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public void setAntialiasing(boolean antialiasing) {
        mAntialiasing = antialiasing;
    }

    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public void setAxesColor(int color) {
        mAxesColor = color;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public void setChartTitle(String title) {
        mChartTitle = title;
    }

    public void setChartTitleTextSize(float textSize) {
        mChartTitleTextSize = textSize;
    }

    public void setClickEnabled(boolean enabled) {
        mClickEnabled = enabled;
    }

    public void setDisplayValues(boolean display) {
        mDisplayValues = display;
    }

    public void setFitLegend(boolean fit) {
        mFitLegend = fit;
    }

    public void setLabelsColor(int color) {
        mLabelsColor = color;
    }

    public void setLabelsTextSize(float textSize) {
        mLabelsTextSize = textSize;
    }

    public void setLegendTextSize(float textSize) {
        mLegendTextSize = textSize;
    }

    public void setPanEnabled(boolean enabled) {
        mPanEnabled = enabled;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public void setShowAxes(boolean show) {
        mShowAxes = show;
    }

    public void setShowLabels(boolean show) {
        mShowLabels = show;
    }

    public void setShowLegend(boolean show) {
        mShowLegend = show;
    }

    /** In degrees clockwise from 3 o'clock. */
    public void setStartAngle(float angle) {
        mStartAngle = angle;
    }

    public void setZoomButtonsVisible(boolean visible) {
        mZoomButtonsVisible = visible;
    }

    public void setZoomEnabled(boolean enabled) {
        mZoomEnabled = enabled;
    }

    /** Top, left, bottom, right, in pixels. */
    public void setMargins(int[] margins) {
        mMargins = margins;
    }

    public int getSeriesRendererCount() {
        return mRenderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    public String getChartTitle() {
        return mChartTitle;
    }

    public float getChartTitleTextSize() {
        return mChartTitleTextSize;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public boolean isApplyBackgroundColor() {
        return mApplyBackgroundColor;
    }

    public int getLabelsColor() {
        return mLabelsColor;
    }

    public float getLabelsTextSize() {
        return mLabelsTextSize;
    }

    public float getLegendTextSize() {
        return mLegendTextSize;
    }

    public boolean isAntialiasing() {
        return mAntialiasing;
    }

    public boolean isShowLabels() {
        return mShowLabels;
    }

    public boolean isShowLegend() {
        return mShowLegend;
    }

    public boolean isDisplayValues() {
        return mDisplayValues;
    }

    public float getScale() {
        return mScale;
    }

    public float getStartAngle() {
        return mStartAngle;
    }

    public int[] getMargins() {
        return mMargins;
    }
}
