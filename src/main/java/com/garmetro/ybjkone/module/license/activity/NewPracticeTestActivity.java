/*
 * Runs a timed mock exam: it loads a question list from saved state, from previously undone
 * questions or at random, shows it in a ViewPager backed by PracticeTestPagerAdapter, and mirrors
 * each answer onto an answer-sheet grid and the right and wrong counters. A Handler runnable
 * counts the remaining seconds down once a second and hands in by itself at zero. Pausing the
 * activity stops the clock, and resuming shows a prompt whose button restarts it. Answers arrive
 * as Rx bus events, and all answer progress lives in the adapter's practice cache, keyed by
 * question position. Hand-in stores an Examination record and opens ExamResultActivity; the list,
 * cache, remaining time and start time survive activity recreation through the saved instance
 * state.
 */
package com.garmetro.ybjkone.module.license.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.AppBase;
import com.garmetro.ybjkone.bean.AppExam;
import com.garmetro.ybjkone.common.CopywriterKey;
import com.garmetro.ybjkone.common.RxConstant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.greendao.Examination;
import com.garmetro.ybjkone.module.license.adapter.AnswerSheetAdapter;
import com.garmetro.ybjkone.module.license.adapter.PracticeTestPagerAdapter;
import com.garmetro.ybjkone.module.license.bean.AnswerSheetBean;
import com.garmetro.ybjkone.rx.RxBean;
import com.garmetro.ybjkone.type.AnswerStatus;
import com.garmetro.ybjkone.type.CarType;
import com.garmetro.ybjkone.type.SubjectType;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.widget.CustomDialog;
import com.garmetro.ybjkone.widget.ExerciseSetupDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 模拟考试：倒计时答题，交卷后记入考试记录并打开成绩页
 */
public class NewPracticeTestActivity extends BaseExerciseActivity {

    private ImageView mLeftIv;
    private TextView mTimeTv;
    private TextView mHandInTv;
    private TextView mSetupTv;
    private ViewPager mViewPager;
    private TextView mRightTv;
    private TextView mErrorTv;
    private TextView mProgressTv;
    private GridView mAnswerSheetGv;

    /**
     * Questions in exam order; an index into this list is the key used by the adapter's practice
     * cache and by the answer sheet.
     */
    private List<AppBase> mListData;
    private PracticeTestPagerAdapter mPagerAdapter;
    /**
     * One entry per question, in the same order as mListData; status 1 means answered right, -1
     * answered wrong, and it stays unset while unanswered.
     */
    private List<AnswerSheetBean> mAnswerSheetList;
    private AnswerSheetAdapter mAnswerSheetAdapter;
    private ExerciseSetupDialog mSetupDialog;
    private CustomDialog mCustomDialog;

    /**
     * Carries both the countdown ticks and the delayed auto-advance to the next question.
     */
    private Handler mHandler = new Handler();
    /**
     * Wall-clock milliseconds at the first start of this exam; it is kept across recreation and
     * used for the record's begin and end times and passed to the result page.
     */
    private long mStartTime;
    /**
     * Both values are in seconds: mTimeLimit is the full allowance and mRemainTime counts down
     * from it.
     */
    private int mTimeLimit;
    private int mRemainTime;
    /**
     * Set only when onPause really stopped the clock, so that onResume knows to show the pause
     * prompt.
     */
    private boolean mIsPause;
    /**
     * While true, onPause leaves the clock running.
     */
    private boolean mImageBrowse;
    private Bundle mSavedState;

