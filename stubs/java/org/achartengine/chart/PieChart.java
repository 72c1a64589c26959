// A replacement written for this project, standing for achartengine's pie chart
// (org.achartengine.chart): draws a CategorySeries as a pie on a Canvas.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class PieChart {
    private final CategorySeries mDataset;
    private final DefaultRenderer mRenderer;

    public PieChart(CategorySeries dataset, DefaultRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    /**
     * Draws into the area (x, y, width, height) less the renderer's margins: the background when
     * it is applied, the title and slice labels when labels are shown, and a legend row under the
     * pie when the legend is shown. Slice i takes the colour of series renderer i, repeating the
     * renderers when there are fewer of them than values.
     */
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(mRenderer.isAntialiasing());
        paint.setStyle(Paint.Style.FILL);
        if (mRenderer.isApplyBackgroundColor()) {
            paint.setColor(mRenderer.getBackgroundColor());
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        int[] margins = mRenderer.getMargins();
        float left = x + margins[1];
        float top = y + margins[0];
        float right = x + width - margins[3];
        float bottom = y + height - margins[2];

        if (mRenderer.isShowLabels() && mRenderer.getChartTitle() != null) {
            paint.setColor(mRenderer.getLabelsColor());
            paint.setTextSize(mRenderer.getChartTitleTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mRenderer.getChartTitle(), (left + right) / 2, top + mRenderer.getChartTitleTextSize(), paint);
            top += mRenderer.getChartTitleTextSize() * 1.5f;
        }
        int count = mDataset.getItemCount();
        float legendHeight = mRenderer.isShowLegend() && count > 0 ? mRenderer.getLegendTextSize() * 2 : 0;
        bottom -= legendHeight;

        double total = 0;
        for (int i = 0; i < count; i++) {
            total += mDataset.getValue(i);
        }
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        float radius = Math.max(0, Math.min(right - left, bottom - top) * 0.35f * mRenderer.getScale());
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        int rendererCount = mRenderer.getSeriesRendererCount();
        float angle = mRenderer.getStartAngle();
        paint.setTextSize(mRenderer.getLabelsTextSize());
        for (int i = 0; i < count && total > 0; i++) {
            float sweep = (float) (mDataset.getValue(i) / total * 360);
            if (rendererCount > 0) {
                paint.setColor(mRenderer.getSeriesRendererAt(i % rendererCount).getColor());
            }
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (mRenderer.isShowLabels() || mRenderer.isDisplayValues()) {
                String label = mRenderer.isShowLabels() ? mDataset.getCategory(i) : "";
                if (mRenderer.isDisplayValues()) {
                    label = label.isEmpty() ? format(mDataset.getValue(i)) : label + " " + format(mDataset.getValue(i));
                }
                double middle = Math.toRadians(angle + sweep / 2);
                float labelRadius = radius + mRenderer.getLabelsTextSize();
                paint.setColor(mRenderer.getLabelsColor());
                paint.setTextAlign(Math.cos(middle) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                // Each label is plain text beside its slice, while achartengine joins slice labels
                // to their slices with lines.
                canvas.drawText(label, cx + (float) (labelRadius * Math.cos(middle)),
                        cy + (float) (labelRadius * Math.sin(middle)), paint);
            }
            angle += sweep;
        }

        if (legendHeight > 0) {
            float size = mRenderer.getLegendTextSize();
            float lx = left;
            float ly = bottom + size * 1.5f;
            paint.setTextSize(size);
            paint.setTextAlign(Paint.Align.LEFT);
            // All legend entries go in one row and can run past the right edge. Achartengine's
            // legend wraps onto new lines instead.
            for (int i = 0; i < count; i++) {
                if (rendererCount > 0) {
                    paint.setColor(mRenderer.getSeriesRendererAt(i % rendererCount).getColor());
                }
                canvas.drawRect(lx, ly - size * 0.8f, lx + size * 0.8f, ly, paint);
                paint.setColor(mRenderer.getLabelsColor());
                String name = mDataset.getCategory(i);
                canvas.drawText(name, lx + size, ly, paint);
                lx += size * 2 + paint.measureText(name);
            }
        }
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
