/*
 * Shows one question at a time for one of three callers named by the "FROM" intent extra: program,
 * genre or stock. onCreate picks the rows and the resume point from the matching DBAdapter queries
 * and shared preferences. displayQuestion then loads the next line, marks it "unanswered", and
 * fills the question, choice, answer and explanation views according to the line's type field. The
 * correct and incorrect buttons store a judge and call displayQuestion again, which opens
 * ResultActivity once the lines run out. A first-run help overlay may be drawn over the window and
 * is removed by its button, on leaving the app, or on stop.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class QuestionDisplayActivity extends Activity implements View.OnClickListener	{

    /**
     * Holds the rows and the counter into them; every display and every save reads the current
     * line from here.
     */
    private QuestionData questionData;
    public static final String FROM_PROGRAM = "program";  // 呼び出し元識別用
    public static final String FROM_GENRE = "genre";
    public static final String FROM_TEST = "test";
    public static final String FROM_STOCK = "stock";
    private final String CORRECT = "correct";
    private final String INCORRECT = "incorrect";
    private boolean displayDrawNote = false;
    private boolean displayAnswer = false;
    private String day;
    private boolean transitionResult = false;
    private FrameLayout programView;
    private View firstDescription_view;
    /**
     * True while the help overlay is attached to the window manager; checked before each
     * removeView so the view is removed at most once.
     */
    private boolean disp_firstDescription = false;
    private static final long CLICK_DELAY = 100;
    private static long startTime;
    /**
     * Screen size from DisplaySizeCheck; it is multiplied into text sizes and field heights
     * throughout.
     */
    private double inch;
    private String from;  // 呼び出し元識別用
    private String genre;
    /**
     * Passed to every DBAdapter query and save; fixed at "0" except on the program path, where it
     * comes from preferences.
     */
    private String order;
    private Cursor cursor;
    private String interruptionMessage;
    private DBAdapter dbAdapter;
    private ArrayList<String> question;
    /**
     * True once the answer panel is open for the current question; it blocks reopening and is
     * reset whenever another question is shown.
     */
    private boolean answer_flag = false;
    public ScrollView scrollView;
    private WindowManager windowManager;
    private SharedPreferences saveProgram;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        inch = DisplaySizeCheck.getDisplayInch(this);

        saveProgram = getSharedPreferences("unkou_kamotsu", Context.MODE_PRIVATE);
        editor = saveProgram.edit();

        // from is later compared with equals on every path, so the extra has to be present.
        from = getIntent().getStringExtra("FROM");
        // Genre for the genre and stock paths; the program path overwrites it below.
        genre = saveProgram.getString("GenreGenre", "");
        order = "0";
        interruptionMessage = getString(R.string.alert_genre_message);

        // The first-run overlay is shown once, as soon as drawing over other apps is allowed. The
        // flag is cleared before the view is added, so it does not show again even if adding the
        // view fails.
        if (saveProgram.getBoolean("FirstDescription", false) && Settings.canDrawOverlays(this)) {
            editor.putBoolean("FirstDescription", false);
            editor.apply();
            disp_firstDescription = true;

            LayoutInflater layoutInflater = LayoutInflater.from(this);
            final int mOverlayType;
            // TYPE_APPLICATION_OVERLAY is the overlay type used from Android O on; older versions
            // use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mOverlayType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mOverlayType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, mOverlayType,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT);

            params.systemUiVisibility = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
            firstDescription_view = layoutInflater.inflate(R.layout.firstprogramdescription, null);

            ImageButton return_btn = firstDescription_view.findViewById(R.id.return_btn);
            return_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (disp_firstDescription) {
                        windowManager.removeView(firstDescription_view);
                        disp_firstDescription = false;
                    }
                }
            });

            // Added after the return button's listener is set, so the overlay can be closed as
            // soon as it appears.
            windowManager.addView(firstDescription_view, params);
        }

        // Program path: the rows come from the program table for the saved day, order number and
        // program genre, and the stock controls are hidden.
        if(from.equals(FROM_PROGRAM)) {
            dbAdapter = new DBAdapter(this, FROM_PROGRAM);
            dbAdapter.open();
            genre = saveProgram.getString("ProgramGenre", "");
            day = Integer.toString(saveProgram.getInt("Days", 0));
            order = Integer.toString(saveProgram.getInt("ProgramOrderNum", 0));
            cursor = dbAdapter.getProgramRound(day, order, genre);
            questionData = new QuestionData(cursor, genre);
            Cursor c = dbAdapter.getUnanswered(order, genre);
            // Starting the counter at total minus unanswered rows skips that many rows by
            // position; e.g. 10 rows with 4 unanswered gives 6, so the first setQuestion shows the
            // seventh row.
            questionData.setQuestionNum(questionData.getQuestionCount() - c.getCount());
            c.close();
            // QuestionData has already copied the row strings into its own lists, so the adapter
            // can be closed before any question is shown.
            dbAdapter.close();
            setContentView(R.layout.activity_questiondisplay);
            programView = findViewById(R.id.program_view);
            programView.setBackgroundResource(R.mipmap.program_question_background);
            findViewById(R.id.stock_field).setVisibility(View.GONE);
            findViewById(R.id.stock_margin).setVisibility(View.GONE);
        }else if(from.equals(FROM_GENRE)){
            // Genre path: all rows of the saved genre; the stock path below differs only in using
            // the stock queries.
            dbAdapter = new DBAdapter(this, "genre");
            dbAdapter.open();
            this.cursor = dbAdapter.getRound(order, genre);
            questionData = new QuestionData(cursor, genre);
            Cursor c = dbAdapter.getUnanswered(order, genre);
            questionData.setQuestionNum(questionData.getQuestionCount() - c.getCount());
            c.close();
            dbAdapter.close();
            setContentView(R.layout.activity_questiondisplay);
            programView = findViewById(R.id.program_view);
            programView.setBackgroundResource(R.mipmap.genre_question_background);
        }else if(from.equals(FROM_STOCK)){
            dbAdapter = new DBAdapter(this, "genre");
            dbAdapter.open();
            this.cursor = dbAdapter.getStock(order, genre);
            questionData = new QuestionData(cursor, genre);
            Cursor c = dbAdapter.getStockUnanswered(order, genre);
            questionData.setQuestionNum(questionData.getQuestionCount() - c.getCount());
            c.close();
            dbAdapter.close();
            setContentView(R.layout.activity_questiondisplay);
            programView = findViewById(R.id.program_view);
            programView.setBackgroundResource(R.mipmap.genre_question_background);
        }



        ImageButton program_showAnswer = findViewById(R.id.program_showAnswer);
        program_showAnswer.setOnClickListener(this);
        ImageButton programCorrect = findViewById(R.id.program_correct);
        programCorrect.setOnClickListener(this);
        ImageButton programIncorrect = findViewById(R.id.program_incorrect);
        programIncorrect.setOnClickListener(this);
        findViewById(R.id.stock_on_button).setOnClickListener(this);


        // On screens over 6 inches the three button rows get a height of 15 pixels per inch, e.g.
        // 7 inches gives 105.
        if(inch > 6) {
            LinearLayout field1 = findViewById(R.id.stock_field);
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) field1.getLayoutParams();
            layoutParams1.height = (int) (15 * inch);  // 高さの設定
            field1.setLayoutParams(layoutParams1);
            LinearLayout field2 = findViewById(R.id.showanswer_field);
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) field2.getLayoutParams();
            layoutParams2.height = (int) (15 * inch);  // 高さの設定
            field2.setLayoutParams(layoutParams2);
            LinearLayout field3 = findViewById(R.id.correct_field);
            ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) field3.getLayoutParams();
            layoutParams3.height = (int) (15 * inch);  // 高さの設定
            field3.setLayoutParams(layoutParams3);
        }

        // Shows the line at the resume index set above.
        displayQuestion();
    }

    public void onClickBackoneButton(View view){
        // questionNum is one past the shown line, so a value above 1 means a line before the
        // current one exists.
        if(questionData.getQuestionNum() > 1) {
            startTime = System.currentTimeMillis();
            questionData.backQuestionNum();
            // Cleared so the answer panel can open again for the reloaded question.
            answer_flag = false;
            displayQuestion();
        }
    }

    /**
     * Asks before leaving, since the back key is blocked; the positive button finishes the
     * activity and the negative one only closes the dialog.
     */
    public void onClickInterruptionButton(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.alert_icon);
        builder.setTitle(R.string.alert_title);
        builder.setMessage(interruptionMessage);

        builder.setPositiveButton(R.string.alert_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setNegativeButton(R.string.alert_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }

    private void displayQuestion() {
        TextView program_title = findViewById(R.id.program_title);
        program_title.setText(questionData.getGenre());
        program_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (8 * inch));
        program_title.setTypeface(Typeface.DEFAULT_BOLD);
        program_title.setTextColor(Color.BLACK);
        // True means the lines are exhausted. The progress text is still updated first and shows
        // the count over itself, e.g. "10 / 10", because the counter stops at the total.
        transitionResult = questionData.setQuestion();
        TextView program_progress = findViewById(R.id.program_progress);
        // After setQuestion, questionNum is the 1-based position of the line just loaded.
        program_progress.setText(questionData.getQuestionNum() + " / " + questionData.getQuestionCount());
        program_progress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (2.3 * inch));
        program_progress.setTextColor(Color.BLACK);
        //リザルト画面に飛ぶ
        if (transitionResult) {
            showResult();
        }else{
            if(from.equals(FROM_PROGRAM)){
                dbAdapter = new DBAdapter(this, FROM_PROGRAM);
                dbAdapter.open();
                // Marks the shown line "unanswered" before it is displayed, so a line left without
                // a judge is still counted among the unanswered rows that onCreate uses for
                // resuming.
                dbAdapter.saveJudge(order, genre, questionData.getQuestionLine(), "unanswered");
            }else{
                dbAdapter = new DBAdapter(this, "genre");
                dbAdapter.open();
                if(from.equals(FROM_GENRE))
                    dbAdapter.saveJudge(order, genre, questionData.getQuestionLine(), "unanswered");
                else if(from.equals(FROM_STOCK)){
                    dbAdapter.saveStockJudge(order, genre, questionData.getQuestionLine(), "unanswered");
                }
            }
            dbAdapter.close();
            question = questionData.getQuestion();
            scrollView = findViewById(R.id.scroll);
            // Posted so the scroll to the top runs after the new content is laid out, returning
            // each question to its start.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
            //問題文や選択肢表示
            findViewById(R.id.setsumon_layout).setVisibility(View.VISIBLE);
            // Every section is made visible first; the type switch below then hides the ones the
            // current type does not use.
            findViewById(R.id.setsumon_text).setVisibility(View.VISIBLE);
            findViewById(R.id.setsumon_image).setVisibility(View.VISIBLE);
            findViewById(R.id.answer_margin).setVisibility(View.VISIBLE);
            findViewById(R.id.setsumon_margin).setVisibility(View.VISIBLE);
            findViewById(R.id.sentakushi_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.sentakushi_text).setVisibility(View.VISIBLE);
            findViewById(R.id.sentakushi_image).setVisibility(View.VISIBLE);
            findViewById(R.id.answer_text).setVisibility(View.VISIBLE);
            findViewById(R.id.answer_image).setVisibility(View.VISIBLE);

            ScaleAnimationImageView setsumon_image = findViewById(R.id.setsumon_image);
            // Clears any zoom left on the images from the previous question.
            setsumon_image.resetScale();
            ScaleAnimationImageView sentakushi_image = findViewById(R.id.sentakushi_image);
            sentakushi_image.resetScale();
            TextView question_text = findViewById(R.id.question_text);
            // Field 1 is the question sentence; "///" in any field marks a line break.
            question_text.setText(question.get(1).replaceAll("///", "\n"));
            question_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (2.7 * inch));

            //問題の種類に応じて問題文・問題画像の表示を切り替える
            switch (question.get(0)) {
                // Field 0 picks the layout. 1 shows text choices only. 2 adds a text premise from
                // field 2. 3 shows the choices as an image named by field 3. 4 shows a premise
                // image named by field 2 with text choices. 5 shows both as images. Image names
                // are looked up as mipmap resources of this package, and any other type value
                // leaves every section visible.
                case "1":
                    findViewById(R.id.setsumon_layout).setVisibility(View.GONE);
                    findViewById(R.id.setsumon_margin).setVisibility(View.GONE);
                    findViewById(R.id.sentakushi_image).setVisibility(View.GONE);
                    findViewById(R.id.answer_image).setVisibility(View.GONE);
                    break;
                case "2":
                    ((TextView) findViewById(R.id.setsumon_text)).setText(question.get(2).replaceAll("///", "\n"));
                    ((TextView) findViewById(R.id.setsumon_text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (2.7 * inch));
                    findViewById(R.id.setsumon_image).setVisibility(View.GONE);
                    findViewById(R.id.sentakushi_image).setVisibility(View.GONE);
                    findViewById(R.id.answer_image).setVisibility(View.GONE);
                    break;
                case "3":
                    ((ScaleAnimationImageView) findViewById(R.id.sentakushi_image)).setImageResource(getResources().getIdentifier(question.get(3), "mipmap", getPackageName()));
                    findViewById(R.id.setsumon_layout).setVisibility(View.GONE);
                    findViewById(R.id.setsumon_margin).setVisibility(View.GONE);
                    findViewById(R.id.sentakushi_text).setVisibility(View.GONE);
                    findViewById(R.id.answer_image).setVisibility(View.GONE);
                    break;
                case "4":
                    ((ScaleAnimationImageView) findViewById(R.id.setsumon_image)).setImageResource(getResources().getIdentifier(question.get(2), "mipmap", getPackageName()));
                    findViewById(R.id.setsumon_text).setVisibility(View.GONE);
                    findViewById(R.id.sentakushi_image).setVisibility(View.GONE);
                    findViewById(R.id.answer_image).setVisibility(View.GONE);
                    break;
                case "5":
                    ((ScaleAnimationImageView) findViewById(R.id.setsumon_image)).setImageResource(getResources().getIdentifier(question.get(2), "mipmap", getPackageName()));
                    ((ScaleAnimationImageView) findViewById(R.id.sentakushi_image)).setImageResource(getResources().getIdentifier(question.get(3), "mipmap", getPackageName()));
                    findViewById(R.id.setsumon_text).setVisibility(View.GONE);
                    findViewById(R.id.sentakushi_text).setVisibility(View.GONE);
                    findViewById(R.id.answer_image).setVisibility(View.GONE);
                    break;
            }

            TextView sentakushi_text = findViewById(R.id.sentakushi_text);
            // Field 3 is set as text even when it names an image; for those types the text view is
            // already hidden.
            sentakushi_text.setText(question.get(3).replaceAll("///", "\n"));
            sentakushi_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (2.7 * inch));
            sentakushi_text.setTypeface(Typeface.DEFAULT);

            TextView answer_text = findViewById(R.id.answer_text);
            answer_text.setText(question.get(4).replaceAll("///", "\n"));
            answer_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (6 * inch));
            // Answers longer than five characters after line-break replacement drop from 6 to 3.5
            // dip per inch, e.g. at 5 inches from 30 to 17.
            if (question.get(4).replaceAll("///", "\n").length() > 5)
                answer_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (3.5 * inch));

            TextView kaisetsu_text = findViewById(R.id.kaisetsu_text);
            kaisetsu_text.setText(question.get(5).replaceAll("///", "\n"));
            kaisetsu_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (2.7 * inch));

            // The answer and explanation panel stays hidden until the show-answer button is
            // pressed.
            findViewById(R.id.kaitoulayout).setVisibility(View.GONE);
        }

        startTime = System.currentTimeMillis();
    }//displayQuestion() end

    private void showResult() {                                                                   // 結果画面を表示する
        // Both judge buttons are disabled before switching to ResultActivity, which receives the
        // same FROM value and replaces this activity.
        findViewById(R.id.program_correct).setEnabled(false);
        findViewById(R.id.program_incorrect).setEnabled(false);
        Intent intent;
        intent = new Intent(this, ResultActivity.class);
        intent.putExtra("FROM", from);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.program_showAnswer) {
            clickShowAnswerButton();
        } else if (id == R.id.program_correct) {
            nextQuestion(CORRECT);
        } else if (id == R.id.program_incorrect) {
            nextQuestion(INCORRECT);
        } else if (id == R.id.stock_on_button) {
            clickStockButton();
        }
    }

    /**
     * Opens the answer panel once per question. Outside the program path it also sets the stock
     * button's image from whether the current line is already stocked.
     */
    public void clickShowAnswerButton(){
        if (!answer_flag) {
            findViewById(R.id.kaitoulayout).setVisibility(View.VISIBLE);
            if(from.equals(FROM_PROGRAM)){
            }else{
                dbAdapter = new DBAdapter(this, "genre");
                dbAdapter.open();
                showStock(dbAdapter.getAlreadyStock(genre, questionData.getQuestionLine()));
                dbAdapter.close();
            }
            findViewById(R.id.answer_margin).setVisibility(View.GONE);
            answer_flag = true;
        }
    }

    // ストックの登録・解除を切り替える
    private void clickStockButton(){
        // Reads the current stock state of the line and saves its opposite as the string "true" or
        // "false", then updates the button image to match.
        dbAdapter = new DBAdapter(this, "genre");
        dbAdapter.open();
        boolean stock = !dbAdapter.getAlreadyStock(genre, questionData.getQuestionLine());
        dbAdapter.saveStock(order, genre, questionData.getQuestionLine(), String.valueOf(stock));
        dbAdapter.close();
        showStock(stock);
    }

    // ストック済みなら解除ボタン、未ストックならストックボタンを表示する
    private void showStock(boolean stock){
        ((ImageButton) findViewById(R.id.stock_on_button)).setImageResource(stock ? R.mipmap.question_stockrelease : R.mipmap.question_stock);
    }

    /**
     * Saves the judge ("correct" or "incorrect") for the shown line in the table that matches the
     * caller, then loads the next line; the program path also keys the save by day.
     */
    private void nextQuestion(String judge){
        if(from.equals(FROM_PROGRAM)){
            dbAdapter = new DBAdapter(this, FROM_PROGRAM);
            dbAdapter.open();
            dbAdapter.saveProgramJudge(day, order, genre, questionData.getQuestionLine(), judge);
        }else{
            dbAdapter = new DBAdapter(this, "genre");
            dbAdapter.open();
            if(from.equals(FROM_GENRE))
                dbAdapter.saveJudge(order, genre, questionData.getQuestionLine(), judge);
            else if(from.equals(FROM_STOCK)){
                dbAdapter.saveStockJudge(order, genre, questionData.getQuestionLine(), judge);
            }
        }
        dbAdapter.close();
        // Reset so the answer panel can open for the next question.
        answer_flag = false;
        displayQuestion();
    }

    /**
     * Removes the help overlay when the user leaves, since it sits in its own window on top of
     * other apps and would stay there otherwise.
     */
    @Override
    public void onUserLeaveHint() {    // ホームボタン押された時に呼び出される
        startTime = System.currentTimeMillis();

        if (disp_firstDescription) {
            windowManager.removeView(firstDescription_view);
            disp_firstDescription = false;
        }
    }

    /**
     * Also removes the overlay on stop; the disp_firstDescription check keeps the removal from
     * running twice after onUserLeaveHint.
     */
    @Override
    public void onStop(){
        if (disp_firstDescription) {
            windowManager.removeView(firstDescription_view);
            disp_firstDescription = false;
        }
        super.onStop();
    }

    /**
     * Consumes back-key presses so they never reach the activity; leaving goes through the
     * interruption dialog instead.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // 'back'ボタン無効
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

}//End Class
