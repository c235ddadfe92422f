/*
 * Shows a bottom-sheet settings panel for question screens with night mode, auto-advance and font
 * size. The constructor lays out the window, finds the views, restores each control from
 * SharedUtil preferences and only then attaches listeners, so restoring state writes nothing and
 * notifies nobody. Each later change is written to preferences at once. Night-mode and font
 * changes also emit a number to the caller's Action1, so the host can react without reopening
 * preferences. The mock flag picks which auto-advance key is read and written, and hides that row.
 */
package com.garmetro.ybjkone.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.common.Variable;

import rx.Observable;
import rx.functions.Action1;

public class QuestionSetupDialog extends Dialog implements View.OnClickListener {
    @SuppressWarnings("unused")
    private static final String TAG = "QuestionSetupDialog";
    private TextView tvCommplete;
    private Context mContext;
    private SwitchView btnAutoNext;
    private SwitchView btnNightMode;
    private RadioGroup radioGroup;
    /**
     * Selects "mock_auto_next" instead of "auto_next" for the auto-advance preference.
     */
    private boolean mIsMock = false;
    private int mCurTextSize;
    /**
     * Receives 7 after each night-mode toggle and 6 after each font-size change. subscribe runs it
     * synchronously on the click thread.
     */
    private Action1 mAction1;
    private LinearLayout mDialogLayout;
    private RadioButton mSmallRb;
    private RadioButton mMidRb;
    private RadioButton mBigRb;
    private RadioButton mEspBigRb;
    private TextView mNextTv;
    private TextView mNightTv;
    private TextView mTextSizeTv;
    private View mLine1;
    private View mLine2;
    private View mLine3;

