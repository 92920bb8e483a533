/*
 * Shows the score screen after a quiz session and branches on the "FROM" intent extra ("program",
 * "genre", "stock" or "test"). In program mode it works out the percent correct from two DBAdapter
 * cursors and compares it with the program's required percentage. A pass advances the saved day
 * and order in SharedPreferences and marks the next program round in the database; a fail clears
 * the judge flags so the program can be retried. Genre and stock modes show a score or a stock
 * count and clear their flags. Afterwards the genre is saved as studied, the comment is shown, and
 * a start time is recorded that every button handler checks.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResultActivity extends Activity {

    /**
     * Milliseconds after onCreate during which button taps are ignored, so a tap made before the
     * result appears does not leave the screen.
     */
    private static final long CLICK_DELAY = 2000;

    /**
     * Static, so it is shared by all instances; it is reset at the end of each onCreate.
     */
    private static long startTime;
    /**
     * Preferences file "unkou_kamotsu"; program progress (Days, ProgramOrderNum) and the
     * studied-genre flags live here.
     */
    private SharedPreferences saveProgram;
    private SharedPreferences.Editor editor;
    private DBAdapter dbAdapter;
    /**
     * Mode taken from the "FROM" extra; read again by the retry and return handlers.
     */
    private String from;
    /**
     * genre, day and order are passed as strings to the DBAdapter queries; in program mode a pass
     * overwrites day and order to point at the next program.
     */
    private String genre;
    private String day;
    private String order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // レイアウトを取得する
        LinearLayout l = findViewById(R.id.result_view);

        // One editor collects every put in the branches below, and nothing is written until
        // apply() after the branch.
        saveProgram = getSharedPreferences("unkou_kamotsu", MODE_PRIVATE);
        editor = saveProgram.edit();

        TextView result_score;
        TextView result_percentage;
        TextView result_comment;
        TextView result_score_label;
        TextView result_percentage_label;
        ObjectAnimator scoreAnim;
        ImageView bar_line;
        String comment = "";
        // Text sizes are this factor times a constant, truncated to int dip; for example, a factor
        // of 5.0 gives (int)21.5 = 21 dip.
        double scalingFactor = DisplaySizeCheck.getDisplayInch(this);
        int percentage;

        // The caller must supply "FROM", because equals() is called on it directly. Any value
        // other than the four handled leaves the comment empty.
        from = getIntent().getStringExtra("FROM");

        ImageButton next_button = findViewById(R.id.result_next);
        ImageButton retry_button = findViewById(R.id.result_retry);
        ImageButton returntop_button = findViewById(R.id.result_returntop);
        ImageButton return_button = findViewById(R.id.result_return);

        if(from.equals("program")) {
            dbAdapter = new DBAdapter(this, "program");
            dbAdapter.open();

            // SharedPreferencesから必要な情報を読み出す
            genre = saveProgram.getString("ProgramGenre", "");
            // Days and ProgramOrderNum are stored as ints but converted to strings because the
            // DBAdapter methods take strings.
            day = Integer.toString(saveProgram.getInt("Days", 0));
            order = Integer.toString(saveProgram.getInt("ProgramOrderNum",0));

            // 背景を変更する
            l.setBackgroundResource(R.mipmap.program_background);

            // 正解率を計算する
            Cursor c1 = dbAdapter.getProgramData(day, order, genre);
            Cursor c2 = dbAdapter.getProgramProvisionalCorrect(day, order, genre);
            // Integer division truncates; for example, 7 correct out of 9 gives 700 / 9 = 77. c1
            // must have at least one row, since its count is the divisor.
            percentage = (c2.getCount() * 100) / c1.getCount();

            // 正解数・正解率を表示する
            result_score_label = findViewById(R.id.result_resultscore_label);
            result_score_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(scalingFactor * 4.3));
            result_score_label.setTextColor(Color.BLACK);
            result_score = findViewById(R.id.result_score);
            result_score.setText(c2.getCount() + " / " + c1.getCount() + " 問");
            result_score.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(scalingFactor * 4.3));
            result_score.setTextColor(Color.BLACK);

            result_percentage_label = findViewById(R.id.result_resultpercentage_label);
            result_percentage_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(scalingFactor * 4.3));
            result_percentage_label.setTextColor(Color.BLACK);
            result_percentage= findViewById(R.id.result_percentage);
            result_percentage.setText(percentage + "%");
            result_percentage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(scalingFactor * 4.3));
            result_percentage.setTextColor(Color.BLACK);
            // Cursors are closed only after their counts have been used in the text above.
            c1.close();
            c2.close();

            // 正解しなければならない割合を取得する
            int wall = Integer.parseInt(dbAdapter.getWall(day, order, genre));

            // Program mode never shows the return button; the branches below hide all but one of
            // the remaining three.
            return_button.setVisibility(View.GONE);

            // チェックを行う

            if(percentage >= wall){

                // 現在のプログラムのラウンド設定を解除する
                dbAdapter.unsetProgramRound(day, order, genre);

                // Number of programs per day and number of days; these bound the indices that are
                // advanced below.
                int programordermax = saveProgram.getInt("ProgramOrderCount",0);
                int daymax = saveProgram.getInt("DayCount",0);

                int day_int = Integer.parseInt(day);
                // Index of the following program on the same day.
                int order_int = Integer.parseInt(order) + 1;

                // Next program on the same day exists. For example, with order 2 and
                // ProgramOrderCount 4, 3 < 4, so only the next button stays, leading to
                // ProgramDescriptionActivity.
                if(order_int < programordermax){

                    retry_button.setVisibility(View.GONE);
                    returntop_button.setVisibility(View.GONE);

                    // SharedPreferencesに次のプログラムを指す値を書き込む
                    editor.putInt("ProgramOrderNum", order_int);

                    order = Integer.toString(order_int);
                    comment = "正解割合が" + wall + "%に達しました。\n次のプログラムに進みます。";

                }else{

                    // The day's last program is done, so move to the next day. For example, day 1
                    // with DayCount 3 moves to day 2 and order 0.
                    day_int++;
                    if(day_int < daymax){

                        // Only the return-to-top button remains.
                        next_button.setVisibility(View.GONE);
                        retry_button.setVisibility(View.GONE);

                        // SharedPreferencesに次のインデックス値を書き込む
                        editor.putInt("Days", day_int);
                        editor.putInt("ProgramOrderNum", 0);

                        day = Integer.toString(day_int);
                        order = "0";
                        comment = "正解割合が" + wall + "%に達しました。\n本日のプログラムが終了しましたので、トップ画面に戻ります。";

                    }else{

                        // The last day is finished, so progress wraps to day 0 and order 0 and all
                        // judge flags are cleared.
                        next_button.setVisibility(View.GONE);
                        retry_button.setVisibility(View.GONE);

                        // SharedPreferencesに次のインデックス値を書き込む
                        editor.putInt("Days", 0);
                        editor.putInt("ProgramOrderNum", 0);

                        day = "0";
                        order = "0";

                        // すべての判定フラグを抹消する
                        dbAdapter.deleteAllJudge();
                        comment = "正解割合が" + wall + "%に達しました。\n全ての体験版プログラムが終了しました。続きは製品版で学習できます。 \n\n製品版の購入をご検討いただけますと幸いです。";

                    }
                }

                // 取得したインデックス値からプログラムのジャンルを取得する
                // (genre keeps the one just learned, which is saved as studied below)
                String nextGenre = dbAdapter.getProgramGenre(day, order);

                // DBに次のプログラムの日数と順番を書き込む
                dbAdapter.setProgramRound(day, order, nextGenre);

            }else{

                // Failing leaves only retry, which reopens QuestionDisplayActivity with the same
                // FROM. Day and order are not advanced.
                next_button.setVisibility(View.GONE);
                returntop_button.setVisibility(View.GONE);

                // フラグを抹消する
                dbAdapter.replaceJudge(day, order, genre);

                // 復習を促すコメントを表示する
                comment = "ここでは正解割合が" + wall + "%になるまで復習を行ってください。";

            }

            // Closed here because the animation and marker below need no database access.
            dbAdapter.close();

            // スコアバーアニメーション
            scoreAnim = ObjectAnimator.ofInt(findViewById(R.id.result_scoreBar), "progress", 0, percentage);
            // The bar fills from 0 to the percentage over 800 ms after a 1 s delay.
            scoreAnim.setDuration(800);
            scoreAnim.setStartDelay(1000);
            scoreAnim.start();

            // スコアバーの基準を表す線を配置する
            Point disp = DisplaySizeCheck.getDisplayPixel(this);
            bar_line = findViewById(R.id.result_scoreBarLine);
            bar_line.setImageResource(R.mipmap.result_scorebar_line);

            // 必要な正解割合に対応するゲージ上の位置を求める
            int width = disp.x;
            // The marker's x is screen width × 0.78 × wall / 100 in double arithmetic; for
            // example, width 1080 and wall 80 give 1080 × 0.78 = 842.4, then × 80 / 100 = 673.92
            // px.
            bar_line.setX((float)(width * 0.78 * wall/100));

            // A 100% requirement hides the marker instead of drawing it at the bar's end.
            if(wall == 100){
                bar_line.setVisibility(View.INVISIBLE);
            }

        }else if(from.equals("genre")){

            // Genre mode uses the "genre" DBAdapter with order fixed at "0". The percentage below
            // is truncated the same way as in program mode.
            dbAdapter = new DBAdapter(this, "genre");
            dbAdapter.open();

            // 背景を変更する
            l.setBackgroundResource(R.mipmap.genre_background);

            genre = saveProgram.getString("GenreGenre", "");
            order = "0";

            // 正解した問題の数を計算する
            Cursor c1 = dbAdapter.getData(order, genre);
            Cursor c2 = dbAdapter.getProvisionalCorrect(order , genre);
            // Same truncating calculation as program mode; c1 must be non-empty.
            percentage = (c2.getCount() * 100) / c1.getCount();

            // 正解数・正解率を表示する
            result_score_label = findViewById(R.id.result_resultscore_label);
            result_score_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(scalingFactor * 4.3));
            result_score_label.setTextColor(Color.BLACK);
            result_score = findViewById(R.id.result_score);
            result_score.setText(c2.getCount() + " / " + c1.getCount() + " 問");
            result_score.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(scalingFactor * 4.3));
            result_score.setTextColor(Color.BLACK);

            result_percentage_label = findViewById(R.id.result_resultpercentage_label);
            result_percentage_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(scalingFactor * 4.3));
            result_percentage_label.setTextColor(Color.BLACK);
            result_percentage = findViewById(R.id.result_percentage);
            result_percentage.setText(percentage + "%");
            result_percentage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(scalingFactor * 4.3));
            result_percentage.setTextColor(Color.BLACK);
            c1.close();
            c2.close();

            // 判定フラグを削除する
            dbAdapter.deleteJudge(order, genre);

            // The judge flags for this genre were cleared above, before closing.
            dbAdapter.close();

            // スコアバーアニメーション
            scoreAnim = ObjectAnimator.ofInt(findViewById(R.id.result_scoreBar), "progress", 0, percentage);
            scoreAnim.setDuration(800);
            scoreAnim.setStartDelay(1000);
            scoreAnim.start();

            // スコアバーの基準を表す線を配置する
            Point disp = DisplaySizeCheck.getDisplayPixel(this);
            bar_line = findViewById(R.id.result_scoreBarLine);
            bar_line.setImageResource(R.mipmap.result_scorebar_line);

            // ゲージの終点に置いて隠す
            int width = disp.x;
            // Genre mode has no required percentage, so the marker is placed at the bar's end and
            // hidden.
            bar_line.setX((float)(width * 0.78));
            bar_line.setVisibility(View.INVISIBLE);

            // 隠すボタン
            next_button.setVisibility(View.GONE);
            retry_button.setVisibility(View.GONE);
            returntop_button.setVisibility(View.GONE);

            comment = "ストック機能を有効に活用して、全ての問題が解けるようになるまで何週も繰り返し勉強してください。";

        }else if(from.equals("stock")){

            // Stock mode reads the same "genre" table but counts only stocked questions.
            dbAdapter = new DBAdapter(this, "genre");
            dbAdapter.open();

            // 背景を変更する
            l.setBackgroundResource(R.mipmap.genre_question_background);

            genre = saveProgram.getString("GenreGenre", "");
            order = "0";

            // 現在のストック状態の問題の数を取得する
            Cursor c1 = dbAdapter.getStock(order, genre);

            // 不要な領域を隠す
            findViewById(R.id.result_resultscore_area).setVisibility(View.GONE);
            // The score, percentage and bar areas and their margins are hidden, leaving only the
            // comment.
            findViewById(R.id.result_resultpercentage_area).setVisibility(View.GONE);
            findViewById(R.id.result_scoreBar_area).setVisibility(View.GONE);
            findViewById(R.id.result_margin1).setVisibility(View.GONE);
            findViewById(R.id.result_margin2).setVisibility(View.GONE);
            findViewById(R.id.result_margin3).setVisibility(View.GONE);
            // The stock count is read into the comment before the cursor is closed on the next
            // line.
            comment = "現在" + c1.getCount() + "問ストックされています。\n\nストックされている苦手な問題が解けるようになってきたら、模擬テストに挑戦してみてください。";
            c1.close();

            // ストックの判定フラグを削除する
            dbAdapter.deleteStockJudge(order, genre);
            dbAdapter.close();

            // 隠すボタン
            next_button.setVisibility(View.GONE);
            // As in genre mode, only the return button remains.
            retry_button.setVisibility(View.GONE);
            returntop_button.setVisibility(View.GONE);

        }else if(from.equals("test")){

            //テスト

        }

        // 学習したジャンルを保存する
        editor.putBoolean(genre, true);
        // apply() writes every pending put at once, including the day and order advanced in
        // program mode.
        editor.apply();

        // コメントを表示する
        result_comment = findViewById(R.id.result_comment);
        // The comment uses a smaller size, factor × 3.0, than the score text.
        result_comment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(scalingFactor * 3.0));
        result_comment.setTextColor(Color.BLACK);
        result_comment.setText(comment);


        // クリック無効判定のための処理
        startTime = System.currentTimeMillis();
    }

    public void onClickRetryButton(View v){
        // Elapsed time must be strictly over 2000 ms, so a tap at exactly 2000 ms is ignored.
        // finish() removes this screen from the back stack.
        if((System.currentTimeMillis() - startTime) > CLICK_DELAY) {
            Intent intent = new Intent(ResultActivity.this, QuestionDisplayActivity.class);
            // Passing the same mode lets the question screen reload the same set.
            intent.putExtra("FROM", from);

            startActivity(intent);

            finish();
        }
    }

    public void onClickNextButton(View v){
        if((System.currentTimeMillis() - startTime) > CLICK_DELAY) {
            // The next program's day and order were already saved in onCreate, so no extras are
            // needed.
            Intent intent = new Intent(ResultActivity.this, ProgramDescriptionActivity.class);

            startActivity(intent);

            finish();
        }
    }

    public void onClickReturnTopButton(View v){
        if((System.currentTimeMillis() - startTime) > CLICK_DELAY) {
            // Used after finishing a day or the whole set of programs.
            Intent intent = new Intent(ResultActivity.this, MainActivity.class);

            startActivity(intent);

            finish();
        }
    }

    public void onClickReturnButton(View v){
        if((System.currentTimeMillis() - startTime) > CLICK_DELAY) {
            // Default target, replaced below; "genre" and "stock" keep the same class and "test"
            // switches to TestDescriptionActivity.
            Intent intent = new Intent(ResultActivity.this, GenreDescriptionActivity.class);

            if (from.equals("genre") || from.equals("stock")) {

                intent = new Intent(ResultActivity.this, GenreDescriptionActivity.class);

            } else if (from.equals("test")) {

                intent = new Intent(ResultActivity.this, TestDescriptionActivity.class);

            }

            startActivity(intent);

            finish();
        }
    }

    // 戻るボタン無効処理
    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        // 戻る以外のキーイベントは普通に処理を行う
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            // Only the back key's down event is consumed; its up event and every other key go to
            // the superclass.
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                return true;
            }
        }
        // Everything else follows the normal key handling.
        return super.dispatchKeyEvent(event);
    }
}
