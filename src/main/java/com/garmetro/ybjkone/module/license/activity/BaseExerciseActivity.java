/*
 * Base for exercise-screen activities that turns global settings held in Variable (car type,
 * subject, theme) into titles, asset paths and theme resource ids. In onCreate it reads the stored
 * theme mode into the process-wide Variable.THEME_MODE and builds a per-activity map from string
 * keys to day, night and eye-care resource ids. getThemeResourceId picks one id per key from
 * whatever mode is current at call time, so updateThemeMode can switch themes without rebuilding
 * the map. initDBFile runs the SQLiteManager and GreenDao steps on a worker thread and then posts
 * an RxBus event. showIntro adds a one-time full-screen overlay that a tap or onDestroy removes,
 * and onDestroy also empties the map.
 */
package com.garmetro.ybjkone.module.license.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.base.BaseActivity;
import com.garmetro.ybjkone.common.Constant;
import com.garmetro.ybjkone.common.RxConstant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.GreenDao;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.rx.RxBean;
import com.garmetro.ybjkone.rx.RxBus;
import com.garmetro.ybjkone.type.CarType;
import com.garmetro.ybjkone.type.SubjectType;
import com.garmetro.ybjkone.type.ThemeType;
import com.garmetro.ybjkone.utils.NewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The helpers read mContext and static Variable fields rather than arguments, so their results
 * depend on whatever was last written to Variable. A subclass must set Variable.CAR_TYPE and
 * Variable.SUBJECT_TYPE before it calls initBaseData or getExamTitle.
 */
