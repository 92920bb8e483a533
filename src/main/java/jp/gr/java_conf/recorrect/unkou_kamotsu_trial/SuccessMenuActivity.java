/*
 * Presents three description buttons. Each handler starts SuccessRoadActivity with the "MENU"
 * extra set to ABOUT, GENRE or APP, and that screen picks its layout by the string. The
 * description text is sized from the screen diagonal in inches. The return button finishes this
 * activity to go back to the previous screen.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * サクセス道の3つのメニュー表示画面Activity
 */

public class SuccessMenuActivity extends Activity {
    /**
     * These values must equal the case labels SuccessRoadActivity switches on, because it compares
     * the literal strings "about", "genre" and "app".
     */
    public static final String ABOUT = "about";
    public static final String GENRE = "genre";
    public static final String APP = "app";
    public static final String PROGRAM = "program";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_successmenu); // activity_successmenu.xmlをセットする

        double dispInch = DisplaySizeCheck.getDisplayInch( this ); // ユーザーの端末サイズを取得
        TextView descriptionText = findViewById(R.id.successmenu_descriptionText);
        descriptionText.setText( getString(R.string.successmenu_description) );
        descriptionText.setTextColor( Color.BLACK );
        // The size scales with the diagonal and is truncated to whole dip: a 5.0-inch screen gives
        // 15, and a 4.7-inch screen gives 14.1, which becomes 14.
        descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, (int)(dispInch * 3.0) ); // TextViewのサイズをセット

    } // onCreate


    // サクセス道のメニューボタンに対応するメソッド
    public void onClickAboutDesButton( View v ) {
        // Each click handler is public, returns void and takes one View, which is the form a
        // layout's android:onClick attribute requires.
        Intent intent = new Intent( this, SuccessRoadActivity.class );
        intent.putExtra("MENU", ABOUT); // サクセス道からの読み込み表示のための文字列を渡す
        startActivity( intent );
    } // onClickAboutDesButton

    public void onClickGenreDesButton( View v ) {
        Intent intent = new Intent( this, SuccessRoadActivity.class );
        intent.putExtra("MENU", GENRE);
        startActivity( intent );
    } // onClickGenreDesButton

    public void onClickAppDesButton( View v ) {
        Intent intent = new Intent( this, SuccessRoadActivity.class );
        intent.putExtra("MENU", APP);
        startActivity( intent );
    } // onClickAppDesButton

    public void onClickReturnButton( View v ) {
        finish(); // Activityの終了
    } // onClickReturnButton

} // class SuccessMenuActivity
