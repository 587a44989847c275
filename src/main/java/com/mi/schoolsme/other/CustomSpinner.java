/*
 * Adds no behaviour to AppCompatSpinner. Each constructor passes its arguments straight to the
 * matching superclass constructor.
 */
package com.mi.schoolsme.other;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * The spinner of the send-alert screen (fragment_send_message).
 */
public class CustomSpinner extends AppCompatSpinner {

    public CustomSpinner(Context context) {
        super(context);
    }

    /**
     * The layout inflater uses this two-argument form to create the view from XML.
     */
    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
