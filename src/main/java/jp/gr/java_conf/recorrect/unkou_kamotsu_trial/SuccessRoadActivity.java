/*
 * Shows one of three description layouts, chosen by the "MENU" string extra in the starting
 * Intent. The about layout is set first and stays when the string matches no case. Return just
 * finishes the activity.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * サクセス道の各メニューの説明Activity
 */

public class SuccessRoadActivity extends Activity {
	private double inch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_successroad_about); // レイアウト設定

		inch = DisplaySizeCheck.getDisplayInch( this );

		// 前の画面からの値を取り出してレイアウトを変更する
		Intent intent = getIntent();
		// The extra must be present, because switching on a null String throws
		// NullPointerException. SuccessMenuActivity always supplies it.
		String menu = intent.getStringExtra("MENU");

		// 次にレイアウトxmlを読み込む
		switch(menu){
		case "about":
			setContentView(R.layout.activity_successroad_about); // レイアウト設定
			break;
		case "genre":
			setContentView(R.layout.activity_successroad_genre); // レイアウト設定
			break;
		case "app":
			setContentView(R.layout.activity_successroad_app); // レイアウト設定
			break;
		default : 
			break;
		}
	}


	public void onClickReturnButton( View v ) {
		finish();
	} // onClickReturnButton
	
}
