// A replacement written for this project, standing for achartengine's DefaultRenderer
// (org.achartengine.renderer). The setters keep the one- and two-letter names the project's code
// calls; the comment on each says which setting it is.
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

    /** addSeriesRenderer */
    public void a(SimpleSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    /** setAntialiasing */
    public void P(boolean antialiasing) {
        mAntialiasing = antialiasing;
    }

    /** setApplyBackgroundColor */
    public void Q(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    /** setAxesColor */
    public void R(int color) {
        mAxesColor = color;
    }

    /** setBackgroundColor */
    public void S(int color) {
        mBackgroundColor = color;
    }

    /** setChartTitle */
    public void T(String title) {
        mChartTitle = title;
    }

    /** setChartTitleTextSize */
    public void U(float textSize) {
        mChartTitleTextSize = textSize;
    }

    /** setClickEnabled */
    public void V(boolean enabled) {
        mClickEnabled = enabled;
    }

    /** setDisplayValues */
    public void W(boolean display) {
        mDisplayValues = display;
    }

    /** setFitLegend */
    public void X(boolean fit) {
        mFitLegend = fit;
    }

    /** setLabelsColor */
    public void Y(int color) {
        mLabelsColor = color;
    }

    /** setLabelsTextSize */
    public void Z(float textSize) {
        mLabelsTextSize = textSize;
    }

    /** setLegendTextSize */
    public void a0(float textSize) {
        mLegendTextSize = textSize;
    }

    /** setPanEnabled */
    public void c0(boolean enabled) {
        mPanEnabled = enabled;
    }

    /** setScale */
    public void d0(float scale) {
        mScale = scale;
    }

    /** setShowAxes */
    public void e0(boolean show) {
        mShowAxes = show;
    }

    /** setShowLabels */
    public void f0(boolean show) {
        mShowLabels = show;
    }

    /** setShowLegend */
    public void g0(boolean show) {
        mShowLegend = show;
    }

    /** setStartAngle, in degrees clockwise from 3 o'clock */
    public void h0(float angle) {
        mStartAngle = angle;
    }

    /** setZoomButtonsVisible */
    public void i0(boolean visible) {
        mZoomButtonsVisible = visible;
    }

    /** setZoomEnabled */
    public void j0(boolean enabled) {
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
