// A replacement written for this project, standing for achartengine's ChartFactory
// (org.achartengine).
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.PieChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory {

    private ChartFactory() {
    }

    /** A view that draws dataset as a pie, one slice per value, styled by renderer. */
    public static GraphicalView getPieChartView(Context context, CategorySeries dataset, DefaultRenderer renderer) {
        // No argument check here, unlike achartengine, which throws IllegalArgumentException for
        // null arguments or when the counts of values and series renderers differ.
        return new GraphicalView(context, new PieChart(dataset, renderer));
    }
}
