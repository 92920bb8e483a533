package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Display size helpers that the screens use to scale their text and place their views.
 */
public class DisplaySizeCheck {

    /**
     * The display's diagonal in inches, from its size in pixels and its pixel densities.
     */
    public static double getDisplayInch(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by dots per inch gives inches, each axis with its own density since xdpi
        // and ydpi can differ; 1080 px at 432 dpi is 2.5 in.
        double width = metrics.widthPixels / metrics.xdpi;
        double height = metrics.heightPixels / metrics.ydpi;
        // Pythagoras on the two sides: 2.5 in by 6 in gives a 6.5 in diagonal.
        return Math.sqrt(width * width + height * height);
    }

    /**
     * The display's width and height in pixels.
     */
    public static Point getDisplayPixel(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }
}
