// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only the members the app calls.
// Charts are drawn at once, so the easing option is only a name.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
