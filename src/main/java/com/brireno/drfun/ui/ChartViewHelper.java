/*
 * Builds AChartEngine pie-chart views from matching arrays of values and colors. createTotalView
 * and createTitledChartView each inflate a layout, place the chart from buildGraphicalView in a
 * RelativeLayout and bring their text or legend overlay in front of it. buildGraphicalView starts
 * from the colored renderer of BaseChartRenderer, turns off zoom, pan, clicks, labels and the
 * legend, and adds one category per value.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.log.Logger;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartViewHelper extends BaseChartRenderer{
	private final Logger logger = Logger
			.getLogger(ChartViewHelper.class);
	public View createTotalView(Context context, double[] values, int[] colors) {
		View viewL = LayoutInflater.from(context).inflate(
				R.layout.comm_layout_chart_view, null);
		RelativeLayout rLayout = (RelativeLayout) viewL
				.findViewById(R.id.chart_layout);
		TextView tv = (TextView) viewL.findViewById(R.id.total_text);

		GraphicalView myView = buildGraphicalView(context, values, colors);
		RelativeLayout.LayoutParams params = new RelativeLayout.
				LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Negative margins let the chart reach 20 px past each edge of its container, which
		// enlarges the drawn pie.
		params.setMargins(-20, -20, -20, -20);
		rLayout.addView(myView, params);

		// The total is the sum of the values, cut to an int for display. For example, {2.5, 3.7}
		// gives 6.2, which is shown as "6". An empty array shows "0".
		double totalCount = 0;
		if(values!=null && values.length > 0){
			for(double count : values){
				totalCount += count;
			}
		}

		tv.setText((int) totalCount + "");
		// The chart was added after the layout's own children, so it would draw over the total
		// text if the text were not moved to the front.
		rLayout.bringChildToFront(tv);

        return viewL;
	}
	public View createTitledChartView(Context context,
									  final double[] values, final int[] colors, String title,String total) {
		View viewL = LayoutInflater.from(context).inflate(
				R.layout.comm_layout_chart_view_inlayout, null);
		// With a null array the layout is returned without a chart, and the title and total are
		// not set.
		if(values==null || colors==null) {
			logger.info("values == null || colors == null");
			return viewL;
		}

		// A length mismatch is only logged and the chart is still built. Renderers follow
		// colors.length while categories follow values.length.
		if(values.length != colors.length) {
			logger.info("数值长度和颜色长度不相等");
		}

		RelativeLayout rLayout = (RelativeLayout) viewL
				.findViewById(R.id.profile_ringchart_layout);
		LinearLayout summary_legend_container=(LinearLayout) viewL
				.findViewById(R.id.summary_legend_container);
		TextView titletv = (TextView) viewL.findViewById(R.id.fullTitleTV);
		TextView totaltv = (TextView) viewL.findViewById(R.id.fullCountTV);

		// An empty or null title or total leaves the text that the layout already holds.
		if(!TextUtils.isEmpty(title))
			titletv.setText(title);
		if(!TextUtils.isEmpty(total))
			totaltv.setText(total);

		GraphicalView mView = buildGraphicalView(context, values, colors);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(-20, -20, -20, -20);
		rLayout.addView(mView, params);

		rLayout.bringChildToFront(summary_legend_container);

        return viewL;
	}
	public GraphicalView buildGraphicalView(Context context, double[] totalCountlist,
											int[] colors) {

		DefaultRenderer renderer = createRenderer(colors);
		renderer.setZoomButtonsVisible(false);
		renderer.setZoomEnabled(false);
		renderer.setDisplayValues(false);
		renderer.setPanEnabled(false);
		renderer.setFitLegend(true);
		// A start angle of -90 begins the first slice at the top of the circle rather than at the
		// right.
		renderer.setStartAngle(-90);
		// This replaces the margins set in createRenderer, so the pie view itself has no inner
		// margin.
		renderer.setMargins(new int[] { 0, 0, 0, 0 });
		renderer.setAntialiasing(true);
		renderer.setApplyBackgroundColor(false);
		renderer.setBackgroundColor(Color.BLACK);
		renderer.setAxesColor(Color.WHITE);
		renderer.setChartTitle("title");
		renderer.setChartTitleTextSize(20);
		renderer.setShowLabels(false);
		renderer.setClickEnabled(false);
		renderer.setLabelsTextSize(22);
		renderer.setLabelsColor(Color.WHITE);
		renderer.setScale(1.0f);
		renderer.setShowAxes(false);
		renderer.setShowLegend(false);

		CategorySeries category = new CategorySeries("Rank");

		// Categories are named "Rank 1", "Rank 2" and so on in value order, so each lines up with
		// the series renderer at the same index.
		int i = 0;
		for (double ranking : totalCountlist) {
			++i;
			category.add("Rank " + (i), ranking);
		}
		// 显示饼图图表
		GraphicalView chart = ChartFactory.getPieChartView(context, category, renderer);

		return chart;

	}
}
