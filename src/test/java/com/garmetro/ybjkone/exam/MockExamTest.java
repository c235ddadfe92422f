/*
 * Drives the mock exam end to end under Robolectric. openIndex launches the app and taps the home
 * tile. startExam taps a start button, confirms the dialog and builds NewPracticeTestActivity from
 * the intent that the index started for a result. answer and choose jump the exam's ViewPager to a
 * page and tap its options. Every exam controller goes into mExams so that endExams can wind it
 * down after each test. bankIds reads the expected questions straight from the database, and texts
 * gathers a screen's TextViews for checks on later screens.
 */
package com.garmetro.ybjkone.exam;

import static com.garmetro.ybjkone.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetro.ybjkone.AppFlow;
import com.garmetro.ybjkone.MainActivity;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.AppExam;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.GreenDao;
import com.garmetro.ybjkone.module.license.activity.ExamResultActivity;
import com.garmetro.ybjkone.module.license.activity.NewPracticeTestActivity;
import com.garmetro.ybjkone.module.license.activity.PracticeTestIndexActivity;
import com.garmetro.ybjkone.module.license.adapter.ExercisePagerAdapter;
import com.garmetro.ybjkone.module.license.adapter.PracticeTestPagerAdapter;
import com.garmetro.ybjkone.type.SubjectType;
import com.garmetro.ybjkone.widget.CustomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The mock exam from the home screen's tile: index, paper, hand-in, result, review and retake.
 */
@RunWith(RobolectricTestRunner.class)
public class MockExamTest {

    /**
     * Holds the controllers built by startExam and by the restore test, so each exam the test
     * created is taken through pause, stop and destroy rather than left resumed.
     */
    private final List<ActivityController<NewPracticeTestActivity>> mExams = new ArrayList<>();

    @After
    public void endExams() {
        for (ActivityController<NewPracticeTestActivity> exam : mExams) {
            exam.pause().stop().destroy();
        }
    }

    @Test
    public void bothButtonsStartAPaperOfTheBankAndTheClockCountsDown() {
        PracticeTestIndexActivity index = openIndex();
        // The codes "kmy" and "xc" go to bankIds for the index's default paper; the subject-four
        // test swaps in "kms".
        Set<String> bank = bankIds("kmy", "xc");

        NewPracticeTestActivity exam = startExam(index, R.id.real_practice_test_btn);
        // Compared as sets, so the paper must hold every bank question for this subject and
        // vehicle and nothing else, in any order.
        assertEquals(bank, paperIds(exam));
        assertEquals("45:00", text(exam, R.id.header_title_tv));
        // Three seconds of main-looper time must take the header clock from 45:00 to 44:57.
        AppFlow.idle(3000);
        assertEquals("44:57", text(exam, R.id.header_title_tv));

        // The second button is started from the same index and must also give a full paper, with
        // practice_test_type 1 in its intent.
        exam = startExam(index, R.id.prior_undo_btn);
        assertEquals(1, exam.getIntent().getIntExtra("practice_test_type", 0));
        assertEquals(bank, paperIds(exam));
    }

    @Test
    public void handingInAllAnsweredShowsTheScoreAndRecordsTheExamAndTheWrongAnswers() {
        PracticeTestIndexActivity index = openIndex();
        NewPracticeTestActivity exam = startExam(index, R.id.real_practice_test_btn);
        // Reading the count once fixes how many questions are answered before the automatic
        // hand-in prompt appears.
        int count = pager(exam).getCount();
        for (int i = 0; i < count; i++) {
            // Questions 0 and 1 are answered wrong and all the others right, so at one point each
            // the expected score is count − 2.
            answer(exam, i, i >= 2);
        }
        String clock = text(exam, R.id.header_title_tv);
        // Derives the elapsed seconds from the mm:ss clock. For example, "44:10" gives 2700 − 2640
        // − 10 = 50, which the result screen must show as "50秒".
        int elapsed = 45 * 60 - Integer.parseInt(clock.substring(0, 2)) * 60 - Integer.parseInt(clock.substring(3));

        // The hand-in button was never tapped: answering the last question raised this submit
        // prompt by itself.
        CustomDialog handIn = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("题目已全部做完，是否提交试卷？", handIn.contentTextView.getText().toString());
        // buttons[1] confirms the hand-in, and the exam must then set NEW_PRACTICE_TEST as its
        // result code for the index.
        handIn.buttons[1].performClick();
        assertEquals(PracticeTestIndexActivity.NEW_PRACTICE_TEST, shadowOf(exam).getResultCode());
        // follow opens the activity that the exam started next, which here is the result screen.
        Activity result = AppFlow.follow(exam);
        assertEquals((count - 2) + "分", text(result, R.id.tv_exam_score));
        assertEquals(elapsed + "秒", text(result, R.id.tv_exam_time));

        // A fresh home screen must read the recorded exam: with one exam, the average is that
        // exam's score.
        MainActivity home = AppFlow.start(MainActivity.class, new Intent());
        assertEquals("平均成绩：" + (count - 2) + " 分", text(home, R.id.average_scores_tv));
        home.findViewById(R.id.test_history_iv).performClick();
        // The history list must show the score among its texts.
        assertTrue(texts(AppFlow.follow(home)).contains((count - 2) + "分"));
        home.findViewById(R.id.wrong_collection_iv).performClick();
        List<String> wrongBook = texts(AppFlow.follow(home));
        // The text laid out right after the "全部试题" label must be "2题", for the two questions
        // answered wrong.
        assertEquals("2题", wrongBook.get(wrongBook.indexOf("全部试题") + 1));
    }

