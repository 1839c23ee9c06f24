/*
 * Tests that the App process registers an AppOpenManager as an activity lifecycle callback and
 * that the process start reaches its onStart. The test finds the manager in Application's private
 * callback list and checks which observer adapter androidx.lifecycle builds for it. It then
 * creates the process lifecycle initializer by hand and starts an activity, which drives both the
 * activity callbacks and the process ON_START.
 */
package maxy.whatsweb.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;


import androidx.lifecycle.Lifecycling;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import maxy.whatsweb.scan.activity.App;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The AppOpenManager that App.onCreate registered for the activity callbacks. */
    static AppOpenManager appOpenManager(Application app) throws Exception {
        // mActivityLifecycleCallbacks is private in the framework Application, so it is read
        // through reflection. The method returns null when no AppOpenManager is registered.
        Field f = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        f.setAccessible(true);
        for (Object callback : (List<?>) f.get(app)) {
            if (callback instanceof AppOpenManager) {
                return (AppOpenManager) callback;
            }
        }
        return null;
    }

    /**
     * Android creates the manifest's providers before any activity; Robolectric leaves that to the
     * test, so this creates lifecycle-process's initializer as Android would.
     */
    public static void startProcessLifecycle() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "maxy.whatsweb.scan.lifecycle-process");
    }

    @Test
    public void processStartAsksForAnAppOpenAdThatTheStandInDeclines() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        AppOpenManager manager = appOpenManager(app);
        assertNotNull(manager);
        assertNull(manager.loadCallback);
        // lifecycleEventObserver is not public in Lifecycling. The class of its result shows that
        // lifecycle events reach the manager through a single generated adapter.
        Method observerFor = Lifecycling.class.getDeclaredMethod("lifecycleEventObserver", Object.class);
        observerFor.setAccessible(true);
        assertEquals("androidx.lifecycle.SingleGeneratedAdapterObserver",
                observerFor.invoke(null, manager).getClass().getName());
        // This must run before the activity starts, so that ProcessLifecycleOwner sees the first
        // activity start and sends ON_START.
        startProcessLifecycle();

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // setup runs create, start and resume, so the manager has recorded the started activity.
        assertSame(controller.get(), manager.currentActivity);
        assertNotNull("ON_START reached AppOpenManager.onStart", manager.loadCallback);
        // Runs the main looper's pending tasks before checking that appOpenAd is still null.
        ShadowLooper.idleMainLooper();
        assertNull(manager.appOpenAd);
    }
}
