/*
 * Runs the mock test from the top menu. TestDescriptionActivity shows past scores, and the test
 * screen asks 30 questions split over the five genres. TestResultActivity then scores them, saves
 * the score into the score table, and leaves the test table cleared once it is destroyed. judge()
 * skips the screens and sets the test table directly, so the pass rule can be checked for several
 * mixes of correct answers.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.answer;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.count;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.db;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.follow;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.start;
import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.github.mikephil.charting.charts.RadarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

/** The mock test from the top menu to its radar-chart result. */
@RunWith(RobolectricTestRunner.class)
public class MockTestTest {

    /**
     * These are the question counts per genre, indexed like MainActivity.allGenre; they add up to
     * 30.
     */
    private static final int[] QUESTIONS = {8, 4, 5, 6, 7};

    @Test
    public void mockTestAsksThirtyQuestionsAndStoresTheScore() throws Exception {
        MainActivity main = AppDriver.firstRun();
        // Seeds a score history so the saving below can be traced: 20, 15 and 12, with 3 tests
        // taken.
        db().execSQL("update score set score1=20, score2=15, score3=12, times=3");
        main.findViewById(R.id.top_startTest).performClick();
        Activity description = follow(main);
        assertEquals("20", text(description, R.id.test_pastGakkaScore1));
        assertEquals("12", text(description, R.id.test_pastGakkaScore3));
        AppDriver.click(description, "テスト開始");

        Activity test = follow(description);
        Map<String, Integer> asked = new LinkedHashMap<>();
        Map<String, Integer> images = new LinkedHashMap<>();
        for (int i = 1; i <= 30; i++) {
            assertEquals(i + " / 30", text(test, R.id.program_progress));
            String genre = text(test, R.id.program_title);
            asked.merge(genre, 1, Integer::sum);
            // A question counts as an image question when either image view is shown.
            boolean image = test.findViewById(R.id.setsumon_image).isShown() || test.findViewById(R.id.sentakushi_image).isShown();
            images.merge(genre, image ? 1 : 0, Integer::sum);
            if (i == 1) { // the stock button stocks into the genre table
                test.findViewById(R.id.program_showAnswer).performClick();
                test.findViewById(R.id.stock_on_button).performClick();
            }
            // Every answer but the last is correct, so the score is 29.
            answer(test, i != 30);
        }
        for (int g = 0; g < QUESTIONS.length; g++) {
            assertEquals(MainActivity.allGenre[g], QUESTIONS[g], (int) asked.get(MainActivity.allGenre[g]));
        }
        assertEquals(2, (int) images.get("労働基準法"));
        assertEquals(2, (int) images.get("実務"));
        assertEquals(1, count("select count(*) from genre where stock='true' and genre='貨物運送事業法'"));

        // The controller is kept so the screen can be recreated, then taken through pause, stop
        // and destroy.
        ActivityController<TestResultActivity> shown =
                Robolectric.buildActivity(TestResultActivity.class, shadowOf(test).getNextStartedActivity()).setup();
        Activity result = shown.get();
        assertEquals("29点 / 30点", text(result, R.id.testresult_resultscore));
        // The pass mark is 18 of 30.
        assertEquals("18点 / 30点", text(result, R.id.testresult_resultpassscore));
        assertEquals("合格", text(result, R.id.testresult_resultjedge));
        assertEquals(100f, ((RadarChart) result.findViewById(R.id.testresult_radarchart)).getYAxis().getAxisMaxValue(), 0f);
        // Saving shifts the history down: 29 becomes score1, the old 20 and 15 move to score2 and
        // score3, 12 drops out, and times goes from 3 to 4.
        assertEquals(1, count("select count(*) from score where score1=29 and score2=20 and score3=15 and times=4"));
        DBAdapter score = new DBAdapter(result, "score").open();
        assertEquals(4, score.getTestTimes("貨物運送事業法"));
        score.close();

        // Recreated (turned), the screen shows the same test and does not save it again.
        result = shown.recreate().get();
        assertEquals("29点 / 30点", text(result, R.id.testresult_resultscore));
        assertEquals(1, count("select count(*) from score where score1=29 and score2=20 and score3=15 and times=4"));

        // Real time must pass before the return tap counts.
        AppDriver.pass(2100);
        AppDriver.click(result, "戻る");
        assertTrue(result.isFinishing());
        shown.pause().stop().destroy();
        // After destroy, no test row is left asked or judged.
        assertEquals(0, count("select count(*) from test where round='true' or judge<>'unanswered'"));
        // A new description screen shows the saved 29 as the latest score.
        assertEquals("29", text(start(TestDescriptionActivity.class, new Intent()), R.id.test_pastGakkaScore1));
    }

    /** Marks a test as asked (8, 4, 5, 6, 7 per genre) with the given correct answers per genre, then shows its result. */
    private static String judge(int... correct) {
        // Every test row is cleared first, so the rows set by an earlier call do not carry over.
        db().execSQL("update test set round='false', judge='unanswered'");
        for (int g = 0; g < QUESTIONS.length; g++) {
            String genre = MainActivity.allGenre[g];
            // The first QUESTIONS[g] rows of the genre become the asked ones, and the first
            // correct[g] of those are marked correct.
            db().execSQL("update test set round='true' where _id in (select _id from test where genre=? limit ?)",
                    new Object[]{genre, QUESTIONS[g]});
            db().execSQL("update test set judge='correct' where _id in (select _id from test where genre=? and round='true' limit ?)",
                    new Object[]{genre, correct[g]});
        }
        // A new result screen reads these rows, so each call judges only the set just made.
        return text(start(TestResultActivity.class, new Intent()), R.id.testresult_resultjedge);
    }

    @Test
    public void passNeedsEighteenPointsAndEachGenresMinimum() throws Exception {
        AppDriver.firstRun();
        // 8+4+1+1+4 = 18 passes, even with one right in each of two genres.
        assertEquals("合格", judge(8, 4, 1, 1, 4));
        // 17 in all, with 3 in the last genre, fails.
        assertEquals("不合格", judge(8, 4, 1, 1, 3));
        // 24 in all fails when the last genre has 1.
        assertEquals("不合格", judge(8, 4, 5, 6, 1));
        // 22 in all fails when the first genre has none.
        assertEquals("不合格", judge(0, 4, 5, 6, 7));
    }
}
