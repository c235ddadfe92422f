/*
 * Lays out the adapter's drawables at evenly spaced centres across the padded width, draws the
 * base drawable between the first and last centre and gives the current one the selected state. A
 * touch maps the finger's x to the nearest centre; down and move only redraw, and up also reports
 * the index. Drawing and touch handling stop early when no adapter or no items are set, because
 * getAnchorX and getNearestPosition read the adapter.
 */
package com.garmetro.ybjkone.widget.phasedseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 分段拖动条：底图上均匀排列适配器的各档，点按或拖到某档即选中它（selected 状态）并通知监听器。
 * setPosition 只改显示，不通知监听器。
 */
public class PhasedSeekBar extends View {
    private static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
    private static final int[] STATE_NORMAL = new int[]{};
    private SimplePhasedAdapter mAdapter;
    private Drawable mBaseBackground;
    private PhasedListener mListener;
    /**
     * Index into the adapter, 0 at first; setPosition ignores values outside the adapter's range.
     */
    private int mCurrentPosition;
    /**
     * Used when a drawable has no size of its own, as the measured height and as the inset of the
     * first and last centres.
     */
    private int mItemSize;

    public PhasedSeekBar(Context context) {
        this(context, null);
    }

    public PhasedSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhasedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 档位图片没有固有大小时的默认边长 24dp
        mItemSize = (int) (24 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(SimplePhasedAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setBaseBackground(int resId) {
        mBaseBackground = getResources().getDrawable(resId);
        invalidate();
    }

    public void setListener(PhasedListener listener) {
        mListener = listener;
    }

    public void setPosition(int position) {
        // Before an adapter is set every position is out of range, so calling this first has no
        // effect.
        if (mAdapter != null && position >= 0 && position < mAdapter.getCount()) {
            mCurrentPosition = position;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height wraps one item plus vertical padding; the width takes what the parent offers.
        int height = resolveSize(mItemSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /**
     * 第 position 档中心的横坐标
     */
    private int getAnchorX(int position) {
        int left = getPaddingLeft() + mItemSize / 2;
        int width = getWidth() - getPaddingRight() - mItemSize / 2 - left;
        int count = mAdapter.getCount();
        // Width 300, no padding and item size 48 give left 24 and span 252, so four items sit at
        // 24, 108, 192 and 276; one item sits at 150. Multiplying before dividing keeps the
        // integer rounding small.
        return count > 1 ? left + width * position / (count - 1) : left + width / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        if (mBaseBackground != null) {
            // Without its own height the track is a quarter of the item size.
            int baseHeight = mBaseBackground.getIntrinsicHeight() > 0 ? mBaseBackground.getIntrinsicHeight() : mItemSize / 4;
            mBaseBackground.setBounds(getAnchorX(0), centerY - baseHeight / 2, getAnchorX(mAdapter.getCount() - 1), centerY + baseHeight / 2);
            mBaseBackground.draw(canvas);
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Drawable item = mAdapter.getItem(i);
            // A drawable with no size of its own, which reports -1, gets the default square.
            int w = item.getIntrinsicWidth() > 0 ? item.getIntrinsicWidth() : mItemSize;
            int h = item.getIntrinsicHeight() > 0 ? item.getIntrinsicHeight() : mItemSize;
            int x = getAnchorX(i);
            // The state must be set before draw so a selector shows the right image.
            item.setState(i == mCurrentPosition ? STATE_SELECTED : STATE_NORMAL);
            item.setBounds(x - w / 2, centerY - h / 2, x + w / 2, centerY + h / 2);
            item.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null || mAdapter.getCount() == 0 || !isEnabled()) {
            // Returning false when disabled or empty lets the parent take the touch.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 拖动时跟随手指显示最近的一档
                setPosition(getNearestPosition(event.getX()));
                // Consuming ACTION_DOWN is what makes the later MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                setPosition(getNearestPosition(event.getX()));
                // Also runs any OnClickListener and the accessibility click event.
                performClick();
                if (mListener != null) {
                    // Reported on every release, even when the step did not change.
                    mListener.onPositionSelected(mCurrentPosition);
                }
                return true;
            default:
                // ACTION_CANCEL ends here too, so the step shown by the last move stays but the
                // listener hears nothing.
                return true;
        }
    }

    /**
     * A linear scan; the strict comparison keeps the lower index on a tie, e.g. centres 24 and 108
     * with x = 66 give 0.
     */
    private int getNearestPosition(float x) {
        int nearest = 0;
        for (int i = 1; i < mAdapter.getCount(); i++) {
            if (Math.abs(getAnchorX(i) - x) < Math.abs(getAnchorX(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }
}
