// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only the members the app calls.
// The stand-in draws no legend and ignores its settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        CIRCLE
    }

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    public void setForm(LegendForm form) {
    }

    public void setPosition(LegendPosition position) {
    }

    public void setFormSize(float size) {
    }
}
