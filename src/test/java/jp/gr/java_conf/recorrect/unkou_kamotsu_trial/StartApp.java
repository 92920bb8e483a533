package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app under Robolectric as the launcher does, lets the 1 s splash pass and prints the
 * screen that then shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the launcher intent starts whatever activity the manifest marks as the launcher,
        // rather than a class named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = AppDriver.start(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // Robolectric's main looper is paused, so its clock has to be moved on 1 s before the
        // splash's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Activity shown = AppDriver.follow(splash);
        // The first start builds the database in the background; its dialogs follow on the main looper.
        AppDriver.awaitCreateDB();

        System.out.println("Showing: " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView());
        // ShadowDialog lists every dialog shown since the start, including dismissed ones, so only
        // those still showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            }
        }
    }

    /**
     * Walks the views depth first. A view that is not VISIBLE cuts off its whole subtree, so text
     * under hidden parents is not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText() + (view.isEnabled() ? "" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
