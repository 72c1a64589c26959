/*
 * Base for chart helpers. It builds an AChartEngine DefaultRenderer with fixed text sizes and
 * margins, plus one series renderer per color in array order, so chart slice i is drawn in
 * colors[i].
 */
package com.brireno.drfun.ui;

import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public abstract class BaseChartRenderer {

	protected DefaultRenderer createRenderer(int[] colors) {
		DefaultRenderer renderer = new DefaultRenderer();

		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);
		renderer.setMargins(new int[] { 20, 30, 15, 0 });
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

}
