/*
 * Shows the splash layout without a title bar, then opens MainActivity after a one-second delay
 * and finishes itself. The Handler field is shared: onCreate posts the delayed callback and
 * onDestroy clears it. The back key is ignored while the splash is visible.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

/**
 * 起動後に最初に開くSplash画面
 *
 */

public class SplashActivity extends Activity
{
    private String[][] programOrder;
    private SharedPreferences.Editor editor;
    private Handler handler;
        
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView(R.layout.splash); //レイアウトXMLを読み込む
        
        
        // The Handler is created on the UI thread, so splashHandler.run also runs there, 1000 ms
        // after onCreate.
        handler = new Handler();
        handler.postDelayed( new splashHandler(), 1000 );
        
    } //onCreate

    @Override
    protected void onDestroy() {
        // A recreated splash posts its own callback, so this one must not open the main screen too.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
    	//戻るボタンが押された時にアプリを終了させないようにする。 
    	if( keyCode == KeyEvent.KEYCODE_BACK ) return false; //押されたキーコードがBACKの場合
    	// Every key other than BACK keeps the default handling.
    	return super.onKeyDown(keyCode, event); 
	}
    
    
    class splashHandler implements Runnable{
        public void run(){
            //メイン画面へ移動
            Intent intent = new Intent(SplashActivity.this,MainActivity.class);
            startActivity(intent);
            // Finishing after startActivity removes the splash, so pressing back in MainActivity
            // does not return here.
            finish();
        }
    }
}