    @Test
    public void handInAsksWhileQuestionsAreOpenAndTheClockHandsInAtZero() {
        NewPracticeTestActivity exam = startExam(openIndex(), R.id.real_practice_test_btn);
        // With only one question answered, tapping hand-in must ask first instead of submitting.
        answer(exam, 0, true);
        exam.findViewById(R.id.hand_in_tv).performClick();
        CustomDialog ask = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("还有题目没有作答，确定要交卷吗？", ask.contentTextView.getText().toString());
        // buttons[0] declines, and the exam must stay open.
        ask.buttons[0].performClick();
        assertFalse(exam.isFinishing());

        // Running the looper for the full 45 minutes lets the clock reach zero and hand the paper
        // in by itself. The one right answer scores 1, and the time reads as whole minutes.
        AppFlow.idle(45 * 60 * 1000);
        Activity result = AppFlow.follow(exam);
        assertEquals("1分", text(result, R.id.tv_exam_score));
        assertEquals("45分钟", text(result, R.id.tv_exam_time));
    }

    @Test
    public void aSwipeJustAfterAnAnswerIsNotCarriedFurther() {
        NewPracticeTestActivity exam = startExam(openIndex(), R.id.real_practice_test_btn);
        ViewPager viewPager = exam.findViewById(R.id.practice_test_vp);
        // choose taps an answer without waiting out the delay before the pager moves on.
        choose(exam, 0, true);
        // The user swipes to page 1 before that delay ends.
        viewPager.setCurrentItem(1, false);
        AppFlow.idle(Variable.SWIPE_DELAY);
        // After SWIPE_DELAY the pager must still be on page 1, not pushed on by the earlier
        // answer.
        assertEquals(1, viewPager.getCurrentItem());
    }

    @Test
    public void leavingTwiceDuringThePauseLeavesNoPromptBehind() {
        startExam(openIndex(), R.id.real_practice_test_btn);
        // Two pause and resume cycles stand for leaving the app twice. The latest prompt is then
        // closed with its first button, and no dialog ever shown may still be showing.
        mExams.get(0).pause().resume();
        mExams.get(0).pause().resume();
        ((CustomDialog) ShadowDialog.getLatestDialog()).buttons[0].performClick();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aPaperSavedWithTheProcessComesBackWithItsAnswers() {
        NewPracticeTestActivity exam = startExam(openIndex(), R.id.real_practice_test_btn);
        // Question 0 is answered wrong, and its id and answer must come back after the restore.
        String given = answer(exam, 0, false);
        String id = pager(exam).getAppExam(0).getBaseID();
        Bundle saved = new Bundle();
        mExams.get(0).saveInstanceState(saved);
        // The system keeps a saved state as a parcel while the process is gone.
        Parcel parcel = Parcel.obtain();
        // Writing the bundle into a Parcel and reading it back with this class's loader checks
        // that the saved state survives marshalling, not just an in-memory Bundle.
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        // The exam is rebuilt from the same intent and added to mExams so that endExams winds it
        // down too.
        ActivityController<NewPracticeTestActivity> again = Robolectric.buildActivity(NewPracticeTestActivity.class, exam.getIntent());
        mExams.add(again);

        // setup(restored) passes the saved bundle into the new activity's create.
        NewPracticeTestActivity back = again.setup(restored).get();
        assertEquals(id, pager(back).getAppExam(0).getBaseID());
        assertEquals(given, pager(back).getAppExam(0).getAnswer2User());
    }

    @Test
    public void theResultReviewsTheWrongAnswersAndTheWholePaper() {
        NewPracticeTestActivity exam = startExam(openIndex(), R.id.real_practice_test_btn);
        int count = pager(exam).getCount();
        // Question 0 is answered right, question 1 wrong, and the rest are left open.
        String wrongId = pager(exam).getAppExam(1).getBaseID();
        answer(exam, 0, true);
        // The wrong-answer review must hold count − 1 pages, so unanswered questions count as
        // wrong. The first of those pages must be question 1, carrying the answer the user gave.
        String wrongAnswer = answer(exam, 1, false);
        exam.findViewById(R.id.hand_in_tv).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).buttons[1].performClick();
        Activity result = AppFlow.follow(exam);

        result.findViewById(R.id.wrongQuestionButton).performClick();
        ViewPager review = AppFlow.follow(result).findViewById(R.id.practice_test_vp);
        ExercisePagerAdapter wrong = (ExercisePagerAdapter) review.getAdapter();
        assertEquals(count - 1, wrong.getCount());
        assertEquals(wrongId, wrong.getAppExam(0).getBaseID());
        assertEquals(wrongAnswer, wrong.getAppExam(0).getAnswer2User());

        result.findViewById(R.id.examResultButton).performClick();
        review = AppFlow.follow(result).findViewById(R.id.practice_test_vp);
        // The whole-paper review must list every question on the paper.
        assertEquals(count, review.getAdapter().getCount());
    }