public abstract class BaseExerciseActivity extends BaseActivity {
    private static final String TAG = "BaseExerciseActivity";
    /**
     * Full-screen intro image that showIntro creates. It is non-null only from the moment
     * showIntro displays it until a tap or onDestroy removes it.
     */
    protected ImageView mSettingIntroIv;
    /**
     * Window manager that holds the intro overlay. It is set only when showIntro actually shows
     * the overlay and is reset to null on removal, so a non-null value means the overlay may still
     * be attached.
     */
    protected WindowManager mWindowManager;
    /**
     * Key-to-resource table built in initThemeMode. It is null before onCreate and emptied, not
     * nulled, in onDestroy; in both states getThemeResourceId returns 0.
     */
    private Map<String, ThemeResource> themeColorMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and relies on mContext being usable once that call returns.
        // Variable.THEME_MODE and the map are therefore ready for any subclass code that follows
        // its own super.onCreate call.
        initThemeMode();
    }

    /**
     * Derives two global strings from the current Variable settings. It must run after LAST_SQH,
     * CAR_TYPE and SUBJECT_TYPE are set, and again whenever they change, because nothing else here
     * recomputes these strings.
     */
    protected void initBaseData() {
        // Joins the three parts with underscores: LAST_SQH "7", car name "c1" and subject name
        // "one" give "7_c1_one_exercise", a separate prefix for each combination. A null LAST_SQH
        // becomes the text "null", while a null CAR_TYPE or SUBJECT_TYPE throws
        // NullPointerException.
        Variable.EXERCISE_PROGRESS_PREFIX = Variable.LAST_SQH + "_" + Variable.CAR_TYPE.name + "_" + Variable.SUBJECT_TYPE.name + "_exercise";
        // The path ends with a slash so callers can append a file name directly; subject name
        // "one" gives "images/one/".
        Variable.ASSETS_IMAGE_PATH = "images/" + Variable.SUBJECT_TYPE.name + "/";
    }

    @Override
    protected String getExamTitle(int type) {
        // Joins the subject, car and exam names with single spaces, in that order. It goes through
        // the overridable getters, so a subclass that overrides any of them changes the title too.
        // A null Variable.CAR_TYPE throws inside getCarName.
        String title = getSubjectName(Variable.SUBJECT_TYPE) + " " + getCarName(Variable.CAR_TYPE) + " " + getExamName(type);
        return title;
    }

    @Override
    protected String getSubjectName(SubjectType type) {
        // Only SubjectType.ONE maps to the first-subject string. Every other value gets the
        // fourth-subject string, and so does null, because the == test simply yields false.
        return (type == SubjectType.ONE) ? getString(R.string.subject_one_) : getString(R.string.subject_four_);
    }

    protected void initDBFile() {
        // Both database steps run off the UI thread. The event is posted back on the UI thread
        // only after initDBFile and GreenDao.release have both returned. If either throws, the
        // uncaught exception ends this thread and event COPY_DB_COMPLETE_AND_REFRESH is never posted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RLog.d("init db file");
                SQLiteManager.instance().initDBFile();
                GreenDao.release();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getDefault().post(RxBean.instance(RxConstant.COPY_DB_COMPLETE_AND_REFRESH));
                    }
                });
            }
        }).start();
    }

    @Override
    protected String getCarName(CarType type) {
        String carName;
        // Switches on the numeric index rather than the enum constant, so a null type throws
        // NullPointerException here.
        switch (type.index) {
            case 1:
                carName = getString(R.string.car_type_xc);
                break;
            case 2:
                carName = getString(R.string.car_type_kc);
                break;
            case 3:
                carName = getString(R.string.car_type_hc);
                break;
            case 4:
                carName = getString(R.string.car_type_mtc);
                break;
            // Any index outside 1 to 4, for example 0 or 5, returns the same string as index 1.
            default: //默认小车
                carName = getString(R.string.car_type_xc);
                break;
        }
        return carName;
    }

    @Override
    protected String getExamName(int type) {
        String name;
        // Each Constant.EXAM_* type maps to its named exam module. Any other value, including 0 or a
        // negative number, gets the generic exercise name.
        switch (type) {
            case Constant.EXAM_MOCK_TEST:
                name = getString(R.string.exam_module_practice);
                break;
            case Constant.EXAM_ORDER_TEST:
                name = getString(R.string.exam_module_order);
                break;
            case Constant.EXAM_CHAPTER_TEST:
                name = getString(R.string.exam_module_chapter);
                break;
            case Constant.EXAM_SPECIAL_TEST:
                name = getString(R.string.exam_module_special);
                break;
            case Constant.EXAM_RANDOM_TEST:
                name = getString(R.string.exam_module_random);
                break;
            case Constant.EXAM_STRENGTHEN_TEST:
                name = getString(R.string.exam_module_strengthen);
                break;
            case Constant.EXAM_WRONG_COLLECTION:
                name = getString(R.string.exam_module_wrong);
                break;
            default:
                name = getString(R.string.exercise);
                break;
        }
        return name;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds nothing to the superclass state. The Variable globals and the theme map are not
        // written to the bundle, and initThemeMode rebuilds the map on the next onCreate.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void updateNightMode() {
        // A missing preference counts as day (false). Both branches below do the same as passing
        // nightMode straight to the private overload, which acts only when the value changes.
        boolean nightMode = SharedUtil.getBoolean(mContext, "night_mode", false);
        if (nightMode) {
            updateNightMode(true);
        } else {
            updateNightMode(false);
        }
    }

    protected void updateThemeMode() {
        // Rereads the stored theme into the global Variable.THEME_MODE without touching the map.
        // getThemeResourceId checks the mode on every call, so ids looked up after this follow the
        // new theme. Ids fetched earlier are not updated.
        int mode = SharedUtil.getInt(mContext, "theme_mode", ThemeType.DAY.index);
        // Any stored value other than the NIGHT or EYE index falls back to DAY. That includes the
        // DAY default used when the key is absent.
        if (mode == ThemeType.NIGHT.index) {
            Variable.THEME_MODE = ThemeType.NIGHT;
        } else if (mode == ThemeType.EYE.index) {
            Variable.THEME_MODE = ThemeType.EYE;
        } else {
            Variable.THEME_MODE = ThemeType.DAY;
        }
    }

    private void updateNightMode(boolean mode) {
        // Compares against the process-wide Variable.NIGHT_MODE, so NewUtils.setNightMode runs
        // only when the flag actually changes. If another screen has already applied the same
        // mode, this call does nothing.
        if (mode != Variable.NIGHT_MODE) {
            Variable.NIGHT_MODE = mode;
            NewUtils.setNightMode(mContext, mode);
        }
    }

    private void initThemeMode() {
        // Uses the same mode mapping as updateThemeMode, then builds the map for this activity.
        // Each call replaces themeColorMap with a new HashMap.
        int mode = SharedUtil.getInt(mContext, "theme_mode", ThemeType.DAY.index);
        if (mode == ThemeType.NIGHT.index) {
            Variable.THEME_MODE = ThemeType.NIGHT;
        } else if (mode == ThemeType.EYE.index) {
            Variable.THEME_MODE = ThemeType.EYE;
        } else {
            Variable.THEME_MODE = ThemeType.DAY;
        }

        // Each entry holds a day, a night and an eye-care resource id. Color entries are created
        // first and put into the map near the end, while most drawable entries are put right after
        // creation. A key's value is whatever the last put with that key stored.
        themeColorMap = new HashMap<>();
        //系统背景色
        ThemeResource exercise_bg = new ThemeResource();
        exercise_bg.setDayId(R.color.exercise_bg_day);
        exercise_bg.setNightId(R.color.exercise_bg_night);
        exercise_bg.setEyeId(R.color.exercise_bg_eye);
        //提示框背景颜色
        ThemeResource hint_bg = new ThemeResource();
        hint_bg.setDayId(R.color.hint_bg_day);
        hint_bg.setNightId(R.color.hint_bg_night);
        hint_bg.setEyeId(R.color.hint_bg_eye);
        //提示框文字颜色
        ThemeResource hint_text = new ThemeResource();
        hint_text.setDayId(R.color.hint_text_day);
        hint_text.setNightId(R.color.hint_text_night);
        hint_text.setEyeId(R.color.hint_text_eye);
        //题目内容字体颜色
        ThemeResource question_content = new ThemeResource();
        question_content.setDayId(R.color.question_content_day);
        question_content.setNightId(R.color.question_content_night);
        question_content.setEyeId(R.color.question_content_eye);
        //“答案”颜色
        ThemeResource baseid_answer = new ThemeResource();
        baseid_answer.setDayId(R.color.baseid_answer_day);
        baseid_answer.setNightId(R.color.baseid_answer_night);
        baseid_answer.setEyeId(R.color.baseid_answer_eye);
        //选中字体
        ThemeResource option_focus_text = new ThemeResource();
        option_focus_text.setDayId(R.color.option_focus_text_day);
        option_focus_text.setNightId(R.color.option_focus_text_night);
        option_focus_text.setEyeId(R.color.option_focus_text_eye);
        //正确字体
        ThemeResource option_right_text = new ThemeResource();
        option_right_text.setDayId(R.color.option_right_text_day);
        option_right_text.setNightId(R.color.option_right_text_night);
        option_right_text.setEyeId(R.color.option_right_text_eye);
        //错误字体
        ThemeResource option_wrong_text = new ThemeResource();
        option_wrong_text.setDayId(R.color.option_wrong_text_day);
        option_wrong_text.setNightId(R.color.option_wrong_text_night);
        option_wrong_text.setEyeId(R.color.option_wrong_text_eye);
        //正常字体颜色
        ThemeResource option_text = new ThemeResource();
        option_text.setDayId(R.color.option_text_day);
        option_text.setNightId(R.color.option_text_night);
        option_text.setEyeId(R.color.option_text_eye);
        //多选按钮边框颜色
        ThemeResource multiple_choice_btn = new ThemeResource();
        multiple_choice_btn.setDayId(R.color.multiple_choice_btn_day);
        multiple_choice_btn.setNightId(R.color.multiple_choice_btn_night);
        multiple_choice_btn.setEyeId(R.color.multiple_choice_btn_eye);
        //多选文字颜色
        ThemeResource multiple_choice_text = new ThemeResource();
        multiple_choice_text.setDayId(R.color.multiple_choice_text_day);
        multiple_choice_text.setNightId(R.color.multiple_choice_text_night);
        multiple_choice_text.setEyeId(R.color.multiple_choice_text_eye);
        //夜间模式
        ThemeResource night_progress_text = new ThemeResource();
        night_progress_text.setDayId(R.color.night_progress_text_day);
        night_progress_text.setNightId(R.color.night_progress_text_night);
        night_progress_text.setEyeId(R.color.night_progress_text_eye);
        //答题卡字体颜色
        ThemeResource progress_item_default_text = new ThemeResource();
        progress_item_default_text.setDayId(R.color.progress_item_default_text_day);
        progress_item_default_text.setNightId(R.color.progress_item_default_text_night);
        progress_item_default_text.setEyeId(R.color.progress_item_default_text_eye);
        //评论布局背景颜色
        ThemeResource send_analysis_layout_bg = new ThemeResource();
        send_analysis_layout_bg.setDayId(R.color.send_analysis_layout_bg_day);
        send_analysis_layout_bg.setNightId(R.color.send_analysis_layout_bg_night);
        send_analysis_layout_bg.setEyeId(R.color.send_analysis_layout_bg_eye);
        //评论内容字体颜色
        ThemeResource send_analysis_text = new ThemeResource();
        send_analysis_text.setDayId(R.color.send_analysis_text_day);
        send_analysis_text.setNightId(R.color.send_analysis_text_night);
        send_analysis_text.setEyeId(R.color.send_analysis_text_eye);
        //评论提示字体颜色
        ThemeResource send_analysis_text_hint = new ThemeResource();
        send_analysis_text_hint.setDayId(R.color.send_analysis_text_hint_day);
        send_analysis_text_hint.setNightId(R.color.send_analysis_text_hint_night);
        send_analysis_text_hint.setEyeId(R.color.send_analysis_text_hint_eye);
        //发表评论字体颜色
        ThemeResource send_analysis_btn_text_unselected = new ThemeResource();
        send_analysis_btn_text_unselected.setDayId(R.color.send_analysis_btn_text_unselected_day);
        send_analysis_btn_text_unselected.setNightId(R.color.send_analysis_btn_text_unselected_night);
        send_analysis_btn_text_unselected.setEyeId(R.color.send_analysis_btn_text_unselected_eye);
        //发表按钮字体颜色
        ThemeResource send_analysis_btn_text = new ThemeResource();
        send_analysis_btn_text.setDayId(R.color.send_analysis_btn_text_day);
        send_analysis_btn_text.setNightId(R.color.send_analysis_btn_text_night);
        send_analysis_btn_text.setEyeId(R.color.send_analysis_btn_text_eye);
        //章节练习背景
        ThemeResource chapter_bg = new ThemeResource();
        chapter_bg.setDayId(R.color.chapter_bg_day);
        chapter_bg.setNightId(R.color.chapter_bg_night);
        chapter_bg.setEyeId(R.color.chapter_bg_eye);
        //答题卡背景
        ThemeResource sheet_bg = new ThemeResource();
        sheet_bg.setDayId(R.color.sheet_bg_day);
        sheet_bg.setNightId(R.color.sheet_bg_night);
        sheet_bg.setEyeId(R.color.sheet_bg_eye);
        //评论页面对错数量字体颜色
        ThemeResource right_wrong_num_text = new ThemeResource();
        right_wrong_num_text.setDayId(R.color.right_wrong_num_text_day);
        right_wrong_num_text.setNightId(R.color.right_wrong_num_text_night);
        right_wrong_num_text.setEyeId(R.color.right_wrong_num_text_eye);
        //互动交流提示语字体颜色
        ThemeResource analysis_hint = new ThemeResource();
        analysis_hint.setDayId(R.color.analysis_hint_day);
        analysis_hint.setNightId(R.color.analysis_hint_night);
        analysis_hint.setEyeId(R.color.analysis_hint_eye);
        //评论条目答案标题颜色
        ThemeResource answer_title = new ThemeResource();
        answer_title.setDayId(R.color.answer_title_day);
        answer_title.setNightId(R.color.answer_title_night);
        answer_title.setEyeId(R.color.answer_title_eye);
        //评论答案字体颜色
        ThemeResource answer_content = new ThemeResource();
        answer_content.setDayId(R.color.answer_content_day);
        answer_content.setNightId(R.color.answer_content_night);
        answer_content.setEyeId(R.color.answer_content_eye);
        //评论内容字体颜色
        ThemeResource analysis_content = new ThemeResource();
        analysis_content.setDayId(R.color.analysis_content_day);
        analysis_content.setNightId(R.color.analysis_content_night);
        analysis_content.setEyeId(R.color.analysis_content_eye);
        //评论用户昵称字体颜色
        ThemeResource analysis_nick_name = new ThemeResource();
        analysis_nick_name.setDayId(R.color.analysis_nick_name_day);
        analysis_nick_name.setNightId(R.color.analysis_nick_name_night);
        analysis_nick_name.setEyeId(R.color.analysis_nick_name_eye);
        //评论条目点赞数量字体颜色
        ThemeResource praise_num = new ThemeResource();
        praise_num.setDayId(R.color.praise_num_day);
        praise_num.setNightId(R.color.praise_num_night);
        praise_num.setEyeId(R.color.praise_num_eye);
        themeColorMap.put("praise_num", praise_num);
        //练习用时
        ThemeResource practice_time_text = new ThemeResource();
        practice_time_text.setDayId(R.color.practice_time_text_day);
        practice_time_text.setNightId(R.color.practice_time_text_night);
        practice_time_text.setEyeId(R.color.practice_time_text_eye);
        themeColorMap.put("practice_time_text", practice_time_text);
        // From here on the entries hold drawable ids rather than color ids. The lookup treats both
        // kinds alike, so each caller must know which kind its key returns.
        ThemeResource answer_sheet_up_bg = new ThemeResource();
        answer_sheet_up_bg.setDayId(R.drawable.ic_answer_sheet_up_bg_day);
        answer_sheet_up_bg.setNightId(R.drawable.ic_answer_sheet_up_bg_night);
        answer_sheet_up_bg.setEyeId(R.drawable.ic_answer_sheet_up_bg_eye);
        themeColorMap.put("ic_answer_sheet_up_bg", answer_sheet_up_bg);

        ThemeResource answer_sheet_down_bg = new ThemeResource();
        answer_sheet_down_bg.setDayId(R.drawable.ic_answer_sheet_down_bg_day);
        answer_sheet_down_bg.setNightId(R.drawable.ic_answer_sheet_down_bg_night);
        answer_sheet_down_bg.setEyeId(R.drawable.ic_answer_sheet_down_bg_eye);
        themeColorMap.put("ic_answer_sheet_down_bg", answer_sheet_down_bg);

        // Uses the same three drawables as the send_analysis_btn_unselected_bg entry further down.
        // It is stored, under key send_analysis_text_bg, only in the block of puts at the end.
        ThemeResource send_analysis_text_bg = new ThemeResource();
        send_analysis_text_bg.setDayId(R.drawable.send_analysis_btn_unselected_bg_day);
        send_analysis_text_bg.setNightId(R.drawable.send_analysis_btn_unselected_bg_night);
        send_analysis_text_bg.setEyeId(R.drawable.send_analysis_btn_unselected_bg_eye);

        ThemeResource send_analysis_btn_bg = new ThemeResource();
        send_analysis_btn_bg.setDayId(R.drawable.send_analysis_btn_bg_day);
        send_analysis_btn_bg.setNightId(R.drawable.send_analysis_btn_bg_night);
        send_analysis_btn_bg.setEyeId(R.drawable.send_analysis_btn_bg_eye);
        themeColorMap.put("send_analysis_btn_bg", send_analysis_btn_bg);

        //答题卡默认图片
        ThemeResource circle_normal = new ThemeResource();
        circle_normal.setDayId(R.drawable.progress_item_undo_day);
        circle_normal.setNightId(R.drawable.progress_item_undo_night);
        circle_normal.setEyeId(R.drawable.progress_item_undo_eye);
        themeColorMap.put("circle_normal", circle_normal);

        //做题中
        ThemeResource circle_select = new ThemeResource();
        circle_select.setDayId(R.drawable.progress_item_selected_day);
        circle_select.setNightId(R.drawable.progress_item_selected_night);
        circle_select.setEyeId(R.drawable.progress_item_selected_eye);
        themeColorMap.put("circle_select", circle_select);

        //正确
        ThemeResource circle_right = new ThemeResource();
        circle_right.setDayId(R.drawable.progress_item_right_day);
        circle_right.setNightId(R.drawable.progress_item_right_night);
        circle_right.setEyeId(R.drawable.progress_item_right_eye);
        themeColorMap.put("circle_right", circle_right);

        //正确(选中)
        ThemeResource circle_right_select = new ThemeResource();
        circle_right_select.setDayId(R.drawable.progress_item_right_select_day);
        circle_right_select.setNightId(R.drawable.progress_item_right_select_night);
        circle_right_select.setEyeId(R.drawable.progress_item_right_select_eye);
        // The key is "circle_select_right", word order unlike the variable name, so callers must
        // ask for that exact string. The same holds for "circle_select_wrong" below.
        themeColorMap.put("circle_select_right", circle_right_select);

        //错误
        ThemeResource circle_wrong = new ThemeResource();
        circle_wrong.setDayId(R.drawable.progress_item_wrong_day);
        circle_wrong.setNightId(R.drawable.progress_item_wrong_night);
        circle_wrong.setEyeId(R.drawable.progress_item_wrong_eye);
        themeColorMap.put("circle_wrong", circle_wrong);

        //错误(选中)
        ThemeResource circle_wrong_select = new ThemeResource();
        circle_wrong_select.setDayId(R.drawable.progress_item_wrong_select_day);
        circle_wrong_select.setNightId(R.drawable.progress_item_wrong_select_night);
        circle_wrong_select.setEyeId(R.drawable.progress_item_wrong_select_eye);
        themeColorMap.put("circle_select_wrong", circle_wrong_select);

        //正确标志
        ThemeResource right = new ThemeResource();
        // For this entry and most drawable entries below, the eye-care id reuses the day drawable,
        // so eye mode shows day artwork for them. Only entries with their own _eye drawable
        // differ.
        right.setDayId(R.drawable.ic_right_day);
        right.setNightId(R.drawable.ic_right_night);
        right.setEyeId(R.drawable.ic_right_day);
        themeColorMap.put("ic_right", right);

        //错误标志
        ThemeResource wrong = new ThemeResource();
        wrong.setDayId(R.drawable.ic_wrong_day);
        wrong.setNightId(R.drawable.ic_wrong_night);
        wrong.setEyeId(R.drawable.ic_wrong_day);
        themeColorMap.put("ic_wrong", wrong);

        //a
        ThemeResource option_a = new ThemeResource();
        option_a.setDayId(R.drawable.ic_a_day);
        option_a.setNightId(R.drawable.ic_a_night);
        option_a.setEyeId(R.drawable.ic_a_day);
        themeColorMap.put("ic_a", option_a);

        //b
        ThemeResource option_b = new ThemeResource();
        option_b.setDayId(R.drawable.ic_b_day);
        option_b.setNightId(R.drawable.ic_b_night);
        option_b.setEyeId(R.drawable.ic_b_day);
        themeColorMap.put("ic_b", option_b);

        //c
        ThemeResource option_c = new ThemeResource();
        option_c.setDayId(R.drawable.ic_c_day);
        option_c.setNightId(R.drawable.ic_c_night);
        option_c.setEyeId(R.drawable.ic_c_day);
        themeColorMap.put("ic_c", option_c);

        //d
        ThemeResource option_d = new ThemeResource();
        option_d.setDayId(R.drawable.ic_d_day);
        option_d.setNightId(R.drawable.ic_d_night);
        option_d.setEyeId(R.drawable.ic_d_day);
        themeColorMap.put("ic_d", option_d);

        //e
        ThemeResource option_e = new ThemeResource();
        option_e.setDayId(R.drawable.ic_e_day);
        option_e.setNightId(R.drawable.ic_e_night);
        option_e.setEyeId(R.drawable.ic_e_day);
        themeColorMap.put("ic_e", option_e);

        //f
        ThemeResource option_f = new ThemeResource();
        option_f.setDayId(R.drawable.ic_f_day);
        option_f.setNightId(R.drawable.ic_f_night);
        option_f.setEyeId(R.drawable.ic_f_day);
        themeColorMap.put("ic_f", option_f);

        //a(选中)
        ThemeResource option_a_selected = new ThemeResource();
        option_a_selected.setDayId(R.drawable.ic_a_selected_day);
        option_a_selected.setNightId(R.drawable.ic_a_selected_night);
        option_a_selected.setEyeId(R.drawable.ic_a_selected_day);
        themeColorMap.put("ic_a_selected", option_a_selected);

        //b(选中)
        ThemeResource option_b_selected = new ThemeResource();
        option_b_selected.setDayId(R.drawable.ic_b_selected_day);
        option_b_selected.setNightId(R.drawable.ic_b_selected_night);
        option_b_selected.setEyeId(R.drawable.ic_b_selected_day);
        themeColorMap.put("ic_b_selected", option_b_selected);

        //c(选中)
        ThemeResource option_c_selected = new ThemeResource();
        option_c_selected.setDayId(R.drawable.ic_c_selected_day);
        option_c_selected.setNightId(R.drawable.ic_c_selected_night);
        option_c_selected.setEyeId(R.drawable.ic_c_selected_day);
        themeColorMap.put("ic_c_selected", option_c_selected);

        //d(选中)
        ThemeResource option_d_selected = new ThemeResource();
        option_d_selected.setDayId(R.drawable.ic_d_selected_day);
        option_d_selected.setNightId(R.drawable.ic_d_selected_night);
        option_d_selected.setEyeId(R.drawable.ic_d_selected_day);
        themeColorMap.put("ic_d_selected", option_d_selected);

        //e(选中)
        ThemeResource option_e_selected = new ThemeResource();
        option_e_selected.setDayId(R.drawable.ic_e_selected_day);
        option_e_selected.setNightId(R.drawable.ic_e_selected_night);
        option_e_selected.setEyeId(R.drawable.ic_e_selected_day);
        themeColorMap.put("ic_e_selected", option_e_selected);

        //f(选中)
        ThemeResource option_f_selected = new ThemeResource();
        option_f_selected.setDayId(R.drawable.ic_f_selected_day);
        option_f_selected.setNightId(R.drawable.ic_f_selected_night);
        option_f_selected.setEyeId(R.drawable.ic_f_selected_day);
        themeColorMap.put("ic_f_selected", option_f_selected);

        //a(多选)
        ThemeResource option_a_mul = new ThemeResource();
        option_a_mul.setDayId(R.drawable.ic_a_mul_day);
        option_a_mul.setNightId(R.drawable.ic_a_mul_night);
        option_a_mul.setEyeId(R.drawable.ic_a_mul_day);
        themeColorMap.put("ic_a_mul", option_a_mul);

        //b(多选)
        ThemeResource option_b_mul = new ThemeResource();
        option_b_mul.setDayId(R.drawable.ic_b_mul_day);
        option_b_mul.setNightId(R.drawable.ic_b_mul_night);
        option_b_mul.setEyeId(R.drawable.ic_b_mul_day);
        themeColorMap.put("ic_b_mul", option_b_mul);

        //c(多选)
        ThemeResource option_c_mul = new ThemeResource();
        option_c_mul.setDayId(R.drawable.ic_c_mul_day);
        option_c_mul.setNightId(R.drawable.ic_c_mul_night);
        option_c_mul.setEyeId(R.drawable.ic_c_mul_day);
        themeColorMap.put("ic_c_mul", option_c_mul);

        //d(多选)
        ThemeResource option_d_mul = new ThemeResource();
        option_d_mul.setDayId(R.drawable.ic_d_mul_day);
        option_d_mul.setNightId(R.drawable.ic_d_mul_night);
        option_d_mul.setEyeId(R.drawable.ic_d_mul_day);
        themeColorMap.put("ic_d_mul", option_d_mul);

        //e(多选)
        ThemeResource option_e_mul = new ThemeResource();
        option_e_mul.setDayId(R.drawable.ic_e_mul_day);
        option_e_mul.setNightId(R.drawable.ic_e_mul_night);
        option_e_mul.setEyeId(R.drawable.ic_e_mul_day);
        themeColorMap.put("ic_e_mul", option_e_mul);

        //f(多选)
        ThemeResource option_f_mul = new ThemeResource();
        option_f_mul.setDayId(R.drawable.ic_f_mul_day);
        option_f_mul.setNightId(R.drawable.ic_f_mul_night);
        option_f_mul.setEyeId(R.drawable.ic_f_mul_day);
        themeColorMap.put("ic_f_mul", option_f_mul);

        //图框样式（单选）
        ThemeResource option_single = new ThemeResource();
        option_single.setDayId(R.drawable.ic_single_day);
        option_single.setNightId(R.drawable.ic_single_night);
        option_single.setEyeId(R.drawable.ic_single_day);
        themeColorMap.put("ic_single", option_single);

        //图框样式（多选）
        ThemeResource option_mul = new ThemeResource();
        option_mul.setDayId(R.drawable.ic_mul_day);
        option_mul.setNightId(R.drawable.ic_mul_night);
        option_mul.setEyeId(R.drawable.ic_mul_day);
        themeColorMap.put("ic_mul", option_mul);

        //图框样式（判断）
        ThemeResource option_tfng = new ThemeResource();
        option_tfng.setDayId(R.drawable.ic_tfng_day);
        option_tfng.setNightId(R.drawable.ic_tfng_night);
        option_tfng.setEyeId(R.drawable.ic_tfng_day);
        themeColorMap.put("ic_tfng", option_tfng);

        //讲解点赞
        ThemeResource heart = new ThemeResource();
        heart.setDayId(R.drawable.ic_heart_day);
        heart.setNightId(R.drawable.ic_heart_night);
        heart.setEyeId(R.drawable.ic_heart_day);
        themeColorMap.put("ic_heart", heart);

        //讲解已点赞
        ThemeResource heart_solid = new ThemeResource();
        heart_solid.setDayId(R.drawable.ic_heart_solid_day);
        heart_solid.setNightId(R.drawable.ic_heart_solid_night);
        heart_solid.setEyeId(R.drawable.ic_heart_solid_day);
        themeColorMap.put("ic_heart_solid", heart_solid);

        //讲解更多
        ThemeResource comment_green = new ThemeResource();
        comment_green.setDayId(R.drawable.ic_comment_green_day);
        comment_green.setNightId(R.drawable.ic_comment_green_night);
        comment_green.setEyeId(R.drawable.ic_comment_green_day);
        themeColorMap.put("ic_comment_green", comment_green);

        ThemeResource smart_comment = new ThemeResource();
        smart_comment.setDayId(R.drawable.ic_smart_comment_day);
        smart_comment.setNightId(R.drawable.ic_smart_comment_night);
        smart_comment.setEyeId(R.drawable.ic_smart_comment_day);
        themeColorMap.put("ic_smart_comment", smart_comment);

        //互动交流提示语背景
        ThemeResource analysis_msg = new ThemeResource();
        analysis_msg.setDayId(R.drawable.ic_analysis_msg_day);
        analysis_msg.setNightId(R.drawable.ic_analysis_msg_night);
        analysis_msg.setEyeId(R.drawable.ic_analysis_msg_day);
        themeColorMap.put("ic_analysis_msg", analysis_msg);

        //评论回复内容背景
        ThemeResource reply_content = new ThemeResource();
        reply_content.setDayId(R.drawable.text_analysis_recnt_bg_day);
        reply_content.setNightId(R.drawable.text_analysis_recnt_bg_night);
        reply_content.setEyeId(R.drawable.text_analysis_recnt_bg_day);
        themeColorMap.put("reply_content", reply_content);

        //返回顶部
        ThemeResource back_2_top = new ThemeResource();
        back_2_top.setDayId(R.drawable.ic_back_2_top_day);
        back_2_top.setNightId(R.drawable.ic_back_2_top_night);
        back_2_top.setEyeId(R.drawable.ic_back_2_top_eye);
        themeColorMap.put("ic_back_2_top", back_2_top);

        // For the three mode icons, only the id matching the icon's own mode is a selected
        // variant. In DAY mode ic_day_mode resolves to the selected day drawable, while
        // ic_eye_mode and ic_night_mode resolve to plain ones, so the current mode's icon looks
        // picked.
        ThemeResource day_mode = new ThemeResource();
        day_mode.setDayId(R.drawable.ic_day_mode_selected_day);
        day_mode.setNightId(R.drawable.ic_day_mode_night);
        day_mode.setEyeId(R.drawable.ic_day_mode_eye);
        themeColorMap.put("ic_day_mode", day_mode);

        ThemeResource eye_mode = new ThemeResource();
        eye_mode.setDayId(R.drawable.ic_eye_mode_day);
        eye_mode.setNightId(R.drawable.ic_eye_mode_night);
        eye_mode.setEyeId(R.drawable.ic_eye_mode_selected_eye);
        themeColorMap.put("ic_eye_mode", eye_mode);

        ThemeResource night_mode = new ThemeResource();
        night_mode.setDayId(R.drawable.ic_night_mode_day);
        night_mode.setNightId(R.drawable.ic_night_mode_selected_night);
        night_mode.setEyeId(R.drawable.ic_night_mode_eye);
        themeColorMap.put("ic_night_mode", night_mode);

        ThemeResource btn_confirm_bg = new ThemeResource();
        btn_confirm_bg.setDayId(R.drawable.btn_confirm_bg_day);
        btn_confirm_bg.setNightId(R.drawable.btn_confirm_bg_night);
        btn_confirm_bg.setEyeId(R.drawable.btn_confirm_bg_eye);
        themeColorMap.put("btn_confirm_bg", btn_confirm_bg);

        ThemeResource btn_confirm_disable_bg = new ThemeResource();
        btn_confirm_disable_bg.setDayId(R.drawable.btn_confirm_disable_bg_day);
        btn_confirm_disable_bg.setNightId(R.drawable.btn_confirm_disable_bg_night);
        btn_confirm_disable_bg.setEyeId(R.drawable.btn_confirm_disable_bg_day);
        themeColorMap.put("btn_confirm_disable_bg", btn_confirm_disable_bg);

        // The day and eye ids point at the same unsuffixed drawable; only night has its own.
        ThemeResource cancel = new ThemeResource();
        cancel.setDayId(R.drawable.ic_cancel);
        cancel.setNightId(R.drawable.ic_cancel_night);
        cancel.setEyeId(R.drawable.ic_cancel);
        themeColorMap.put("ic_cancel", cancel);

        ThemeResource favor_text_selector = new ThemeResource();
        favor_text_selector.setDayId(R.drawable.favor_text_selector_day);
        favor_text_selector.setNightId(R.drawable.favor_text_selector_night);
        favor_text_selector.setEyeId(R.drawable.favor_text_selector_day);
        themeColorMap.put("favor_text_top_drawable", favor_text_selector);

        ThemeResource study_mode_selector = new ThemeResource();
        study_mode_selector.setDayId(R.drawable.study_mode_selector_day);
        study_mode_selector.setNightId(R.drawable.study_mode_selector_night);
        study_mode_selector.setEyeId(R.drawable.study_mode_selector_day);
        themeColorMap.put("study_mode_selector", study_mode_selector);

        ThemeResource put_into_errors_selector = new ThemeResource();
        put_into_errors_selector.setDayId(R.drawable.put_into_errors_selector_day);
        put_into_errors_selector.setNightId(R.drawable.put_into_errors_selector_night);
        put_into_errors_selector.setEyeId(R.drawable.put_into_errors_selector_day);
        themeColorMap.put("put_into_errors_selector", put_into_errors_selector);

        ThemeResource practice_time_top_drawable = new ThemeResource();
        practice_time_top_drawable.setDayId(R.drawable.practice_time_selector_day);
        practice_time_top_drawable.setNightId(R.drawable.practice_time_selector_night);
        practice_time_top_drawable.setEyeId(R.drawable.practice_time_selector_day);
        themeColorMap.put("ic_practice_time_top_drawable", practice_time_top_drawable);

        ThemeResource send_analysis_btn_unselected_bg = new ThemeResource();
        send_analysis_btn_unselected_bg.setDayId(R.drawable.send_analysis_btn_unselected_bg_day);
        send_analysis_btn_unselected_bg.setNightId(R.drawable.send_analysis_btn_unselected_bg_night);
        send_analysis_btn_unselected_bg.setEyeId(R.drawable.send_analysis_btn_unselected_bg_eye);
        themeColorMap.put("send_analysis_btn_unselected_bg", send_analysis_btn_unselected_bg);

        ThemeResource answer_progress_drawable = new ThemeResource();
        answer_progress_drawable.setDayId(R.drawable.ic_exercise_process_day);
        answer_progress_drawable.setNightId(R.drawable.ic_exercise_process_night);
        answer_progress_drawable.setEyeId(R.drawable.ic_exercise_process_day);
        themeColorMap.put("answer_progress_drawable", answer_progress_drawable);

        // The color entries built at the top are registered here. The circle_* puts repeat earlier
        // puts with the same objects, so they leave those mappings as they were.
        themeColorMap.put("exercise_bg", exercise_bg);
        themeColorMap.put("hint_bg", hint_bg);
        themeColorMap.put("hint_text", hint_text);
        themeColorMap.put("question_content", question_content);
        themeColorMap.put("baseid_answer", baseid_answer);
        themeColorMap.put("option_focus_text", option_focus_text);
        themeColorMap.put("option_right_text", option_right_text);
        themeColorMap.put("option_wrong_text", option_wrong_text);
        themeColorMap.put("option_text", option_text);
        themeColorMap.put("multiple_choice_btn", multiple_choice_btn);
        themeColorMap.put("multiple_choice_text", multiple_choice_text);
        themeColorMap.put("night_progress_text", night_progress_text);
        themeColorMap.put("progress_item_default_text", progress_item_default_text);
        themeColorMap.put("circle_normal", circle_normal);
        themeColorMap.put("circle_select", circle_select);
        themeColorMap.put("circle_right", circle_right);
        themeColorMap.put("circle_wrong", circle_wrong);
        themeColorMap.put("send_analysis_layout_bg", send_analysis_layout_bg);
        themeColorMap.put("send_analysis_text", send_analysis_text);
        themeColorMap.put("send_analysis_text_hint", send_analysis_text_hint);
        themeColorMap.put("send_analysis_text_bg", send_analysis_text_bg);
        themeColorMap.put("send_analysis_btn_bg", send_analysis_btn_bg);
        themeColorMap.put("send_analysis_btn_text", send_analysis_btn_text);
        themeColorMap.put("send_analysis_btn_text_unselected", send_analysis_btn_text_unselected);
        themeColorMap.put("chapter_bg", chapter_bg);
        themeColorMap.put("sheet_bg", sheet_bg);
        themeColorMap.put("right_wrong_num_text", right_wrong_num_text);
        themeColorMap.put("analysis_hint", analysis_hint);
        themeColorMap.put("answer_title", answer_title);
        themeColorMap.put("answer_content", answer_content);
        themeColorMap.put("analysis_content", analysis_content);
        themeColorMap.put("analysis_nick_name", analysis_nick_name);
    }

    /**
     * Returns the resource id for key under the theme held in Variable.THEME_MODE at call time. It
     * returns 0 when the key is null or empty, when the map is null or empty (before onCreate or
     * after clearThemeResource), or when the key is unknown, so callers must treat 0 as no
     * resource. Example: in EYE mode "ic_a" gives R.drawable.ic_a_day and "ic_back_2_top" gives
     * R.drawable.ic_back_2_top_eye.
     */
    public int getThemeResourceId(String key) {
        int id = 0;
        if (!TextUtils.isEmpty(key) && themeColorMap != null && !themeColorMap.isEmpty()) {
            ThemeResource res = themeColorMap.get(key);
            if (res != null) {
                // Any mode other than NIGHT or EYE uses the day id. That includes a null
                // THEME_MODE, because both == tests fail.
                if (Variable.THEME_MODE == ThemeType.NIGHT) {
                    id = res.getNightId();
                } else if (Variable.THEME_MODE == ThemeType.EYE) {
                    id = res.getEyeId();
                } else {
                    id = res.getDayId();
                }
            }
        }
        return id;
    }

    /**
     * Empties the map but keeps the object, so later getThemeResourceId calls on this activity
     * return 0 rather than throwing. Only initThemeMode fills the map again.
     */
    protected void clearThemeResource() {
        if (themeColorMap != null) {
            themeColorMap.clear();
        }
    }

    /**
     * 显示设置说明
     */
    protected void showIntro() {
        // The intro is shown only while the "setting_explain" flag is true, which is its default
        // when the preference has never been written.
        boolean show = SharedUtil.getBoolean(mContext, "setting_explain", true);
        if (show) {
            // The flag is cleared before the overlay is built and added, so the intro appears at
            // most once unless the preference is reset. This holds even if adding the view fails
            // or the screen closes without a tap.
            SharedUtil.putBoolean(mContext, "setting_explain", false);
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
            // Panel-type window with FLAG_NOT_FOCUSABLE, so it takes no key input from the
            // activity, and FLAG_NOT_TOUCH_MODAL, so touches outside its bounds pass to windows
            // behind. At MATCH_PARENT size with left-top gravity it covers the full area and takes
            // the taps itself.
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            windowParams.format = PixelFormat.RGBA_8888;
            windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            windowParams.gravity = Gravity.LEFT | Gravity.TOP;
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            mSettingIntroIv = new ImageView(mContext);
            // FIT_XY stretches the intro image to the overlay's full width and height without
            // keeping its aspect ratio.
            mSettingIntroIv.setScaleType(ImageView.ScaleType.FIT_XY);
            mSettingIntroIv.setImageResource(R.drawable.ic_setting_intro);
            mSettingIntroIv.setLayoutParams(windowParams);
            mSettingIntroIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check turns a repeated tap, or a tap after onDestroy has already
                    // removed the view, into a no-op instead of a second removeView.
                    if (mWindowManager != null) {
                        mWindowManager.removeView(mSettingIntroIv);
                        mWindowManager = null;
                        mSettingIntroIv = null;
                    }
                }
            });
            // The view is added last, after its click listener is in place, so the first tap can
            // dismiss it.
            mWindowManager.addView(mSettingIntroIv, windowParams);
        }
    }

    @Override
    protected void onDestroy() {
        // An intro overlay still showing goes with the screen.
        if (mWindowManager != null && mSettingIntroIv != null) {
            mWindowManager.removeView(mSettingIntroIv);
            mWindowManager = null;
            mSettingIntroIv = null;
        }
        // The map is cleared only after super.onDestroy returns, so theme lookups made during the
        // superclass teardown still find their ids.
        super.onDestroy();
        clearThemeResource();
    }

    /**
     * Holder for one key's three resource ids. An id that is never set stays 0, which
     * getThemeResourceId would return like a missing key. The class is non-static, so each
     * instance keeps a reference to the activity that built it.
     */
    private class ThemeResource {
        int dayId;
        int eyeId;
        int nightId;

        public int getDayId() {
            return dayId;
        }

        public void setDayId(int dayId) {
            this.dayId = dayId;
        }

        public int getNightId() {
            return nightId;
        }

        public void setNightId(int nightId) {
            this.nightId = nightId;
        }

        public int getEyeId() {
            return eyeId;
        }

        public void setEyeId(int eyeId) {
            this.eyeId = eyeId;
        }
    }
}
