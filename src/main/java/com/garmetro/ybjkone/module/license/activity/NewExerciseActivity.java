/*
 * Shows driving-test questions as swipeable pages in a ViewPager, with a grid answer sheet, taking
 * the question source from the exam type in the Intent. onCreate wires views and listeners, then
 * initData reads the Intent and calls loadData. loadData fetches base ids from SQLiteManager or
 * StrengthenIndexActivity, builds the ExercisePagerAdapter and the answer sheet, and refreshes the
 * counters. Page changes and RxBus events sent after each answer keep mAnswerSheetList, the right
 * and wrong counts and the progress text in step. mAnswerSheetList is built in the same order as
 * mBaseIdList, so one pager position indexes both.
 */
package com.garmetro.ybjkone.module.license.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetro.mylibrary.log.RLog;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.AppExam;
import com.garmetro.ybjkone.bean.ReportBean;
import com.garmetro.ybjkone.common.Constant;
import com.garmetro.ybjkone.common.RxConstant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.greendao.Exercise;
import com.garmetro.ybjkone.module.license.adapter.AnswerSheetAdapter;
import com.garmetro.ybjkone.module.license.adapter.AnswerSheetStickyAdapter;
import com.garmetro.ybjkone.module.license.adapter.ExercisePagerAdapter;
import com.garmetro.ybjkone.module.license.bean.AnswerSheetBean;
import com.garmetro.ybjkone.rx.RxBean;
import com.garmetro.ybjkone.type.AnswerStatus;
import com.garmetro.ybjkone.type.ExerciseType;
import com.garmetro.ybjkone.widget.ExerciseSetupDialog;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 练习页：顺序(2)、章节(3)、专项(4)、随机(5)、强化(6)练习和错题集(7)，由 exam_type 区分
 */
public class NewExerciseActivity extends BaseExerciseActivity {
    private static final String TAG = "NewExerciseActivity";
    private View mRootLayout;
    private View mBottomLayout;
    private ViewPager mViewPager;
    private TextView mSettingTv;
    private TextView mRightTv;
    private TextView mWrongTv;
    private TextView mProgressTv;
    private CheckBox mStudyModeCb;
    private View mAnswerSheetLayout;
    private StickyGridHeadersGridView mAnswerSheetGv;
    private ExerciseSetupDialog mSetupDialog;

