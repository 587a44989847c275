package com.mi.schoolsme;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the server stand-in, points the app at it, and launches MainActivity the way Android
 * does. Volley and the database queue answer on their own threads and post to the main looper,
 * so waiting means idling the main looper until a condition holds.
 */
public abstract class Harness {
    protected StubServer server;
    protected MainActivity activity;

    @Before
    public void startServer() {
        server = StubServer.start();
        server.reset();
        System.setProperty("schoolsme.server", server.baseUrl());
    }

    protected MainActivity launch(Intent extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (extras != null) intent.putExtras(extras);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the splash
        idle();
        return activity;
    }

    /** Logs in from the first screen as a user would, and waits for Events with the drawer filled. */
    protected void logIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        activity.findViewById(R.id.iv_go).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor("Events after log in", () -> "EventsFragment".equals(activity.CurrentFragment) && !activity.myDataset.isEmpty());
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The texts of the shown views (an empty field by its hint), in tree order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence t = tv.getText().length() == 0 && tv instanceof EditText ? tv.getHint() : tv.getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    protected List<String> screenTexts() {
        return texts(activity.getWindow().getDecorView());
    }
}
