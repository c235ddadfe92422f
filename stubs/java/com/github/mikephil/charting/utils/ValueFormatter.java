// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only the members the app calls.
package com.github.mikephil.charting.utils;

/** Turns a chart value into the text drawn for it. */
public interface ValueFormatter {

    String getFormattedValue(float value);
}