    /**
     * Replaced by each loadData call. The study-mode listener and onRxEvent use it, so they rely
     * on initData having run.
     */
    private ExercisePagerAdapter mPagerAdapter;
    private BaseAdapter mAnswerSheetAdapter;
    /**
     * Question base ids in pager order. Position i means the same question here, in the ViewPager
     * and in mAnswerSheetList.
     */
    private List<String> mBaseIdList;
    private List<AnswerSheetBean> mAnswerSheetList;
    /**
     * One of the Constant exam types from the Intent. It selects the query in loadData and the
     * extra progress saving in onRxEvent.
     */
    private int mExamType;
    /**
     * Recounted from mAnswerSheetList on every updateProgress call rather than accumulated, so
     * removals and status changes show without extra bookkeeping.
     */
    private int mRightCount;
    private int mWrongCount;
    /**
     * ORDER unless loadData changes it. WRONG also switches the pager into wrong mode and keeps
     * past records out of the answer sheet.
     */
    private ExerciseType mExerciseType;
    /**
     * Runs the delayed page turn. onDestroy clears it so no queued turn touches the pager
     * afterwards.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setListeners and initData dereference the views that initViews looks
        // up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_exercise);

        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left_1);
        mSettingTv = (TextView) findViewById(R.id.setting_tv);
        mRootLayout = findViewById(R.id.exercise_root_layout);
        mBottomLayout = findViewById(R.id.exercise_bottom_layout);
        mViewPager = (ViewPager) findViewById(R.id.exercise_vp);
        mRightTv = (TextView) findViewById(R.id.right_count_tv);
        mWrongTv = (TextView) findViewById(R.id.wrong_count_tv);
        mProgressTv = (TextView) findViewById(R.id.progress_tv);
        mStudyModeCb = (CheckBox) findViewById(R.id.study_mode_cb);
        mAnswerSheetLayout = findViewById(R.id.answer_sheet_layout);
        mAnswerSheetGv = (StickyGridHeadersGridView) findViewById(R.id.answer_sheet_gv);
    }

    @Override
    protected void setListeners() {
        mLeftIv.setOnClickListener(this);
        mSettingTv.setOnClickListener(this);
        mProgressTv.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the counter text and the highlighted answer-sheet cell to the newly shown
                // page.
                updateProgress();
            }
        });
        // 背题模式：直接显示答案和解析
        mStudyModeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 1 when checked, 0 otherwise. loadData passes the same value to each new adapter,
                // so the mode survives a reload. notifyDataSetChanged redraws the pages already
                // built.
                mPagerAdapter.setTestMode(isChecked ? 1 : 0);
                mPagerAdapter.notifyDataSetChanged();
            }
        });
        // 答题卡：点击跳到该题
        mAnswerSheetGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Answer-sheet positions equal pager positions, so the grid position is used
                // directly. false skips the scroll animation.
                mAnswerSheetLayout.setVisibility(View.GONE);
                mViewPager.setCurrentItem(position, false);
            }
        });
        // Every RxBus event is dispatched by its type to onRxEvent.
        registerRxBus(new Action1<RxBean>() {
            @Override
            public void call(RxBean rxBean) {
                onRxEvent(rxBean.getType());
            }
        });
    }

    @Override
    protected void initData() {
        // Without the extra, the page falls back to order practice.
        mExamType = getIntent().getIntExtra(Constant.EXAM_TYPE, Constant.EXAM_ORDER_TEST);
        String title = getIntent().getStringExtra(Constant.KEY_TITLE);
        // A title from the Intent wins. Otherwise getExamTitle derives one from the exam type.
        mTitleTv.setText(TextUtils.isEmpty(title) ? getExamTitle(mExamType) : title);
        updateThemeViews();
        loadData();
    }

    /**
     * 按练习模式取题，建立试题页和答题卡
     */
    private void loadData() {
        // Chapter id for chapter practice and the wrong-collection query. It is 0 when the Intent
        // has none.
        int sortId = getIntent().getIntExtra(Constant.KEY_SORT_ID, 0);
        List<String> sortIds = null;
        // Reset on every call, so the reload after a database copy starts from the same default.
        mExerciseType = ExerciseType.ORDER;
        switch (mExamType) {
            case Constant.EXAM_ORDER_TEST:
                // Order practice gets two parallel lists. Index 0 holds the base ids and index 1
                // holds each question's chapter id as a string, which later groups the answer
                // sheet by chapter.
                List<List<String>> listData = SQLiteManager.instance().getQuestionListSQL(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, mExerciseType);
                mBaseIdList = listData.get(0);
                sortIds = listData.get(1);
                break;
            case Constant.EXAM_RANDOM_TEST:
                mExerciseType = ExerciseType.RANDOM;
                // Random practice uses the chapter overload with chapter 0.
                mBaseIdList = SQLiteManager.instance().getQuestionListSQL(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, 0, mExerciseType);
                break;
            case Constant.EXAM_CHAPTER_TEST:
                // When KEY_SORT_TYPE is set, chapter practice draws its questions in random order.
                if (getIntent().getBooleanExtra(Constant.KEY_SORT_TYPE, false)) {
                    mExerciseType = ExerciseType.RANDOM;
                }
                mBaseIdList = SQLiteManager.instance().getQuestionListSQL(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, sortId, mExerciseType);
                break;
            case Constant.EXAM_SPECIAL_TEST:
                // 专项练习：SpecialTestActivity 传来的专项ID
                mBaseIdList = SQLiteManager.instance().getQuestionListSQL(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, getIntent().getIntExtra(Constant.KEY_SPECIAL_ID, 0));
                break;
            case Constant.EXAM_STRENGTHEN_TEST:
                // 强化练习：StrengthenIndexActivity 的单元中题库有的题
                mBaseIdList = StrengthenIndexActivity.getUnitQuestions(mContext, getIntent().getIntExtra(Constant.KEY_STRENGTHEN_ID, 1));
                break;
            case Constant.EXAM_WRONG_COLLECTION:
                mExerciseType = ExerciseType.WRONG;
                // Reads the user's stored wrong questions instead of the question bank.
                mBaseIdList = SQLiteManager.instance().getQuestionErrorsSQL(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, sortId);
                break;
            default:
                // An unknown type gives an empty pager instead of a null list later.
                mBaseIdList = new ArrayList<>();
                break;
        }
        RLog.d(TAG + " exam_type:" + mExamType + " count:" + mBaseIdList.size());
        // 题库为空：数据库还没复制好，重新复制后由 COPY_DB_COMPLETE_AND_REFRESH 再取题
        if (mBaseIdList.isEmpty() && mExamType != Constant.EXAM_WRONG_COLLECTION
                && SQLiteManager.instance().getCopyDBCount() <= SQLiteManager.MAX_COPY_DATABASE_COUNT) {
            // An empty wrong collection is normal, so it is excluded. The copy-count cap stops
            // repeated copies when the bank stays empty. The empty pager is still built now and is
            // replaced when COPY_DB_COMPLETE_AND_REFRESH calls loadData again.
            initDBFile();
        }

        // A fresh adapter for each load, holding the mBaseIdList just fetched.
        mPagerAdapter = new ExercisePagerAdapter(this, mBaseIdList, mExerciseType);
        mPagerAdapter.showAd(false);
        mPagerAdapter.setWrongMode(mExerciseType == ExerciseType.WRONG);
        mPagerAdapter.setTestMode(mStudyModeCb.isChecked() ? 1 : 0);
        mViewPager.setAdapter(mPagerAdapter);

        // sortIds is non-null only for order practice, which selects the chapter-grouped sheet.
        initAnswerSheet(sortIds);
        updateProgress();
    }

