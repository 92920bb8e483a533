/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry reachable
 * here serves: a small replacement written from TestResultActivity's calls, with only the
 * members that it uses.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    public enum EasingOption implements TimeInterpolator {
        /** Speeds up through the first half and slows down through the second. */
        EaseInOutQuad {
            @Override
            public float getInterpolation(float t) {
                return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
            }
        }
    }
}
