/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry reachable
 * here serves: a small replacement written from TestResultActivity's calls, with only the
 * members that it uses.
 */
package com.github.mikephil.charting.components;

/**
 * The value axis of a radar chart: the centre stands for its minimum, the outer ring for its
 * maximum. A bound that is not set is taken from the data.
 */
public class YAxis {

    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public float getAxisMinValue() {
        return axisMinValue;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }
}