    /**
     * 答题卡：已做过的题按记录标出对错（错题集只看本次作答）；顺序练习按章节分组
     */
    private void initAnswerSheet(List<String> sortIds) {
        // Maps a base id to 1 when the stored user answer equals the correct answer and -1
        // otherwise. When the same id appears twice, the later record wins.
        Map<String, Integer> statusMap = new HashMap<>();
        if (mExerciseType != ExerciseType.WRONG) {
            for (Exercise exercise : SQLiteManager.instance().getExerciseDataList(Variable.CAR_TYPE, Variable.SUBJECT_TYPE)) {
                statusMap.put(exercise.getBaseID(), TextUtils.equals(exercise.getBaseDa(), exercise.getUserDa()) ? 1 : -1);
            }
        }
        // Chapter reports, keyed by sort id, supply each header's name and question count.
        Map<Integer, ReportBean> chapterMap = new HashMap<>();
        if (sortIds != null) {
            for (ReportBean reportBean : SQLiteManager.instance().getChapterReport(Variable.CAR_TYPE, Variable.SUBJECT_TYPE)) {
                chapterMap.put(reportBean.getSortId(), reportBean);
            }
        }
        mAnswerSheetList = new ArrayList<>();
        for (int i = 0; i < mBaseIdList.size(); i++) {
            AnswerSheetBean bean = new AnswerSheetBean();
            bean.setBaseId(mBaseIdList.get(i));
            Integer status = statusMap.get(bean.getBaseId());
            bean.setStatus(status == null ? 0 : status);
            if (sortIds != null) {
                // sortIds runs parallel to mBaseIdList, so entry i is this question's chapter. A
                // non-numeric entry makes Integer.valueOf throw NumberFormatException.
                int sortId = Integer.valueOf(sortIds.get(i));
                ReportBean chapter = chapterMap.get(sortId);
                bean.setHeaderId(sortId);
                // A chapter missing from the report keeps its header id but gets no name or count.
                if (chapter != null) {
                    bean.setChapterName(chapter.getReportName());
                    bean.setCount(chapter.getReportCount());
                }
            }
            mAnswerSheetList.add(bean);
        }
        // Adapter choice follows sortIds: chapter headers for order practice, a plain grid for
        // every other type.
        if (sortIds != null) {
            mAnswerSheetAdapter = new AnswerSheetStickyAdapter(this, mAnswerSheetList);
        } else {
            mAnswerSheetAdapter = new AnswerSheetAdapter(this, mAnswerSheetList);
        }
        mAnswerSheetGv.setAdapter(mAnswerSheetAdapter);
    }

    /**
     * 对错数量、当前题号和答题卡
     */
    private void updateProgress() {
        // Counts are rebuilt from scratch. Statuses 1, 1, -1, 0 give 2 right and 1 wrong.
        mRightCount = 0;
        mWrongCount = 0;
        for (AnswerSheetBean bean : mAnswerSheetList) {
            if (bean.getStatus() == 1) {
                mRightCount++;
            } else if (bean.getStatus() == -1) {
                mWrongCount++;
            }
        }
        mRightTv.setText(String.valueOf(mRightCount));
        mWrongTv.setText(String.valueOf(mWrongCount));
        int current = mViewPager.getCurrentItem();
        // Shows a 1-based position: the third of 50 questions reads 3/50, and an empty list shows
        // 0/0.
        mProgressTv.setText((mBaseIdList.isEmpty() ? 0 : current + 1) + "/" + mBaseIdList.size());
        // The sheet adapter is one of the two concrete types chosen in initAnswerSheet, and the
        // cast follows that choice.
        if (mAnswerSheetAdapter instanceof AnswerSheetStickyAdapter) {
            ((AnswerSheetStickyAdapter) mAnswerSheetAdapter).setCurrentPosition(current);
        } else {
            ((AnswerSheetAdapter) mAnswerSheetAdapter).setCurrentPosition(current);
        }
        mAnswerSheetAdapter.notifyDataSetChanged();
    }

