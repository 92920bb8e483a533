/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry reachable
 * here serves: a small replacement written from TestResultActivity's calls, with only the
 * members that it uses.
 */
package com.github.mikephil.charting.data;

/**
 * One value of a data set, at the position xIndex of the chart's labels.
 */
public class Entry {

    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
