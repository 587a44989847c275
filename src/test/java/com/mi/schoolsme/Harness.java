package com.mi.schoolsme;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
    private Canvas canvas;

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

    /** Anna (memberid 1, Greenfield and Riverside) logs in from a fresh start. */
    protected void logInAsAnna() {
        launch(null);
        logIn("anna@example.com", "anna1234");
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

    /** The fragment in the activity's container: the screen shown. */
    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected void type(int id, String text) {
        ((EditText) current().getView().findViewById(id)).setText(text);
    }

    protected void click(int id) {
        current().getView().findViewById(id).performClick();
        idle();
    }

    /** The latest toast's text; the app's own toasts (CommonFunctions.myToast) carry a TextView. */
    protected static String toast() {
        View v = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return v instanceof TextView ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root showing text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Lets time pass and draws, so animations (the drawer slide) and layouts run as on a device.
     * The canvas is larger than any screen the tests ask for (up to h2000dp).
     */
    protected void frames() {
        if (canvas == null) canvas = new Canvas(Bitmap.createBitmap(480, 2400, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The drawer list's row showing text, scrolled into view. */
    protected View drawerRow(String text) {
        ExpandableListView list = activity.lv_exp;
        for (int p = 0; p < list.getCount(); list.setSelection(p++), frames()) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer row " + text);
    }

    /** Opens the drawer and taps a heading (Organizations, Alerts, Noticeboard, Contact Us, Logout, ...). */
    protected void tapDrawerHeading(String title) {
        activity.findViewById(R.id.iv_drawer).performClick();
        frames();
        assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.findViewById(R.id.left_drawer)));
        View row = drawerRow(title);
        int pos = activity.lv_exp.getPositionForView(row);
        activity.lv_exp.performItemClick(row, pos, activity.lv_exp.getItemIdAtPosition(pos));
        frames();
    }
}