    /**
     * Each tick decrements first, so the display shows the new value; at zero it hands in instead
     * of rescheduling, which ends the countdown. Example: from 2 it shows 00:01 and reschedules,
     * then shows 00:00 and hands in.
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            mRemainTime--;
            showTime();
            if (mRemainTime <= 0) {
                handIn();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because initData, called afterwards, restores from it.
        mSavedState = savedInstanceState;
        setContentView(R.layout.activity_new_practice_test);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        mLeftIv = (ImageView) findViewById(R.id.header_left_iv);
        mTimeTv = (TextView) findViewById(R.id.header_title_tv);
        mHandInTv = (TextView) findViewById(R.id.hand_in_tv);
        mSetupTv = (TextView) findViewById(R.id.setup_tv);
        mViewPager = (ViewPager) findViewById(R.id.practice_test_vp);
        mRightTv = (TextView) findViewById(R.id.rightTextView);
        mErrorTv = (TextView) findViewById(R.id.errorTextView);
        mProgressTv = (TextView) findViewById(R.id.orderNumberView);
        mAnswerSheetGv = (GridView) findViewById(R.id.answer_sheet_gv);
    }

    @Override
    protected void setListeners() {
        mLeftIv.setOnClickListener(this);
        mHandInTv.setOnClickListener(this);
        mSetupTv.setOnClickListener(this);
        mProgressTv.setOnClickListener(this);
        // Keeps the counters and the highlighted answer-sheet cell in step with manual swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateProgress();
            }
        });
        mAnswerSheetGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid is hidden and the pager jumps straight to the tapped question without a
                // smooth scroll.
                mAnswerSheetGv.setVisibility(View.GONE);
                mViewPager.setCurrentItem(position, false);
            }
        });
        registerRxBus(new Action1<RxBean>() {
            @Override
            public void call(RxBean rxBean) {
                switch (rxBean.getType()) {
                    case RxConstant.EXERCISE_NEXT_PAGE:
                        onAnswered();
                        break;
                    case RxConstant.EXERCISE_PUT_INTO_ERRORS:
                        // The current page is taken as the question the event refers to.
                        SQLiteManager.instance().insert2WrongCollection(mPagerAdapter.getAppExam(mViewPager.getCurrentItem()));
                        break;
                    case RxConstant.SYN_WRONG_COLLECTIONS:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Saved state wins over the intent; otherwise practice_test_type 1 selects previously
        // undone questions and any other value random ones.
        if (mSavedState != null) {
            mListData = (List<AppBase>) mSavedState.getSerializable("list_data");
        } else if (getIntent().getIntExtra("practice_test_type", 0) == 1) {
            mListData = SQLiteManager.instance().getPriorUndoQuestionForTestSQL(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
        } else {
            mListData = SQLiteManager.instance().getRandomQuestionForTestSQL(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
        }
        mPagerAdapter = new PracticeTestPagerAdapter(this, mListData);
        mPagerAdapter.showAd(false);
        // The cache must be restored before the answer-sheet loop below reads it.
        if (mSavedState != null) {
            mPagerAdapter.setPracticeCache((HashMap<Integer, AppExam>) mSavedState.getSerializable("practice_cache"));
        }
        mViewPager.setAdapter(mPagerAdapter);

        mAnswerSheetList = new ArrayList<>();
        for (AppBase appBase : mListData) {
            AnswerSheetBean bean = new AnswerSheetBean();
            bean.setBaseId(appBase.getBaseID());
            // The cache key is the question's position, which is the sheet's size before this add;
            // a missing entry or NONE leaves the status unset.
            AppExam appExam = mPagerAdapter.getPracticeCache().get(mAnswerSheetList.size());
            if (appExam != null && appExam.getStatus() != AnswerStatus.NONE) {
                bean.setStatus(appExam.getStatus() == AnswerStatus.RIGHT ? 1 : -1);
            }
            mAnswerSheetList.add(bean);
        }
        mAnswerSheetAdapter = new AnswerSheetAdapter(this, mAnswerSheetList);
        mAnswerSheetGv.setAdapter(mAnswerSheetAdapter);
        updateProgress();

        // 科目四30分钟，其余45分钟
        mTimeLimit = (Variable.SUBJECT_TYPE == SubjectType.FOUR ? 30 : 45) * 60;
        // On recreation the countdown continues from the saved seconds instead of the full limit,
        // for example 2700 for a 45-minute paper, and the original start time is kept.
        mRemainTime = mSavedState != null ? mSavedState.getInt("remain_time") : mTimeLimit;
        mStartTime = mSavedState != null ? mSavedState.getLong("start_time") : System.currentTimeMillis();
        showTime();
        // The first tick comes one second from now; the display already shows the starting time.
        mHandler.postDelayed(mTimeRunnable, 1000);
    }

    /**
     * 由PracticeTestPagerAdapter在查看大图前调用，看图离开本页不算暂停考试
     */
    public void imageBrowse(boolean imageBrowse) {
        mImageBrowse = imageBrowse;
    }

