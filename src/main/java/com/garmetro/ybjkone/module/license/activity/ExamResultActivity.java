/*
 * Shows the result screen after a mock exam, using the score, elapsed seconds and start time
 * passed in the launching Intent. onCreate binds views, attaches listeners, then calls initData,
 * which reads those extras and picks one of three looks by score: exactly 100, 90 to 99, or
 * anything else. The score also decides the share dialog's image and texts, which are built on the
 * first share tap and reused after that. The review buttons pass the stored start time on to
 * PracticeTestReviewActivity, and "test again" returns to PracticeTestIndexActivity.
 */
package com.garmetro.ybjkone.module.license.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.type.ADType;
import com.garmetro.ybjkone.type.SubjectType;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.widget.MoreDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExamResultActivity extends BaseExerciseActivity {

    /**
     * Container for the full-score display; initData shows it only when the score is exactly 100
     * and hides the plain score text.
     */
    private LinearLayout lyExamScore100;
    /**
     * Intent extra keys the caller must use. START_TIME_KEY is also put on the review Intents, so
     * the review screen gets the same start time this screen received.
     */
    public static final String SCORE_KEY = "score_key";
    public static final String ELAPSED_KEY = "elapsed_key";
    public static final String START_TIME_KEY = "start_time_key";

    /**
     * Exam score, read from SCORE_KEY; defaults to 0 when the extra is missing, which selects the
     * failing layout.
     */
    private int mExamPoint;
    /**
     * Exam duration in seconds. initData splits it into minutes and seconds and multiplies it by
     * 1000 to work out the end time.
     */
    private int mElapsed;
    /**
     * Exam start time in epoch milliseconds, used for the begin/end text and forwarded to the
     * review screen.
     */
    private long mStartTime;

    private TextView btnTestAgain;
    private TextView btnExamResult;
    private TextView btnErrorQuestion;
    private ImageView btnMore;
    private TextView shareIbtn;
    private ImageView btnExit;
    private ImageView userPhoto;
    private TextView tvUserName;
    private TextView tvCartype;
    private TextView tvSubject;
    private TextView tvExamTime;
    private TextView tvExamScore;
    private TextView tvBeginEndTime;
    private LinearLayout lyExamResultQualified;
    private TextView tvNameContext;
    private ImageView ivExamResultContext;
    /**
     * Created lazily on the first share or more tap and kept for later taps, so its texts are
     * fixed by the score at that moment.
     */
    private MoreDialog shareDialog;

    private ImageView mMyAdIv;

    private RelativeLayout mBaiDuAdLayout;
    private RelativeLayout mBaiDuLayout;
    private ImageView mBaiDuCloseView;
    /**
     * Ad type returned by GarmeTroUtils in initAdView; it stays NONE until then.
     */
    private ADType mADType = ADType.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: listeners and data binding use the view fields that initViews
        // assigns, so initViews has to run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_results);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        btnExit = (ImageView) findViewById(R.id.btnExit);
        btnMore = (ImageView) findViewById(R.id.more_iv);
        userPhoto = (ImageView) findViewById(R.id.user_photo_iv);
        ivExamResultContext = (ImageView) findViewById(R.id.iv_exam_result_context);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvCartype = (TextView) findViewById(R.id.tv_user_cartype);
        tvSubject = (TextView) findViewById(R.id.tv_user_subject);
        tvExamTime = (TextView) findViewById(R.id.tv_exam_time);
        tvExamScore = (TextView) findViewById(R.id.tv_exam_score);
        lyExamScore100 = (LinearLayout) findViewById(R.id.ly_exam_score_100);
        tvBeginEndTime = (TextView) findViewById(R.id.tv_exam_begin_end_time);
        btnTestAgain = (TextView) findViewById(R.id.testAgainButton);
        btnExamResult = (TextView) findViewById(R.id.examResultButton);
        btnErrorQuestion = (TextView) findViewById(R.id.wrongQuestionButton);
        shareIbtn = (TextView) findViewById(R.id.shareIbtn);
        lyExamResultQualified = (LinearLayout) findViewById(R.id.ly_exam_results_qualified);
        tvNameContext = (TextView) findViewById(R.id.tv_tvNameContext);

        mBaiDuAdLayout = (RelativeLayout) findViewById(R.id.baidu_ad_layout);
        mBaiDuLayout = (RelativeLayout) findViewById(R.id.baidu_layout);
        mBaiDuCloseView = (ImageView) findViewById(R.id.baiduClose);
        mMyAdIv = (ImageView) findViewById(R.id.my_ad_iv);

    }

    @Override
    protected void setListeners() {
        btnExit.setOnClickListener(this);
        btnTestAgain.setOnClickListener(this);
        btnExamResult.setOnClickListener(this);
        btnErrorQuestion.setOnClickListener(this);
        shareIbtn.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        // Every listener is this activity, and onClick tells the views apart by their id.
        mBaiDuCloseView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mExamPoint = getIntent().getIntExtra(SCORE_KEY, 0);
        mElapsed = getIntent().getIntExtra(ELAPSED_KEY, 0);
        mStartTime = getIntent().getLongExtra(START_TIME_KEY, 0);

        // Full score: hides the plain score text and the wrong-question button, because there are
        // no wrong answers to review.
        if (mExamPoint == 100) {
            lyExamResultQualified.setBackgroundResource(R.drawable.ic_exam_results_qualified);
            tvExamScore.setVisibility(View.GONE);
            lyExamScore100.setVisibility(View.VISIBLE);
            btnErrorQuestion.setVisibility(View.GONE);
            ivExamResultContext.setImageResource(R.drawable.ic_exam_context_excellent);
            shareIbtn.setText("炫成绩");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_flaunt_red);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
            // the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            shareIbtn.setCompoundDrawables(null, drawable, null, null);
        } else if (mExamPoint >= 90 && mExamPoint < 100) {
            lyExamResultQualified.setBackgroundResource(R.drawable.ic_exam_results_qualified);
            tvExamScore.setVisibility(View.VISIBLE);
            lyExamScore100.setVisibility(View.GONE);
            ivExamResultContext.setImageResource(R.drawable.ic_exam_context_good);
            shareIbtn.setText("炫成绩");
            tvExamScore.setTextColor(getResources().getColor(R.color.text_color_71CF0A));
        } else {
            lyExamResultQualified.setBackgroundResource(R.drawable.ic_exam_results_unqualified);
            tvExamScore.setVisibility(View.VISIBLE);
            lyExamScore100.setVisibility(View.GONE);
            ivExamResultContext.setImageResource(R.drawable.ic_exam_context_bad);
            shareIbtn.setText("求安慰");
            tvExamScore.setTextColor(getResources().getColor(R.color.text_color_FF5005));
        }

        // The text is set in every branch, even though the full-score branch hides this view.
        tvExamScore.setText(Integer.toString(mExamPoint) + "分");

        String subjectName;

        // Every subject type other than ONE gets the second label.
        if (Variable.SUBJECT_TYPE == SubjectType.ONE) {
            subjectName = "科目一";
        } else {
            subjectName = "科目四";
        }

        tvSubject.setText(subjectName);
        tvCartype.setText(getCarName(Variable.CAR_TYPE));
        // Example: mElapsed 125 gives minute 2 and second 5, so the text is "2分5秒". With 120,
        // second is 0, so the text becomes "2分钟".
        int minute = mElapsed / 60;
        int second = mElapsed - minute * 60;
        String elapsedTime = (minute != 0 ? minute + "分" : "") + (second != 0 ? second + "秒" : "钟");

        tvExamTime.setText(elapsedTime);

        SimpleDateFormat beginTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String beginTime = beginTimeFormat.format(new Date(mStartTime));
        SimpleDateFormat endTimeFormat = new SimpleDateFormat("HH:mm");
        // The end time is the start time plus the elapsed seconds in milliseconds, shown only as
        // hours and minutes after the full begin date.
        String endTime = endTimeFormat.format(new Date(mStartTime + mElapsed * 1000));

        tvBeginEndTime.setText(beginTime + "~" + endTime);
        initAdView();
    }

    private void taskCompleteSubmit(String id) {

    }

    private void initAdView() {
        // Fetches the ad type for this placement; the ad layout stays visible only when the helper
        // returns BAIDU_AD.
        mADType = GarmeTroUtils.getADTypeNew(mContext, 5);
        if (mADType != ADType.BAIDU_AD) {
            // GONE removes the ad area from the layout, unlike the INVISIBLE used by the close
            // button in onClick.
            mBaiDuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The share button and the more icon open the same dialog.
            case R.id.shareIbtn:
            case R.id.more_iv:
                if (shareDialog == null) {
                    String pic;
                    String shareTitle;
                    String shareText;
                    // The same score bands as in initData choose the image path and texts, so the
                    // shared result matches what is on screen.
                    if (mExamPoint == 100) {
                        pic = GarmeTroUtils.getExamGodPicPath();
                        shareTitle = "哇塞！快来膜拜传说中的考试车神！";
                        shareText = "天道酬勤，不负我没日没夜的练习，哼！你敢挑战我吗？";
                    } else if (mExamPoint >= 90 && mExamPoint < 100) {
                        pic = GarmeTroUtils.getExamExpertPicPath();
                        shareTitle = "功夫不负有心人，为我鼓掌吧！";
                        shareText = "经过勤勤恳恳、夜以继日的练习，我终于成了考试达人，fighting，驾照梦即将要实现了！";
                    } else {
                        pic = GarmeTroUtils.getExamKillerPicPath();
                        shareTitle = "惊现马路杀手一枚，请速速围观~";
                        shareText = "看来光有天份还是不行滴，还要努力练习才能拿到驾照~";
                    }
                    String shareUrl = "http://m.drivingtest.example/";
                    Map<String, String> map = new HashMap<>();
                    map.put("share_title", shareTitle);
                    map.put("share_text", shareText);
                    map.put("share_url", shareUrl);
                    map.put("share_image_url", pic);
                    shareDialog = new MoreDialog(mContext, map, null);
                }
                shareDialog.show();
                break;
            case R.id.wrongQuestionButton:
                // 本次答错题目
                Intent reviewIntent = new Intent(mContext, PracticeTestReviewActivity.class);
                reviewIntent.putExtra(START_TIME_KEY, mStartTime);
                // Review mode 1 here and 0 for the full-paper review below are the only thing that
                // tells the two review buttons apart.
                reviewIntent.putExtra("review_mode_key", 1);
                startAnimActivity(reviewIntent);
                break;
            case R.id.examResultButton:
                // 解析试卷
                reviewIntent = new Intent(mContext, PracticeTestReviewActivity.class);
                reviewIntent.putExtra(START_TIME_KEY, mStartTime);
                reviewIntent.putExtra("review_mode_key", 0);
                startAnimActivity(reviewIntent);
                break;
            case R.id.testAgainButton:
                // 再次考试
                Intent intent = new Intent(mContext, PracticeTestIndexActivity.class);
                startAnimActivity(intent);
                // Finishing removes the result screen from the back stack, so going back from the
                // new test does not return here.
                finish();
                break;
            case R.id.baiduClose:
                // 关闭广告
                mBaiDuLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.btnExit:
                // 退出
                animFinish();
                break;
        }

    }


}
