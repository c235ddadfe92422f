/*
 * Checks the special-practice and strengthen screens against the sample bank: the grouped rows
 * each list shows, the questions a row opens and the progress a strengthen unit keeps. Each test
 * reaches its list from the launcher through AppFlow. rows() turns a list into text, with header
 * rows handled apart from item rows. clickRow() clicks the row found by that same text, so one set
 * of row strings serves both the assertions and the navigation. The pager helpers read ids from
 * the adapter and click views on the page on show.
 */
package com.garmetro.ybjkone.special;

import static com.garmetro.ybjkone.AppFlow.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garmetro.ybjkone.AppFlow;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.bean.AppExamZx;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.module.license.activity.NewExerciseActivity;
import com.garmetro.ybjkone.module.license.adapter.ExercisePagerAdapter;
import com.garmetro.ybjkone.type.CarType;
import com.garmetro.ybjkone.type.SubjectType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Special and strengthen practice from the launcher activity on the shipped sample bank (subject
 * one, car: 10001-10019; qhlx/kmy_xc.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialStrengthenTest {

    @Test
    public void specialPracticeListsEveryGroupAndARowOpensItsQuestions() {
        Activity main = AppFlow.launch();
        main.findViewById(R.id.special_iv).performClick();
        Activity special = AppFlow.follow(main);

        assertEquals("科目一 小车 专项练习", text(special, R.id.tv_title));
        // Several groups split the same 19 questions: 1+6+6+3+3 by difficulty, 9+10 by type, 14+5
        // by image, 2+4+3+1+6+3 by answer and 0+19 by done. The knowledge points sum to 23.
        assertEquals(Arrays.asList("难度", "一星难度 1题", "二星难度 6题", "三星难度 6题", "四星难度 3题", "五星难度 3题",
                "知识点", "交通信号灯 2题", "交通标志 1题", "交通标线 2题", "交警手势 1题", "驾驶证和机动车管理 4题",
                "违法行为和处罚 3题", "安全行车 6题", "灯光和仪表 4题",
                "题型", "判断题 9题", "单选题 10题",
                "有无图片", "无图题 14题", "有图题 5题",
                "答案", "答案含A 2题", "答案含B 4题", "答案含C 3题", "答案含D 1题", "答案为正确 6题", "答案为错误 3题",
                "已做/未做", "已做题 0题", "未做题 19题"), rows(special, R.id.lvZxlx));

        clickRow(special, R.id.lvZxlx, "答案含A 2题");
        NewExerciseActivity ex = AppFlow.follow(special);
        // The opened screen takes the row's name as its title and holds the two questions whose
        // answer contains A.
        assertEquals("答案含A", text(ex, R.id.tv_title));
        assertEquals(Arrays.asList("10004", "10011"), ids(ex));
    }

    @Test
    public void knowledgePointCountsAreTheQuestionsEachPointOpens() {
        AppFlow.launch();
        List<String> counts = new ArrayList<>();
        // For each knowledge point of subject four, the listed count must equal the size of the
        // question list that point opens.
        for (AppExamZx point : SQLiteManager.instance().getSpecialData(CarType.CAR, SubjectType.FOUR, 200)) {
            counts.add(point.getSpeName() + " " + point.getCount());
            assertEquals(point.getCount(), SQLiteManager.instance().getQuestionListSQL(CarType.CAR, SubjectType.FOUR, point.getSpeID()).size());
        }
        // 20023 belongs to 207 and 209 and counts in both.
        assertEquals(Arrays.asList("交通信号灯 1", "交通标志 3", "交通标线 1", "交警手势 1", "违法行为和处罚 5",
                "安全行车 6", "事故处理和急救 7", "灯光和仪表 5"), counts);
    }

    @Test
    public void strengthenUnitOpensItsQuestionsAndShowsTheSavedProgress() {
        Activity main = AppFlow.launch();
        main.findViewById(R.id.strengthen_iv).performClick();
        Activity index = AppFlow.follow(main);
        assertEquals("科目一 小车 强化练习", text(index, R.id.tv_title));
        // Progress reads as done over total; nothing is answered yet, so both units show 0.
        assertEquals(Arrays.asList("难题强化 0/6题", "图片题强化 0/4题"), rows(index, R.id.lvQhlx));

        clickRow(index, R.id.lvQhlx, "难题强化 0/6题");
        NewExerciseActivity ex = AppFlow.follow(index);
        assertEquals("难题强化", text(ex, R.id.tv_title));
        // The unit opens its six questions in ascending id order.
        assertEquals(Arrays.asList("10001", "10002", "10008", "10012", "10013", "10017"), ids(ex));
        click(ex, R.id.aView); // 10001: 正确, right
        AppFlow.idle(Variable.SWIPE_DELAY);
        click(ex, R.id.aView); // 10002: 错误, wrong
        assertEquals("1", text(ex, R.id.right_count_tv));
        assertEquals("1", text(ex, R.id.wrong_count_tv));

        // The back arrow returns to the unit list. Resuming that list by hand makes it reread
        // progress, now 2 of 6 for the two answered questions.
        ex.findViewById(R.id.iv_left_1).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(index);
        assertEquals(Arrays.asList("难题强化 2/6题", "图片题强化 0/4题"), rows(index, R.id.lvQhlx));
    }

    private static List<String> rows(Activity activity, int listId) {
        ListView listView = (ListView) activity.findViewById(listId);
        ListAdapter adapter = listView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            // Header rows show tv_group and are recorded as that text alone; item rows are
            // recorded as name and count, e.g. 答案含A 2题.
            rows.add(row.findViewById(R.id.tv_group).getVisibility() == View.VISIBLE ? text(row, R.id.tv_group)
                    : text(row, R.id.tv_name) + " " + text(row, R.id.tv_count));
        }
        return rows;
    }

    private static void clickRow(Activity activity, int listId, String row) {
        ListView listView = (ListView) activity.findViewById(listId);
        // The row is looked up by its exact text, so the string must match one that rows()
        // produces.
        int position = rows(activity, listId).indexOf(row);
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
    }

    private static List<String> ids(NewExerciseActivity ex) {
        ExercisePagerAdapter adapter = (ExercisePagerAdapter) ((ViewPager) ex.findViewById(R.id.exercise_vp)).getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Reading from the adapter covers every question in the pager, including those whose
            // pages are not built yet.
            ids.add(adapter.getAppExam(i).getBaseID());
        }
        return ids;
    }

    /** Clicks a view of the question page on show. */
    private static void click(NewExerciseActivity ex, int id) {
        ViewPager vp = (ViewPager) ex.findViewById(R.id.exercise_vp);
        // The page on show carries the tag "tag" plus the pager's current index, e.g. tag0 on the
        // first question.
        vp.findViewWithTag("tag" + vp.getCurrentItem()).findViewById(id).performClick();
    }
}
