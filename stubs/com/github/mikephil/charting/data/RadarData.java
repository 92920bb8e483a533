/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry reachable
 * here serves: a small replacement written from TestResultActivity's calls, with only the
 * members that it uses.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A radar chart's labels, one for each spoke, and its data sets.
 */
public class RadarData {

    private final List<String> xVals;
    private final List<RadarDataSet> dataSets;

    public RadarData(List<String> xVals, List<RadarDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<RadarDataSet> getDataSets() {
        return dataSets;
    }
}
