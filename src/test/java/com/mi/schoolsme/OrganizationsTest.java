/*
 * Robolectric tests of the drawer's Organizations section and of other screens opened from the
 * drawer: choosing an organisation and its header colour, the edit pencil, searching and joining,
 * recommending a missing organisation, Contact Us, Support and Profile. Every test logs in first.
 * search walks from "Add an Organization" to the search field, types the query and returns the
 * fragment's root view, so the caller can poll that view's list. type sets a field's text and then
 * runs frames, so that text watchers and layout can act before the next assertion.
 */
package com.mi.schoolsme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mi.schoolsme.fragments.CreateOrganizationFragment;
import com.mi.schoolsme.fragments.EventsFragment;
import com.mi.schoolsme.fragments.OrganizationGroupsPageFragment;
import com.mi.schoolsme.fragments.ThankyouFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrganizationsTest extends Harness {

    /**
     * frames after setText lets any work triggered by the text change, such as a search, run
     * before the caller checks the screen.
     */
    private void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        frames();
    }

    @Test
    public void drawerListsTheOrganisationsAndChoosingOneColoursTheHeader() {
        logInAsAnna();
        tapDrawerHeading("Organizations");
        // The row text is the assertion message, so a failure names the missing row.
        for (String row : Arrays.asList("Combined View", "Greenfield Primary School", "Riverside High School", "Add an Organization")) {
            assertNotNull(row, withText(activity.lv_exp, row));
        }
        drawerRow("Riverside High School").performClick();
        waitFor("Events", () -> current() instanceof EventsFragment);
        // Lets the new colour reach the header before it is read.
        frames();
        // The header background must be a ColorDrawable with exactly this colour; any other
        // drawable type fails on the cast.
        assertEquals(Color.parseColor("#2E7D32"), ((ColorDrawable) activity.header.getBackground()).getColor());

        tapDrawerHeading("Organizations");
        // The add row has no edit pencil, while organisation rows do.
        assertFalse(drawerRow("Add an Organization").findViewById(R.id.iv_drawer_edit).isShown());
        View pencil = drawerRow("Greenfield Primary School").findViewById(R.id.iv_drawer_edit);
        assertTrue(pencil.isShown());
        pencil.performClick();
        frames();
        assertTrue(current() instanceof OrganizationGroupsPageFragment);
        assertEquals("Greenfield Primary School", ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());
    }

    /** From the drawer's "Add an Organization" to the search screen with the text typed. */
    private View search(String text) {
        tapDrawerHeading("Organizations");
        drawerRow("Add an Organization").performClick();
        // Each tap is followed by frames so the next screen is laid out before its views are
        // looked up.
        frames();
        activity.findViewById(R.id.tv_search_box).performClick();
        frames();
        View screen = current().getView();
        // Typing into the search field starts the search; results arrive later, which is why
        // callers wait on the list.
        type(screen, R.id.et_search, text);
        return screen;
    }

    @Test
    public void findAndJoinAnOrganisation() {
        logInAsAnna();
        View screen = search("Hil");
        // The result row appears only after the server answers, so it is polled.
        waitFor("the result", () -> withText(screen.findViewById(R.id.rv_organizations), "Hillside Sports Club") != null);
        ((View) withText(screen.findViewById(R.id.rv_organizations), "Hillside Sports Club").getParent()).performClick();
        // Waits until the server has recorded the join for member 1.
        waitFor("joined", () -> server.communityIds("1").contains("3"));
        // The member's dataset grows to three organisations once the join is applied.
        waitFor("Events with three organisations", () -> current() instanceof EventsFragment && activity.myDataset.size() == 3);
        tapDrawerHeading("Organizations");
        assertNotNull(withText(activity.lv_exp, "Hillside Sports Club"));
    }

    @Test
    public void aSearchWithNoMatchOffersTheRecommendRow() {
        logInAsAnna();
        // A query that matches nothing shows the recommend row instead of the list.
        View screen = search("Hilz");
        View tapHere = screen.findViewById(R.id.rl_tap_here);
        waitFor("the tap here row", tapHere::isShown);
        assertFalse(screen.findViewById(R.id.rv_organizations).isShown());
        // Shortening the query hides the recommend row again.
        type(screen, R.id.et_search, "Hi");
        assertFalse(tapHere.isShown());
    }

    @Test
    public void recommendAMissingOrganisation() {
        logInAsAnna();
        View tapHere = search("Oakwood").findViewById(R.id.rl_tap_here);
        waitFor("the tap here row", tapHere::isShown);
        tapHere.performClick();
        frames();
        assertTrue(current() instanceof CreateOrganizationFragment);
        View form = current().getView();
        // Validation checks the name first and then the city, each time with a toast, before the
        // form is sent.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter Organization name.", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_organization_name, "Oakwood Academy");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter City", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_city, "Oakham");
        form.findViewById(R.id.btn_submit).performClick();
        // A complete form moves on to the thank-you screen after the server replies.
        waitFor("the thank-you screen", () -> current() instanceof ThankyouFragment);
    }

    @Test
    public void contactUsShowsACardPerOrganisation() {
        logInAsAnna();
        tapDrawerHeading("Contact Us");
        View list = current().getView().findViewById(R.id.rv_organization_detail);
        // Waits for both cards, then runs frames so each card's buttons have their final enabled
        // state.
        waitFor("two cards", () -> ((ViewGroup) list).getChildCount() == 2);
        frames();
        View riverside = (View) withText(list, "Riverside High School").getParent();
        // One organisation offers a Facebook link but no Twitter one, so only the Facebook button
        // is enabled.
        assertTrue(riverside.findViewById(R.id.btn_facebook).isEnabled());
        assertFalse(riverside.findViewById(R.id.btn_twitter).isEnabled());
        riverside.findViewById(R.id.btn_facebook).performClick();
        // The click starts a view intent whose data is the organisation's Facebook page.
        assertEquals("https://www.facebook.com/riverside.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void supportOpensTheHelpSite() {
        logInAsAnna();
        tapDrawerHeading("Support");
        // Support starts a browser intent straight away instead of opening a screen.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://help.orgapp.example/", browser.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so Done has its real width
    public void profileLoadsAndSavesTheMembersSettings() {
        logInAsAnna();
        tapDrawerHeading("Profile");
        View form = current().getView();
        // Polled, because the profile form is filled only after the settings request returns.
        waitFor("the settings", () -> "Anna".contentEquals(((EditText) form.findViewById(R.id.et_firstname)).getText()));
        assertEquals("anna@example.com", ((EditText) form.findViewById(R.id.et_email)).getText().toString());
        // Holds the icon's window position; the touch is aimed at the icon's centre.
        int[] at = new int[2]; // a tap on the menu icon, where Done shows too, reaches the icon
        activity.iv_drawer.getLocationInWindow(at);
        // A down and an up sent through the decor view, so normal hit testing decides which view
        // receives the tap even though Done overlaps the icon.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), action, at[0] + activity.iv_drawer.getWidth() / 2f, at[1] + activity.iv_drawer.getHeight() / 2f, 0));
        }
        frames();
        // The tap opened the drawer, so it reached the menu icon and not Done.
        assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.findViewById(R.id.left_drawer)));
        assertTrue(activity.findViewById(R.id.tv_done_left).isShown());
        activity.mDrawerLayout.closeDrawers();
        frames();
        type(form, R.id.et_firstname, "Annie");
        type(form, R.id.et_new_password, "secret12");
        // Mismatched passwords show a toast, and the server's stored first name stays unchanged.
        type(form, R.id.et_confirm_password, "secret13");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("Passwords do not match.", ShadowToast.getTextOfLatestToast());
        assertEquals("Anna", server.member("anna@example.com").optString("firstname"));
        type(form, R.id.et_confirm_password, "secret12");
        // With matching passwords the save reaches the server, which then holds the new name and
        // password.
        form.findViewById(R.id.btn_save).performClick();
        waitFor("Events", () -> current() instanceof EventsFragment);
        assertEquals("Annie", server.member("anna@example.com").optString("firstname"));
        assertEquals("secret12", server.member("anna@example.com").optString("password"));
    }
}
