package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/** Drives the app's screens as a user does, for the tests. */
final class AppDriver {

    private AppDriver() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences(MainActivity.PREF_KEY, Context.MODE_PRIVATE);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the Activity that the given one started last. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        // The class comes from the Intent's component, so only explicit intents can be followed;
        // the Intent itself is passed on so the new screen sees its extras.
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Starts the top menu on a new install and waits until the database is built. */
    static MainActivity firstRun() throws InterruptedException {
        MainActivity main = start(MainActivity.class, new Intent());
        awaitCreateDB();
        return main;
    }

    /** Waits until CreateDB's background work is done and its result has run on the main looper. */
    static void awaitCreateDB() throws InterruptedException {
        Dialog progress = progressDialog();
        // At most 500 rounds of 20 ms, about 10 s. The sleep lets the background thread work, and
        // the idle runs its posted result on the main looper; both are needed before the dialog
        // can close.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("CreateDB did not finish", !progress.isShowing());
    }

    /** CreateDB's progress dialog, the last shown one. */
    static Dialog progressDialog() {
        Dialog progress = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The dialog is known by its progress_text view. The last match is kept, so a later
            // start's dialog wins over an earlier one.
            if (dialog.findViewById(R.id.progress_text) != null) {
                progress = dialog;
            }
        }
        assertNotNull("no progress dialog", progress);
        return progress;
    }

    static void idle(long millis) {
        // Runs the main-looper tasks due within the given time; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets real time pass: the screens' tap delays read System.currentTimeMillis(). */
    static void pass(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    static SQLiteDatabase db() {
        return context().openOrCreateDatabase(DBAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    static int count(String sql, String... args) {
        try (Cursor cursor = db().rawQuery(sql, args)) {
            // Callers pass a query that returns exactly one row, such as count(*).
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Shows the answer of the question on screen, then judges it. */
    static void answer(Activity question, boolean correct) {
        question.findViewById(R.id.program_showAnswer).performClick();
        question.findViewById(correct ? R.id.program_correct : R.id.program_incorrect).performClick();
    }

    /** Clicks the button whose text is given. */
    static void click(Activity activity, String text) {
        // Searches the whole window depth first, and the first exact text match wins.
        assertTrue(text, click(activity.getWindow().getDecorView(), text));
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // performClick is true only when a click listener ran, so a matching view without one
            // lets the search go on.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The overlay window that holds the given view id, or null. */
    static View overlay(Activity activity, int id) {
        // Overlays are windows added through the window manager, outside the Activity's own views,
        // so they are looked up in the shadow's list of added views.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(id) != null) {
                return view;
            }
        }
        return null;
    }

    /** The resource that an image view's drawable was made from. */
    static int imageRes(Activity activity, int id) {
        return shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
