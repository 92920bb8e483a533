/*
 * Checks what starting MainActivity does to the database and the preferences. A first start runs
 * CreateDB behind its progress dialog, fills the program, genre, test and score tables from the
 * asset files, and sets the start-up flags. A later start with KEY_UPDATE1_0_5 removed runs
 * CreateDB again in update mode, which replaces question text but keeps answers. Each test waits
 * for CreateDB through AppDriver.awaitCreateDB before it reads the database; that call idles the
 * main looper until the progress dialog closes.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.awaitCreateDB;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.count;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.db;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.prefs;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The first start builds the database from assets/, an update rewrites its text. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void firstRunBuildsTheTablesFromTheAssets() throws Exception {
        start(MainActivity.class, new Intent());
        // The dialog is found in the list of shown dialogs, and that list still holds it after it
        // closes, so only its text is checked here.
        Dialog progress = AppDriver.progressDialog(); // shown; the background work may already be done
        assertEquals(AppDriver.context().getString(R.string.progressdialog_message),
                ((TextView) progress.findViewById(R.id.progress_text)).getText().toString());

        awaitCreateDB();
        assertFalse(progress.isShowing());
        // Read after the wait: the font alert is expected to be showing once the progress dialog
        // has closed.
        AlertDialog font = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(font.isShowing());
        assertEquals(AppDriver.context().getString(R.string.alert_font_title), shadowOf(font).getTitle().toString());

        // schedule.txt: day 0 has two programs of 3, days 1 and 2 one each; only day 0 order 0 starts in the round.
        assertEquals(12, count("select count(*) from program"));
        // The 12 rows are (2 + 1 + 1) programs × 3 questions, and each row carries its program's
        // day, order, genre and programwall value.
        assertEquals(3, count("select count(*) from program where day='0' and programorder='1' and genre='道路運送車両法' and programwall='60'"));
        assertEquals(3, count("select count(*) from program where day='2' and programorder='0' and genre='労働基準法'"));
        assertEquals(3, count("select count(*) from program where round='true'"));
        assertEquals(3, count("select count(*) from program where round='true' and day='0' and programorder='0' and genre='貨物運送事業法'"));
        try (Cursor c = db().rawQuery("select data from program where day='2' order by _id", null)) {
            c.moveToFirst();
            assertTrue(c.getString(0).startsWith("1\t")); // rouki.txt line 5
            c.moveToLast();
            assertTrue(c.getString(0).startsWith("5\t")); // rouki.txt line 7
        }
        // One genre row and one test row for each line of the five files, and one score row.
        assertEquals(37, count("select count(*) from genre where stock='false' and judge='unanswered'"));
        // Ten of the 37 genre rows belong to this genre. GenreTest's figure of 30% after three
        // answers is worked out from these ten.
        assertEquals(10, count("select count(*) from genre where genre='貨物運送事業法'"));
        assertEquals(37, count("select count(*) from test"));
        assertEquals(8, count("select count(*) from test where programorder='4' and genre='実務'"));
        assertEquals(1, count("select count(*) from score"));

        // The first run writes all four flags, and KEY_DAYCOUNT 3 matches days 0 to 2 of
        // schedule.txt.
        assertTrue(prefs().getBoolean(MainActivity.KEY_CREATEDB, false));
        assertTrue(prefs().getBoolean(MainActivity.KEY_FIRSTDESCRIPTION, false));
        assertTrue(prefs().getBoolean(MainActivity.KEY_UPDATE1_0_5, false));
        assertEquals(3, prefs().getInt(MainActivity.KEY_DAYCOUNT, 0));
    }

    @Test
    public void updateRewritesQuestionTextInPlace() throws Exception {
        // The built database is altered to look like an older install: one genre row gets stale
        // text plus an answer to keep, and one program row gets stale text. The update flag is
        // removed with a synchronous commit, so the next start sees it gone.
        AppDriver.firstRun();
        db().execSQL("update genre set data='old text', judge='correct' where _id=2");
        db().execSQL("update program set data='old program text' where _id=1");
        prefs().edit().remove(MainActivity.KEY_UPDATE1_0_5).commit();

        start(MainActivity.class, new Intent());
        // In update mode the same progress dialog shows a different message.
        assertEquals(AppDriver.context().getString(R.string.progressdialog_message_update),
                ((TextView) AppDriver.progressDialog().findViewById(R.id.progress_text)).getText().toString());
        awaitCreateDB();

        // The text comes back from the assets, while the judge set before the update stays
        // 'correct'.
        try (Cursor c = db().rawQuery("select data, judge from genre where _id=2", null)) {
            c.moveToFirst();
            assertTrue(c.getString(0).contains("40両"));
            assertEquals("correct", c.getString(1));
        }
        assertEquals(0, count("select count(*) from program where data like 'old%'"));
        assertTrue(prefs().getBoolean(MainActivity.KEY_UPDATE1_0_5, false));
    }

    @Test
    public void overlayDialogOpensTheSettingsUntilAllowed() throws Exception {
        MainActivity main = AppDriver.firstRun();
        // The overlay request is the first dialog that this test shows.
        AlertDialog overlay = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(main.getString(R.string.alert_overray_title), shadowOf(overlay).getTitle().toString());
        overlay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs the work the click posted to the main looper without moving the clock.
        AppDriver.idle(0);

        // The positive button opens the system overlay-permission screen for this package, started
        // for a result, and it also shows a toast.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        assertEquals("Please turn ON", ShadowToast.getTextOfLatestToast());

        // Clearing the shown dialogs makes getLatestDialog report only on the next start. With
        // overlays allowed and the database already built, that start shows no dialog at all.
        ShadowDialog.reset();
        ShadowSettings.setCanDrawOverlays(true);
        start(MainActivity.class, new Intent());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
