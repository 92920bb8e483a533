/*
 * Drives QuestionDisplayActivity through AppDriver, with firstRun resetting the app at the start
 * of each test. The screen is reached either as genre practice, with the genre saved in prefs and
 * FROM set to "genre", or as the daily program through its description page. The tests answer or
 * step back, then read view visibility, image resources and the progress text.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.answer;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.imageRes;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.prefs;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.start;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The question screen's rules that the daily program and genre practice rest on. */
@RunWith(RobolectricTestRunner.class)
public class QuestionScreenTest {

    /**
     * The order of these ids is the order of the characters in the pattern that shownAreas builds.
     */
    private static final int[] AREAS = {R.id.setsumon_text, R.id.setsumon_image, R.id.sentakushi_text,
            R.id.sentakushi_image, R.id.answer_image};

    /**
     * Clicking next on the description page starts the question screen, and follow returns that
     * started activity.
     */
    private static Activity program() throws Exception {
        Activity description = start(ProgramDescriptionActivity.class, new Intent());
        description.findViewById(R.id.programDiscription_next).performClick();
        return AppDriver.follow(description);
    }

    /**
     * Writes 'o' for each shown area and '-' otherwise; for example, "o-o--" means only
     * setsumon_text and sentakushi_text are shown.
     */
    private static String shownAreas(Activity question) {
        StringBuilder shown = new StringBuilder();
        for (int id : AREAS) {
            shown.append(question.findViewById(id).isShown() ? 'o' : '-');
        }
        return shown.toString();
    }

    @Test
    public void questionTypesShowTheirTextAndImageAreas() throws Exception {
        AppDriver.firstRun();
        // The genre is saved before the screen starts so that the screen loads that genre's
        // questions.
        prefs().edit().putString(MainActivity.KEY_GENRE_GENRE, "実務").commit();
        Activity question = start(QuestionDisplayActivity.class, new Intent().putExtra("FROM", "genre"));
        // jitsumu.txt holds types 1, 1, 1, 1, 2, 3, 4, 5; the areas are set-up text and image,
        // choices text and image, answer image.
        String[] expected = {"--o--", "--o--", "--o--", "--o--", "o-o--", "---o-", "-oo--", "-o-o-"};
        // Each answer moves to the next question, so index i checks question i + 1.
        for (int i = 0; i < expected.length; i++) {
            assertEquals("question " + (i + 1), expected[i], shownAreas(question));
            // Index 5 is the sixth question (type 3), whose choices are an image; index 7 is the
            // eighth (type 5), with both a set-up image and a choices image.
            if (i == 5) {
                assertEquals(R.mipmap.jitsumu_26_1_30, imageRes(question, R.id.sentakushi_image));
            } else if (i == 7) {
                assertEquals(R.mipmap.jitsumu_28_1_29, imageRes(question, R.id.setsumon_image));
                assertEquals(R.mipmap.jitsumu_28_1_30, imageRes(question, R.id.sentakushi_image));
            }
            answer(question, true);
        }
    }

    @Test
    public void backOneReturnsToThePreviousQuestionOnly() throws Exception {
        AppDriver.firstRun();
        Activity question = program();
        String first = text(question, R.id.question_text);
        // On the first question there is nothing earlier, so the progress stays at "1 / 3".
        question.findViewById(R.id.program_backone).performClick();
        assertEquals("1 / 3", text(question, R.id.program_progress));

        answer(question, true);
        assertEquals("2 / 3", text(question, R.id.program_progress));
        // Stepping back from "2 / 3" must also bring back the first question's text, not just the
        // counter.
        question.findViewById(R.id.program_backone).performClick();
        assertEquals("1 / 3", text(question, R.id.program_progress));
        assertEquals(first, text(question, R.id.question_text));
    }

    @Test
    public void interruptedProgramResumesAtItsFirstUnansweredQuestion() throws Exception {
        AppDriver.firstRun();
        Activity question = program();
        answer(question, true);
        String second = text(question, R.id.question_text);
        // Interrupting asks for confirmation; pressing the positive button and running the looper
        // lets the screen finish.
        question.findViewById(R.id.program_interruption).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle(0);
        assertTrue(question.isFinishing());

        // A new program run resumes at the second question, so the answer saved before the
        // interruption outlives the finished activity.
        question = program();
        assertEquals("2 / 3", text(question, R.id.program_progress));
        assertEquals(second, text(question, R.id.question_text));
    }
}
