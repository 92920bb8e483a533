/*
 * Builds the outcome of a test covering every genre in MainActivity.allGenre. For each genre index
 * it counts the stored rows and the rows judged correct in the "test" table. It plots the
 * percentages against a fixed 60 line on a radar chart and sums the correct counts into a score
 * out of 30. Passing needs 18 points plus minimum genre scores read through getByGenreScore. The
 * return button works only after a two-second delay.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

import java.util.ArrayList;

/**
 * Shows per-genre and total results of the test from the "test" table, decides pass or fail and
 * stores the total score; the test history is cleared when the screen is left.
 */
public class TestResultActivity extends Activity {


    // DB用のクラス
    private DBAdapter dbAdapter;

    // 表示してから戻るボタンが有効になるまでの時間
    private static long startTime;
    /**
     * Taps on the return button are ignored until 2000 ms after onCreate stores startTime.
     */
    private static final long CLICK_DELAY = 2000;

    private SharedPreferences saveProgram;
    private SharedPreferences.Editor editor;

    private RadarChart radarChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_testresult);

        saveProgram = getSharedPreferences("unkou_kamotsu", Context.MODE_PRIVATE);
        editor = saveProgram.edit();

        double inch = DisplaySizeCheck.getDisplayInch(this);

        dbAdapter = new DBAdapter(TestResultActivity.this,"test");

        dbAdapter.open();

        ArrayList<Entry> markOfGenreArrayList = new ArrayList<>();
        ArrayList<Entry> model = new ArrayList<>();
        ArrayList<String> dataSetTitle = new ArrayList<>();

        // 得点
        int score = 0;
        for (int i=0;i<MainActivity.allGenre.length;i++) {
            Cursor resultCursor,judgeCorrectCursor;

            String genre = MainActivity.allGenre[i];
            // Index i matches the order string used while the test ran, and "0" matches the day
            // value used there.
            resultCursor = dbAdapter.getTestData("0", Integer.toString(i), genre);
            judgeCorrectCursor = dbAdapter.getProvisionalCorrect(Integer.toString(i), genre);

            int genreCount =  resultCursor.getCount();
            int correct =  judgeCorrectCursor.getCount();
            resultCursor.close();
            judgeCorrectCursor.close();
            // Gives an integer percentage truncated toward zero; for example, 5 correct out of 7
            // gives 71.
            int percent = (correct*100)/genreCount;

            // 10%未満はグラフ上10%として表示
            if (percent < 10) {
                // Low results are raised for display only; for example, 0 out of 6 gives 0 and is
                // plotted at 10, while the score still adds 0.
                markOfGenreArrayList.add(new Entry(10, i));
            } else {
                markOfGenreArrayList.add(new Entry(percent, i));
            }
            // The reference data set puts every genre at 60, the same share as 18 out of 30.
            model.add(new Entry(60, i));
            // Each axis label carries the raw counts, for example "実務 (5/7)".
            dataSetTitle.add(genre + " (" + correct + "/" + genreCount + ")");

            score += correct;
        }
        // 各ジャンルの得点分野
        radarChart = findViewById(R.id.testresult_radarchart);
        RadarDataSet rader = new RadarDataSet(markOfGenreArrayList, this.getString(R.string.test_radar_result));
        RadarDataSet modelChart = new RadarDataSet(model, this.getString(R.string.test_radar_average));

        rader.setColor(Color.RED);
        rader.setDrawFilled(true);
        rader.setDrawValues(false);

        modelChart.setColor(Color.BLUE);
        modelChart.setDrawValues(false);

        ArrayList<RadarDataSet> dataSet = new ArrayList<>();
        dataSet.add(rader);
        dataSet.add(modelChart);

        // Both data sets and the titles use the same index i, so label i names genre i on both
        // rings.
        RadarData data = new RadarData(dataSetTitle, dataSet);

        radarChart.setData(data);
        radarChart.setRotationEnabled(false);
        radarChart.setSkipWebLineCount(0);
        // ラベル削除
        radarChart.setDescription("");
        radarChart.setHighlightEnabled(false);

        //グラフの最大値、最小値設定
        YAxis yAxis = radarChart.getYAxis();
        // With the axis fixed from 0 to 100, the 60 reference ring stays at the same radius
        // whatever the results are.
        yAxis.setAxisMaxValue(100f);
        yAxis.setAxisMinValue(0);

        radarChart.invalidate();
        // アニメーション
        radarChart.animateXY(2000, 2000
                , Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

        TextView label = findViewById(R.id.testresult_resultscore_label);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*4.0));
        label.setTextColor(Color.BLACK);
        TextView resultScore = findViewById(R.id.testresult_resultscore);
        resultScore.setText(score + "点" + " / 30点");
        resultScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*4.0));
        resultScore.setTextColor(Color.BLACK);

        TextView passScoreLabel = findViewById(R.id.testresult_resultpassscore_label);
        passScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*4.0));
        passScoreLabel.setTextColor(Color.BLACK);
        TextView passScore = findViewById(R.id.testresult_resultpassscore);
        // The 18 shown here is the same score threshold used in the judgement below.
        passScore.setText(18 + "点" + " / 30点");
        passScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*4.0));
        passScore.setTextColor(Color.BLACK);

        String judge;
        // Each genre's minimum is checked separately from the total. For example, a score of 20
        // with 実務 at 1 is still 不合格, because 実務 needs 2 while the other four genres need 1.
        int cargo = dbAdapter.getByGenreScore("貨物運送事業法");
        int road = dbAdapter.getByGenreScore("道路運送車両法");
        int moving = dbAdapter.getByGenreScore("道路交通法");
        int labor = dbAdapter.getByGenreScore("労働基準法");
        int drive = dbAdapter.getByGenreScore("実務");

        // 合否判定
        if (score >= 18
            && cargo >= 1
            && road >= 1
            && moving >= 1
            && labor >= 1
            && drive >= 2) {

            judge = "合格";
        }
        else {
            judge = "不合格";
        }

        TextView resultJudge = findViewById(R.id.testresult_resultjedge);
        resultJudge.setText(judge);
        resultJudge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*6.0));
        resultJudge.setTextColor(Color.BLACK);

        dbAdapter.close();
        // DBに得点を保存 (a recreated screen shows the same test and does not save it again)
        if (savedInstanceState == null) {
            // The score goes to the "score" table through its own adapter, opened after the "test"
            // adapter is closed.
            dbAdapter = new DBAdapter(TestResultActivity.this,"score");
            dbAdapter.open();
            dbAdapter.setScore(score);
            dbAdapter.close();
        }

        // ボタン連打対策
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // 履歴を削除 (only when the screen is left, so a recreated screen still reads the test)
        if (isFinishing()) {
            dbAdapter = new DBAdapter(TestResultActivity.this,"test");
            dbAdapter.open();
            dbAdapter.resetTest();
            dbAdapter.close();
        }
        super.onDestroy();
    }

    /**
     * Bound by its View parameter as a click handler. For example, a tap 1500 ms after opening is
     * ignored, while one at 2500 ms finishes the screen, and onDestroy then clears the test
     * history.
     */
    public void onClickReturnButton(View view){
        if(System.currentTimeMillis() - startTime > CLICK_DELAY){
            finish();
        }
    }

    /**
     * The back key's ACTION_DOWN is consumed, which leaves the delayed return button as the way
     * off this screen.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
        }
        return super.dispatchKeyEvent(event);
    }
}
