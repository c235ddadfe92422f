/*
 * Checks the start from WelcomeActivity to MainActivity, and the drawer's vehicle switch. Each
 * test begins with AppFlow.newProcess, then seeds exercise answers and exam records through
 * SQLiteManager before launching, so the home screen's count and average come from those rows. The
 * vehicle codes "xc" and "kc" split the rows between the default car and the bus. frames steps the
 * looper and draws the window so the drawer's slide can finish.
 */
package com.garmetro.ybjkone.home;

import static com.garmetro.ybjkone.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.garmetro.ybjkone.AppFlow;
import com.garmetro.ybjkone.MainActivity;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.activity.WelcomeActivity;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.greendao.Examination;
import com.garmetro.ybjkone.greendao.Exercise;
import com.garmetro.ybjkone.type.CarType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Date;

/**
 * The start from the launcher activity to the home screen, and the vehicle switch in its side
 * menu. The user's earlier answers and exams are saved through the app's own SQLiteManager before
 * the start, as a previous session would have left them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void newProcess() {
        // Runs before every test, so each one seeds its rows into the state that
        // AppFlow.newProcess leaves.
        AppFlow.newProcess();
    }

    @Test
    public void startShowsTheSubjectVehicleAndFiguresOfTheSavedRecords() {
        // Three "xc" answers against one "kc" answer: the car's done count must be 3.
        answer("xc", "1");
        answer("xc", "2");
        answer("xc", "3");
        // Exams of 90 and 85 average 87.5, which the screen must show as 87.
        exam("xc", 90);
        exam("xc", 85);
        answer("kc", "1");

        MainActivity home = AppFlow.launch();

        assertEquals("科目一 小车", text(home, R.id.header_title_tv));
        assertEquals("已做题目：3道", text(home, R.id.done_tv));
        assertEquals("平均成绩：87 分", text(home, R.id.average_scores_tv));
    }

    @Test
    public void backDuringTheSplashOpensNothing() throws InterruptedException {
        // Builds the splash without AppFlow so that its start can be interrupted.
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The splash's database thread posts the home screen for later.
        while (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().equals(Duration.ZERO)) {
            Thread.sleep(20);
        }
        splash.get().onBackPressed();
        // Back is pressed while that task waits, then the splash is torn down.
        splash.pause().stop().destroy();
        AppFlow.idle(3000);
        // Three seconds of looper time later, nothing may have been started.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void choosingTheBusInTheMenuClosesItAndShowsTheBusFigures() {
        // The bus gets two answers and one exam of 70, while the car keeps its own rows, so after
        // the switch the figures must change to 2 and 70.
        answer("xc", "1");
        exam("xc", 90);
        answer("kc", "1");
        answer("kc", "2");
        exam("kc", 70);
        MainActivity home = AppFlow.launch();

        home.findViewById(R.id.drawer_btn).performClick();
        // Opening and closing the drawer are animations, so each tap is followed by a second of
        // drawn frames.
        frames(home, 1000);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        home.findViewById(R.id.bus_rb).performClick();
        frames(home, 1000);

        assertEquals(CarType.BUS, Variable.CAR_TYPE);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals("科目一 客车", text(home, R.id.header_title_tv));
        assertEquals("已做题目：2道", text(home, R.id.done_tv));
        assertEquals("平均成绩：70 分", text(home, R.id.average_scores_tv));
    }

    private static void answer(String car, String baseId) {
        // Each row is for subject "kmy" with sort id 1501 and the same given and right answer "A";
        // only the base id tells the rows apart.
        SQLiteManager.instance().insert2ExerciseStatistics(
                new Exercise(null, 0, car, "kmy", 1501, baseId, "A", "A"));
    }

    private static void exam(String car, int point) {
        // Each exam starts point hours ago, so the 90 and 85 exams get different start times. Each
        // lasts 600000 ms, which is 10 minutes.
        Date begin = new Date(System.currentTimeMillis() - 3600000L * point);
        SQLiteManager.instance().insert2ExamHistory(new Examination(null, 0, car, "kmy", point,
                "1,2", "1501", "A,B", "A,B", begin, new Date(begin.getTime() + 600000L)));
    }

    /**
     * Runs the main thread for {@code millis} and draws the window every 16 ms, as the screen's
     * frames would: the drawer slides only while it is drawn.
     */
    private static void frames(Activity activity, long millis) {
        View window = activity.getWindow().getDecorView();
        // The bitmap matches the window's laid-out size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888));
        // 1000 ms in 16 ms steps gives 63 frames, at t = 0 through 992.
        for (long t = 0; t < millis; t += 16) {
            AppFlow.idle(16);
            window.draw(canvas);
        }
    }
}
