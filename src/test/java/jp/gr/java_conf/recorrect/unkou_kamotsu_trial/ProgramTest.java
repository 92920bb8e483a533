/*
 * Follows the daily program from the top menu. ProgramDescriptionActivity names the next genre and
 * may show a calendar overlay, and the question screen asks the program table's rows flagged
 * round='true'. A pass moves KEY_DAYS and KEY_ORDERNUM on; a fail offers a retry of the missed
 * rows. CreateDB(main, n, false) moves the program straight to day index n. The overlays appear
 * only when drawing over other apps is allowed.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.answer;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.count;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.follow;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.pass;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.overlay;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.prefs;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.text;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The daily program from the top menu to its result, and the move to day N. */
@RunWith(RobolectricTestRunner.class)
public class ProgramTest {

    @Test
    public void dailyProgramGoesOnWhenPassedAndRetriesTheMissedOnes() throws Exception {
        // Set before the first start so the calendar and first-description overlays can be shown.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = AppDriver.firstRun();
        main.findViewById(R.id.top_startProgram).performClick();
        Activity description = follow(main);
        // KEY_DAYS starts at 0 and is shown as day 1.
        assertEquals("1日目のプログラム", text(description, R.id.genre_descriptionText));
        assertEquals("貨物運送事業法", text(description, R.id.programDiscription_nextprogram));

        // The calendar is an overlay window, found by one of its day views.
        View calendar = overlay(description, R.id.cal_1);
        ImageView today = calendar.findViewById(R.id.cal_1_flag);
        // Today's flag shows cal_today and carries an animation.
        assertEquals(R.mipmap.cal_today, shadowOf(today.getDrawable()).getCreatedFromResId());
        assertNotNull(today.getAnimation());
        calendar.findViewById(R.id.cal_9).performClick();
        // A tap within 1 s, measured on the wall clock, is ignored. Real time passes before the
        // tap that closes the calendar.
        assertNotNull("a tap within 1 s is ignored", overlay(description, R.id.cal_1));
        pass(1100);
        calendar.findViewById(R.id.cal_9).performClick();
        assertNull(overlay(description, R.id.cal_1));

        description.findViewById(R.id.programDiscription_next).performClick();
        Activity question = follow(description);
        // The first question opens the first-description overlay, and its return button closes it.
        View firstDescription = overlay(question, R.id.return_btn);
        firstDescription.findViewById(R.id.return_btn).performClick();
        assertNull(overlay(question, R.id.return_btn));
        // The daily program has no stock field, though GenreTest sees one in genre practice.
        assertFalse(visible(question, R.id.stock_field));
        assertEquals("1 / 3", text(question, R.id.program_progress));
        question.findViewById(R.id.program_showAnswer).performClick();
        assertTrue(visible(question, R.id.kaitoulayout));
        question.findViewById(R.id.program_correct).performClick();
        assertEquals("2 / 3", text(question, R.id.program_progress));
        answer(question, true);
        answer(question, true);

        // Passed: the second program of day 1 is next.
        Activity result = follow(question);
        assertEquals("3 / 3 問", text(result, R.id.result_score));
        assertEquals("100%", text(result, R.id.result_percentage));
        assertTrue(visible(result, R.id.result_next));
        assertFalse(visible(result, R.id.result_retry));
        // A pass with the day's first program keeps KEY_DAYS at 0 and moves KEY_ORDERNUM to 1, and
        // the round flag follows to day 0 order 1.
        assertEquals(0, prefs().getInt(MainActivity.KEY_DAYS, 0));
        assertEquals(1, prefs().getInt(MainActivity.KEY_ORDERNUM, -1));
        assertEquals(3, count("select count(*) from program where round='true'"));
        assertEquals(3, count("select count(*) from program where round='true' and day='0' and programorder='1'"));
        // A preference named after the genre just passed is set, while the next genre has none
        // yet.
        assertTrue("the genre just learned is marked", prefs().getBoolean("貨物運送事業法", false));
        assertFalse(prefs().contains("道路運送車両法"));

        pass(2100);
        result.findViewById(R.id.result_next).performClick();
        description = follow(result);
        assertEquals("道路運送車両法", text(description, R.id.programDiscription_nextprogram));
        description.findViewById(R.id.programDiscription_next).performClick();
        question = follow(description);
        answer(question, true);
        answer(question, false);
        // One of three correct is 33%, a fail.
        answer(question, false);

        // Failed at 33%: the day stays, and the retry asks only the two missed questions.
        result = follow(question);
        assertEquals("33%", text(result, R.id.result_percentage));
        // A fail hides next and shows retry, and KEY_ORDERNUM stays at 1.
        assertFalse(visible(result, R.id.result_next));
        assertTrue(visible(result, R.id.result_retry));
        assertEquals(1, prefs().getInt(MainActivity.KEY_ORDERNUM, -1));
        pass(2100);
        result.findViewById(R.id.result_retry).performClick();
        question = follow(result);
        // The retry asks only the two rows judged incorrect.
        assertEquals("1 / 2", text(question, R.id.program_progress));
        answer(question, true);
        answer(question, true);

        // Passed with the day's last program: day 2 is next, from the top menu.
        result = follow(question);
        // The first correct answer plus the two retried ones make 3 of 3.
        assertEquals("3 / 3 問", text(result, R.id.result_score));
        assertTrue(visible(result, R.id.result_returntop));
        assertFalse(visible(result, R.id.result_next));
        // Passing the day's last program moves KEY_DAYS to 1 and KEY_ORDERNUM back to 0, and the
        // round moves to day 1's only program.
        assertEquals(1, prefs().getInt(MainActivity.KEY_DAYS, -1));
        assertEquals(0, prefs().getInt(MainActivity.KEY_ORDERNUM, -1));
        assertEquals(3, count("select count(*) from program where round='true' and day='1' and genre='道路交通法'"));
    }

