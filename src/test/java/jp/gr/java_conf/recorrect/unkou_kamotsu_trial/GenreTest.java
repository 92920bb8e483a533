/*
 * Drives GenreDescriptionActivity through genre practice and stock review. A genre button starts a
 * question screen over that genre's rows in the genre table. Finishing clears the judges, while
 * interrupting keeps them so the run can resume. A question's stock button marks its row for a
 * separate review, run from the matching stock button. genres() starts a new screen on each call,
 * so its progress texts are read again from the database.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.answer;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.count;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.follow;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.imageRes;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.start;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.text;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Genre practice, and stocking questions for a later review. */
@RunWith(RobolectricTestRunner.class)
public class GenreTest {

    private static Activity genres() {
        return start(GenreDescriptionActivity.class, new Intent());
    }

    @Test
    public void genrePracticeScoresTheGenreAndClearsItsJudges() throws Exception {
        AppDriver.firstRun();
        Activity genres = genres();
        genres.findViewById(R.id.genre_doukou_btn).performClick();
        Activity question = follow(genres);
        assertEquals("道路交通法", text(question, R.id.program_title));
        // This genre has 6 rows, and the stock field shows in genre practice, unlike the daily
        // program.
        assertEquals("1 / 6", text(question, R.id.program_progress));
        assertTrue(visible(question, R.id.stock_field));
        for (int i = 0; i < 6; i++) {
            // i < 4 makes the first four answers correct: 4 of 6.
            answer(question, i < 4);
        }

        Activity result = follow(question);
        assertEquals("4 / 6 問", text(result, R.id.result_score));
        // 4 / 6 is 66.7%, shown as 66%, so the percentage is cut, not rounded.
        assertEquals("66%", text(result, R.id.result_percentage));
        assertTrue(visible(result, R.id.result_return));
        // Finishing the genre sets every judge back to unanswered.
        assertEquals(0, count("select count(*) from genre where judge<>'unanswered'"));
        // The result screen ignores taps for a time read from the wall clock, so real time is let
        // pass first.
        AppDriver.pass(2100);
        result.findViewById(R.id.result_return).performClick();
        assertEquals(GenreDescriptionActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stockedQuestionsAreReviewedFromTheStockButton() throws Exception {
        AppDriver.firstRun();
        Activity genres = genres();
        genres.findViewById(R.id.genre_kamotsu_btn).performClick();
        Activity question = follow(genres);
        for (int i = 0; i < 2; i++) {
            question.findViewById(R.id.program_showAnswer).performClick();
            // Before the tap the button shows question_stock, and after it question_stockrelease;
            // the count below shows the row is stocked.
            assertEquals(R.mipmap.question_stock, imageRes(question, R.id.stock_on_button));
            question.findViewById(R.id.stock_on_button).performClick();
            assertEquals(R.mipmap.question_stockrelease, imageRes(question, R.id.stock_on_button));
            question.findViewById(R.id.program_correct).performClick();
        }
        assertEquals(2, count("select count(*) from genre where stock='true' and genre='貨物運送事業法'"));

        genres = genres();
        assertEquals("2問", text(genres, R.id.stock_kamotsuProgress));
        // A stock button is enabled only when its genre has stock, as the last test checks with
        // none.
        assertTrue(genres.findViewById(R.id.stock_kamotsu_btn).isEnabled());
        genres.findViewById(R.id.stock_kamotsu_btn).performClick();
        question = follow(genres);
        // The review asks only the 2 stocked rows.
        assertEquals("1 / 2", text(question, R.id.program_progress));
        question.findViewById(R.id.program_showAnswer).performClick();
        assertEquals(R.mipmap.question_stockrelease, imageRes(question, R.id.stock_on_button));
        // Tapping a stocked question's button releases it, which the count of 1 at the end
        // confirms.
        question.findViewById(R.id.stock_on_button).performClick(); // released
        assertEquals(R.mipmap.question_stock, imageRes(question, R.id.stock_on_button));
        question.findViewById(R.id.program_correct).performClick();
        answer(question, true);

        Activity result = follow(question);
        assertTrue(text(result, R.id.result_comment).startsWith("現在1問ストックされています。"));
        // A review result states the stock left in its comment and hides the score area.
        assertFalse(visible(result, R.id.result_resultscore_area));
        // Review answers go to stockjudge, apart from judge, and all of them are reset after the
        // review.
        assertEquals(0, count("select count(*) from genre where stockjudge<>'unanswered'"));
        assertEquals("1問", text(genres(), R.id.stock_kamotsuProgress));
    }

    @Test
    public void descriptionShowsProgressAndAnInterruptedGenreResumes() throws Exception {
        AppDriver.firstRun();
        Activity genres = genres();
        for (int id : new int[]{R.id.stock_kamotsu_btn, R.id.stock_sharyou_btn, R.id.stock_doukou_btn,
                R.id.stock_rouki_btn, R.id.stock_jitsumu_btn}) {
            assertFalse("no stock, no review", genres.findViewById(id).isEnabled());
        }
        genres.findViewById(R.id.genre_kamotsu_btn).performClick();
        Activity question = follow(genres);
        answer(question, true);
        answer(question, false);
        answer(question, true);
        // Interrupting asks for confirmation, and the positive button leaves with the three judges
        // kept.
        question.findViewById(R.id.program_interruption).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        genres = genres();
        // 3 answered of 10 gives 30%, and an untouched genre shows 0%.
        assertEquals("30%", text(genres, R.id.genre_kamotsuProgress));
        assertEquals("0%", text(genres, R.id.genre_sharyouProgress));
        genres.findViewById(R.id.genre_kamotsu_btn).performClick();
        question = follow(genres);
        // The run resumes at the first unanswered row, 4 of 10.
        assertEquals("4 / 10", text(question, R.id.program_progress));
    }
}
