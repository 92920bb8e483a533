/*
 * Provides a freehand drawing layer. Touch events add points to a list, with a (-1,-1) marker
 * ending each stroke, and onDraw redraws every stroke as white line segments 6 pixels wide over a
 * tinted background. clearDraw empties the list, and onMeasure sizes the view from the width and
 * height passed to the constructor.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class DrawNoteView extends View {
    private Context context;
    //ArrayList<Integer>の代わりにArrayList<Point>。
    private ArrayList<Point> draw_list;
    //幅と高さ
    private double width;
    private double height;

    //widthとheightの情報を貰ってくる・コンテキストの保持
    public DrawNoteView(Context context, double w, double h) {
        super(context);
        this.context = context;
        draw_list = new ArrayList<Point>();
        width = w;
        height = h;
        setFocusable(true);
    }

    @Override
    public void onDraw(Canvas canvas) {

        //背景設定
        canvas.drawColor(ContextCompat.getColor(context,R.color.transmissionblack));

        //ペイント設定
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(6);

        //x<0の点はストロークの区切り
        Point p1 = new Point(-1, -1);
        Point p2;
        for(int r=0; r<draw_list.size(); r++){
            p2 = draw_list.get(r);
            if(p2.x >= 0){
                if(p1.x == -1){
                    p1 = p2;
                }
                //canvasにセットされた筆で「描く」
                canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
            }
            //ループの貯めにp1にp2の値を入れておく
            p1 = p2;
        }
    }

    //タッチ判定
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //タッチの位置を変数にしてとっておく
        int x = (int)event.getX();
        int y = (int)event.getY();
        //フリックした位置をポイントのarraylistに入れる
        draw_list.add(new Point(x, y));

        //フリックした時のaction typeがACTION_UPのとき
        if(event.getAction() == MotionEvent.ACTION_UP){
            //フリックしていない位置のとこをarraylistに入れる
            draw_list.add(new Point(-1, -1));
        }
        //再描画を要求する
        invalidate();
        // Returning true keeps the view receiving the move and up events of the gesture.
        return true;
    }
    //消去用メソッド
    public void clearDraw(){
        draw_list = new ArrayList<Point>();
        invalidate();
    }

    //viewの縦幅などの調整をするメソッド
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The height is 48.5 percent of the given height, so 2000 becomes 970 pixels; the measure
        // specs do not affect the final size.
        setMeasuredDimension((int)width, (int)(height*0.485));
    }


}
