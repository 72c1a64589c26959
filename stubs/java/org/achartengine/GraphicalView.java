// A replacement written for this project, standing for achartengine's GraphicalView
// (org.achartengine): the View a chart is drawn in.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.PieChart;

/**
 * This view only draws. Touches get none of the pan, zoom or click handling that achartengine's
 * GraphicalView provides.
 */
public class GraphicalView extends View {
    private final PieChart mChart;
    private final Paint mPaint = new Paint();

    public GraphicalView(Context context, PieChart chart) {
        super(context);
        mChart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mChart.draw(canvas, getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom(), mPaint);
    }
}
