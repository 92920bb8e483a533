/*
 * Checks QuestionData against the bundled genre files, read through the app's AssetManager. A foot
 * and num pair picks a window of a genre file's lines. A genre name that matches no constant reads
 * the KAMOTSU file but keeps its own name. setQuestion and backQuestionNum step through the
 * window. Each test builds its own QuestionData objects, so no stepping state carries from one
 * test to another.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The question slicing and stepping that every screen reads its questions through. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDataTest {

    private final AssetManager assets = AppDriver.context().getAssets();

    @Test
    public void footAndNumKeepASliceOfTheGenreFile() throws Exception {
        // With foot and num both 0 the whole SHARYOU file is kept, which holds 6 questions; foot 3
        // with num 2 keeps only 2 of them.
        QuestionData all = new QuestionData(assets, QuestionData.SHARYOU, 0, 0);
        QuestionData slice = new QuestionData(assets, QuestionData.SHARYOU, 3, 2);
        assertEquals(6, all.getQuestionCount());
        assertEquals(2, slice.getQuestionCount());
        // Three steps into the full set must land on the same text as one step into the slice.
        all.setQuestion();
        all.setQuestion();
        all.setQuestion();
        slice.setQuestion();
        assertEquals(all.getQuestionLine(), slice.getQuestionLine()); // the slice starts at line 3
    }

    @Test
    public void unknownGenreFallsBackToTheKamotsuFile() throws Exception {
        // This name matches no genre constant, yet it yields the KAMOTSU question count and is
        // still returned unchanged by getGenre.
        QuestionData unknown = new QuestionData(assets, "実地", 0, 0);
        QuestionData kamotsu = new QuestionData(assets, QuestionData.KAMOTSU, 0, 0);
        assertEquals(kamotsu.getQuestionCount(), unknown.getQuestionCount());
        assertEquals("実地", unknown.getGenre());
    }

    @Test
    public void setQuestionStepsToTheEndAndBackQuestionNumReloadsThePrevious() throws Exception {
        // foot 1 and num 2 give a two-question window; setQuestion returns false while it loads a
        // question and true once it has stepped past the end.
        QuestionData data = new QuestionData(assets, QuestionData.DOUKOU, 1, 2);
        assertFalse(data.setQuestion());
        String first = data.getQuestionLine();
        // A loaded question splits into 6 fields.
        assertEquals(6, data.getQuestion().size());
        assertFalse(data.setQuestion());
        assertEquals(2, data.getQuestionNum());

        // After two loads the number is 2, and backQuestionNum makes the next setQuestion reload
        // the first question rather than the second.
        data.backQuestionNum();
        assertFalse(data.setQuestion());
        assertEquals(first, data.getQuestionLine());

        // Trace: the second question loads (false), then the next step passes the end (true), and
        // the line becomes null.
        assertFalse(data.setQuestion());
        assertTrue(data.setQuestion());
        assertEquals(null, data.getQuestionLine());
    }
}
