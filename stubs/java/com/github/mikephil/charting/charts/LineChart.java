// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * A line through the points of each data set, x by entry index over the x values, y over the
 * left axis' range, with the axis lines and the left axis' lowest and highest labels.
 */
public class LineChart extends Chart<LineData> {

    private XAxis mXAxis = new XAxis();
    private YAxis mAxisLeft = new YAxis();
    private YAxis mAxisRight = new YAxis();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Dragging, scaling, pinch zoom, drag highlighting, borders and the grid background are
     * ignored here; MPAndroidChart applies each of them.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * Draws only the lowest and highest left-axis labels, the two axis lines and the joined
     * points, with no x labels, grid or right axis, unlike MPAndroidChart.
     */
    @Override
    protected void drawData(Canvas canvas) {
        float left = dp(30), top = dp(mExtraTopOffset), right = getWidth() - dp(10), bottom = getHeight() - dp(10);
        float min = mAxisLeft.getAxisMinimum(), max = mAxisLeft.getAxisMaximum();
        float range = max > min ? max - min : 1f;
        float step = (right - left) / Math.max(1, mData.getXVals().size() - 1);
        mPaint.setStyle(Paint.Style.FILL);
        if (mAxisLeft.isDrawLabelsEnabled()) {
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mAxisLeft.getFormattedLabel(max), left - dp(4), top + dp(mAxisLeft.getTextSize()), mPaint);
            canvas.drawText(mAxisLeft.getFormattedLabel(min), left - dp(4), bottom, mPaint);
        }
        mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(left, bottom, right, bottom, mPaint);
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(left, top, left, bottom, mPaint);
        }
        for (LineDataSet set : mData.getDataSets()) {
            float lastX = 0, lastY = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getYVals().get(i);
                float x = left + e.getXIndex() * step;
                float y = bottom - (e.getVal() - min) / range * (bottom - top);
                if (i > 0) {
                    mPaint.setColor(set.getColor(i));
                    mPaint.setStrokeWidth(dp(set.getLineWidth()));
                    canvas.drawLine(lastX, lastY, x, y, mPaint);
                }
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleSize()), mPaint);
                lastX = x;
                lastY = y;
            }
        }
    }
}
