/*
 * Shows the practice and exam statistics for the car type and subject held in Variable, on two
 * tabs that switch in place. onCreate runs initViews (view lookup and static chart styling), then
 * setListeners, then initData, which reads the tab to open into mShowType and loads both data
 * sets. updateExerciseData counts right, wrong and unanswered questions from SQLiteManager, fills
 * the labels and hands the counters to setPieData. updateExamData refills the list shared with
 * AppExamKsAdapter and hands it to setLineData. The clear dialogs delete database rows, rerun the
 * matching update method and post an RxBus event, so other screens can refresh their statistics.
 */
package com.garmetro.ybjkone.module.license.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.LargeValueFormatter;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.AppExamKs;
import com.garmetro.ybjkone.common.Constant;
import com.garmetro.ybjkone.common.RxConstant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.greendao.Exercise;
import com.garmetro.ybjkone.rx.RxBean;
import com.garmetro.ybjkone.rx.RxBus;
import com.garmetro.ybjkone.type.SubjectType;
import com.garmetro.ybjkone.utils.CommonDate;
import com.garmetro.ybjkone.utils.DBUtils;
import com.garmetro.ybjkone.utils.GarmeTroUtils;
import com.garmetro.ybjkone.utils.StringInfoCenter;
import com.garmetro.ybjkone.utils.StringUtils;
import com.garmetro.ybjkone.utils.SystemDate;
import com.garmetro.ybjkone.widget.CustomDialog;
import com.garmetro.ybjkone.widget.CustomToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen with an exercise tab (pie chart and counts) and an exam tab (line chart of scores and an
 * exam history list); mShowType records which tab is active.
 */
public class StatisticsActivity extends BaseExerciseActivity {

    public static final String KEY_PARAM_CARTYPE = "KEY_PARAM_CARTYPE";
    public static final String KEY_PARAM_KM = "KEY_PARAM_KM";
    public static final String KEY_PARAM_TITLE = "KEY_PARAM_TITLE";

    private PieChart pieChartView;
    private LineChart lineChartView;
    private ListView listview;
    private ScrollView mScrollView;
    private TextView tvSubjectScore, tvAverageScore, tvCompletePercent, rightTextView, rightRatioTextView, errorTextView, errorRatioTextView, answerTextView, answerRatioTextView;
    private ImageView rightSign, maotouying;
    private LinearLayout reportExerciseLayout, reportExerciseLayout_none, reportExamLayout;
    private TextView reportExerciseView, reportExamView, btnContinue;

    private CustomDialog customDialog;
    private CustomDialog mDialog;
    private AppExamKsAdapter appExamKsAdapter;
    private List<AppExamKs> appExamKsList;

    /**
     * The three counters below are rewritten together by updateExerciseData and feed both the
     * labels and the pie slices.
     */
    private int answerRightNumber = 0;//用户答对的数量
    private int answerErrorNumber = 0;//用户回答错误的数量
    private int answerNoNumber = 0;//用户没有回答的数量
    /**
     * Total question count for the current car type and subject; unanswered = allNumber - right -
     * wrong.
     */
    private int allNumber = 0;

