package com.garmetro.ybjkone;

import com.garmetro.ybjkone.http.HttpLoader;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Robolectric creates the manifest's application for every test but keeps one class loader, so
 * the singletons that MyApplication.init() sets up once per process are still set from the test
 * before: Picasso's refuses a second setSingletonInstance. Robolectric uses this class (named
 * "Test" + the manifest's application class) in place of MyApplication; it clears those singletons
 * as a new process would have them, then runs MyApplication as it is.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        setStatic(Picasso.class, "singleton");
        setStatic(HttpLoader.class, "mLoader");
        super.onCreate();
    }

    private static void setStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
