/*
 * Stand-in for the Parse Android SDK (com.parse.ParseAnalytics): the Parse push service and its
 * analytics cannot be had here. The app-opened event is written to the log.
 */
package com.parse;

import android.content.Intent;
import android.util.Log;

public class ParseAnalytics {

    public static void trackAppOpened(Intent intent) {
        String channel = intent == null ? null : intent.getStringExtra("com.parse.Channel");
        Log.i("ParseAnalytics", "app opened" + (channel == null ? "" : " from a push on " + channel));
    }
}
