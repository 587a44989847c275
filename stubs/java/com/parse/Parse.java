/*
 * Stand-in for the Parse Android SDK (com.parse.Parse): the Parse push service cannot be had here.
 * It keeps the application context; the other stand-in classes store their state in its
 * SharedPreferences file "com.parse".
 */
package com.parse;

import android.content.Context;
import android.content.SharedPreferences;

public class Parse {

    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.parse", Context.MODE_PRIVATE);
    }

    static SharedPreferences getPreferences() {
        return getPreferences(applicationContext);
    }
}
