/*
 * Runs every case twice, once on a FragmentActivity and once on a plain Activity, checking that
 * the LifecycleHost from LifecycleCallback.getFragment relays lifecycle steps to callbacks added
 * under a name. Recorder logs each step as text and saves v under key k, so tests compare its
 * event list with the expected order. Cases cover relaying with a result and dump, replay to a
 * late callback, state restored by name and a rejected duplicate name.
 */
package app.apiclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import connection.LifecycleActivity;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Runs each case on a FragmentActivity (LifecycleFragmentImpl) and on a plain Activity (LifecycleFragment). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LifecycleFragmentTest {
    public static class SupportActivity extends FragmentActivity {}

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> hosts() {
        // Each array is one parameter set; the name pattern {0} labels each run by its activity
        // class.
        return Arrays.asList(new Object[][] {{SupportActivity.class}, {Activity.class}});
    }

    @ParameterizedRobolectricTestRunner.Parameter
    public Class<? extends Activity> activityClass;

    static final class Recorder extends LifecycleCallback {
        final List<String> events = new ArrayList<>();

        Recorder(LifecycleHost host) {
            super(host);
        }

        /**
         * Logs the saved k value, or null on a fresh create, so restored state shows up in the
         * event text.
         */
        @Override public void onCreate(Bundle saved) { events.add("create " + (saved == null ? null : saved.getString("k"))); }
        @Override public void onStart() { events.add("start"); }
        @Override public void onResume() { events.add("resume"); }
        @Override public void onStop() { events.add("stop"); }
        @Override public void onDestroy() { events.add("destroy"); }
        @Override public void onSaveInstanceState(Bundle out) { out.putString("k", "v"); }
        @Override public void onActivityResult(int request, int result, Intent data) { events.add("result " + request); }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { writer.print("recorder"); }
    }

    private static LifecycleHost host(Activity activity) {
        return LifecycleCallback.getFragment(new LifecycleActivity(activity));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void relaysEveryStepToCallbacks() {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass).create();
        Activity activity = controller.get();
        LifecycleHost host = host(activity);
        // A FragmentActivity gets LifecycleFragmentImpl and any other Activity gets
        // LifecycleFragment.
        assertTrue(activity instanceof FragmentActivity ? host instanceof LifecycleFragmentImpl : host instanceof LifecycleFragment);
        Recorder recorder = new Recorder(host);
        host.addCallback("rec", recorder);
        // A second lookup returns the same host, so callbacks added once stay attached.
        assertSame(host, host(activity));
        controller.start().resume();
        host.startActivityForResult(new Intent("pick"), 7);
        // Delivers a result for the request started with code 7, which the recorder must log as
        // result 7.
        shadowOf(activity).receiveResult(new Intent("pick"), Activity.RESULT_OK, null);
        StringWriter out = new StringWriter();
        // The two host types extend different Fragment classes, so dump is called through the
        // matching cast.
        if (host instanceof Fragment) ((Fragment) host).dump("", null, new PrintWriter(out), null);
        else ((android.app.Fragment) host).dump("", null, new PrintWriter(out), null);
        controller.pause().stop().destroy();
        // No pause event is expected because Recorder does not override onPause.
        assertEquals(Arrays.asList("create null", "start", "resume", "result 7", "stop", "destroy"), recorder.events);
        assertTrue(out.toString().endsWith("recorder"));
    }

    @Test
    public void replaysLateCallbackUpToCurrentState() {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass).setup();
        LifecycleHost host = host(controller.get());
        idle();
        Recorder recorder = new Recorder(host);
        host.addCallback("rec", recorder);
        // Adding a callback after setup replays nothing at once; the replay runs only when the
        // main looper idles.
        assertTrue(recorder.events.isEmpty());
        idle();
        // The late callback is brought up to the resumed state in order: create, start, resume.
        assertEquals(Arrays.asList("create null", "start", "resume"), recorder.events);
    }

    @Test
    public void keepsEachCallbacksStateUnderItsName() {
        ActivityController<? extends Activity> first = Robolectric.buildActivity(activityClass).setup();
        LifecycleHost firstHost = host(first.get());
        firstHost.addCallback("rec", new Recorder(firstHost));
        idle();
        Bundle saved = new Bundle();
        // Saving the first activity's state lets the callback write v under k into saved.
        first.pause().stop().saveInstanceState(saved).destroy();
        ActivityController<? extends Activity> second = Robolectric.buildActivity(activityClass).create(saved);
        LifecycleHost host = host(second.get());
        Recorder recorder = new Recorder(host);
        host.addCallback("rec", recorder);
        idle();
        // The new callback under the same name sees create with v and nothing more, since the
        // second activity was only created.
        assertEquals(Arrays.asList("create v"), recorder.events);
    }

    /**
     * Adding a second callback named rec to one host throws IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void secondCallbackUnderSameNameThrows() {
        LifecycleHost host = host(Robolectric.buildActivity(activityClass).create().get());
        host.addCallback("rec", new Recorder(host));
        host.addCallback("rec", new Recorder(host));
    }
}