    @Test
    public void retakeGoesBackToTheIndex() {
        NewPracticeTestActivity exam = startExam(openIndex(), R.id.real_practice_test_btn);
        // Hands in with nothing answered; buttons[1] of the prompt confirms.
        exam.findViewById(R.id.hand_in_tv).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).buttons[1].performClick();
        Activity result = AppFlow.follow(exam);
        result.findViewById(R.id.testAgainButton).performClick();
        assertTrue(AppFlow.follow(result) instanceof PracticeTestIndexActivity);
        // Retake must open the index and finish the result screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void subjectFourGivesTwoPointsAQuestionAndThirtyMinutes() {
        AppFlow.launch();
        // Setting the global subject before the index opens switches the exam: the index shows 50
        // questions, the paper is drawn with "kms", and the clock starts at 30:00.
        Variable.SUBJECT_TYPE = SubjectType.FOUR;
        PracticeTestIndexActivity index = AppFlow.start(PracticeTestIndexActivity.class, new Intent());
        assertEquals("50题", text(index, R.id.txtKssl));
        NewPracticeTestActivity exam = startExam(index, R.id.real_practice_test_btn);
        assertEquals(bankIds("kms", "xc"), paperIds(exam));
        assertEquals("30:00", text(exam, R.id.header_title_tv));
        int count = pager(exam).getCount();
        for (int i = 0; i < count; i++) {
            answer(exam, i, true);
        }
        ((CustomDialog) ShadowDialog.getLatestDialog()).buttons[1].performClick();
        // With every answer right, each question scores 2, so a 50-question paper gives 100.
        assertEquals(count * 2 + "分", text(AppFlow.follow(exam), R.id.tv_exam_score));
    }

    @Test
    public void fullMarksNinetyAndBelowShowTheirTiers() {
        AppFlow.launch();
        // Score 100 shows the full-marks layout and hides the wrong-answer button. Score 90 does
        // the reverse. Both show the same share label, while 89 switches to the other label.
        ExamResultActivity full = result(100);
        assertEquals(View.VISIBLE, full.findViewById(R.id.ly_exam_score_100).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.wrongQuestionButton).getVisibility());
        assertEquals("炫成绩", text(full, R.id.shareIbtn));

        ExamResultActivity pass = result(90);
        assertEquals(View.GONE, pass.findViewById(R.id.ly_exam_score_100).getVisibility());
        assertEquals(View.VISIBLE, pass.findViewById(R.id.wrongQuestionButton).getVisibility());
        assertEquals("炫成绩", text(pass, R.id.shareIbtn));

        assertEquals("求安慰", text(result(89), R.id.shareIbtn));
    }

    private ExamResultActivity result(int score) {
        // Opens the result screen straight from its extras, with no exam. An elapsed time of 125
        // seconds must read "2分5秒", that is 2 × 60 + 5.
        Intent intent = new Intent().putExtra(ExamResultActivity.SCORE_KEY, score)
                .putExtra(ExamResultActivity.ELAPSED_KEY, 125)
                .putExtra(ExamResultActivity.START_TIME_KEY, System.currentTimeMillis());
        ExamResultActivity result = AppFlow.start(ExamResultActivity.class, intent);
        assertEquals(score + "分", text(result, R.id.tv_exam_score));
        assertEquals("2分5秒", text(result, R.id.tv_exam_time));
        return result;
    }

    private PracticeTestIndexActivity openIndex() {
        Activity home = AppFlow.launch();
        // The mock-test tile on the home screen starts the index.
        home.findViewById(R.id.mock_test_layout).performClick();
        return AppFlow.follow(home);
    }

    /** Taps a start button, confirms the dialog and starts the exam the index asked for. */
    private NewPracticeTestActivity startExam(PracticeTestIndexActivity index, int button) {
        index.findViewById(button).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).buttons[0].performClick();
        // Robolectric only records the start for a result, so the exam activity is built by hand
        // from the recorded intent and request code.
        ShadowActivity.IntentForResult started = shadowOf(index).getNextStartedActivityForResult();
        assertEquals(PracticeTestIndexActivity.NEW_PRACTICE_TEST, started.requestCode);
        ActivityController<NewPracticeTestActivity> exam = Robolectric.buildActivity(NewPracticeTestActivity.class, started.intent);
        mExams.add(exam);
        return exam.setup().get();
    }

    /** Answers the question at {@code position} (on screen) right or wrong; returns the answer given. */
    private String answer(NewPracticeTestActivity exam, int position, boolean right) {
        String given = choose(exam, position, right);
        // Waiting SWIPE_DELAY lets the exam's move to the next question run before the next step.
        AppFlow.idle(Variable.SWIPE_DELAY);
        return given;
    }

    /** Taps the answer as {@link #answer} does, without waiting for the move to the next question. */
    private String choose(NewPracticeTestActivity exam, int position, boolean right) {
        ViewPager viewPager = exam.findViewById(R.id.practice_test_vp);
        // Jumping without animation, then idling briefly, lets the pager create the page, which is
        // then found by its "tag" + position tag.
        viewPager.setCurrentItem(position, false);
        AppFlow.idle(10);
        View page = viewPager.findViewWithTag("tag" + position);
        AppExam question = pager(exam).getAppExam(position);
        String given;
        if (question.getType() == 1) {
            // For a true/false question, the right choice is the stored answer and the wrong
            // choice is its opposite. For example, stored "错误" with right false gives "正确", which
            // is tapped on aView.
            given = right == "正确".equals(question.getAnswer()) ? "正确" : "错误";
            page.findViewById("正确".equals(given) ? R.id.aView : R.id.bView).performClick();
        } else {
            // A single-letter question answered wrong picks "B" when the answer is "A" and "A"
            // otherwise. A multi-letter one picks "AC" when the answer is "AB" and "AB" otherwise,
            // so the choice always differs from the stored answer.
            given = right ? question.getAnswer() : question.getType() == 2 ? (question.getAnswer().equals("A") ? "B" : "A")
                    : (question.getAnswer().equals("AB") ? "AC" : "AB");
            int[] options = {R.id.aView, R.id.bView, R.id.cView, R.id.dView};
            for (char option : given.toCharArray()) {
                // Each letter indexes its option view, for example 'C' − 'A' = 2 selects cView.
                page.findViewById(options[option - 'A']).performClick();
            }
            if (question.getType() == 3) {
                // Type 3 pages also need the dtBotton tap to submit the letters chosen.
                page.findViewById(R.id.dtBotton).performClick();
            }
        }
        return given;
    }

    private static PracticeTestPagerAdapter pager(NewPracticeTestActivity exam) {
        // The adapter is looked up fresh on every call, so it tracks the pager's current adapter.
        return (PracticeTestPagerAdapter) ((ViewPager) exam.findViewById(R.id.practice_test_vp)).getAdapter();
    }

    private static Set<String> paperIds(NewPracticeTestActivity exam) {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < pager(exam).getCount(); i++) {
            ids.add(pager(exam).getAppExam(i).getBaseID());
        }
        return ids;
    }

    /** The shipped bank's questions for one subject and vehicle. */
    private static Set<String> bankIds(String subject, String car) {
        Set<String> ids = new HashSet<>();
        // Reads app_exam_main directly. The % on both sides of the like pattern matches any
        // DriveType that contains the vehicle code anywhere in it.
        Cursor cursor = GreenDao.getBaseDaoSession(RuntimeEnvironment.getApplication()).getDatabase()
                .rawQuery("select BaseID from app_exam_main where TikuID = ? and DriveType like ?", new String[]{subject, "%" + car + "%"});
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        return ids;
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Every TextView is taken in tree order, whatever its visibility or text, so indexOf on a
        // label finds the text laid out after it.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
