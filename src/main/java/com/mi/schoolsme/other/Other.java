/*
 * Declares the callback that passes an ObservableScrollView's new and old scroll offsets.
 */
package com.mi.schoolsme.other;

public class Other {

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
