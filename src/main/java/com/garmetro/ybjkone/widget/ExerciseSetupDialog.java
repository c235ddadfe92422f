/*
 * Shows a bottom-anchored settings panel for the exercise screens, with a day/eye/night theme
 * choice, a four-step text size bar and an on/off auto-next bar. Each control writes its choice
 * straight to SharedUtil preferences and, for theme and text size, posts an RxBus event so other
 * screens can react. The dialog itself never applies a new theme. updateThemeMode reads the stored
 * theme, copies it into the global Variable.THEME_MODE and restyles the panel. initData and
 * initProgressBarData copy the stored values back into the controls. Both run again on every show,
 * so changes made elsewhere while the dialog was hidden are picked up.
 */
package com.garmetro.ybjkone.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.common.RxConstant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.module.license.activity.BaseExerciseActivity;
import com.garmetro.ybjkone.rx.RxBean;
import com.garmetro.ybjkone.rx.RxBus;
import com.garmetro.ybjkone.type.ThemeType;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.widget.phasedseekbar.PhasedListener;
import com.garmetro.ybjkone.widget.phasedseekbar.PhasedSeekBar;
import com.garmetro.ybjkone.widget.phasedseekbar.SimplePhasedAdapter;

public class ExerciseSetupDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "ExerciseSetupDialog";
    private Context mContext;
    private RadioGroup mRadioGroup;
    private RadioButton mDayModeRb;
    private RadioButton mEyeModeRb;
    private RadioButton mNightModeRb;
    private PhasedSeekBar mTextSizeSeekBar;
    private PhasedSeekBar mAutoNextSeekBar;
    private int mCurTextSize;
    /**
     * Mock-exam mode: hides the auto-next row and keeps auto-next under its own preference key.
     */
    private boolean mIsMock;

    public ExerciseSetupDialog(Context context, Boolean isMock) {
        super(context);
        mContext = context;
        mIsMock = isMock;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exercise_setup_dialog_layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window spans Variable.WIDTH, sits at the bottom and has a transparent background, so
        // only the layout's own drawing is seen.
        lp.width = Variable.WIDTH;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);

        // initViews must run first, because setListeners and initData use the views it looks up.
        // It also calls updateThemeMode, which sets Variable.THEME_MODE before initData reads it.
        initViews();
        setListeners();
        initData();

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // On each show initData checks the radio button from Variable.THEME_MODE as it
                // stands at that moment; updateThemeMode then reloads the preference and restyles
                // the panel.
                initData();
                updateThemeMode();
            }
        });
    }

    private void initViews() {
        mRadioGroup = (RadioGroup) findViewById(R.id.mode_rg);
        mDayModeRb = (RadioButton) findViewById(R.id.day_mode_rb);
        mEyeModeRb = (RadioButton) findViewById(R.id.eye_mode_rb);
        mNightModeRb = (RadioButton) findViewById(R.id.night_mode_rb);
        mTextSizeSeekBar = (PhasedSeekBar) findViewById(R.id.text_size_sb);
        mAutoNextSeekBar = (PhasedSeekBar) findViewById(R.id.auto_next_sb);

        // Four points, one for each text size step 14, 16, 18 and 20; the auto-next bar has two,
        // off then on.
        mTextSizeSeekBar.setAdapter(new SimplePhasedAdapter(mContext.getResources(), new int[]{
                R.drawable.text_size_seek_bar_point_selector
                , R.drawable.text_size_seek_bar_point_selector
                , R.drawable.text_size_seek_bar_point_selector
                , R.drawable.text_size_seek_bar_point_selector}));

        mAutoNextSeekBar.setAdapter(new SimplePhasedAdapter(mContext.getResources(), new int[]{
                R.drawable.text_size_seek_bar_point_off_selector
                , R.drawable.text_size_seek_bar_point_selector}));

        if (mIsMock) {
            findViewById(R.id.auto_next_layout).setVisibility(View.GONE);
        }
        updateThemeMode();
    }

    private void setListeners() {
        mDayModeRb.setOnClickListener(this);
        mEyeModeRb.setOnClickListener(this);
        mNightModeRb.setOnClickListener(this);
        mTextSizeSeekBar.setListener(new PhasedListener() {
            @Override
            public void onPositionSelected(int position) {
                // Position maps to size as 14 + 2 * position, so position 2 stores 18; any other
                // position falls back to 14.
                switch (position) {
                    case 0:
                        SharedUtil.putInt(mContext, "font_size", 14);
                        break;
                    case 1:
                        SharedUtil.putInt(mContext, "font_size", 16);
                        break;
                    case 2:
                        SharedUtil.putInt(mContext, "font_size", 18);
                        break;
                    case 3:
                        SharedUtil.putInt(mContext, "font_size", 20);
                        break;
                    default:
                        SharedUtil.putInt(mContext, "font_size", 14);
                        break;
                }
                // The event is posted 200 ms later on a Handler of the current thread, after the
                // preference is already written, so any subscriber that reads font_size sees the
                // new value.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getDefault().post(RxBean.instance(RxConstant.UPDATE_TEXT_SIZE, ""));
                    }
                }, 200);
            }
        });

        mAutoNextSeekBar.setListener(new PhasedListener() {
            @Override
            public void onPositionSelected(int position) {
                // Position 0 stores false and 1 stores true, under mock_auto_next in mock mode or
                // auto_next otherwise; other positions write nothing.
                switch (position) {
                    case 0:
                        if (mIsMock) {
                            SharedUtil.putBoolean(mContext, "mock_auto_next", false);
                        } else {
                            SharedUtil.putBoolean(mContext, "auto_next", false);
                        }
                        break;
                    case 1:
                        if (mIsMock) {
                            SharedUtil.putBoolean(mContext, "mock_auto_next", true);
                        } else {
                            SharedUtil.putBoolean(mContext, "auto_next", true);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reads theme_mode, defaulting to the day index. It sets Variable.THEME_MODE and then restyles
     * the divider lines, bar backgrounds and point drawables to match. Eye mode has its own
     * drawables. Night and day share the drawables and differ only in the line color.
     */
    public void updateThemeMode() {
        int currentThemeMode = SharedUtil.getInt(mContext, "theme_mode", ThemeType.DAY.index);
        if (currentThemeMode == ThemeType.NIGHT.index) {
            Variable.THEME_MODE = ThemeType.NIGHT;
        } else if (currentThemeMode == ThemeType.EYE.index) {
            Variable.THEME_MODE = ThemeType.EYE;
        } else {
            Variable.THEME_MODE = ThemeType.DAY;
        }

        if (currentThemeMode == ThemeType.EYE.index) {
            findViewById(R.id.setup_line_1).setBackgroundResource(R.color.grey_D9D9D9);
            findViewById(R.id.setup_line_2).setBackgroundResource(R.color.grey_D9D9D9);
            mTextSizeSeekBar.setBaseBackground(R.drawable.ic_text_size_seekbar_bg_eye);
            mAutoNextSeekBar.setBaseBackground(R.drawable.ic_auto_next_seekbar_bg_eye);
            mTextSizeSeekBar.setAdapter(new SimplePhasedAdapter(mContext.getResources(), new int[]{
                    R.drawable.text_size_seek_bar_point_selector_eye
                    , R.drawable.text_size_seek_bar_point_selector_eye
                    , R.drawable.text_size_seek_bar_point_selector_eye
                    , R.drawable.text_size_seek_bar_point_selector_eye}));

            mAutoNextSeekBar.setAdapter(new SimplePhasedAdapter(mContext.getResources(), new int[]{
                    R.drawable.text_size_seek_bar_point_off_selector_eye
                    , R.drawable.text_size_seek_bar_point_selector_eye}));
        } else {
            if (currentThemeMode == ThemeType.NIGHT.index) {
                findViewById(R.id.setup_line_1).setBackgroundResource(R.color.text_color_666666);
                findViewById(R.id.setup_line_2).setBackgroundResource(R.color.text_color_666666);
            } else {
                findViewById(R.id.setup_line_1).setBackgroundResource(R.color.baseLine);
                findViewById(R.id.setup_line_2).setBackgroundResource(R.color.baseLine);
            }
            mTextSizeSeekBar.setBaseBackground(R.drawable.ic_text_size_seekbar_bg);
            mAutoNextSeekBar.setBaseBackground(R.drawable.ic_auto_next_seekbar_bg);
            mTextSizeSeekBar.setAdapter(new SimplePhasedAdapter(mContext.getResources(), new int[]{
                    R.drawable.text_size_seek_bar_point_selector
                    , R.drawable.text_size_seek_bar_point_selector
                    , R.drawable.text_size_seek_bar_point_selector
                    , R.drawable.text_size_seek_bar_point_selector}));

            mAutoNextSeekBar.setAdapter(new SimplePhasedAdapter(mContext.getResources(), new int[]{
                    R.drawable.text_size_seek_bar_point_off_selector
                    , R.drawable.text_size_seek_bar_point_selector}));
        }
        // The adapters were just replaced, so the stored text size and auto-next positions are set
        // again on the new adapters.
        initProgressBarData();
        // The dialog background and the mode button icons are looked up by name through the host
        // activity's theme, so this step runs only when the dialog belongs to a
        // BaseExerciseActivity.
        if (mContext != null && mContext instanceof BaseExerciseActivity) {
            BaseExerciseActivity activity = (BaseExerciseActivity) mContext;
            View view = findViewById(R.id.dialog_layout);
            view.setBackgroundResource(activity.getThemeResourceId("exercise_bg"));
            GarmeTroUtils.updateViewWithThemeMode(findViewById(R.id.dialog_setting_layout));

            mDayModeRb.setBackgroundResource(activity.getThemeResourceId("ic_day_mode"));
            mEyeModeRb.setBackgroundResource(activity.getThemeResourceId("ic_eye_mode"));
            mNightModeRb.setBackgroundResource(activity.getThemeResourceId("ic_night_mode"));
        }
    }


    /**
     * Checks the radio button for the current global theme, with any value other than night or eye
     * counting as day, then restores both bar positions.
     */
    private void initData() {
        if (Variable.THEME_MODE == ThemeType.NIGHT) {
            mRadioGroup.check(R.id.night_mode_rb);
        } else if (Variable.THEME_MODE == ThemeType.EYE) {
            mRadioGroup.check(R.id.eye_mode_rb);
        } else {
            mRadioGroup.check(R.id.day_mode_rb);
        }

        initProgressBarData();
    }

    private void initProgressBarData() {
        Boolean isNext;
        if (mIsMock) {
            // Auto-next defaults to on (position 1) when nothing has been stored yet.
            isNext = SharedUtil.getBoolean(mContext, "mock_auto_next", true);
        } else {
            isNext = SharedUtil.getBoolean(mContext, "auto_next", true);
        }
        if (isNext) {
            mAutoNextSeekBar.setPosition(1);
        } else {
            mAutoNextSeekBar.setPosition(0);
        }

        // With no stored size the default 18 selects position 2; a stored value outside 14, 16, 18
        // and 20 selects position 0.
        mCurTextSize = SharedUtil.getInt(mContext, "font_size", 18);

        switch (mCurTextSize) {
            case 14:
                mTextSizeSeekBar.setPosition(0);
                break;
            case 16:
                mTextSizeSeekBar.setPosition(1);
                break;
            case 18:
                mTextSizeSeekBar.setPosition(2);
                break;
            case 20:
                mTextSizeSeekBar.setPosition(3);
                break;
            default:
                mTextSizeSeekBar.setPosition(0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the preference is written and event UPDATE_THEME_MODE posted. Variable.THEME_MODE changes on
        // the next updateThemeMode call.
        switch (v.getId()) {
            case R.id.day_mode_rb:
                SharedUtil.putInt(mContext, "theme_mode", ThemeType.DAY.index);
                RxBus.getDefault().post(RxBean.instance(RxConstant.UPDATE_THEME_MODE, ""));
                break;
            case R.id.eye_mode_rb:
                SharedUtil.putInt(mContext, "theme_mode", ThemeType.EYE.index);
                RxBus.getDefault().post(RxBean.instance(RxConstant.UPDATE_THEME_MODE, ""));
                break;
            case R.id.night_mode_rb:
                SharedUtil.putInt(mContext, "theme_mode", ThemeType.NIGHT.index);
                RxBus.getDefault().post(RxBean.instance(RxConstant.UPDATE_THEME_MODE, ""));
                break;
            default:
                break;
        }
    }
}
