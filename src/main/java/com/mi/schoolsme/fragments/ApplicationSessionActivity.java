package com.mi.schoolsme.fragments;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity that reports when the app's session starts and stops. Every started activity of
 * this kind is counted in one static counter: the session starts when the count leaves 0 (the first
 * start after creation, or a return to the foreground) and stops when it drops back to 0 (the app
 * went to the background).
 */
public class ApplicationSessionActivity extends AppCompatActivity {

    public interface SessionStartedListener {
        void onSessionStarted();
    }

    public interface SessionStoppedListener {
        void onSessionStopped();
    }

    /**
     * Started and not yet stopped activities of the whole app. Static, so a second activity that
     * opens on top of the first keeps the session running.
     */
    private static int startedActivities = 0;

    private SessionStartedListener sessionStartedListener;
    private SessionStoppedListener sessionStoppedListener;

    protected void setOnSessionStartedListener(SessionStartedListener listener) {
        sessionStartedListener = listener;
    }

    protected void setOnSessionStoppedListener(SessionStoppedListener listener) {
        sessionStoppedListener = listener;
    }

    /** The application the count belongs to: a new one (a new process) starts from 0. */
    private static Object countedApplication;

    @Override
    protected void onStart() {
        super.onStart();
        if (countedApplication != getApplication()) {
            countedApplication = getApplication();
            startedActivities = 0;
        }
        startedActivities++;
        if (startedActivities == 1 && sessionStartedListener != null) {
            sessionStartedListener.onSessionStarted();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedActivities--;
        if (startedActivities == 0 && sessionStoppedListener != null) {
            sessionStoppedListener.onSessionStopped();
        }
    }
}