    @Test
    public void createDBMovesTheProgramToDayN() throws Exception {
        MainActivity main = AppDriver.firstRun();
        // Run directly on the built database; awaitCreateDB waits for its progress dialog to
        // close.
        new CreateDB(main, 2, false).execute();
        AppDriver.awaitCreateDB();

        assertEquals(2, prefs().getInt(MainActivity.KEY_DAYS, -1));
        assertEquals(0, prefs().getInt(MainActivity.KEY_ORDERNUM, -1));
        assertEquals(3, count("select count(*) from program where round='true'"));
        assertEquals(3, count("select count(*) from program where round='true' and day='2' and programorder='0'"));
        // It restarts MainActivity, finishes the current one, and shows a toast with the day
        // counted from 1, so index 2 is 「3日目」.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("「3日目」に移動しました。", ShadowToast.getTextOfLatestToast());

        DBAdapter program = new DBAdapter(main, "program").open();
        // getJiccjiTestJudge gives three entries for the genre now in the round and none for day
        // 0's genre.
        assertEquals(3, program.getJiccjiTestJudge("労働基準法").size());
        assertTrue("no round rows left on day 1", program.getJiccjiTestJudge("貨物運送事業法").isEmpty());
        program.close();
    }

    @Test
    public void overlaysWaitUntilDrawingOverOtherAppsIsAllowed() throws Exception {
        AppDriver.firstRun();
        // This test never allows overlays, so the CALENDAR extra shows no calendar and the first
        // question opens no description overlay; the questions start anyway.
        Activity description = AppDriver.start(ProgramDescriptionActivity.class, new Intent().putExtra("CALENDAR", true));
        assertNull(overlay(description, R.id.cal_1));
        description.findViewById(R.id.programDiscription_next).performClick();
        Activity question = follow(description);
        assertNull(overlay(question, R.id.return_btn));
        assertEquals("1 / 3", text(question, R.id.program_progress));
        assertTrue(prefs().getBoolean(MainActivity.KEY_FIRSTDESCRIPTION, false));
    }

    @Test
    public void passingTheLastDayEndsTheTrialProgram() throws Exception {
        MainActivity main = AppDriver.firstRun();
        // Moves to day index 2, the last of the three days.
        new CreateDB(main, 2, false).execute();
        AppDriver.awaitCreateDB();

        Activity description = AppDriver.start(ProgramDescriptionActivity.class, new Intent());
        assertEquals("3日目のプログラム", text(description, R.id.genre_descriptionText));
        description.findViewById(R.id.programDiscription_next).performClick();
        Activity question = follow(description);
        answer(question, true);
        answer(question, false);
        // Two of three answers are correct on the last day.
        answer(question, true);

        Activity result = follow(question);
        // The comment reports the whole trial program done, and neither next nor retry is offered.
        assertTrue(text(result, R.id.result_comment).contains("全ての体験版プログラムが終了しました"));
        assertFalse(visible(result, R.id.result_next));
        assertFalse(visible(result, R.id.result_retry));
        // Both counters go back to 0, all program judges are cleared, and the round returns to day
        // 0 order 0, the same 3 rows as after the first run.
        assertEquals(0, prefs().getInt(MainActivity.KEY_DAYS, -1));
        assertEquals(0, prefs().getInt(MainActivity.KEY_ORDERNUM, -1));
        assertEquals(0, count("select count(*) from program where judge<>'unanswered'"));
        assertEquals(3, count("select count(*) from program where round='true' and day='0' and programorder='0'"));
        assertEquals(3, count("select count(*) from program where round='true'"));
    }
}
