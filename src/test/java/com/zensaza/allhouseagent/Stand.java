package com.zensaza.allhouseagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zensaza.allhouseagent.base.BaseApplication;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Backend;

/**
 * Test helper (not a test): one backend stand-in per test JVM, with the app pointed at it, waits for its
 * answers, and a user's steps. Requests run on OkHttp's threads and post back to the main looper (Robolectric's
 * paused mode).
 */
public final class Stand {
    private static Backend backend;

    private Stand() {
    }

    /** The stand-in, started on first use; the app's Url reads the setting when it first loads, after this. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = new Backend();
                System.setProperty("allhouseagent.server", backend.start());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** Runs the main looper until the condition holds; fails after about 15 s (slow machines). */
    public static void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); pause()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the stand-in");
        }
    }

    /** Runs the main looper until no request has been under way for about 300 ms (at most about 5 s). */
    public static void settle() {
        Backend b = backend();
        for (int calm = 0, last = -1, n = 0; calm < 15 && n < 250; n++) {
            pause();
            calm = b.busy() == 0 && b.total() == last ? calm + 1 : 0;
            last = b.total();
        }
    }

    /** Waits 20 ms and runs the main looper, its clock moved on by as much (so delayed posts, Picasso's among them, run). */
    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The prefs a login leaves for this stand-in user (new session, city tianjin; no balance), uncommitted. */
    public static SharedPreferences.Editor login(String phone) {
        Backend.User u = backend().user(phone);
        return BaseApplication.getApplication().getEditor().putBoolean("isLogined", true).putString("id", u.id)
                .putString("mobile", phone).putString("truename", u.truename).putString("key", backend.newSession(phone))
                .putString("citycode", "tianjin");
    }

    /** The activity `from` started last, built and set up; fails unless it is a c. */
    public static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The activity `from` started last, of the class its intent names, built and set up. */
    public static Activity next(Activity from) {
        try {
            return next(from, Class.forName(shadowOf(from).peekNextStartedActivity().getComponent().getClassName())
                    .asSubclass(Activity.class));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Drags a finger dy pixels over a PullToRefreshLayout from y 300: up (dy < 0) at its list's end loads more, down at its top refreshes. */
    public static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        int[] action = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] y = {300, 300 + dy / 10, 300 + dy, 300 + dy};
        for (int i = 0; i < 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action[i], 100, y[i], 0));
    }

    /** Clicks the view with this id and runs the main looper's due tasks. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the EditText with this id. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the row's option picker and taps the option with this label. */
    public static void pick(Activity a, int rowId, String label) {
        click(a, rowId);
        ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no option " + label);
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
