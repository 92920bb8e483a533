/*
 * Shows how far the user has got in each of five fixed genres and lets them pick one to study or
 * review. onCreate opens a DBAdapter on the "genre" table and reads getData and getUnanswered
 * counts to show an answered percentage per genre. It shows a getStock count per genre and
 * disables each review button whose count is zero, then closes every cursor and the adapter.
 * onClick stores the chosen genre in the shared preferences and records in from whether a study or
 * a review button fired. moveQuestionDiaplay passes from to QuestionDisplayActivity as the FROM
 * extra and finishes this screen.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class GenreDescriptionActivity extends Activity implements View.OnClickListener{


    /**
     * Passed as the first argument to every getData, getUnanswered and getStock call in this
     * class.
     */
    public static final String ORDER = "0";
    private DBAdapter genreDbAdapter;
    private SharedPreferences saveProgram;
    private SharedPreferences saveGenre;
    /**
     * Set by onClick to "genre" or "stock" just before moveQuestionDiaplay reads it. Null until
     * the first click.
     */
    private String from;
    /**
     * Screen size from DisplaySizeCheck. Every text size here is this value times a factor,
     * truncated to an int dip.
     */
    private double inch;
    /**
     * Created in onCreate before any listener is registered, so onClick always finds it set.
     */
    SharedPreferences.Editor editor;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genredescription);

        saveProgram = getSharedPreferences(MainActivity.PREF_KEY, MODE_PRIVATE);

        //モニターのインチ数を取得
        inch = DisplaySizeCheck.getDisplayInch(this);

        //guide
        TextView guide = findViewById(R.id.genre_descriptionText);
        guide.setText(getString(R.string.genre_description));
        guide.setTextColor(Color.BLACK);
        // Example: a 5.5-inch screen gives 5.5 * 2.4 = 13.2, and the cast truncates that to 13
        // dip.
        guide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*2.4));

        genreDbAdapter = new DBAdapter(this, "genre");
        genreDbAdapter.open();

        //進捗計算
        TextView kamotsu = findViewById(R.id.genre_kamotsuProgress);
        Cursor c1 = genreDbAdapter.getData(ORDER, "貨物運送事業法");
        Cursor un1 = genreDbAdapter.getUnanswered(ORDER, "貨物運送事業法");
        // Percent answered = (total - unanswered) * 100 / total in int arithmetic. Multiplying
        // before dividing keeps the result from truncating to 0. Example: 40 questions with 13
        // unanswered gives 27 * 100 / 40 = 2700 / 40 = 67%.
        kamotsu.setText(((c1.getCount() - un1.getCount())*100/c1.getCount())+"%");
        kamotsu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*3));
        kamotsu.setTextColor(Color.BLACK);

        // The same percentage calculation and styling repeat for the remaining four genres, each
        // with its own TextView and cursor pair.
        TextView sharyou = findViewById(R.id.genre_sharyouProgress);
        Cursor c2 = genreDbAdapter.getData(ORDER, "道路運送車両法");
        Cursor un2 = genreDbAdapter.getUnanswered(ORDER, "道路運送車両法");
        sharyou.setText(((c2.getCount()-un2.getCount())*100/c2.getCount())+"%");
        sharyou.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*3));
        sharyou.setTextColor(Color.BLACK);

        TextView doukou = findViewById(R.id.genre_doukouProgress);
        Cursor c3 = genreDbAdapter.getData(ORDER, "道路交通法");
        Cursor un3 = genreDbAdapter.getUnanswered(ORDER, "道路交通法");
        doukou.setText(((c3.getCount()-un3.getCount())*100/c3.getCount())+"%");
        doukou.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*3));
        doukou.setTextColor(Color.BLACK);

        TextView rouki = findViewById(R.id.genre_roukiProgress);
        Cursor c4 = genreDbAdapter.getData(ORDER,"労働基準法");
        Cursor un4 = genreDbAdapter.getUnanswered(ORDER, "労働基準法");
        rouki.setText(((c4.getCount()-un4.getCount())*100/c4.getCount())+"%");
        rouki.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*3));
        rouki.setTextColor(Color.BLACK);

        TextView jitsumu = findViewById(R.id.genre_jitsumuProgress);
        Cursor c5 = genreDbAdapter.getData(ORDER, "実務");
        Cursor un5 = genreDbAdapter.getUnanswered(ORDER, "実務");
        jitsumu.setText(((c5.getCount()-un5.getCount())*100/c5.getCount())+"%");
        jitsumu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*3));
        jitsumu.setTextColor(Color.BLACK);

        TextView stockKamotsu = findViewById(R.id.stock_kamotsuProgress);
        Cursor s1 = genreDbAdapter.getStock(ORDER, "貨物運送事業法");
        // Only the row count of the getStock cursor is shown; its rows are never read.
        stockKamotsu.setText((s1.getCount())+"問");
        stockKamotsu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*3));
        stockKamotsu.setTextColor(Color.BLACK);

        // A disabled button delivers no clicks, so onClick never starts a review for a genre whose
        // stock count is zero.
        if(s1.getCount()<1)findViewById(R.id.stock_kamotsu_btn).setEnabled(false);

        TextView stockSharyou = findViewById(R.id.stock_sharyouProgress);
        Cursor s2 = genreDbAdapter.getStock(ORDER, "道路運送車両法");
        stockSharyou.setText((s2.getCount())+"問");
        stockSharyou.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*3));
        stockSharyou.setTextColor(Color.BLACK);

        if(s2.getCount()<1)findViewById(R.id.stock_sharyou_btn).setEnabled(false);

        TextView stockDoukou = findViewById(R.id.stock_doukouProgress);
        Cursor s3 = genreDbAdapter.getStock(ORDER, "道路交通法");
        stockDoukou.setText((s3.getCount())+"問");
        stockDoukou.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*3));
        stockDoukou.setTextColor(Color.BLACK);

        if(s3.getCount()<1)findViewById(R.id.stock_doukou_btn).setEnabled(false);

        TextView stockRouki = findViewById(R.id.stock_roukiProgress);
        Cursor s4 = genreDbAdapter.getStock(ORDER, "労働基準法");
        stockRouki.setText((s4.getCount())+"問");
        stockRouki.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*3));
        stockRouki.setTextColor(Color.BLACK);

        if(s4.getCount()<1)findViewById(R.id.stock_rouki_btn).setEnabled(false);

        TextView stockJitsumu = findViewById(R.id.stock_jitsumuProgress);
        Cursor s5 = genreDbAdapter.getStock(ORDER, "実務");
        stockJitsumu.setText((s5.getCount())+"問");
        stockJitsumu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*3));
        stockJitsumu.setTextColor(Color.BLACK);

        if(s5.getCount()<1)findViewById(R.id.stock_jitsumu_btn).setEnabled(false);


        // The cursors and the adapter are closed only after every getData, getUnanswered and
        // getStock count has been read.
        c1.close(); un1.close(); c2.close(); un2.close(); c3.close(); un3.close(); c4.close(); un4.close(); c5.close(); un5.close();
        s1.close(); s2.close(); s3.close(); s4.close(); s5.close();
        // The adapter is closed after all fifteen cursors.
        genreDbAdapter.close();

        //ジャンル設定の保存
        saveGenre = getSharedPreferences(MainActivity.PREF_KEY, MODE_PRIVATE);
        // This is the same preferences file as saveProgram, since both use MainActivity.PREF_KEY.
        editor = saveGenre.edit();

        // All ten buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.genre_kamotsu_btn).setOnClickListener(this);
        findViewById(R.id.genre_sharyou_btn).setOnClickListener(this);
        findViewById(R.id.genre_doukou_btn).setOnClickListener(this);
        findViewById(R.id.genre_rouki_btn).setOnClickListener(this);
        findViewById(R.id.genre_jitsumu_btn).setOnClickListener(this);
        findViewById(R.id.stock_kamotsu_btn).setOnClickListener(this);
        findViewById(R.id.stock_sharyou_btn).setOnClickListener(this);
        findViewById(R.id.stock_doukou_btn).setOnClickListener(this);
        findViewById(R.id.stock_rouki_btn).setOnClickListener(this);
        findViewById(R.id.stock_jitsumu_btn).setOnClickListener(this);


    }

    /**
     * Runs two separate if-chains over the clicked id. The ids are distinct, so at most one branch
     * in the two chains runs. Each branch writes the genre, sets from and leaves the screen.
     */
    @Override
    public void onClick(View v) {


        //ジャンル別
        if(v.getId()==R.id.genre_kamotsu_btn){
            // The literal "GenreGenre" equals MainActivity.KEY_GENRE_GENRE, so study and review
            // buttons write the same key. The two kinds of button differ only in the value of
            // from.
            editor.putString("GenreGenre", "貨物運送事業法");
            // apply updates the in-memory preferences before returning, so the genre is readable
            // as soon as the next activity starts.
            editor.apply();
            from = "genre";
            moveQuestionDiaplay();

        }else if(v.getId() == R.id.genre_sharyou_btn){
            editor.putString("GenreGenre", "道路運送車両法");
            editor.apply();
            from = "genre";
            moveQuestionDiaplay();
        }else if (v.getId() == R.id.genre_doukou_btn){
            editor.putString("GenreGenre", "道路交通法");
            editor.apply();
            from = "genre";
            moveQuestionDiaplay();
        }else if (v.getId() == R.id.genre_rouki_btn){
            editor.putString("GenreGenre", "労働基準法");
            editor.apply();
            from = "genre";
            moveQuestionDiaplay();
        }else if (v.getId() == R.id.genre_jitsumu_btn){
            editor.putString("GenreGenre","実務");
            editor.apply();
            from = "genre";
            moveQuestionDiaplay();
        }

        //ふり返り別
        if(v.getId()==R.id.stock_kamotsu_btn){
            editor.putString(MainActivity.KEY_GENRE_GENRE, "貨物運送事業法");
            editor.apply();
            from = "stock";
            moveQuestionDiaplay();

        }else if(v.getId() == R.id.stock_sharyou_btn){
            editor.putString(MainActivity.KEY_GENRE_GENRE, "道路運送車両法");
            editor.apply();
            from = "stock";
            moveQuestionDiaplay();
        }else if (v.getId() == R.id.stock_doukou_btn){
            editor.putString(MainActivity.KEY_GENRE_GENRE, "道路交通法");
            editor.apply();
            from = "stock";
            moveQuestionDiaplay();
        }else if (v.getId() == R.id.stock_rouki_btn){
            editor.putString(MainActivity.KEY_GENRE_GENRE, "労働基準法");
            editor.apply();
            from = "stock";
            moveQuestionDiaplay();
        }else if (v.getId() == R.id.stock_jitsumu_btn){
            editor.putString(MainActivity.KEY_GENRE_GENRE,"実務");
            editor.apply();
            from = "stock";
            moveQuestionDiaplay();
        }

    }

    /**
     * Depends on from having been set by onClick. finish removes this screen, so leaving the
     * question display does not come back here.
     */
    private void moveQuestionDiaplay() {
        Intent intent = new Intent(this, QuestionDisplayActivity.class);
        intent.putExtra("FROM",from);
        startActivity(intent);
        finish();
    }

    /**
     * Closes this screen without writing any genre.
     */
    public void onClickReturnButton(View view){
        finish();
    }

    /**
     * Only the key-down event of the back button is consumed. Every other event, including the
     * back key's up event, goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //戻るボタンが押されても何もしない
        if(event.getAction()==KeyEvent.ACTION_DOWN && event.getKeyCode()==KeyEvent.KEYCODE_BACK)return true;

        return super.dispatchKeyEvent(event);
    }
}
