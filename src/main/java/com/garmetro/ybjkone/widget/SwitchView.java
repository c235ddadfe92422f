/*
 * Draws a pill-shaped on/off switch and keeps its state in one int. setState and toggleSwitch only
 * store and redraw, so setting the state from code never calls the listener; only performClick
 * reaches it. Night mode changes colours only.
 */
package com.garmetro.ybjkone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关控件：状态 1 为关，4 为开。点击时有监听器就交给监听器（由它调用 toggleSwitch 切换），
 * 没有监听器就自己切换。
 */
public class SwitchView extends View {
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_ON = 4;
    /**
     * toggleSwitch stores any int; onDraw treats every value other than STATE_SWITCH_ON as off.
     */
    private int mState = STATE_SWITCH_OFF;
    private boolean mNightMode;
    private OnStateChangedListener mListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes taps reach performClick even when no click listener is set.
        setClickable(true);
    }

    public int getState() {
        return mState;
    }

    public void setState(boolean isOn) {
        toggleSwitch(isOn ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    public void toggleSwitch(int state) {
        mState = state;
        invalidate();
    }

    public void setNightMode(boolean nightMode) {
        mNightMode = nightMode;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // The target is decided from the current state; with a listener the switch stays as it is
        // until the listener calls toggleSwitch.
        boolean toOn = mState != STATE_SWITCH_ON;
        if (mListener == null) {
            toggleSwitch(toOn ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
        } else if (toOn) {
            mListener.toggleToOn(this);
        } else {
            mListener.toggleToOff(this);
        }
        // super.performClick then runs any OnClickListener and sends the accessibility click
        // event.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认 48dp x 28dp
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the wanted size is 96 by 56 px; resolveSize keeps it unless the parent
        // gives an exact size or a smaller limit.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        boolean on = mState == STATE_SWITCH_ON;
        // 底：开为绿色，关为灰色，夜间模式调暗
        if (on) {
            mPaint.setColor(mNightMode ? Color.rgb(0x3A, 0x7A, 0x2A) : Color.rgb(0x4C, 0xD9, 0x64));
        } else {
            mPaint.setColor(mNightMode ? Color.rgb(0x44, 0x44, 0x44) : Color.rgb(0xD9, 0xD9, 0xD9));
        }
        mRect.set(0, 0, getWidth(), height);
        // A corner radius of half the height gives round ends.
        canvas.drawRoundRect(mRect, height / 2, height / 2, mPaint);
        // 圆钮：开在右，关在左
        mPaint.setColor(mNightMode ? Color.rgb(0x99, 0x99, 0x99) : Color.WHITE);
        // The knob is 2 px smaller than half the height, leaving a rim of track; a 56 px height
        // gives radius 26.
        float radius = height / 2 - 2;
        // Centring the knob half a height from either end sets it exactly inside the round end.
        float cx = on ? getWidth() - height / 2 : height / 2;
        canvas.drawCircle(cx, height / 2, radius, mPaint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