    /**
     * isMock is unboxed into a boolean field, so passing null throws a NullPointerException.
     */
    public QuestionSetupDialog(Context context, Boolean isMock, Action1 mAction1) {
        super(context);
        this.mContext = context;
        this.mIsMock = isMock;
        this.mAction1 = mAction1;

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_choose_setup_dialog);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = Variable.WIDTH;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);

        this.bindWidget();

        // The switch is only turned on explicitly, but setNightMode runs in both cases, so the
        // colors always match the stored preference (false when unset).
        boolean nightMode = SharedUtil.getBoolean(mContext, "night_mode", false);
        if (nightMode) {
            btnNightMode.setState(true);
        }
        setNightMode(nightMode);
        Boolean isAutoNext;
        // Auto-advance defaults to on when the relevant key has never been written.
        if (isMock){
            isAutoNext = SharedUtil.getBoolean(mContext, "mock_auto_next", true);
        }else {
            isAutoNext = SharedUtil.getBoolean(mContext, "auto_next", true);
        }
        btnAutoNext.setState(isAutoNext);
        // Stored sizes map to radio ids two below them, e.g. 18 checks rb_16. Any other stored
        // value checks rb_14, which stands for 16. The listener is not attached yet, so these
        // checks save nothing.
        mCurTextSize = SharedUtil.getInt(mContext, "font_size");
        switch (mCurTextSize) {
            case 14:
                radioGroup.check(R.id.rb_12);
                break;
            case 16:
                radioGroup.check(R.id.rb_14);
                break;
            case 18:
                radioGroup.check(R.id.rb_16);
                break;
            case 20:
                radioGroup.check(R.id.rb_18);
                break;
            default:
                radioGroup.check(R.id.rb_14);
                break;
        }
        // Attaching listeners last keeps the state restore above from firing them.
        this.bindWidgetEvent();
    }

    /**
     * Recolors the background, the three divider lines, the three labels, the four radio buttons
     * and the complete button from either the dark or the light palette, and passes the mode to
     * both switches. The radio buttons get color state lists, so checked and unchecked text can
     * differ.
     */
    private void setNightMode(boolean nightMode) {
        if (nightMode) {
            mDialogLayout.setBackgroundResource(R.color.answer_navigation_bg_dark);
            mLine1.setBackgroundResource(R.color.question_global_line_cl_dark);
            mLine2.setBackgroundResource(R.color.question_global_line_cl_dark);
            mLine3.setBackgroundResource(R.color.question_global_line_cl_dark);
            mNightTv.setTextColor(mContext.getResources().getColor(R.color.question_global_line_cl_dark));
            mNextTv.setTextColor(mContext.getResources().getColor(R.color.question_global_line_cl_dark));
            mTextSizeTv.setTextColor(mContext.getResources().getColor(R.color.question_global_line_cl_dark));
            mSmallRb.setTextColor(mContext.getResources().getColorStateList(R.color.radio_button_text_color_dark));
            mMidRb.setTextColor(mContext.getResources().getColorStateList(R.color.radio_button_text_color_dark));
            mBigRb.setTextColor(mContext.getResources().getColorStateList(R.color.radio_button_text_color_dark));
            mEspBigRb.setTextColor(mContext.getResources().getColorStateList(R.color.radio_button_text_color_dark));
            tvCommplete.setTextColor(mContext.getResources().getColor(R.color.dialog_complete_cl_dark));
            btnAutoNext.setNightMode(true);
            btnAutoNext.invalidate();
            btnNightMode.setNightMode(true);
        } else {
            mDialogLayout.setBackgroundResource(R.color.white);
            mLine1.setBackgroundResource(R.color.question_global_line_cl_light);
            mLine2.setBackgroundResource(R.color.question_global_line_cl_light);
            mLine3.setBackgroundResource(R.color.question_global_line_cl_light);
            mNightTv.setTextColor(mContext.getResources().getColor(R.color.header_bg));
            mNextTv.setTextColor(mContext.getResources().getColor(R.color.header_bg));
            mTextSizeTv.setTextColor(mContext.getResources().getColor(R.color.header_bg));
            tvCommplete.setTextColor(mContext.getResources().getColor(R.color.city_head));
            mSmallRb.setTextColor(mContext.getResources().getColorStateList(R.color.radio_button_text_color_light));
            mMidRb.setTextColor(mContext.getResources().getColorStateList(R.color.radio_button_text_color_light));
            mBigRb.setTextColor(mContext.getResources().getColorStateList(R.color.radio_button_text_color_light));
            mEspBigRb.setTextColor(mContext.getResources().getColorStateList(R.color.radio_button_text_color_light));
            btnAutoNext.setNightMode(false);
            btnNightMode.setNightMode(false);
            btnAutoNext.invalidate();
        }
    }

    private void bindWidget() {
        tvCommplete = (TextView) findViewById(R.id.tvCommplete);
        btnAutoNext = (SwitchView) findViewById(R.id.btnAutoNext);
        btnNightMode = (SwitchView) findViewById(R.id.btnNightMode);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // This applies the global night flag to the switches early. The constructor's setNightMode
        // call then sets them again from the stored preference.
        if (Variable.NIGHT_MODE) {
            btnAutoNext.setNightMode(true);
            btnNightMode.setNightMode(true);
        }
        // In mock mode the auto-advance row is hidden, but its switch is still bound and restored
        // from "mock_auto_next".
        if (mIsMock){
            findViewById(R.id.auto_next_layout).setVisibility(View.GONE);
        }

        mDialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
        mLine1 = findViewById(R.id.dialog_line_1);
        mLine2 = findViewById(R.id.dialog_line_2);
        mLine3 = findViewById(R.id.dialog_line_3);
        mNightTv = (TextView) findViewById(R.id.dialog_night_tv);
        mNextTv = (TextView) findViewById(R.id.dialog_next_tv);
        mTextSizeTv = (TextView) findViewById(R.id.dialog_text_tv);
        mSmallRb = (RadioButton) findViewById(R.id.rb_12);
        mMidRb = (RadioButton) findViewById(R.id.rb_14);
        mBigRb = (RadioButton) findViewById(R.id.rb_16);
        mEspBigRb = (RadioButton) findViewById(R.id.rb_18);

    }

    private void bindWidgetEvent() {
        tvCommplete.setOnClickListener(this);
        btnAutoNext.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                // Each handler moves the switch to the new state itself and then persists it under
                // the key chosen by mIsMock.
                btnAutoNext.toggleSwitch(SwitchView.STATE_SWITCH_ON);
                if (mIsMock){
                    SharedUtil.putBoolean(mContext, "mock_auto_next", true);
                }else{
                    SharedUtil.putBoolean(mContext, "auto_next", true);
                }

            }

            @Override
            public void toggleToOff(View view) {
                btnAutoNext.toggleSwitch(SwitchView.STATE_SWITCH_OFF);
                if (mIsMock){
                    SharedUtil.putBoolean(mContext, "mock_auto_next", false);
                }else{
                    SharedUtil.putBoolean(mContext, "auto_next", false);
                }

            }
        });
        btnNightMode.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                btnNightMode.toggleSwitch(SwitchView.STATE_SWITCH_ON);
                // The preference is written before the action is notified, so a subscriber that
                // reads "night_mode" sees the new value. The dialog is recolored last.
                SharedUtil.putBoolean(mContext, "night_mode", true);
                Observable.just(7).subscribe(mAction1);
                setNightMode(true);
            }

            @Override
            public void toggleToOff(View view) {
                btnNightMode.toggleSwitch(SwitchView.STATE_SWITCH_OFF);
                SharedUtil.putBoolean(mContext, "night_mode", false);
                Observable.just(7).subscribe(mAction1);
                setNightMode(false);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reverse of the constructor's mapping: rb_12 stores 14, rb_14 16, rb_16 18 and
                // rb_18 20. An unknown id stores nothing, but 6 is still emitted.
                switch (checkedId) {
                    case R.id.rb_12:
                        SharedUtil.putInt(mContext, "font_size", 14);
                        break;
                    case R.id.rb_14:
                        SharedUtil.putInt(mContext, "font_size", 16);
                        break;
                    case R.id.rb_16:
                        SharedUtil.putInt(mContext, "font_size", 18);
                        break;
                    case R.id.rb_18:
                        SharedUtil.putInt(mContext, "font_size", 20);
                        break;
                    default:
                        break;
                }
                Observable.just(6).subscribe(mAction1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the complete button is handled; it just dismisses, because every setting has
        // already been saved when it changed.
        switch (v.getId()) {
            case R.id.tvCommplete:
                this.dismiss();
                break;
            default:
                break;
        }
    }

}
