package com.mi.schoolsme.other;

import android.view.MotionEvent;
import android.view.View;

/**
 * Made for a view (the alerts list) but not attached to it: no caller reads a swipe from it, and
 * the rows swipe on their own. As a touch listener it consumes nothing.
 */
public class SwipeDetector implements View.OnTouchListener {

    public SwipeDetector(View view) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
