/*
 * Runs the home screen. It owns the preference file name and keys that the other activities read,
 * prepares the question database, and starts the other screens. onCreate disables the genre button
 * and shows a dialog if drawing over other apps is not permitted. It runs CreateDB when
 * KEY_CREATEDB reads false, and again with a different argument when KEY_UPDATE1_0_5 reads false.
 * The overlay settings screen is reopened through onActivityResult for as long as the permission
 * stays off.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {


    /**
     * Editor on the PREF_KEY file, created in onCreate and used only there.
     */
    private SharedPreferences.Editor editor;

    //データセーブ用のpreferenceキー
    public static final String PREF_KEY = "unkou_kamotsu";

    public static final String KEY_DAYCOUNT = "DayCount";
    public static final String KEY_FIRSTDESCRIPTION = "FirstDescription";
    public static final String KEY_ORDERNUM = "ProgramOrderNum";
    public static final String KEY_ORDERCOUNT = "ProgramOrderCount";
    public static final String KEY_DAYS = "Days";
    public static final String KEY_CREATEDB = "CreateDB";
    public static final String KEY_PROGRAM_GENRE = "ProgramGenre";
    public static final String KEY_GENRE_GENRE = "GenreGenre";
    public static final String KEY_UPDATE1_0_5 = "KEY_UPDATE1_0_5";


    /**
     * Identifies the result coming back from the overlay settings screen in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * The same five genre names that GenreDescriptionActivity uses literally.
     */
    public static final String[] allGenre = {
            "貨物運送事業法","道路運送車両法","道路交通法","労働基準法","実務"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //デバイスサイズを取得して文字サイズを調整
        double inch = DisplaySizeCheck.getDisplayInch(this);

        SharedPreferences sp = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
        editor = sp.edit();




        //ジャンル別ボタンは無効にしておく
        findViewById(R.id.top_startGenre).setEnabled(false);

        //guide
        TextView guide = findViewById(R.id.top_descriptionText);
        guide.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(int)(inch*2.7));
        guide.setTextColor(Color.BLACK);

        //オーバーレイダイアログ
        startOverrayDialog();


        //初回のみ実行
        if(!sp.getBoolean(KEY_CREATEDB, false)) {
            // On a first run this branch also sets KEY_UPDATE1_0_5. apply updates the in-memory
            // values at once, so the check below reads true and skips the second CreateDB on that
            // same launch.
            new CreateDB(this, 0, true).execute();
            editor.putBoolean(KEY_FIRSTDESCRIPTION, true);
            editor.putBoolean(KEY_UPDATE1_0_5,true);
            editor.apply();

        }


        // This runs only on installs where the first-run block above ran before KEY_UPDATE1_0_5
        // existed. It then marks the flag so the call happens once.
        if(!sp.getBoolean(KEY_UPDATE1_0_5,false)){
            new CreateDB(this,100,true).execute();
            editor.putBoolean(KEY_UPDATE1_0_5,true);
            editor.apply();
        }



    }

    /**
     * Shows the dialog only while the permission is off. The dialog's single button leads to the
     * system settings screen.
     */
    private void startOverrayDialog() {

        if(!canDrawOverlays()){
            new AlertDialog.Builder(this)
                    .setTitle(R.string.alert_overray_title)
                    .setMessage(R.string.alert_overray_message)
                    .setPositiveButton(R.string.alert_overray_btn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startOverrayCheck();
                        }
                    })
                    .show();
        }
    }

    /**
     * intent stays null when the permission is already on, so nothing is started and no toast is
     * shown.
     */
    private void startOverrayCheck() {
        Intent intent = null;

        if(!canDrawOverlays()){

            Uri uri = Uri.parse("package:" + getPackageName());
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        }

        if(intent!=null){
            startActivityForResult(intent, REQUEST_CODE);
            Toast.makeText(getApplicationContext(),"Please turn ON", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each return from settings checks again, so the settings screen keeps reopening until the
     * permission is granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_CODE){
            startOverrayCheck();
        }
    }

    private boolean canDrawOverlays(){

        return Settings.canDrawOverlays(this);
    }

    public void onClickSuccessRoadButton(View view) {
        //成功への軌跡画面に遷移
        Intent intent = new Intent(this, SuccessMenuActivity.class);
        startActivity(intent);

    }

    public void onClickProductButton(View view) {
        // マーケットアプリの商品ページURI。
        Intent googlePlay = new Intent(Intent.ACTION_VIEW);
        googlePlay.setData(Uri.parse("market://details?id=jp.gr.java_conf.recorrect.unkou_kamotsu"));
        startActivity(googlePlay);
    }

    /**
     * CALENDAR true is what lets ProgramDescriptionActivity show its calendar overlay.
     */
    public void onClickStartProgramButton(View view) {

        Intent intent = new Intent(this, ProgramDescriptionActivity.class);
        intent.putExtra("CALENDAR", true);
        startActivity(intent);

    }

    public void onClickStartGenreButton(View view) {
        Intent intent = new Intent(this, GenreDescriptionActivity.class);
        startActivity(intent);

    }

    public void onClickStartTestButton(View view) {
        Intent intent = new Intent(this, TestDescriptionActivity.class);
        startActivity(intent);

    }

    /**
     * Only the key-down event of the back button is consumed, so the home screen cannot be closed
     * with back.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //戻るボタンが押されても何もしない
        if(event.getAction()==KeyEvent.ACTION_DOWN && event.getKeyCode()==KeyEvent.KEYCODE_BACK)return true;

        return super.dispatchKeyEvent(event);
    }
}