    /**
     * 0 means the exercise tab and 1 the exam tab; it decides the onResume reminder, which data
     * the delete dialog clears and where btnContinue navigates.
     */
    private int mShowType = 0;
    private static int[] img = new int[]{
            R.drawable.ic_1,
            R.drawable.ic_2,
            R.drawable.ic_3,
            R.drawable.ic_4,
            R.drawable.ic_5,
            R.drawable.ic_6,
            R.drawable.ic_7,
            R.drawable.ic_8,
            R.drawable.ic_9,
            R.drawable.ic_10};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "all questions done" reminder is only checked while the exercise tab is showing.
        if (mShowType == 0) {
            // Every question counts as answered when right plus wrong reaches the total question
            // count.
            if ((answerErrorNumber + answerRightNumber) == allNumber) {
                // The last reminder time is stored as a millisecond string; a missing or empty
                // value becomes 0, so the first check always passes the three-day test.
                String time = SQLiteManager.instance().getAppKvDataValue("answer_all_remind_time", null);
                long reminderTime;
                if (StringUtils.isEmpty(time)) {
                    reminderTime = 0;
                } else {
                    reminderTime = Long.valueOf(time);
                }
                // 距上次提醒超过三天才再次提醒
                if (System.currentTimeMillis() - reminderTime > 3 * 24 * 60 * 60 * 1000) {
                    // The dialog is built once and reused, so its message keeps the car and
                    // subject names from when it was first created.
                    if (mDialog == null) {
                        String content = "您已经完成了" + getCarName(Variable.CAR_TYPE) + getSubjectName(Variable.SUBJECT_TYPE) + "的所有习题，是否要清空做题记录重新开始？";
                        // Listeners and labels are passed in the same order: cancel first, confirm
                        // second.
                        mDialog = new CustomDialog(mContext,
                                new View.OnClickListener[]{
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Cancel stores the current time, which holds the
                                                // reminder back for another three days.
                                                mDialog.dismiss();
                                                DBUtils.insertOrUpdateAppKvData("answer_all_remind_time", System.currentTimeMillis() + "");
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mDialog.dismiss();
                                                // Confirm deletes the exercise records, recomputes
                                                // the counters and the pie, and broadcasts so other
                                                // screens can refresh.
                                                SQLiteManager.instance().deleteAllExerciseData(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
                                                updateExerciseData();
                                                RxBus.getDefault().post(RxBean.instance(RxConstant.UPDATE_EXERCISE_STATISTICS_INFO, null));
                                            }
                                        }},
                                new String[]{mContext.getString(R.string.cancel), mContext.getString(R.string.confirm)},
                                mContext.getString(R.string.warm_prompt), content);
                    }
                    mDialog.show();
                }
            }
        }
    }

    @Override
    protected void initViews() {
        // mLeftIv is the back button field declared in the base activity; onClick matches it by
        // id.
        mLeftIv = (ImageView) findViewById(R.id.header_left_iv);
        listview = (ListView) findViewById(R.id.listview_log_list);
        reportExerciseView = (TextView) findViewById(R.id.reportExerciseView);
        reportExamView = (TextView) findViewById(R.id.reportExamView);
        reportExerciseLayout = (LinearLayout) findViewById(R.id.reportExerciseLayout);
        reportExamLayout = (LinearLayout) findViewById(R.id.reportExamLayout);
        reportExerciseLayout_none = (LinearLayout) findViewById(R.id.reportExerciseLayout_none);
        maotouying = (ImageView) findViewById(R.id.maotouying);
        rightSign = (ImageView) findViewById(R.id.rightSign);
        btnContinue = (TextView) findViewById(R.id.btnContinue);
        mScrollView = (ScrollView) findViewById(R.id.svExam);
        tvSubjectScore = (TextView) findViewById(R.id.tv_subject_score);
        tvAverageScore = (TextView) findViewById(R.id.tv_average_score);
        tvCompletePercent = (TextView) findViewById(R.id.tv_complete_percent);
        rightTextView = (TextView) findViewById(R.id.rightTextView);
        rightRatioTextView = (TextView) findViewById(R.id.rightRatioTextView);
        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorRatioTextView = (TextView) findViewById(R.id.errorRatioTextView);
        answerTextView = (TextView) findViewById(R.id.answerTextView);
        answerRatioTextView = (TextView) findViewById(R.id.answerRatioTextView);


        pieChartView = (PieChart) findViewById(R.id.pieChartView);
        // Percent mode with an 80% hole leaves a ring chart with room for the large centre text.
        pieChartView.setUsePercentValues(true);
        pieChartView.setDescription("");
        pieChartView.setDragDecelerationFrictionCoef(0.95f);
        pieChartView.setDrawHoleEnabled(true);
        pieChartView.setHoleRadius(80f);
        pieChartView.setTransparentCircleColor(Color.TRANSPARENT);
        pieChartView.setDrawCenterText(true);
        pieChartView.setRotationAngle(0);
        pieChartView.setRotationEnabled(true);
        pieChartView.setCenterTextSize(30f);
        pieChartView.setCenterTextColor(getResources().getColor(R.color.text_color_666666));
        pieChartView.animateY(1500, Easing.EasingOption.EaseInOutQuad);
        Legend pieLegend = pieChartView.getLegend();
        // The legend is switched off, so the style settings after it have no visible effect unless
        // it is enabled again.
        pieLegend.setEnabled(false);
        pieLegend.setFormSize(12f);// 设置图例的大小
        pieLegend.setForm(Legend.LegendForm.CIRCLE);// 设置比例块系类型
        pieLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);// 设置比例表示位置
        pieLegend.setTextSize(12f);// 设置比例文本大小
        pieLegend.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_666666));


        lineChartView = (LineChart) findViewById(R.id.lineChartView);
        lineChartView.setFocusable(true);
        lineChartView.setFocusableInTouchMode(true);
        lineChartView.requestFocus();
        lineChartView.setDrawBorders(false);// 不绘制边框
        lineChartView.setDescription("");// 数据描述
        lineChartView.setNoDataTextDescription("");//如果没有数据，显示內容
        // Shown by the chart while it holds no data.
        lineChartView.setNoDataText("您还没有考试记录，赶紧参加考试吧！");
        lineChartView.setDrawGridBackground(false); // 不绘制表格背景
        // 设置触摸事件
        lineChartView.setTouchEnabled(true); // 设置是否可以触摸
        lineChartView.setDragEnabled(true);// 是否可以拖拽
        lineChartView.setScaleEnabled(false);// 是否可以缩放
        lineChartView.setDragDecelerationFrictionCoef(0.9F);
        lineChartView.setHighlightPerDragEnabled(true);// 拖拽时高亮
        lineChartView.setPinchZoom(true);
        // Fully transparent, so the layout's own background shows through the chart.
        lineChartView.setBackgroundColor(Color.parseColor("#00000000"));// 设置背景
        lineChartView.setExtraTopOffset(15F);
        lineChartView.animateX(2500);
        // 获取此图的代表（标签）
        Legend lineLegend = lineChartView.getLegend();
        lineLegend.setEnabled(false);

        //X轴的设置
        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setTextSize(14F);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        xAxis.setDrawGridLines(true); // 竖线
        xAxis.setAxisLineWidth(1F);// 设置X轴线宽
        xAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
        // Half-transparent white grid lines over the opaque white axis line.
        xAxis.setGridColor(Color.parseColor("#80FFFFFF"));
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // 左侧Y轴的设置：
        YAxis leftAxis = lineChartView.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextSize(14F);
        leftAxis.setAxisLineWidth(1F);// 设置Y轴线宽
        leftAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
        leftAxis.setGridColor(Color.parseColor("#80FFFFFF"));
        // Not forcing zero lets the min and max that setLineData computes define the visible score
        // range.
        leftAxis.setStartAtZero(false);


        // 右侧Y轴的设置
        YAxis rightAxis = lineChartView.getAxisRight();
        rightAxis.setDrawGridLines(false); // 横线
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisLineWidth(0.5F);
        rightAxis.setAxisLineColor(Color.parseColor("#40FFFFFF"));
        // The right axis draws only a faint line, with no labels and no grid.
        rightAxis.setGridColor(Color.parseColor("#80FFFFFF"));
        rightAxis.setDrawAxisLine(true);// 右侧Y轴线条
    }

    @Override
    protected void setListeners() {
        mLeftIv.setOnClickListener(this);
        rightSign.setOnClickListener(this);
        reportExerciseView.setOnClickListener(this);
        reportExamView.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        // Tapping a history row opens ExamResultActivity with that exam's score, start time and
        // duration.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                appExamKsAdapter = (AppExamKsAdapter) listview.getAdapter();
                // Guards against positions past the adapter's rows before calling getItem.
                if (position < appExamKsAdapter.getCount()) {
                    AppExamKs appExamKs = (AppExamKs) appExamKsAdapter.getItem(position);
                    if (appExamKs != null) {
                        int score = appExamKs.getExamPoint();
                        // Duration in milliseconds; divided by 1000 below, so a 45-minute exam
                        // (2,700,000 ms) is sent as 2700 seconds.
                        int elapsed = (int) (appExamKs.getEndDt().getTime() - appExamKs.getBeginDt().getTime());
                        Intent intent = new Intent(mContext, ExamResultActivity.class);
                        intent.putExtra("score_key", score);
                        intent.putExtra("start_time_key", appExamKs.getBeginDt().getTime());
                        intent.putExtra("elapsed_key", elapsed / 1000);
                        startAnimActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter holds this same list object, so the clear and addAll in updateExamData
        // become visible after notifyDataSetChanged.
        appExamKsList = new ArrayList<>();
        appExamKsAdapter = new AppExamKsAdapter(this);
        appExamKsAdapter.setMlist(appExamKsList);
        listview.setAdapter(appExamKsAdapter);
        // Starts on the exercise layout; examSet or exerciseSet below sets the final visibility.
        reportExerciseLayout_none.setVisibility(View.GONE);
        reportExerciseLayout.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        mShowType = intent.getIntExtra(Constant.STATISTICS_TYPE, 0);
        // Both data sets are loaded up front, so switching tabs only changes visibility and needs
        // no reload.
        updateExerciseData();
        updateExamData();
        if (mShowType == 1) {
            examSet();
        } else {
            exerciseSet();
        }
    }

    private void updateExamData() {
        // Fetches up to Variable.EXAM_LIMIT exam rows for the current car type and subject.
        List<AppExamKs> ksList = SQLiteManager.instance().getExamListData(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, Variable.EXAM_LIMIT);
        // Reversed in place, so both the list numbering and the chart's x order run opposite to
        // the query order.
        Collections.reverse(ksList);
        appExamKsList.clear();
        appExamKsList.addAll(ksList);
        // Old chart values are cleared before the new line data is set.
        if (!lineChartView.isEmpty()) {
            lineChartView.clearValues();
        }
        appExamKsAdapter.notifyDataSetChanged();
        setLineData();
    }

    private void updateExerciseData() {
        int rightCount = 0;
        // Each returned Exercise row is an answered question; it counts as right when its user
        // answer equals its base answer.
        List<Exercise> countList = SQLiteManager.instance().getExerciseStatistics(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
        if (countList != null && countList.size() > 0) {
            for (Exercise exercise : countList) {
                // TextUtils.equals also returns true when both answers are null.
                boolean isRight = TextUtils.equals(exercise.getBaseDa(), exercise.getUserDa());
                if (isRight) {
                    rightCount++;
                }
            }
            answerRightNumber = rightCount;
            // All answered rows that are not right are counted as wrong.
            answerErrorNumber = countList.size() - rightCount;
        } else {
            answerRightNumber = 0;
            answerErrorNumber = 0;
        }
        allNumber = SQLiteManager.instance().getQuestionCount(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
        // Unanswered is whatever remains of the question total after right and wrong.
        answerNoNumber = allNumber - answerRightNumber - answerErrorNumber;
        double countAnswerPercent = 0;
        double countAnswerErrorPercent = 0;
        double countAnswerRightPercent = 0;
        int answerCount = answerRightNumber + answerErrorNumber;
        // The answered percentage is taken over all questions; the check skips the division when
        // there are none. Example: 300 answered of 1200 gives 25.0.
        if (allNumber != 0) {

            countAnswerPercent = answerCount / (double) allNumber * 100;
        }

        // Right and wrong percentages are taken over answered questions only. Example: 300
        // answered with 60 wrong gives 20.0 wrong and 80.0 right.
        if (answerCount != 0) {

            countAnswerErrorPercent = answerErrorNumber / (double) answerCount * 100;
            countAnswerRightPercent = answerRightNumber / (double) answerCount * 100;
        }
        // An exact zero is shown as "0%" without going through formatDouble.
        String allPercent = countAnswerPercent == 0d ? "0%" : StringInfoCenter.formatDouble(countAnswerPercent) + "%";
        String wrongPercent = countAnswerErrorPercent == 0d ? "0%" : StringInfoCenter.formatDouble(countAnswerErrorPercent) + "%";
        String rightPercent = countAnswerRightPercent == 0d ? "0%" : StringInfoCenter.formatDouble(countAnswerRightPercent) + "%";
        rightTextView.setText(answerRightNumber + "");
        rightRatioTextView.setText(rightPercent);
        errorTextView.setText(answerErrorNumber + "");
        errorRatioTextView.setText(wrongPercent);
        answerTextView.setText(answerCount + "");
        answerRatioTextView.setText(allPercent);
        if (StringUtils.isEmpty(allPercent) && allPercent.length() <= 1) {
            tvCompletePercent.setText("0%");
        } else {
            // Drops the trailing percent sign for the big completion number.
            tvCompletePercent.setText(allPercent.substring(0, allPercent.length() - 1));
        }
        // Replays the pie animation so each refresh animates the new slices.
        pieChartView.animateY(1500, Easing.EasingOption.EaseInOutQuad);
        setPieData();
    }

    private void setPieData() {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        // The x indexes 0, 1 and 2 line up with the labels and colours added below, in the order
        // right, wrong, unanswered.
        yVals1.add(new Entry(answerRightNumber, 0));
        yVals1.add(new Entry(answerErrorNumber, 1));
        yVals1.add(new Entry(answerNoNumber, 2));
        // Empty label, since the legend is hidden.
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(0);// 设置相邻扇区之间的间距
        dataSet.setSelectionShift(5f);// 设置饼块被选中时偏离饼图中心的距离
        // Values are not drawn on the slices; only the colours and the centre text carry the
        // information.
        dataSet.setDrawValues(false);

        ArrayList<String> xVals = new ArrayList<>();
        xVals.add("答对  ");
        xVals.add("答错  ");
        xVals.add("未做");

        // 饼图颜色
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#20C9A7"));
        colors.add(Color.parseColor("#FB8F62"));
        colors.add(Color.parseColor("#f7f7f7"));
        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());// 百分比显示
        data.setValueTextSize(14F);
        data.setValueTextColor(Color.WHITE);
        pieChartView.setData(data);
        // Passing null clears any slice left highlighted from earlier data.
        pieChartView.highlightValues(null); // 撤销所有点的高亮显示
        pieChartView.invalidate();//使修改生效
        pieChartView.setDrawSliceText(false);
    }

    private void setLineData() {
        YAxis leftAxis = lineChartView.getAxisLeft();
        int max = 0;
        int min = 0;
        List<String> xVals = new ArrayList<>();
        List<Entry> yVals1 = new ArrayList<>();
        // There are always ten x labels, "1" to "10"; count is then reused as the number of exam
        // rows.
        int count = 10;
        for (int i = 0; i < count; i++) {
            xVals.add((i + 1) + "");
        }
        int avg = 0;
        // With no exam rows, the average, max and min all stay 0.
        if (appExamKsList != null && appExamKsList.size() > 0) {
            int sum = 0;
            count = appExamKsList.size();
            for (int i = 0; i < count; i++) {
                AppExamKs appExamKs = appExamKsList.get(i);
                int score = appExamKs.getExamPoint();
                sum += score;
                // The first score seeds both max and min, so a single exam gives max equal to min.
                if (i == 0) {
                    max = score;
                    min = score;
                } else {
                    if (score > max)
                        max = score;
                    if (score < min) {
                        min = score;
                    }
                }
                yVals1.add(new Entry(score, i));
            }
            // Integer division truncates: scores 90, 85 and 92 sum to 267 and average 89.
            avg = sum / count;
        }
        tvAverageScore.setText(StringUtils.toStr(avg));

        // The axis is padded by 10 on each side and rounded to a multiple of 10. Example: max 92
        // becomes 102, is capped at 100, and stays 100; min 85 becomes 75, and round(7.5) = 8
        // gives 80. With no data the range is 0 to 10.
        max = max + 10 > 100 ? 100 : max + 10;
        max = (int) (Math.round(max / 10d) * 10);
        min = min - 10 < 0 ? 0 : min - 10;
        min = (int) (Math.round(min / 10d) * 10);
        leftAxis.setAxisMaxValue(max);
        leftAxis.setAxisMinValue(min);
        // 创建一个数据集,并给它一个类型
        LineDataSet set1 = new LineDataSet(yVals1, "");
        set1.setValueFormatter(new LargeValueFormatter());
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#FFFFFF"));// 点和折线的颜色
        set1.setCircleColor(Color.parseColor("#FFFFFF"));// 圆心结点颜色
        set1.setLineWidth(1F);// 设置线宽
        set1.setCircleSize(4.0F);// 设置圆圈的大小
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        // A transparent highlight and transparent value text keep the points unlabelled and show
        // no highlight when tapped.
        set1.setHighLightColor(Color.parseColor("#00000000"));
        set1.setDrawCircleHole(false);
        LineData data = new LineData(xVals, set1);
        data.setValueTextColor(Color.parseColor("#00000000"));
        data.setValueTextSize(10F);
        lineChartView.setData(data);
    }

    /**
     * The exercise tab text is blue and the exam tab text grey, and only the exercise layout is
     * shown.
     */
    private void exerciseSet() {
        btnContinue.setText(getString(R.string.continue_) + getSubjectName(Variable.SUBJECT_TYPE) + getString(R.string.exercise));
        reportExerciseView.setTextColor(getResources().getColor(R.color.base_blue));
        reportExamView.setTextColor(getResources().getColor(R.color.text_color_999999));
        reportExerciseLayout.setVisibility(View.VISIBLE);
        reportExamLayout.setVisibility(View.GONE);
        reportExerciseLayout_none.setVisibility(View.GONE);
    }

    private void examSet() {
        // The heading depends on the subject, with a generic title for any subject other than ONE
        // or FOUR.
        if (Variable.SUBJECT_TYPE == SubjectType.ONE) {
            tvSubjectScore.setText("科一考试成绩");
        } else if (Variable.SUBJECT_TYPE == SubjectType.FOUR) {
            tvSubjectScore.setText("科四考试成绩");
        } else {
            tvSubjectScore.setText("考试成绩");
        }
        btnContinue.setText(getString(R.string.continue_) + getSubjectName(Variable.SUBJECT_TYPE) + getString(R.string.exam));
        // The list count comes from the adapter, so it reflects the rows loaded by the last
        // updateExamData.
        if (listview.getCount() == 0) {
            //获取该图片
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_owl);
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            float aspectRatio = (float) height / width;
            float maxHeight = aspectRatio * Variable.WIDTH;
            maotouying.setMaxWidth(Variable.WIDTH);
            maotouying.setMaxHeight((int) maxHeight);
            maotouying.setImageResource(R.drawable.ic_no_data);
            reportExerciseLayout_none.setVisibility(View.VISIBLE);
            reportExerciseLayout.setVisibility(View.GONE);
            reportExamLayout.setVisibility(View.GONE);
        } else {
            // With exam rows present, only the exam layout (chart and list) is shown.
            reportExerciseLayout_none.setVisibility(View.GONE);
            reportExerciseLayout.setVisibility(View.GONE);
            reportExamLayout.setVisibility(View.VISIBLE);
        }
        reportExamView.setTextColor(getResources().getColor(R.color.base_blue));
        reportExerciseView.setTextColor(getResources().getColor(R.color.text_color_999999));
    }

    @Override
    public void onDestroy() {
        // Drops the list references and dismisses any open dialog before the activity goes away.
        appExamKsAdapter = null;
        appExamKsList = null;
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (lineChartView != null) {
            // Each chart is cleared and its reference dropped before super.onDestroy.
            lineChartView.clear();
            lineChartView = null;
        }
        if (pieChartView != null) {
            pieChartView.clear();
            pieChartView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_iv:
                animFinish();
                break;
            case R.id.reportExerciseView:
                // Switching tabs sets mShowType first, so later clicks and the delete dialog act
                // on the new tab.
                mShowType = 0;
                exerciseSet();
                break;
            case R.id.reportExamView:
                mShowType = 1;
                examSet();
                break;
            case R.id.rightSign:
                showDeleteDialog();
                break;
            case R.id.btnContinue:
                // Continue opens chapter practice from the exercise tab and the practice test
                // index from the exam tab, then closes this screen.
                if (mShowType == 0) {
                    Intent intent = new Intent(mContext, ChapterSelectActivity.class);
                    intent.putExtra(Constant.EXAM_TYPE, Constant.EXAM_CHAPTER_TEST);
                    startAnimActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, PracticeTestIndexActivity.class);
                    startAnimActivity(intent);
                }
                finish();
                break;
        }
    }

    private void showDeleteDialog() {
        // When there is nothing to clear on the current tab, a toast is shown and no dialog opens;
        // allNumber equal to answerNoNumber means nothing has been answered.
        if (mShowType == 0) {
            if (allNumber == answerNoNumber) {
                CustomToast.getInstance(mContext).showToast(GarmeTroUtils.getCopywriter("Practice_Count_Dustbin_Null"));
                return;
            }
        } else {
            if (appExamKsList == null || appExamKsList.size() == 0) {
                CustomToast.getInstance(mContext).showToast(GarmeTroUtils.getCopywriter("Exam_Count_Dustbin_Null"));
                return;
            }
        }
        // Subject ONE is compared by index and gets "一"; every other subject gets "四".
        String km = "四";
        if (Variable.SUBJECT_TYPE.index == SubjectType.ONE.index) {
            km = "一";
        }
        String hint;
        if (mShowType == 0) {
            hint = GarmeTroUtils.getCopywriter("Practice_Count_Dustbin");
            // The copy text carries a "{km}" placeholder that is replaced by the subject numeral.
            hint = hint.replace("{km}", km);
        } else {
            hint = GarmeTroUtils.getCopywriter("Exam_Count_Dustbin");
            hint = hint.replace("{km}", km);
        }
        // A new dialog is built on every call, so its hint matches the tab and subject at that
        // moment.
        customDialog = new CustomDialog(mContext,
                new View.OnClickListener[]{
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mShowType == 0) {
                                    // Resetting the reminder time to "0" lets the all-done
                                    // reminder in onResume fire again once the questions are
                                    // finished.
                                    DBUtils.insertOrUpdateAppKvData("answer_all_remind_time", "0");
                                    SQLiteManager.instance().deleteAllExerciseData(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
                                    updateExerciseData();
                                    RxBus.getDefault().post(RxBean.instance(RxConstant.UPDATE_EXERCISE_STATISTICS_INFO, null));
                                } else {
                                    // An exam clear reloads the list and chart, then reruns
                                    // examSet so the empty layout appears.
                                    SQLiteManager.instance().deleteAllExamData(Variable.CAR_TYPE, Variable.SUBJECT_TYPE);
                                    updateExamData();
                                    examSet();
                                    CustomToast.getInstance(mContext).showToast(getString(R.string.remove_exam_hint));
                                    RxBus.getDefault().post(RxBean.instance(RxConstant.UPDATE_EXAM_STATISTICS_INFO, null));
                                }
                                customDialog.dismiss();
                            }
                        }},
                new String[]{GarmeTroUtils.getCopywriter("Cancel"), GarmeTroUtils.getCopywriter("Empty")},
                getString(R.string.warm_prompt), hint);
        customDialog.show();
    }

    /**
     * List adapter for exam history; it shares the activity's appExamKsList through setMlist.
     */
    private class AppExamKsAdapter extends BaseAdapter {

        /**
         * Replaced by setMlist in initData; this initial list only covers the time before that
         * call.
         */
        private List<AppExamKs> mlist = new ArrayList<>();

        private LayoutInflater mInflater;

        public AppExamKsAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public void setMlist(List<AppExamKs> list) {
            this.mlist = list;
        }

        @Override
        public int getCount() {
            // Reports zero rows when the list reference is null.
            return (mlist != null) ? mlist.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the row directly, with no bounds check beyond the list's own get.
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New row views are inflated once and their text views cached in a ViewHolder tag;
            // recycled views reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.exam_log_list_item_layout, null);
                holder.tvId = (TextView) convertView.findViewById(R.id.tvId);
                holder.tvDtt = (TextView) convertView.findViewById(R.id.tvDtt);
                holder.tvSeconds = (TextView) convertView.findViewById(R.id.tvSeconds);
                holder.tvScore = (TextView) convertView.findViewById(R.id.tvScore);
                holder.tvScoreLabel = (TextView) convertView.findViewById(R.id.tvScoreLabel);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AppExamKs row = mlist.get(position);
            int minute = (int) CommonDate.getTimeDifference(row.getBeginDtValue(), row.getEndDtValue(), "mm");
            int second = (int) CommonDate.getTimeDifference(row.getBeginDtValue(), row.getEndDtValue(), "ss");
            // A zero minute part is left out, and a zero second part is replaced by "钟" so the
            // text still ends properly.
            holder.tvSeconds.setText("用时 " + (minute != 0 ? minute + "分" : "") + (second != 0 ? second + "秒" : "钟"));
            // Rows are numbered from 1 in list order.
            holder.tvId.setText(StringUtils.toStr(position + 1));
            // Rewrites the end time from "yyyy-MM-dd HH:mm:ss" to the shorter "MM-dd  HH:mm".
            holder.tvDtt.setText(SystemDate.dateTimeFormatChange(StringUtils.toStr(row.getEndDtValue()), "yyyy-MM-dd HH:mm:ss", "MM-dd  HH:mm"));
            holder.tvScore.setText(row.getExamPoint() + "分");
            // Three tiers: exactly 100, 90 to 99 (above 89), and anything lower. A score of 95
            // gets the second tier in blue.
            if (row.getExamPoint() == 100) {
                holder.tvScoreLabel.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_F5A623));
                holder.tvScoreLabel.setText("驾考车神");
            } else if (row.getExamPoint() > 89) {
                holder.tvScoreLabel.setText("驾考达人");
                holder.tvScoreLabel.setTextColor(ContextCompat.getColor(mContext, R.color.base_blue));
            } else {
                holder.tvScoreLabel.setText("马路杀手");
                holder.tvScoreLabel.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_FF5005));

            }
            return convertView;
        }

        /**
         * Caches the row's five text views so recycled rows avoid repeated findViewById calls.
         */
        private class ViewHolder {
            public TextView tvId;
            public TextView tvDtt;
            public TextView tvSeconds;
            public TextView tvScore;
            public TextView tvScoreLabel;
        }

    }
}
