package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An image that the user can enlarge: a tap zooms it in, another tap puts it back to its normal
 * size.
 */
public class ScaleAnimationImageView extends ImageView implements View.OnClickListener {

    private static final float ZOOM_SCALE = 2.0f;
    private static final long ZOOM_DURATION = 300;
    private boolean zoomed = false;

    public ScaleAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The flag flips before animating, so a tap during a running zoom reverses it from its
        // current scale.
        zoomed = !zoomed;
        float scale = zoomed ? ZOOM_SCALE : 1.0f;
        animate().scaleX(scale).scaleY(scale).setDuration(ZOOM_DURATION);
    }

    /**
     * Puts the image back to its normal size at once.
     */
    public void resetScale() {
        zoomed = false;
        // Cancel first, or a running animation would keep writing its scale over the values set
        // below.
        animate().cancel();
        setScaleX(1.0f);
        setScaleY(1.0f);
    }
}
