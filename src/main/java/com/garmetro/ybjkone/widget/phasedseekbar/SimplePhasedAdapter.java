/*
 * Loads each resource id into a Drawable once, in the given order, for PhasedSeekBar to read by
 * index.
 */
package com.garmetro.ybjkone.widget.phasedseekbar;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 分段拖动条的档位：每一档一个图片（通常是按选中状态变化的 selector）
 */
public class SimplePhasedAdapter {
    private Drawable[] mItems;

    public SimplePhasedAdapter(Resources resources, int[] items) {
        mItems = new Drawable[items.length];
        for (int i = 0; i < items.length; i++) {
            // mutate keeps changes made to this drawable, such as its state, from spreading to
            // other drawables from the same resource.
            mItems[i] = resources.getDrawable(items[i]).mutate();
        }
    }

    public int getCount() {
        return mItems.length;
    }

    public Drawable getItem(int position) {
        // No bounds check: position must be in range or the array access throws.
        return mItems[position];
    }
}
