/*
 * Shows the current program day's description and next genre, saves that day's question count and
 * genre to preferences, and can cover the screen with a calendar overlay. onCreate reads Days and
 * ProgramOrderNum from preferences and gets the count and genre from a DBAdapter on "program". It
 * looks up the string resource day_N by name. When the CALENDAR extra is true and overlays are
 * permitted, the calendar view is added through WindowManager with past days ticked and today
 * animated. The touch listener, the day buttons, onUserLeaveHint and onStop all remove the view,
 * but only while disp_calendar is true, so it is never removed twice. The static startTime
 * together with CLICK_DELAY ignores overlay taps within a second of the previous one.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ProgramDescriptionActivity extends Activity {

    private WindowManager windowManager;
    /**
     * True exactly while calendar_view is attached to windowManager. Every removal checks it and
     * clears it.
     */
    private boolean disp_calendar = false;
    private View calendar_view;
    private String genre;
    private double inch;
    /**
     * Static, so the value is shared by all instances. It is reset at the end of onCreate, which
     * means a tap within 1000 ms of the overlay appearing does not close it.
     */
    private static long startTime;
    private static final long CLICK_DELAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programdescription);

        //モニターのインチ数を取得
        inch = DisplaySizeCheck.getDisplayInch(this);

        Intent i = getIntent();

        SharedPreferences sp = getSharedPreferences(MainActivity.PREF_KEY, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        DBAdapter dbAdapter = new DBAdapter(this, "program");
        dbAdapter.open();


        //プログラムの日付
        String DAY = Integer.toString(sp.getInt(MainActivity.KEY_DAYS, 0));

        String ORDER = Integer.toString(sp.getInt(MainActivity.KEY_ORDERNUM, 0));

        //プログラムの問題数を取得
        int max_cnt = dbAdapter.getOrderCount(DAY);

        //次のプログラムのジャンルを取得
        genre = dbAdapter.getProgramGenre(DAY, ORDER);

        dbAdapter.close();

        String key;
        Resources resources = getResources();

        //プログラムNo
        key = "day_" + (Integer.parseInt(DAY) + 1);
        int id = resources.getIdentifier(key, "string", getPackageName());

        String str_order = resources.getString(id);

        //bodyaria
        TextView tv = findViewById(R.id.genre_descriptionText);
        tv.setText(str_order);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (inch * 3.5));
        tv.setTextColor(Color.BLACK);

        //次回のプログラム/テストジャンルを表示
        TextView tv_genre = findViewById(R.id.programDiscription_nextprogram);
        tv_genre.setText(genre);
        tv_genre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (inch * 6));
        tv_genre.setTextColor(Color.BLACK);


        //プログラム連続問題数、次の出題ジャンルを保存
        editor.putInt(MainActivity.KEY_ORDERCOUNT, max_cnt);
        editor.putString(MainActivity.KEY_PROGRAM_GENRE, genre);

        //編集した設定を保存
        editor.apply();

        //カレンダーを表示させる
        // The overlay is added only when the CALENDAR extra is true and drawing over other apps is
        // allowed. disp_calendar records whether it is currently attached.
        if (i.getBooleanExtra("CALENDAR", false) && Settings.canDrawOverlays(this)) {
            disp_calendar = true;

            LayoutInflater layoutInflater = LayoutInflater.from(this);


            // From Android O, apps must use TYPE_APPLICATION_OVERLAY for windows over other apps.
            // Older versions use TYPE_SYSTEM_ALERT.
            int type;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }else{
                type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,// 幅いっぱい
                    WindowManager.LayoutParams.MATCH_PARENT,// 高さいっぱい
                    type,// 画面最前面
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT);
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            calendar_view = layoutInflater.inflate(R.layout.calendar, null);
            calendar_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger-up part of a touch can close the overlay. Returning true
                    // consumes every touch, so nothing underneath receives them while the overlay
                    // is shown.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        if ((System.currentTimeMillis() - startTime) > CLICK_DELAY) {
                            startTime = System.currentTimeMillis();
                            if (disp_calendar){
                                windowManager.removeView(calendar_view);
                                disp_calendar = false;
                            }
                        }
                    }
                    return true;
                }
            });
            windowManager.addView(calendar_view, params);



            //チェックマークの設定
            for(int i2 = 0; i2 < Integer.parseInt(DAY); i2++){
                int count = i2 + 1;
                key = "cal_" + count + "_flag";
                id = resources.getIdentifier(key, "id", getPackageName());
                ImageView img_flag = calendar_view.findViewById(id);
                img_flag.setImageResource(R.mipmap.cal_check);
            }

            //カレンダー画面を閉じる
            for (int i2 = 0; i2 < 30; i2++) {
                int count = i2 + 1;
                key = "cal_" + count;
                id = resources.getIdentifier(key, "id", getPackageName());
                ImageButton btn = calendar_view.findViewById(id);
                btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if ((System.currentTimeMillis() - startTime) > CLICK_DELAY) {
                            startTime = System.currentTimeMillis();
                            if (disp_calendar){
                                windowManager.removeView(calendar_view);
                                disp_calendar = false;
                            }
                        }
                    }
                });
            }

            //今日の問題の設定
            key = "cal_" + (Integer.parseInt(DAY) + 1) + "_flag";
            id = resources.getIdentifier(key, "id", getPackageName());
            ImageView img_flag = calendar_view.findViewById(id);
            img_flag.setImageResource(R.mipmap.cal_today);

            //アニメーションの設定と開始
            Animation a = AnimationUtils.loadAnimation(this, R.anim.scalemotion);
            // CycleInterpolator follows sin(2π·cycles·t), so -1 gives one full cycle that starts
            // in the opposite direction.
            a.setInterpolator(new CycleInterpolator(-1.0f));
            img_flag.startAnimation(a);


        }

        // Runs whether or not the overlay was shown, which starts the one-second guard from now.
        startTime = System.currentTimeMillis();

    }

    public void onClickNextButton(View view) {

        Intent intent;
        if (genre.equals("実地")) {
            intent = new Intent(this, QuestionDisplayActivity.class);

        } else {
            intent = new Intent(this, QuestionDisplayActivity.class);
        }
        // FROM tells QuestionDisplayActivity which screen started it; GenreDescriptionActivity
        // sends "genre" or "stock" in the same extra.
        intent.putExtra("FROM","program");

        startActivity(intent);
        finish();

    }

    public void onClickReturnButton(View view){
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //戻るボタンが押されても何もしない
        if(event.getAction()==KeyEvent.ACTION_DOWN && event.getKeyCode()==KeyEvent.KEYCODE_BACK)return true;

        return super.dispatchKeyEvent(event);
    }

    /**
     * Called when the user leaves for another app, for example with the home key. It removes the
     * overlay and restarts the one-second guard.
     */
    @Override
    public void onUserLeaveHint() {
        startTime = System.currentTimeMillis();
        if (disp_calendar){
            windowManager.removeView(calendar_view);
            disp_calendar = false;
        }
    }
    /**
     * Removes the overlay before the activity stops, so it does not stay on screen over other
     * apps.
     */
    @Override
    public void onStop(){
        if (disp_calendar){
            windowManager.removeView(calendar_view);
            disp_calendar = false;
        }
        super.onStop();
    }

}
