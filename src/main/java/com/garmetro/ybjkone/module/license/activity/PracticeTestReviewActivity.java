/*
 * Rebuilds a finished mock exam for review: it loads the Examination stored for the current car
 * type and subject and the start time given in the intent, and then works out each question's
 * status again by comparing the stored correct answer with the user's answer. The chosen question
 * IDs and their rebuilt statuses go to an ExercisePagerAdapter. When no record is found, the pager
 * is empty.
 */
package com.garmetro.ybjkone.module.license.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.AppExam;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.greendao.Examination;
import com.garmetro.ybjkone.module.license.adapter.ExercisePagerAdapter;
import com.garmetro.ybjkone.type.AnswerStatus;
import com.garmetro.ybjkone.type.ExerciseType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟考试回顾：review_mode_key 为1时只看本次答错（含未答）的题，为0时看整张试卷
 */
public class PracticeTestReviewActivity extends BaseExerciseActivity {

    private ImageView mLeftIv;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_test_review);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        mLeftIv = (ImageView) findViewById(R.id.header_left_iv);
        mTitleTv = (TextView) findViewById(R.id.header_title_tv);
        mViewPager = (ViewPager) findViewById(R.id.practice_test_vp);
    }

    @Override
    protected void setListeners() {
        mLeftIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        int reviewMode = getIntent().getIntExtra("review_mode_key", 0);
        mTitleTv.setText(reviewMode == 1 ? "本次答错题目" : "解析试卷");
        // This start time must match the begin time stored at hand-in, or no record is found.
        long startTime = getIntent().getLongExtra(ExamResultActivity.START_TIME_KEY, 0);
        Examination examination = SQLiteManager.instance().getExamData(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, new Date(startTime));
        List<String> baseIds = new ArrayList<>();
        Map<String, AppExam> reviewMap = new HashMap<>();
        if (examination != null) {
            String[] examIds = examination.getExamID().split(",");
            // The limit -1 keeps trailing empty entries, so an unanswered last question still has
            // its own index.
            String[] examDas = examination.getExamDa().split(",", -1);
            String[] userDas = examination.getUserDa().split(",", -1);
            for (int i = 0; i < examIds.length; i++) {
                AppExam appExam = new AppExam();
                appExam.setAnswer2User(userDas[i]);
                // Example: correct answers "A,B,C" and user answers "A,,D" give RIGHT, NONE and
                // ERROR; mode 1 keeps only the last two.
                if (TextUtils.isEmpty(userDas[i])) {
                    appExam.setStatus(AnswerStatus.NONE);
                } else {
                    appExam.setStatus(TextUtils.equals(examDas[i], userDas[i]) ? AnswerStatus.RIGHT : AnswerStatus.ERROR);
                }
                if (reviewMode == 0 || appExam.getStatus() != AnswerStatus.RIGHT) {
                    baseIds.add(examIds[i]);
                    // Statuses are keyed by question ID as text, matching the ID list given to the
                    // adapter.
                    reviewMap.put(examIds[i], appExam);
                }
            }
        }
        ExercisePagerAdapter adapter = new ExercisePagerAdapter(this, baseIds, ExerciseType.ORDER);
        adapter.showAd(false);
        adapter.setExamsData(reviewMap);
        // 未答的题只显示答案和解析，不再作答
        adapter.setTestMode(1);
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_iv:
                animFinish();
                break;
        }
    }
}
