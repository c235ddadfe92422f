/*
 * Robolectric tests that drive the app from its home screen into the statistics screen and check
 * its counts, pie slices, exam list and dialogs. Each test starts from AppFlow.launch() and seeds
 * records in one of two ways: straight into SQLiteManager, or by clicking through order practice
 * (practice) and mock exams (mockExam). Then open taps a home tile and follows to
 * StatisticsActivity, and texts reads the shown strings for comparison. option turns a question's
 * type and stored answer into the option view to tap, so each answer is right or wrong by choice.
 * The helpers click through the screens, so their clicks, waits and back presses must follow the
 * order those screens expect.
 */
package com.garmetro.ybjkone.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garmetro.ybjkone.AppFlow;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.AppExam;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.greendao.BaseExam;
import com.garmetro.ybjkone.greendao.Exercise;
import com.garmetro.ybjkone.module.license.activity.NewPracticeTestActivity;
import com.garmetro.ybjkone.module.license.activity.StatisticsActivity;
import com.garmetro.ybjkone.module.license.adapter.PracticeTestPagerAdapter;
import com.garmetro.ybjkone.type.ExerciseType;
import com.garmetro.ybjkone.widget.CustomDialog;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The statistics screen from the home screen's "练习统计" and "最近模拟考试", on the shipped sample
 * bank (subject one, car: 19 questions), with answers and exams made through the practice and
 * mock-exam screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void exerciseViewShowsRightWrongAndUndoneOfTheCurrentVehicleAndSubject() {
        Activity home = AppFlow.launch();
        // A bus answer from an earlier session: not counted for the car.
        SQLiteManager.instance().insert2ExerciseStatistics(new Exercise(null, 0, "kc", "kmy", 1501, "10003", "A", "B"));
        // One right and one wrong answer, so the expected shares below come from 2 done questions
        // out of the 19 in the car bank.
        practice(home, true, false);

        Activity stats = open(home, R.id.statistics_iv);
        // Right and wrong are each 1 of 2 done (50%), and 2 of 19 done gives 10.53%, both as a
        // ratio and as the completion figure.
        assertEquals(Arrays.asList("1", "50%", "1", "50%", "2", "10.53%", "10.53"), texts(stats, R.id.rightTextView,
                R.id.rightRatioTextView, R.id.errorTextView, R.id.errorRatioTextView, R.id.answerTextView,
                R.id.answerRatioTextView, R.id.tv_complete_percent));
        // Reads the pie's first data set in entry order: right, wrong, then undone (19 - 2 = 17).
        List<Float> slices = new ArrayList<>();
        for (Entry entry : ((PieChart) stats.findViewById(R.id.pieChartView)).getData().getDataSets().get(0).getYVals()) {
            slices.add(entry.getVal());
        }
        assertEquals(Arrays.asList(1f, 1f, 17f), slices);
    }

    @Test
    public void clearingTheRecordsEmptiesThemAndTheHomeDoneCount() {
        Activity home = AppFlow.launch();
        practice(home, true, false);
        Activity stats = open(home, R.id.statistics_iv);

        // Clearing asks first; buttons[1] is the confirming button, as the zeroed counts after it
        // show.
        stats.findViewById(R.id.rightSign).performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否清空科目一的全部练习记录？", dialog.contentTextView.getText().toString());
        dialog.buttons[1].performClick();
        assertEquals(Arrays.asList("0", "0", "0", "0"), texts(stats, R.id.rightTextView, R.id.errorTextView,
                R.id.answerTextView, R.id.tv_complete_percent));

        // Home's done count is checked only after home is resumed by hand, because finishing the
        // statistics screen does not itself run home's onResume here.
        stats.findViewById(R.id.header_left_iv).performClick();
        assertTrue(stats.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals("已做题目：0道", texts(home, R.id.done_tv).get(0));
    }

    @Test
    public void examViewListsTheMockExamsAndARowOpensItsResult() {
        Activity home = AppFlow.launch();
        // Two exams: 2 right in 65 s, then none right in 125 s; the average of 2 and 0 is the "1"
        // checked below.
        mockExam(home, 2, 65);
        mockExam(home, 0, 125);

        Activity stats = open(home, R.id.test_history_iv);
        assertEquals(View.VISIBLE, stats.findViewById(R.id.reportExamLayout).getVisibility());
        assertEquals("1", texts(stats, R.id.tv_average_score).get(0));
        ListView list = (ListView) stats.findViewById(R.id.listview_log_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row joins its index, time, score and score label; 65 s shows as 1分5秒 and 125 s
            // as 2分5秒.
            rows.add(String.join(" ", texts(row, R.id.tvId, R.id.tvSeconds, R.id.tvScore, R.id.tvScoreLabel)));
        }
        // Oldest first, so the rows are numbered as the points of the line chart.
        assertEquals(Arrays.asList("1 用时 1分5秒 2分 马路杀手", "2 用时 2分5秒 0分 马路杀手"), rows);

        // Row 1 is the second, 0-point exam, so its result screen must show 0分 and 2分5秒.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Activity result = AppFlow.follow(stats);
        assertEquals(Arrays.asList("0分", "2分5秒"), texts(result, R.id.tv_exam_score, R.id.tv_exam_time));
    }

    @Test
    public void theAllDoneReminderIsSilencedByCancelForThreeDays() {
        Activity home = AppFlow.launch();
        // Stores a right answer ("A" given, "A" expected) for each id in the first list of order
        // questions for the current vehicle and subject, so every question counts as done.
        for (String baseId : SQLiteManager.instance().getQuestionListSQL(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, ExerciseType.ORDER).get(0)) {
            SQLiteManager.instance().insert2ExerciseStatistics(new Exercise(null, 0, "xc", "kmy", 0, baseId, "A", "A"));
        }
        Activity stats = open(home, R.id.statistics_iv);
        CustomDialog reminder = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertEquals("您已经完成了小车科目一的所有习题，是否要清空做题记录重新开始？", reminder.contentTextView.getText().toString());
        // buttons[0] dismisses the reminder without clearing anything.
        reminder.buttons[0].performClick();

        stats.findViewById(R.id.header_left_iv).performClick();
        stats = open(home, R.id.statistics_iv);
        // No newer dialog means reopening within the silence period shows no reminder, and the 19
        // right answers are still there.
        assertSame(reminder, ShadowDialog.getLatestDialog());
        assertEquals("19", texts(stats, R.id.rightTextView).get(0));
    }

    // ---- helpers ----

    private static Activity open(Activity home, int tile) {
        // Taps a home tile and follows the activity it starts.
        home.findViewById(tile).performClick();
        return AppFlow.<StatisticsActivity>follow(home);
    }

    /** Answers the first questions of order practice, right or wrong as given, and goes back. */
    private static void practice(Activity home, boolean... right) {
        home.findViewById(R.id.order_exercise_layout).performClick();
        Activity ex = AppFlow.follow(home);
        ViewPager vp = (ViewPager) ex.findViewById(R.id.exercise_vp);
        for (boolean answerRight : right) {
            // Pager pages carry the tag "tag" plus their position, so this finds the page
            // currently shown.
            View page = vp.findViewWithTag("tag" + vp.getCurrentItem());
            // The page's shown base id is used to look up the question's type and answer, so the
            // right or wrong option can be picked.
            BaseExam exam = SQLiteManager.instance().queryQuestionByBaseId(texts(page, R.id.baseId_tv).get(0));
            page.findViewById(option(exam.getTx(), exam.getDa(), answerRight)).performClick();
            // Waits the swipe delay so the pager has moved on before the next loop reads
            // getCurrentItem again.
            AppFlow.idle(Variable.SWIPE_DELAY);
        }
        // The back arrow leaves practice, so home is in front again for the next step.
        ex.findViewById(R.id.iv_left_1).performClick();
    }

    /** Sits a mock exam: answers the first questions right, waits, and hands in. */
    private static void mockExam(Activity home, int right, int seconds) {
        home.findViewById(R.id.mock_test_layout).performClick();
        Activity index = AppFlow.follow(home);
        // Starting the real exam asks for confirmation, and buttons[0] accepts it.
        index.findViewById(R.id.real_practice_test_btn).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).buttons[0].performClick();
        // The exam is started for a result, so the test takes that intent and starts
        // NewPracticeTestActivity itself.
        Intent intent = shadowOf(index).getNextStartedActivityForResult().intent;
        Activity exam = AppFlow.start(NewPracticeTestActivity.class, intent);
        ViewPager vp = (ViewPager) exam.findViewById(R.id.practice_test_vp);
        for (int k = 0; k < right; k++) {
            // Questions come from the pager's adapter by index, and each page is found by its
            // "tag" + index.
            AppExam question = ((PracticeTestPagerAdapter) vp.getAdapter()).getAppExam(k);
            vp.findViewWithTag("tag" + k).findViewById(option(question.getType(), question.getAnswer(), true)).performClick();
            AppFlow.idle(Variable.SWIPE_DELAY);
        }
        // The answers have already waited right * SWIPE_DELAY, so this tops the time up to exactly
        // seconds; for 65 s with 2 answers it waits 65000 - 2 * SWIPE_DELAY ms. seconds * 1000
        // must not be less than right * SWIPE_DELAY.
        AppFlow.idle(seconds * 1000L - right * Variable.SWIPE_DELAY);
        exam.findViewById(R.id.hand_in_tv).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).buttons[1].performClick();
        // Closes the result screen and the exam index, so home is in front for the next exam or
        // for open.
        AppFlow.follow(exam).finish();
        index.finish();
    }

    /** The option a user picks for a true/false (type 1) or choice question. */
    private static int option(int type, String answer, boolean right) {
        // For type 1, A is picked exactly when the wish to be right matches whether the answer is
        // 正确, and B otherwise. For a choice question, a right pick takes the answer's first
        // letter, and a wrong pick takes B if the answer contains A, else A.
        String letter = type == 1 ? ("正确".equals(answer) == right ? "A" : "B")
                : right ? answer.substring(0, 1) : (answer.contains("A") ? "B" : "A");
        // Letters A to D map to the four option views in order; any other letter would fall
        // outside the array.
        return new int[]{R.id.aView, R.id.bView, R.id.cView, R.id.dView}[letter.charAt(0) - 'A'];
    }

    private static List<String> texts(Activity activity, int... ids) {
        // Searches the whole window, so ids anywhere on the screen are found.
        return texts(activity.getWindow().getDecorView(), ids);
    }

    private static List<String> texts(View view, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            // Each id must name a TextView under the view; a missing id gives a
            // NullPointerException.
            texts.add(((TextView) view.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