    /**
     * Splits seconds into minutes and seconds, e.g. 2699 becomes 44:59.
     */
    private void showTime() {
        mTimeTv.setText(String.format("%02d:%02d", mRemainTime / 60, mRemainTime % 60));
    }

    /**
     * The counts come from the adapter; the page index is zero-based, so page 0 of 100 shows
     * "1/100".
     */
    private void updateProgress() {
        mRightTv.setText("答对 " + mPagerAdapter.getRightCount());
        mErrorTv.setText("答错 " + mPagerAdapter.getErrorCount());
        mProgressTv.setText((mViewPager.getCurrentItem() + 1) + "/" + mListData.size());
        mAnswerSheetAdapter.setCurrentPosition(mViewPager.getCurrentItem());
        mAnswerSheetAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the Rx next-page event and assumes the answered question is the current page.
     */
    private void onAnswered() {
        int position = mViewPager.getCurrentItem();
        AppExam appExam = mPagerAdapter.getAppExam(position);
        mAnswerSheetList.get(position).setStatus(appExam.getStatus() == AnswerStatus.RIGHT ? 1 : -1);
        updateProgress();
        // Once every question is answered the hand-in prompt replaces advancing; on the last
        // question with others still open it stays put.
        if (mPagerAdapter.getTotalCountDone() >= mListData.size()) {
            showHandInDialog();
        } else if (position < mListData.size() - 1) {
            // The move to the next question waits Variable.SWIPE_DELAY milliseconds.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Moves on only from the answered question, not from one the user has swiped to.
                    if (mViewPager.getCurrentItem() == position) {
                        mViewPager.setCurrentItem(position + 1);
                    }
                }
            }, Variable.SWIPE_DELAY);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_iv:
                onBackPressed();
                break;
            case R.id.hand_in_tv:
                showHandInDialog();
                break;
            case R.id.setup_tv:
                // Created on first use and reused afterwards.
                if (mSetupDialog == null) {
                    mSetupDialog = new ExerciseSetupDialog(this, true);
                }
                mSetupDialog.show();
                break;
            case R.id.orderNumberView:
                // Tapping the progress label toggles the answer-sheet grid.
                mAnswerSheetGv.setVisibility(mAnswerSheetGv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    private void showHandInDialog() {
        // Any unanswered question selects the unfinished-paper text; otherwise the finished-paper
        // text is shown.
        int undone = mListData.size() - mPagerAdapter.getTotalCountDone();
        String content = GarmeTroUtils.getCopywriter(undone > 0 ? CopywriterKey.Exam_Null_HandIn : CopywriterKey.Exam_Done_HandIn);
        showCustomDialog(new String[]{"继续考试", "交卷"}, content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
                handIn();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving stops the clock without handing in, so no record is stored.
        showCustomDialog(new String[]{"继续考试", "退出"}, GarmeTroUtils.getCopywriter(CopywriterKey.Exam_Rest), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
                mHandler.removeCallbacks(mTimeRunnable);
                animFinish();
            }
        });
    }

