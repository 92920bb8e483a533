/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry reachable
 * here serves: a small replacement written from TestResultActivity's calls, with only the
 * members that it uses.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

import java.util.List;

/**
 * A radar (spider web) chart: one spoke for each label, rings at fifths of the Y axis range, the
 * labels beyond the spokes, each data set's polygon in its colour (filled where asked), and a
 * legend of the data sets. This chart does not rotate and draws no highlight.
 */
public class RadarChart extends View {

    private static final int RING_COUNT = 5;
    private static final int FILL_ALPHA = 80;

    private RadarData data;
    private final YAxis yAxis = new YAxis();
    private int skipWebLineCount = 0;
    private String description = "";
    private float phaseX = 1f;
    private float phaseY = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(RadarData data) {
        this.data = data;
        invalidate();
    }

    /** This chart never rotates, so only false is honoured. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Draws only every (count + 1)th spoke of the web. */
    public void setSkipWebLineCount(int count) {
        skipWebLineCount = Math.max(0, count);
    }

    /** Text drawn at the chart's lower right; empty draws nothing. */
    public void setDescription(String desc) {
        description = desc;
    }

    /** This chart draws no highlight, so only false is honoured. */
    public void setHighlightEnabled(boolean enabled) {
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /**
     * Grows the polygons in: along the spokes over durationMillisY, around the centre over
     * durationMillisX, each with its easing.
     */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX,
                          Easing.EasingOption easingY) {
        int duration = Math.max(durationMillisX, durationMillisY);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, duration);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float time = (float) animation.getAnimatedValue();
            phaseX = easingX.getInterpolation(Math.min(1f, time / Math.max(1, durationMillisX)));
            phaseY = easingY.getInterpolation(Math.min(1f, time / Math.max(1, durationMillisY)));
            invalidate();
        });
        phaseX = 0f;
        phaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        List<String> labels = data.getXVals();
        float textSize = getResources().getDisplayMetrics().density * 11;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - textSize * 3;
        if (radius <= 0) {
            return;
        }
        float slice = 360f / labels.size();
        float min = axisMin();
        float max = axisMax(min);

        // The web: spokes, then rings joining the spokes at each fifth of the radius.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < labels.size(); i += skipWebLineCount + 1) {
            canvas.drawLine(cx, cy, x(cx, radius, slice * i), y(cy, radius, slice * i), paint);
        }
        for (int ring = 1; ring <= RING_COUNT; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / RING_COUNT, slice, labels.size()), paint);
        }

        // The labels, centred just beyond the end of each spoke and kept inside the view.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < labels.size(); i++) {
            float r = radius + textSize * 1.5f;
            float half = paint.measureText(labels.get(i)) / 2;
            float labelX = Math.max(half, Math.min(getWidth() - half, x(cx, r, slice * i)));
            canvas.drawText(labels.get(i), labelX, y(cy, r, slice * i) + textSize / 3, paint);
        }

        // Each data set's polygon, scaled between the axis minimum and maximum.
        for (RadarDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (Entry entry : set.getYVals()) {
                float value = Math.max(0f, Math.min(1f, (entry.getVal() - min) / (max - min)));
                float r = radius * value * phaseY;
                float angle = slice * entry.getXIndex() * phaseX;
                if (path.isEmpty()) {
                    path.moveTo(x(cx, r, angle), y(cy, r, angle));
                } else {
                    path.lineTo(x(cx, r, angle), y(cy, r, angle));
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor());
                    canvas.drawText(String.valueOf(entry.getVal()), x(cx, r, angle), y(cy, r, angle), paint);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(FILL_ALPHA);
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3f);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }

        // The legend at the lower left, the description at the lower right.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        float legendX = textSize;
        float legendY = getHeight() - textSize / 2;
        for (RadarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(legendX, legendY - textSize * 0.8f, legendX + textSize * 0.8f, legendY, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(set.getLabel(), legendX + textSize, legendY, paint);
            legendX += textSize * 2 + paint.measureText(set.getLabel());
        }
        if (description != null && !description.isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - textSize / 2, legendY, paint);
        }
    }

    private float axisMin() {
        return Float.isNaN(yAxis.getAxisMinValue()) ? 0f : yAxis.getAxisMinValue();
    }

    private float axisMax(float min) {
        float max = yAxis.getAxisMaxValue();
        if (Float.isNaN(max)) {
            max = min;
            for (RadarDataSet set : data.getDataSets()) {
                for (Entry entry : set.getYVals()) {
                    max = Math.max(max, entry.getVal());
                }
            }
        }
        return max > min ? max : min + 1f;
    }

    private Path polygon(float cx, float cy, float r, float slice, int count) {
        Path path = new Path();
        path.moveTo(x(cx, r, 0), y(cy, r, 0));
        for (int i = 1; i < count; i++) {
            path.lineTo(x(cx, r, slice * i), y(cy, r, slice * i));
        }
        path.close();
        return path;
    }

    // Angles are in degrees clockwise from the top.
    private static float x(float cx, float r, float angle) {
        return cx + r * (float) Math.sin(Math.toRadians(angle));
    }

    private static float y(float cy, float r, float angle) {
        return cy - r * (float) Math.cos(Math.toRadians(angle));
    }
}
