/*
 * Prepares a test run: shows the rules text, loads the previous per-subject scores through the
 * "score" DBAdapter and shows the first three, then resets the "test" data through a second
 * DBAdapter. Back presses are swallowed. The user leaves through the start button, which opens
 * TestDisplayActivity and finishes this screen, or through the return button.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * テストを開始する前に
 * 表示内容：ルール説明など
 */
public class TestDescriptionActivity extends Activity {
	private double inch; // ユーザーの端末サイズ
	private SharedPreferences saveGenre; // ジャンル保存用
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_testdescription); // activity_testdescription.xmlをセットする
		
		inch = DisplaySizeCheck.getDisplayInch( this );
		
		// テストルールの説明部分をセット
		TextView descriptionText = findViewById(R.id.test_descriptionText);
		descriptionText.setText( getString( R.string.test_description_top ) );
		descriptionText.setTextColor( Color.BLACK );
		// The size is truncated to whole dip: a 5.0-inch screen gives 11, and a 4.5-inch screen
		// gives 9.9, which becomes 9.
		descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, (int)(inch * 2.2) );
		
		
        //教科別前回のテスト成績を表示
        TextView testScore;
        
        //前回の個別教科結果を呼び出す
        DBAdapter db_lscore = new DBAdapter(this,"score");
        db_lscore.open();
        // Each DBAdapter is opened, used and closed at once. getScore must return at least three
        // entries, since indexes 0 to 2 are read below.
        int[] lscore = db_lscore.getScore();
        db_lscore.close();
    
        //前回教科の結果表示 test_pastGakkaScore1~3
        for(int i=0; i<3; i++){
        	 
             Resources res = getResources();
             // The view id is looked up by name, so test_pastGakkaScore1 to 3 must exist in the
             // layout. getIdentifier returns 0 for a missing name, and findViewById then gives
             // null.
             int scoreId = res.getIdentifier("test_pastGakkaScore"+(i+1), "id", this.getPackageName());

             testScore = findViewById(scoreId);
             testScore.setText(String.valueOf(lscore[i]));
             
             // A 5.0-inch screen gives 20 dip.
             testScore.setTextSize( TypedValue.COMPLEX_UNIT_DIP, (int)(inch * 4) );
        }
  
        //テスト結果を削除のためのアクセス
        DBAdapter db = new DBAdapter(this,"test");
		db.open();
		db.resetTest();
		db.close();
		
	} // onCreate

	

	@Override
	public boolean dispatchKeyEvent( KeyEvent event ) {
		// 戻るボタンが押された時に、何もさせない
		if( event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
			// Consuming ACTION_DOWN of BACK keeps it from reaching onKeyDown, so back navigation
			// never starts.
			return true;
		}

		return super.dispatchKeyEvent(event);
	} // dispatchKeyEvent



	// テストを開始するボタンに対応するメソッド
	public void onClickStartTestButton( View v ) {
		Intent intent = new Intent( this, TestDisplayActivity.class );
		startActivity( intent );

		// Because this screen is finished, leaving TestDisplayActivity does not come back to the
		// rules screen.
		finish();
	} 


	
	public void onClickReturnButton( View v ) {
		finish();
	} // onClickReturnButton
	

} // class TestDescriptionActivity