    /**
     * A request made while a dialog is showing is dropped, not queued. The first button only
     * dismisses; the second runs confirm, which must dismiss the dialog itself.
     */
    private void showCustomDialog(String[] buttons, String content, View.OnClickListener confirm) {
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            return;
        }
        mCustomDialog = new CustomDialog(mContext, new View.OnClickListener[]{new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        }, confirm}, buttons, getString(R.string.warm_prompt), content);
        mCustomDialog.show();
    }

    private void handIn() {
        // Stopped first so that, after a manual hand-in, the countdown cannot reach zero and hand
        // in a second time.
        mHandler.removeCallbacks(mTimeRunnable);
        // 100题的试卷每题1分，50题的试卷每题2分
        int point = (Variable.SUBJECT_TYPE == SubjectType.FOUR || Variable.CAR_TYPE == CarType.MOTOR) ? 2 : 1;
        // Example: 45 right on a subject-four paper scores 90; 90 right on a one-point paper also
        // scores 90.
        int score = mPagerAdapter.getRightCount() * point;
        // Because the clock stops while paused, paused time is not counted: 2700 minus 2100
        // remaining gives 600 seconds.
        int elapsed = mTimeLimit - mRemainTime;

        // Four parallel comma lists with one entry per question in order; an unanswered question
        // leaves an empty entry, e.g. user answers "A,,C". PracticeTestReviewActivity splits them
        // back by index.
        StringBuilder examId = new StringBuilder();
        StringBuilder sortId = new StringBuilder();
        StringBuilder examDa = new StringBuilder();
        StringBuilder userDa = new StringBuilder();
        for (int i = 0; i < mListData.size(); i++) {
            AppBase appBase = mListData.get(i);
            AppExam appExam = mPagerAdapter.getPracticeCache().get(i);
            String da = appExam == null || appExam.getAnswer2User() == null ? "" : appExam.getAnswer2User();
            String split = i == 0 ? "" : ",";
            examId.append(split).append(appBase.getBaseID());
            sortId.append(split).append(appBase.getSortID());
            examDa.append(split).append(appBase.getAnswer());
            userDa.append(split).append(da);
        }
        Examination examination = new Examination();
        examination.setDriveType(Variable.CAR_TYPE.name);
        examination.setTikuID(Variable.SUBJECT_TYPE.name);
        examination.setExamPoint(score);
        examination.setExamID(examId.toString());
        examination.setSortID(sortId.toString());
        examination.setExamDa(examDa.toString());
        examination.setUserDa(userDa.toString());
        examination.setBeginDT(new Date(mStartTime));
        // The end time is the start plus the counted seconds, not the current clock time.
        examination.setEndDT(new Date(mStartTime + elapsed * 1000L));
        SQLiteManager.instance().insert2ExamHistory(examination);

        Intent intent = new Intent(mContext, ExamResultActivity.class);
        intent.putExtra(ExamResultActivity.SCORE_KEY, score);
        intent.putExtra(ExamResultActivity.ELAPSED_KEY, elapsed);
        intent.putExtra(ExamResultActivity.START_TIME_KEY, mStartTime);
        startAnimActivity(intent);
        // The result is set before finishing so that it reaches the calling activity.
        setResult(PracticeTestIndexActivity.NEW_PRACTICE_TEST);
        animFinish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList so that a Serializable value is stored whatever List type
        // mListData holds.
        outState.putSerializable("list_data", new ArrayList<>(mListData));
        outState.putSerializable("practice_cache", mPagerAdapter.getPracticeCache());
        outState.putInt("remain_time", mRemainTime);
        outState.putLong("start_time", mStartTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Browsing an image or finishing does not pause; hand-in and exit already remove the tick
        // before finishing.
        if (!mImageBrowse && !isFinishing()) {
            mHandler.removeCallbacks(mTimeRunnable);
            mIsPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on each resume so that a later pause without image browsing stops the clock.
        mImageBrowse = false;
        if (mIsPause) {
            mIsPause = false;
            // A prompt still open from an earlier pause gives way to this one.
            if (mCustomDialog != null && mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
            // The single button reposts the tick one second later, so the clock stays stopped
            // until it is pressed.
            mCustomDialog = new CustomDialog(mContext, new View.OnClickListener[]{new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomDialog.dismiss();
                    mHandler.postDelayed(mTimeRunnable, 1000);
                }
            }}, new String[]{"继续考试"}, getString(R.string.warm_prompt), GarmeTroUtils.getCopywriter(CopywriterKey.Exam_Pause));
            mCustomDialog.setIgnoreBackKey(true);
            mCustomDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick once the activity is gone.
        mHandler.removeCallbacks(mTimeRunnable);
    }
}
