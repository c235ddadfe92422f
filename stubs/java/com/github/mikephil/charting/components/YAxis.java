// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only the members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

/** A y axis: its range (the stand-in scales the line to it) and the formatter of its labels. */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    private float mAxisMinimum = 0f;
    private float mAxisMaximum = 100f;
    private boolean mStartAtZero = true;
    private ValueFormatter mValueFormatter;

    public void setAxisMinValue(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mStartAtZero ? Math.min(0f, mAxisMinimum) : mAxisMinimum;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value) : String.valueOf(value);
    }
}
