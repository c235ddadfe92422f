// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only the members the app calls.
// The stand-in draws no legend; it keeps the settings it is given.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        CIRCLE
    }

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    private LegendForm mForm;
    private LegendPosition mPosition;
    private float mFormSize;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }
}
