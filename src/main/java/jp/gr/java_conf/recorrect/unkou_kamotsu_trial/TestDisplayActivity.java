/*
 * Runs a mock test one genre at a time. It starts at the first entry of MainActivity.allGenre with
 * order "0", records that genre's round in the "test" table, loads its questions into a
 * QuestionData and shows them one by one. The correct and incorrect buttons store a judgement for
 * the current question and then advance. When a genre has nothing left to ask, showResult moves
 * order to the next genre, which it reads from the database, and repeats; after the last genre it
 * opens TestResultActivity. Showing the answer and toggling the stock use the "genre" table
 * instead, and order, genre, questionData and answer_flag carry the state between these steps.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class TestDisplayActivity extends Activity implements View.OnClickListener{

    private SharedPreferences saveProgram;
    private SharedPreferences.Editor editor;

    private double width;
    private double height;
    private double inch;

    // 設問ジャンルを管理
    private String genre;
    /**
     * Judgement strings passed to saveProgramJudge for the current question.
     */
    private final String CORRECT = "correct",INCORRECT = "incorrect";
    /**
     * Position of the current genre, kept as a decimal string; showResult parses it, adds one and
     * compares the result with the number of genres.
     */
    private String order;

    private boolean displayDrawNote = false;
    private boolean displayAnswer = false;
    private boolean transitionResult = false;

    private static long startTime;
    private static final long CLICK_DELAY = 100;

    private DBAdapter dbAdapter;
    private QuestionData questionData;

    private FrameLayout programView;

    private String judge;

    private DrawNoteView drawNoteView;

    private Cursor cursor;

    private ArrayList<String> question;

    //スクロールバー
    public ScrollView scrollView;

    //試験管理
    private String testAllQuestionCount="30";//暫定　テスト問題数
    /**
     * Passed unchanged as the first key to setTestRound and saveProgramJudge.
     */
    private String day="0";             //テストデータ番号
    /**
     * Counts questions shown across all genres and is never reset on this screen, so the progress
     * keeps counting; for example, it reads 7 / 30 on the first question of a genre that follows
     * one with six questions.
     */
    private int testQuestionNum=0;        //テスト用表示問題数
    private TextView commentaryText,answerText;

    private final String SEIKAI = "正解";
    private final String FUSEIKAI = "不正解";

    /**
     * Measures the screen, wires the four buttons and enlarges three button rows on large screens,
     * then loads the first genre and shows its first question. preparationNextGenre must run first
     * because displayQuestion reads questionData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //スクリーンサイズ取得
        Point point = DisplaySizeCheck.getDisplayPixel(this);
        width = point.x;
        height = point.y;
        inch = DisplaySizeCheck.getDisplayInch(this);

        saveProgram = getSharedPreferences("unkou_kamotsu",Context.MODE_PRIVATE);

        // The test always starts at the first genre, which pairs with order "0".
        genre = MainActivity.allGenre[0];
        order = "0";

        editor = saveProgram.edit();

        setContentView(R.layout.activity_questiondisplay);

        programView = findViewById(R.id.program_view);

        programView.setBackgroundResource(R.mipmap.test_question_background);

        // Hiding these two buttons leaves correct and incorrect as the only ways forward.
        findViewById(R.id.program_interruption).setVisibility(View.INVISIBLE);
        findViewById(R.id.program_backone).setVisibility(View.INVISIBLE);


        findViewById(R.id.program_showAnswer).setOnClickListener(this);
        findViewById(R.id.program_correct).setOnClickListener(this);
        findViewById(R.id.program_incorrect).setOnClickListener(this);
        findViewById(R.id.stock_on_button).setOnClickListener(this);

        // Screens over 6 inches get a fixed height of inch*15 pixels for the stock, show-answer
        // and correct rows; for example, 7.0 inches gives 105.
        if(inch > 6.0){
            LinearLayout stock_field = findViewById(R.id.stock_field);
            ViewGroup.MarginLayoutParams stockLayoutParams = (ViewGroup.MarginLayoutParams)stock_field.getLayoutParams();
            stockLayoutParams.height = (int)(inch*15.0);
            stock_field.setLayoutParams(stockLayoutParams);

            LinearLayout showanswer_field = findViewById(R.id.showanswer_field);
            ViewGroup.MarginLayoutParams showanswerLayoutParams = (ViewGroup.MarginLayoutParams)showanswer_field.getLayoutParams();
            showanswerLayoutParams.height = (int)(inch*15.0);
            showanswer_field.setLayoutParams(showanswerLayoutParams);

            LinearLayout correct_field = findViewById(R.id.correct_field);
            ViewGroup.MarginLayoutParams correctLayoutParams = (ViewGroup.MarginLayoutParams)correct_field.getLayoutParams();
            correctLayoutParams.height = (int)(inch*15.0);
            correct_field.setLayoutParams(correctLayoutParams);
        }



        preparationNextGenre();

        displayQuestion();
    }

    // 暫定ジャンル決定
    private void preparationNextGenre(){

        // Picks the question count for the current genre, and a genre not listed keeps "0". It
        // then records day, order, genre and count in the "test" table and builds questionData
        // from that round's cursor. The five listed counts sum to 30, the same as
        // testAllQuestionCount.
        String questionCount = "0";
                switch(genre){
                    case "労働基準法":
                        questionCount = "6";
                        break;
                    case "実務":
                        questionCount = "7";
                        break;
                    case "貨物運送事業法":
                        questionCount = "8";
                        break;
                    case "道路運送車両法":
                        questionCount = "4";
                        break;
                    case "道路交通法":
                        questionCount = "5";
                        break;
                }
        dbAdapter = new DBAdapter(TestDisplayActivity.this,"test");
        dbAdapter.open();
        // セット内での現在位置DB登録
        dbAdapter.setTestRound(day,order,genre,questionCount);

        cursor = dbAdapter.getRound(order,genre);

        // DBから問題を取得
        questionData = new QuestionData(cursor,genre);

        dbAdapter.close();
    }

    // 問題を表示させる
    private void displayQuestion(){

        // Sets the title from questionData and then asks it for the next question. The title size
        // is inch*8 dip, truncated; for example, 5.5 inches gives 44.
        TextView title = findViewById(R.id.program_title);
        title.setText(questionData.getGenre());
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*8.0));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);

        // 出題するものがなければ、結果表示へ
        if(transitionResult = questionData.setQuestion()){
            showResult();
        }
        else{
            testQuestionNum++;        //テスト用表示問題数のインクリメント
            TextView progress = findViewById(R.id.program_progress);
            progress.setText(testQuestionNum + " / " + testAllQuestionCount);
            progress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch*2.3));
            progress.setTextColor(Color.BLACK);

            // By index the question list holds: 0 layout pattern, 1 question text, 2 explanation
            // text or image name, 3 choices text or image name, 4 answer, 5 commentary.
            question = questionData.getQuestion();

            //設問エリアスクロール
            scrollView=findViewById(R.id.scroll);
            // Posting the scroll defers it until the new content is laid out, so each question
            // starts at the top.
            scrollView.post( new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            } );

            // Every area is made visible first because the previous question's pattern may have
            // hidden some of them. The switch below then hides whatever this pattern does not use.
            findViewById(R.id.setsumon_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.setsumon_text).setVisibility(View.VISIBLE);
            findViewById(R.id.setsumon_image).setVisibility(View.VISIBLE);
            findViewById(R.id.stock_on_button).setVisibility(View.VISIBLE);
            findViewById(R.id.answer_margin).setVisibility(View.VISIBLE);
            findViewById(R.id.setsumon_margin).setVisibility(View.VISIBLE);
            findViewById(R.id.sentakushi_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.sentakushi_text).setVisibility(View.VISIBLE);
            findViewById(R.id.sentakushi_image).setVisibility(View.VISIBLE);
            findViewById(R.id.answer_text).setVisibility(View.VISIBLE);
            findViewById(R.id.answer_image).setVisibility(View.VISIBLE);

            ((ScaleAnimationImageView)findViewById(R.id.setsumon_image)).resetScale();
            ((ScaleAnimationImageView)findViewById(R.id.sentakushi_image)).resetScale();

            //設問の表示
            TextView question_text = findViewById(R.id.question_text);
            // Stored text marks line breaks with "///", and each text field here replaces them
            // with newlines.
            question_text.setText(question.get(1).replaceAll("///","\n"));
            question_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch * 2.7));






            //レイアウト設定（パターン設定）
            switch (question.get(0)) {
                // Patterns are: 1 text question and choices only, 2 adds explanation text, 3 shows
                // the choices as an image, 4 shows the explanation as an image, and 5 shows both
                // as images. A value not listed leaves every area visible.
                case "1"://全部テキスト　パターン
                    findViewById(R.id.setsumon_layout).setVisibility(View.GONE);
                    findViewById(R.id.setsumon_margin).setVisibility(View.GONE);
                    findViewById(R.id.sentakushi_image).setVisibility(View.GONE);
                    findViewById(R.id.answer_image).setVisibility(View.GONE);
                    break;
                case "2"://説明文テキスト　パターン
                    ((TextView)findViewById(R.id.setsumon_text)).setText(question.get(2).replaceAll("///", "\n"));
                    ((TextView)findViewById(R.id.setsumon_text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch * 2.7));

                    findViewById(R.id.setsumon_image).setVisibility(View.GONE);
                    findViewById(R.id.sentakushi_image).setVisibility(View.GONE);
                    findViewById(R.id.answer_image).setVisibility(View.GONE);
                    break;
                // In this pattern column 3 holds an image name, which is resolved by name among
                // this package's mipmap resources.
                case "3"://選択肢　画像　パターン
                    ((ScaleAnimationImageView)findViewById(R.id.sentakushi_image)).setImageResource(getResources().getIdentifier(question.get(3), "mipmap", getPackageName()));

                    findViewById(R.id.setsumon_layout).setVisibility(View.GONE);
                    findViewById(R.id.setsumon_margin).setVisibility(View.GONE);
                    findViewById(R.id.sentakushi_text).setVisibility(View.GONE);
                    findViewById(R.id.answer_image).setVisibility(View.GONE);
                    break;
                case "4"://説明文　画像　パターン
                    ((ScaleAnimationImageView)findViewById(R.id.setsumon_image)).setImageResource(getResources().getIdentifier(question.get(2), "mipmap", getPackageName()));

                    findViewById(R.id.setsumon_text).setVisibility(View.GONE);
                    findViewById(R.id.sentakushi_image).setVisibility(View.GONE);
                    findViewById(R.id.answer_image).setVisibility(View.GONE);
                    break;
                case "5"://全て画像パターン
                    ((ScaleAnimationImageView)findViewById(R.id.setsumon_image)).setImageResource(getResources().getIdentifier(question.get(2), "mipmap", getPackageName()));
                    ((ScaleAnimationImageView)findViewById(R.id.sentakushi_image)).setImageResource(getResources().getIdentifier(question.get(3), "mipmap", getPackageName()));

                    findViewById(R.id.setsumon_text).setVisibility(View.GONE);
                    findViewById(R.id.sentakushi_text).setVisibility(View.GONE);
                    findViewById(R.id.answer_image).setVisibility(View.GONE);
                    break;
            }
            //選択肢の表示
            TextView sentakushi_text = findViewById(R.id.sentakushi_text);
            // Column 3 is written to the choices text even in image patterns, where that view has
            // already been set to gone.
            sentakushi_text.setText(question.get(3).replaceAll("///","\n"));
            sentakushi_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch * 2.7));
            sentakushi_text.setTypeface(Typeface.DEFAULT);

            //答えの表示
            TextView answer_text = findViewById(R.id.answer_text);
            answer_text.setText(question.get(4).replaceAll("///","\n"));
            answer_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch * 6.0));
            // Answers longer than five characters after line-break replacement shrink from inch*6
            // to inch*3.5 dip; for example, on 5 inches they go from 30 to 17.
            if(question.get(4).replaceAll("///","\n").length()>5){
                answer_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch * 3.5));
            }

            //解説の表示
            TextView kaisetsu_text = findViewById(R.id.kaisetsu_text);
            kaisetsu_text.setText(question.get(5).replaceAll("///","\n"));
            kaisetsu_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)(inch * 2.7));

            // The answer area starts hidden for every question and appears only through
            // clickShowAnswerButton.
            findViewById(R.id.kaitoulayout).setVisibility(View.GONE);
        }
        startTime = System.currentTimeMillis();
    }

    // テスト結果表示に遷移するかどうか
    private void showResult(){
        // Runs when a genre has nothing left to ask. For example, if allGenre had five entries,
        // order "4" gives lastOrder 5 and opens the results. Otherwise order advances, its genre
        // is read from the "test" table and loading repeats.
        int lastOrder = Integer.parseInt(order)+1;

        if(lastOrder == MainActivity.allGenre.length){
            // The judgement buttons are disabled so that no further taps save judgements while the
            // result screen starts.
            findViewById(R.id.program_correct).setEnabled(false);
            findViewById(R.id.program_incorrect).setEnabled(false);

            Intent intent = new Intent(TestDisplayActivity.this,TestResultActivity.class);
            startActivity(intent);
            finish();
        }
        else{
            order =  Integer.toString((Integer.parseInt(order)+1));
            dbAdapter = new DBAdapter(TestDisplayActivity.this,"test");
            dbAdapter.open();
            // 次のorderからgenreを取得
            genre = dbAdapter.getGenre(order);
            dbAdapter.close();

            // If the next genre also has nothing to ask, displayQuestion calls back into
            // showResult, so empty genres are stepped over in turn.
            preparationNextGenre();
            displayQuestion();
        }
    }


    /**
     * Routes the four buttons wired in onCreate by view id.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if(id == R.id.program_showAnswer){
            clickShowAnswerButton();
        }
        else if(id == R.id.program_correct){
            nextQuestion(CORRECT);
        }
        else if(id == R.id.program_incorrect){
            nextQuestion(INCORRECT);
        }
        else if(id == R.id.stock_on_button){
            clickStockButton();
        }
    }

    /**
     * True once the answer has been shown for the current question; nextQuestion resets it so that
     * the next question can show its answer.
     */
    private boolean answer_flag=false;

    //解答ボタン処理
    public void clickShowAnswerButton(){

                // 解答がまだ表示されていない場合のみ処理する
                if(answer_flag==false){

                // Reveals the answer area, sets the stock button image from this question's stock
                // state in the "genre" table and removes the answer margin. Further taps do
                // nothing until nextQuestion clears the flag.
                findViewById(R.id.kaitoulayout).setVisibility(View.VISIBLE);
                dbAdapter = new DBAdapter(TestDisplayActivity.this,"genre");
                dbAdapter.open();
                showStock(dbAdapter.getAlreadyStock(genre,questionData.getQuestionLine()));
                dbAdapter.close();

                findViewById(R.id.answer_margin).setVisibility(View.GONE);
                answer_flag=true;
                }

    }

    // ストックの登録・解除を切り替える(ジャンル別のストックに保存)
    private void clickStockButton(){
        // Reads the current stock state, saves its inverse under GenreDescriptionActivity.ORDER
        // and this genre, then shows the matching image. Each tap therefore flips the state; for
        // example, an unstocked question becomes stocked and shows the release image.
        dbAdapter = new DBAdapter(TestDisplayActivity.this,"genre");
        dbAdapter.open();
        boolean stock = !dbAdapter.getAlreadyStock(genre,questionData.getQuestionLine());
        dbAdapter.saveStock(GenreDescriptionActivity.ORDER,genre,questionData.getQuestionLine(),String.valueOf(stock));
        dbAdapter.close();
        showStock(stock);
    }

    // ストック済みなら解除ボタン、未ストックならストックボタンを表示する
    private void showStock(boolean stock){
        ((ImageButton)findViewById(R.id.stock_on_button)).setImageResource(stock ? R.mipmap.question_stockrelease : R.mipmap.question_stock);
    }

    // 次の問題に遷移
    private void nextQuestion(String judge){

        // Saves the judgement keyed by day, order, genre and question line before the next
        // question replaces questionData's current line.
        dbAdapter = new DBAdapter(TestDisplayActivity.this,"test");
        dbAdapter.open();

        // DBに正誤判定を保存する
        dbAdapter.saveProgramJudge(day,order,genre,questionData.getQuestionLine(),judge);

        dbAdapter.close();

        // 次の問題を表示させる
        answer_flag=false;
        displayQuestion();
    }

    /**
     * Consuming the back key's ACTION_DOWN keeps the back key from leaving the test. Other keys
     * and actions go to the default dispatch.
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