    private void onRxEvent(int type) {
        // Captured once, so the delayed page turn can tell whether the user has already moved.
        final int current = mViewPager.getCurrentItem();
        switch (type) {
            case RxConstant.UPDATE_EXERCISE_PROGRESS: // 答题后：更新答题卡和对错数量
                AppExam exam = mPagerAdapter.getAppExam(current);
                // NONE means the page has no answer yet, so its cell keeps the status it has.
                if (exam != null && exam.getStatus() != AnswerStatus.NONE) {
                    mAnswerSheetList.get(current).setStatus(exam.getStatus() == AnswerStatus.RIGHT ? 1 : -1);
                }
                updateProgress();
                if (mExamType == Constant.EXAM_STRENGTHEN_TEST) { // 强化练习：保存本单元已做题数
                    // Saves the number answered in this unit, right plus wrong. For example, 12
                    // right and 3 wrong saves 15.
                    StrengthenIndexActivity.saveProgress(getIntent().getIntExtra(Constant.KEY_STRENGTHEN_ID, 1), mRightCount + mWrongCount);
                }
                break;
            case RxConstant.EXERCISE_NEXT_PAGE: // 下一题（还停在答过的这题时）
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Turns the page only if the user is still on the answered page and it is
                        // not the last one, so a manual swipe during the delay takes precedence.
                        if (mViewPager.getCurrentItem() == current && current + 1 < mPagerAdapter.getCount()) {
                            mViewPager.setCurrentItem(current + 1);
                        }
                    }
                }, Variable.SWIPE_DELAY);
                break;
            case RxConstant.EXERCISE_PUT_INTO_ERRORS: // 答错：放入错题集
            case RxConstant.EXERCISE_UPDATE_ERRORS: // 答对：已在错题集中的记一次答对
                // Both events pass the current question's AppExam to the same SQLiteManager call.
                SQLiteManager.instance().insert2WrongCollection(mPagerAdapter.getAppExam(current));
                break;
            case RxConstant.ERROR_MODE_REMOVE_FROM_ERRORS: // 错题集答对自动移除
                // The pager adapter and the sheet list are shortened at the same index to keep
                // positions aligned.
                mPagerAdapter.removeWrongCollection(current);
                mAnswerSheetList.remove(current);
                // When no question remains the page closes. Otherwise the counters and the
                // highlight move to the question now at this position.
                if (mBaseIdList.isEmpty()) {
                    animFinish();
                } else {
                    updateProgress();
                }
                break;
            case RxConstant.UPDATE_TEXT_SIZE: // 字体大小
                mPagerAdapter.wrongCollectionUpdateView();
                mPagerAdapter.notifyDataSetChanged();
                break;
            case RxConstant.UPDATE_THEME_MODE: // 日间/护眼/夜间模式
                // Applies the new theme to the activity, its own views and the setup dialog if it
                // exists, then redraws the pages and the sheet.
                updateThemeMode();
                updateThemeViews();
                if (mSetupDialog != null) {
                    mSetupDialog.updateThemeMode();
                }
                mPagerAdapter.wrongCollectionUpdateView();
                mPagerAdapter.notifyDataSetChanged();
                mAnswerSheetAdapter.notifyDataSetChanged();
                break;
            case RxConstant.COPY_DB_COMPLETE_AND_REFRESH: // 数据库复制完成，重新取题
                // Rebuilds the pager and the answer sheet from the freshly copied database.
                loadData();
                break;
            default: // SYN_WRONG_COLLECTIONS 同步错题：本应用没有
                break;
        }
    }

    private void updateThemeViews() {
        // getThemeResourceId maps each base name to the resource for the current theme.
        mRootLayout.setBackgroundResource(getThemeResourceId("exercise_bg"));
        mBottomLayout.setBackgroundResource(getThemeResourceId("sheet_bg"));
        mAnswerSheetLayout.setBackgroundResource(getThemeResourceId("sheet_bg"));
        int textColor = getResources().getColor(getThemeResourceId("night_progress_text"));
        mStudyModeCb.setTextColor(textColor);
        mProgressTv.setTextColor(textColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_1:
                animFinish();
                break;
            case R.id.setting_tv:
                // Created lazily and reused, so theme changes in onRxEvent reach it once it
                // exists.
                if (mSetupDialog == null) {
                    mSetupDialog = new ExerciseSetupDialog(this, false);
                }
                mSetupDialog.show();
                break;
            case R.id.progress_tv: // 答题卡
                // Tapping the counter toggles the answer-sheet overlay.
                if (mAnswerSheetLayout.getVisibility() == View.VISIBLE) {
                    mAnswerSheetLayout.setVisibility(View.GONE);
                } else {
                    mAnswerSheetLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, including the delayed next-page turn.
        mHandler.removeCallbacksAndMessages(null);
        if (mSetupDialog != null) {
            // Dismissed here so the dialog does not outlive its activity window.
            mSetupDialog.dismiss();
        }
        super.onDestroy();
    }
}
