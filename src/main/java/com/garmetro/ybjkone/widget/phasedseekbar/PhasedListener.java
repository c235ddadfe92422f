/*
 * Callback that PhasedSeekBar calls when a touch ends, with the chosen step index.
 */
package com.garmetro.ybjkone.widget.phasedseekbar;

/**
 * 分段拖动条选中某一档时的回调
 */
public interface PhasedListener {

    void onPositionSelected(int position);
}
