// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only the members the app calls.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

/** A value as a percentage with one decimal, e.g. 25 gives "25.0 %". */
public class PercentFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.0").format(value) + " %";
    }
}
