package com.garmetro.ybjkone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.GreenDao;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.rx.RxBus;
import com.garmetro.ybjkone.type.CarType;
import com.garmetro.ybjkone.type.SubjectType;
import com.garmetro.ybjkone.type.ThemeType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Runs the app the way the system does under Robolectric: the launcher activity first, then each
 * activity a screen asks for. Robolectric keeps one class loader for the tests of a JVM, so the
 * app's process-wide singletons are cleared before each start, as a new process would have them.
 */
public final class AppFlow {

    private AppFlow() {
    }

    /** Clears what a new process starts without: the database singletons and the global settings. */
    public static void newProcess() {
        setStatic(SQLiteManager.class, "instance", null);
        for (String name : new String[]{"userDaoMaster", "baseDaoMaster", "baseDaoSession", "userDaoSession"}) {
            setStatic(GreenDao.class, name, null);
        }
        // A new bus: no subscriber left by an earlier test hears this one's events.
        setStatic(RxBus.class, "mDefaultInstance", null);
        Variable.CAR_TYPE = CarType.CAR;
        Variable.SUBJECT_TYPE = SubjectType.ONE;
        Variable.THEME_MODE = ThemeType.DAY;
        Variable.LAST_THEME_MODE = ThemeType.DAY;
        Variable.NIGHT_MODE = false;
    }

    /**
     * Starts the manifest's MAIN/LAUNCHER activity, lets its splash finish and returns the activity
     * it opened.
     */
    public static <T extends Activity> T launch() {
        newProcess();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        Activity splash = start(activityClass(found.get(0).activityInfo.name), main);
        // The splash copies the databases on a thread of its own and then posts the next screen.
        long deadline = System.currentTimeMillis() + 30000;
        while (shadowOf(splash).peekNextStartedActivity() == null) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError(splash.getClass().getSimpleName() + " opened nothing");
            }
            sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return follow(splash);
    }

    /** Starts the activity that {@code from} last asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return (T) start(activityClass(next.getComponent().getClassName()), next);
    }

    /** Creates, starts and resumes an activity for the given intent. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Runs what the main thread has queued for the next {@code millis} of clock time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text a screen shows in the TextView of the given id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text shown in the TextView of the given id within a view (a page, a row, a dialog). */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> Class<T> activityClass(String name) {
        try {
            return (Class<T>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity class " + name, e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
