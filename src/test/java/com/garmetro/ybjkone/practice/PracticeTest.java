/*
 * Walks the home screen's practice modes under Robolectric and checks the question pager, the
 * counters and the wrong-answer book against the sample bank. Each test launches the app through
 * AppFlow and opens a mode. It answers through answer(), which looks up the correct answer of the
 * page on show in SQLiteManager and taps the matching option or a different one. page() finds the
 * page on show by its tag. The other helpers read the pager's adapter, a chapter list's rows or
 * the wrong-book table directly. When a screen is left or returned to, the tests call the
 * lifecycle methods by hand, so the app saves or rereads its counts.
 */
package com.garmetro.ybjkone.practice;

import static com.garmetro.ybjkone.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garmetro.ybjkone.AppFlow;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.activity.ImageDetailActivity;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.GreenDao;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.greendao.BaseExam;
import com.garmetro.ybjkone.module.license.activity.NewExerciseActivity;
import com.garmetro.ybjkone.module.license.adapter.ExercisePagerAdapter;
import com.garmetro.ybjkone.type.ExerciseType;
import com.garmetro.ybjkone.type.SubjectType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The practice jobs of the home screen, run from the launcher activity on the shipped sample bank
 * (subject one, car: chapters 1501-1504 with 6, 5, 4 and 4 questions).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Test
    public void orderPracticeGoesInChapterOrderAndPutsWrongAnswersInTheBook() {
        Activity main = AppFlow.launch();
        assertEquals("已做题目：0道", text(main, R.id.done_tv));
        main.findViewById(R.id.order_exercise_layout).performClick();
        NewExerciseActivity ex = AppFlow.follow(main);

        // Order practice must load exactly the first list that the ORDER query returns, in the
        // same order.
        assertEquals(SQLiteManager.instance().getQuestionListSQL(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, ExerciseType.ORDER).get(0), ids(ex));
        assertEquals("10001", baseId(ex));
        answer(ex, true);
        assertEquals("1", text(ex, R.id.right_count_tv));
        // After a right answer the pager moves on by itself once SWIPE_DELAY has passed, which is
        // why 10002 is on show next.
        AppFlow.idle(Variable.SWIPE_DELAY);
        assertEquals("10002", baseId(ex));
        answer(ex, false);
        assertEquals("1", text(ex, R.id.wrong_count_tv));
        assertEquals(View.VISIBLE, page(ex).findViewById(R.id.explainLayout).getVisibility());
        // A wrong answer opens the explanation and does not move on: a full second of idle time
        // still leaves 10002 on show.
        AppFlow.idle(1000);
        assertEquals("10002", baseId(ex));

        back(ex);
        // Resuming the home screen by hand makes it reread the done count, which now includes both
        // answered questions.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals("已做题目：2道", text(main, R.id.done_tv));
        main.findViewById(R.id.wrong_collection_iv).performClick();
        Activity book = AppFlow.follow(main);
        // Only 10002 was answered wrong, and it sits in the first chapter (10001-10006), so that
        // chapter and the total each show 1.
        assertEquals(Arrays.asList("道路交通安全法律、法规和规章 1题", "道路交通信号 0题", "安全行车、文明驾驶基础知识 0题",
                "机动车驾驶操作相关基础知识 0题", "全部试题 1题"), rows(book));
    }

    @Test
    public void randomPracticeHasTheSameQuestionsInAnotherOrder() {
        Activity main = AppFlow.launch();
        main.findViewById(R.id.random_iv).performClick();
        NewExerciseActivity ex = AppFlow.follow(main);

        List<String> order = SQLiteManager.instance().getQuestionListSQL(Variable.CAR_TYPE, Variable.SUBJECT_TYPE, ExerciseType.ORDER).get(0);
        // The list must differ in order but hold the same ids; comparing HashSets checks the
        // contents while ignoring the order.
        assertNotEquals(order, ids(ex));
        assertEquals(new HashSet<>(order), new HashSet<>(ids(ex)));
        assertEquals("科目一 小车 随机练习", text(ex, R.id.tv_title));
    }

    @Test
    public void chapterPracticeAsksOnlyThatChapter() {
        Activity main = AppFlow.launch();
        main.findViewById(R.id.chapter_iv).performClick();
        Activity chapters = AppFlow.follow(main);
        assertEquals(Arrays.asList("道路交通安全法律、法规和规章 6题", "道路交通信号 5题", "安全行车、文明驾驶基础知识 4题",
                "机动车驾驶操作相关基础知识 4题", "全部试题 19题"), rows(chapters));

        // Row 1 is the second chapter. After the first chapter's 6 questions, its 5 questions run
        // from 10007 to 10011.
        clickRow(chapters, 1);
        NewExerciseActivity ex = AppFlow.follow(chapters);
        assertEquals(Arrays.asList("10007", "10008", "10009", "10010", "10011"), ids(ex));
        assertEquals("1/5", text(ex, R.id.progress_tv));
        answer(ex, false);
        assertEquals("1", text(ex, R.id.wrong_count_tv));
    }

    @Test
    public void wrongBookPracticesItsQuestionsRemovesRightOnesAndClears() {
        Activity main = AppFlow.launch();
        main.findViewById(R.id.order_exercise_layout).performClick();
        NewExerciseActivity ex = AppFlow.follow(main);
        // Pages 0, 3 and 6 hold 10001, 10004 and 10007, so two wrong answers land in the first
        // chapter and one in the second.
        for (int i : new int[]{0, 3, 6}) {
            ((ViewPager) ex.findViewById(R.id.exercise_vp)).setCurrentItem(i);
            answer(ex, false);
        }
        back(ex);

        main.findViewById(R.id.wrong_collection_iv).performClick();
        Activity book = AppFlow.follow(main);
        assertEquals(Arrays.asList("道路交通安全法律、法规和规章 2题", "道路交通信号 1题", "安全行车、文明驾驶基础知识 0题",
                "机动车驾驶操作相关基础知识 0题", "全部试题 3题"), rows(book));

        // 答对自动移除: the switch is saved when the book screen stops
        book.findViewById(R.id.btnAutoYichu).performClick();
        clickRow(book, 0);
        // Pause and stop are replayed after the row click and before the follow, so the switch is
        // saved before the question screen starts.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(book);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(book);
        ex = AppFlow.follow(book);
        assertEquals(Arrays.asList("10001", "10004"), ids(ex));
        answer(ex, true);
        // With auto-remove on, a right answer drops 10001 from the pager's list, leaving 10004
        // alone and on show.
        assertEquals(Arrays.asList("10004"), ids(ex));
        assertEquals("10004", baseId(ex));
        answer(ex, true);
        // Answering the last remaining question right empties the list, and the screen finishes
        // itself.
        assertTrue(ex.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(ex);

        // Resuming the book rereads the table: the first chapter is now empty, and only 10007
        // remains, in the second chapter.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(book);
        assertEquals(Arrays.asList("道路交通安全法律、法规和规章 0题", "道路交通信号 1题", "安全行车、文明驾驶基础知识 0题",
                "机动车驾驶操作相关基础知识 0题", "全部试题 1题"), rows(book));
        book.findViewById(R.id.iv_right_2).performClick();
        // button2 of the dialog opened by iv_right_2 clears the book, after which every chapter
        // and the total read 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertEquals(Arrays.asList("道路交通安全法律、法规和规章 0题", "道路交通信号 0题", "安全行车、文明驾驶基础知识 0题",
                "机动车驾驶操作相关基础知识 0题", "全部试题 0题"), rows(book));
    }

    @Test
    public void wrongBookCountsRightAndWrongAnswersOnItsRows() {
        Activity main = AppFlow.launch();
        main.findViewById(R.id.order_exercise_layout).performClick();
        NewExerciseActivity ex = AppFlow.follow(main);
        answer(ex, true);                             // 10001 right: not put in the book
        AppFlow.idle(Variable.SWIPE_DELAY);
        answer(ex, false);                            // 10002 wrong
        // Only the wrong answer wrote a row: ErrCount 1, RightCount 0 and Status 1 for 10002.
        assertEquals(Arrays.asList("10002 错1 对0 状态1"), book(ex));
        back(ex);

        main.findViewById(R.id.wrong_collection_iv).performClick();
        Activity chapters = AppFlow.follow(main);
        clickRow(chapters, 0);
        ex = AppFlow.follow(chapters);
        answer(ex, true);                             // right, auto-remove off: counted and kept
        // With auto-remove off, the right answer only raises RightCount to 1, and 10002 stays in
        // the pager.
        assertEquals(Arrays.asList("10002 错1 对1 状态1"), book(ex));
        assertEquals(Arrays.asList("10002"), ids(ex));
        back(ex);

        clickRow(chapters, 0);
        ex = AppFlow.follow(chapters);
        answer(ex, false);                            // wrong again: right answers start over
        // A second wrong answer raises ErrCount to 2 and sets RightCount back to 0.
        assertEquals(Arrays.asList("10002 错2 对0 状态1"), book(ex));
    }

    @Test
    public void settingsChangeThemeAndFontSizeAndAutoNext() {
        Activity main = AppFlow.launch();
        main.findViewById(R.id.order_exercise_layout).performClick();
        NewExerciseActivity ex = AppFlow.follow(main);
        ex.findViewById(R.id.setting_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs queued looper work for 100 ms so the dialog's show has taken effect before its
        // state is read.
        AppFlow.idle(100);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.night_mode_rb).performClick();
        // Each theme button recolors the question text on the page at once. The expected colors
        // are read from resources, so the test follows the color files.
        assertEquals(color(ex, R.color.question_content_night), ((TextView) page(ex).findViewById(R.id.tmView)).getCurrentTextColor());
        dialog.findViewById(R.id.eye_mode_rb).performClick();
        assertEquals(color(ex, R.color.question_content_eye), ((TextView) page(ex).findViewById(R.id.tmView)).getCurrentTextColor());
        dialog.findViewById(R.id.day_mode_rb).performClick();
        assertEquals(color(ex, R.color.question_content_day), ((TextView) page(ex).findViewById(R.id.tmView)).getCurrentTextColor());

        // A touch at the far right end of the size bar picks its last step, which the assertion
        // below expects to be 20sp.
        touch(dialog.findViewById(R.id.text_size_sb), 1f);
        AppFlow.idle(200);
        // The expected size is 20sp in pixels, compared within half a pixel; at a scaledDensity of
        // 1.5 that is 30px.
        float px = 20 * ex.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(px, ((TextView) page(ex).findViewById(R.id.tmView)).getTextSize(), 0.5f);

        // A touch at the far left end of the auto-next bar stops the pager from moving on: after a
        // right answer and a second of idle time, 10001 is still on show.
        touch(dialog.findViewById(R.id.auto_next_sb), 0f);
        dialog.dismiss();
        answer(ex, true);
        AppFlow.idle(1000);
        assertEquals("10001", baseId(ex));
    }

    @Test
    public void answerSheetJumpsAndStudyModeShowsAnswers() {
        Activity main = AppFlow.launch();
        main.findViewById(R.id.order_exercise_layout).performClick();
        NewExerciseActivity ex = AppFlow.follow(main);

        ex.findViewById(R.id.progress_tv).performClick();
        AdapterView<?> sheet = (AdapterView<?>) ex.findViewById(R.id.answer_sheet_gv);
        AppFlow.idle(100);
        // Only the grid's laid-out children are searched, so the cell is found by its serial label
        // 9 rather than by a fixed position.
        View cell = null;
        for (int i = 0; i < sheet.getChildCount(); i++) {
            TextView serial = (TextView) sheet.getChildAt(i).findViewById(R.id.serial_tv);
            if (serial != null && "9".equals(serial.getText().toString())) {
                cell = sheet.getChildAt(i);
            }
        }
        assertNotNull(cell);
        // Clicking cell 9 jumps the pager to 10009, shows 9/19 and hides the sheet.
        sheet.performItemClick(cell, sheet.getPositionForView(cell), 0);
        assertEquals("10009", baseId(ex));
        assertEquals("9/19", text(ex, R.id.progress_tv));
        assertEquals(View.GONE, ex.findViewById(R.id.answer_sheet_layout).getVisibility());

        ex.findViewById(R.id.study_mode_cb).performClick();
        assertEquals(View.VISIBLE, page(ex).findViewById(R.id.explainLayout).getVisibility());
        // Study mode shows the explanation at once, and the answer text starts with two spaces
        // before the letter.
        assertEquals("  D", text(page(ex), R.id.daView));
        ((CheckBox) page(ex).findViewById(R.id.aView)).performClick();
        // Tapping an option in study mode records nothing, so the statistics count stays 0.
        assertEquals(0, SQLiteManager.instance().getExerciseStatisticsCount(Variable.CAR_TYPE, Variable.SUBJECT_TYPE));
    }

    @Test
    public void questionImageOpensFullScreen() throws Exception {
        Activity main = AppFlow.launch();
        main.findViewById(R.id.order_exercise_layout).performClick();
        NewExerciseActivity ex = AppFlow.follow(main);
        ((ViewPager) ex.findViewById(R.id.exercise_vp)).setCurrentItem(6);
        assertEquals("10007", baseId(ex));

        page(ex).findViewById(R.id.tpView).performClick();
        // peek leaves the intent queued, so AppFlow.follow can still start the image screen
        // afterwards.
        Intent intent = shadowOf(ex).peekNextStartedActivity();
        assertEquals("file:///android_asset/images/kmy/10007.png", intent.getStringExtra(ImageDetailActivity.PHOTO_URL));
        Activity image = AppFlow.follow(ex);
        ImageView photo = (ImageView) image.findViewById(R.id.photo_iv);
        // The drawable is polled rather than read once: up to 100 rounds, each sleeping 50 ms and
        // then running 50 ms of looper work.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(50);
            AppFlow.idle(50);
        }
        assertNotNull(photo.getDrawable());
        photo.performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void answersAreCheckedByType() {
        // The launch comes before the subject switch, so the question screen started below is
        // built for subject four.
        AppFlow.launch();
        // Subject four holds all three types: 20001 true/false, 20003 single choice, 20006 multiple choice (ABD).
        Variable.SUBJECT_TYPE = SubjectType.FOUR;
        Intent intent = new Intent(InstrumentationRegistry.getInstrumentation().getTargetContext(), NewExerciseActivity.class);
        intent.putExtra("exam_type", 3);
        intent.putExtra("key_sort_id", 1601);
        NewExerciseActivity ex = AppFlow.start(NewExerciseActivity.class, intent);
        ViewPager vp = (ViewPager) ex.findViewById(R.id.exercise_vp);

        click(ex, R.id.aView);                        // 20001 正确: right
        vp.setCurrentItem(1);
        click(ex, R.id.aView);                        // 20002 错误: 正确 is wrong
        vp.setCurrentItem(2);
        click(ex, R.id.bView);                        // 20003 B: right
        vp.setCurrentItem(5);
        assertEquals("20006", baseId(ex));
        click(ex, R.id.aView);
        click(ex, R.id.dtBotton);                     // one tick is not an answer
        assertEquals(View.VISIBLE, page(ex).findViewById(R.id.dtBotton).getVisibility());
        click(ex, R.id.dView);
        click(ex, R.id.bView);
        click(ex, R.id.dtBotton);                     // ticked A, D, B: read as ABD, right
        // 20001, 20003 and 20006 are right and 20002 is wrong, giving counts of 3 and 1.
        assertEquals("3", text(ex, R.id.right_count_tv));
        assertEquals("1", text(ex, R.id.wrong_count_tv));
        // Once 20006 is answered, its option A is disabled.
        assertFalse(page(ex).findViewById(R.id.aView).isEnabled());
    }

    // ---- helpers ----

    private static View page(NewExerciseActivity ex) {
        ViewPager vp = (ViewPager) ex.findViewById(R.id.exercise_vp);
        // Pages carry the tag "tag" plus their index, so item 6 is found as tag6; this picks the
        // page on show, not just any loaded page.
        return vp.findViewWithTag("tag" + vp.getCurrentItem());
    }

    private static String baseId(NewExerciseActivity ex) {
        return text(page(ex), R.id.baseId_tv);
    }

    /**
     * Leaves the question screen by its back arrow; the system then destroys it.
     */
    private static void back(NewExerciseActivity ex) {
        // The back arrow only finishes the activity; the test calls onDestroy itself so that the
        // screen's teardown runs.
        ex.findViewById(R.id.iv_left_1).performClick();
        assertTrue(ex.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(ex);
    }

    private static List<String> ids(NewExerciseActivity ex) {
        // The ids are read from the adapter rather than from page views, so questions whose pages
        // are not built yet are included.
        ExercisePagerAdapter adapter = (ExercisePagerAdapter) ((ViewPager) ex.findViewById(R.id.exercise_vp)).getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.getAppExam(i).getBaseID());
        }
        return ids;
    }

    private static void click(NewExerciseActivity ex, int id) {
        page(ex).findViewById(id).performClick();
    }

    /**
     * Answers the current question as a user who knows (or misses) the bank's answer.
     */
    private static void answer(NewExerciseActivity ex, boolean right) {
        // The bank's answer is looked up by the BaseID on the page, so the helper works on any
        // question without knowing it in advance.
        BaseExam exam = SQLiteManager.instance().queryQuestionByBaseId(baseId(ex));
        String answer = exam.getDa();
        if (exam.getTx() == 1) {
            // When getTx() is 1, a right answer taps aView if the bank's answer is 正确 and bView
            // otherwise; a wrong answer taps the other one.
            click(ex, answer.equals("正确") == right ? R.id.aView : R.id.bView);
        } else {
            // Otherwise a right answer takes the first letter of the bank's answer and a wrong one
            // takes another letter. Answer C gives C when right and A when wrong; answer A gives B
            // when wrong.
            String letter = right ? answer.substring(0, 1) : (answer.contains("A") ? "B" : "A");
            // The letter selects the option by its distance from A: C minus A is 2, which selects
            // cView.
            click(ex, new int[]{R.id.aView, R.id.bView, R.id.cView, R.id.dView}[letter.charAt(0) - 'A']);
        }
    }

    private static List<String> rows(Activity chapters) {
        ListView list = (ListView) chapters.findViewById(R.id.lvZjlx);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with getView and no convert view, so rows beyond the screen
            // are read too, and nothing depends on layout.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.reportNameView) + " " + text(row, R.id.reportCountView));
        }
        return rows;
    }

    private static List<String> book(Activity activity) {
        List<String> rows = new ArrayList<>();
        // Reads the wrong book's table directly and turns each row into BaseID, 错 ErrCount, 对
        // RightCount and 状态 Status, e.g. 10002 错1 对0 状态1.
        Cursor c = GreenDao.getUserDaoSession(activity).getDatabase().rawQuery("select BaseID, ErrCount, RightCount, Status from app_exam_ctj", null);
        while (c.moveToNext()) {
            rows.add(c.getString(0) + " 错" + c.getInt(1) + " 对" + c.getInt(2) + " 状态" + c.getInt(3));
        }
        c.close();
        return rows;
    }

    private static void clickRow(Activity chapters, int position) {
        ListView list = (ListView) chapters.findViewById(R.id.lvZjlx);
        // A freshly built row view is passed, and the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void touch(View seekBar, float fraction) {
        // The touch lands at the fraction times the bar's width: 1 hits the right end and 0 the
        // left end.
        float x = seekBar.getWidth() * fraction;
        // A down at time 0 and an up 10 ms later at the same x make a tap that moves the bar to
        // that spot.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 1, 0));
    }

    private static int color(Activity activity, int id) {
        return activity.getResources().getColor(id);
    }
}
