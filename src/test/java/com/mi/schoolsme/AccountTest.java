package com.mi.schoolsme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mi.schoolsme.fragments.EventsFragment;
import com.mi.schoolsme.fragments.ForgotPasswordFragment;
import com.mi.schoolsme.fragments.LoginFragment;
import com.mi.schoolsme.fragments.SearchFragment;
import com.mi.schoolsme.fragments.Splash2Fragment;
import com.mi.schoolsme.models.Community;
import com.parse.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Harness {

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void type(int id, String text) {
        ((EditText) shown().getView().findViewById(id)).setText(text);
    }

    private void click(int id) {
        shown().getView().findViewById(id).performClick();
        idle();
    }

    /** The latest toast's text; the app's own toasts (CommonFunctions.myToast) carry a TextView. */
    private static String toast() {
        View v = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return v instanceof TextView ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private void submitLogin(String email, String password) {
        type(R.id.et_email, email);
        click(R.id.iv_go);
        type(R.id.et_password, password);
        click(R.id.btn_login);
    }

    private void signUp(String email) {
        click(R.id.tv_create_acc);
        type(R.id.et_firstname, "Dan");
        type(R.id.et_lastname, "Evans");
        type(R.id.et_email, email);
        type(R.id.et_create_password, "dan12345");
        type(R.id.et_repeat_password, "dan12345");
        click(R.id.btn_next);
    }

    private List<String> drawerOrganisations() {
        ExpandableListAdapter drawer = activity.lv_exp.getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < drawer.getChildrenCount(0); i++) {
            names.add(((Community) drawer.getChild(0, i)).getCommunityName());
        }
        return names;
    }

    /** Taps a top-level drawer row by its title. */
    private void tapDrawer(String title) {
        ExpandableListAdapter drawer = activity.lv_exp.getExpandableListAdapter();
        for (int i = 0; i < drawer.getGroupCount(); i++) {
            if (title.equals(((MainActivity.MyHeaderItem) drawer.getGroup(i)).getHeaderTitle())) {
                activity.findViewById(R.id.iv_drawer).performClick();
                activity.lv_exp.performItemClick(null,
                        activity.lv_exp.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i)), i);
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    @Test
    public void logInReachesEventsAndTheDrawerListsTheMembersOrganisations() {
        launch(null);
        submitLogin("anna@example.com", "anna1234");
        waitFor("events", () -> shown() instanceof EventsFragment && !activity.myDataset.isEmpty());
        assertEquals(Arrays.asList("Combined View", "Greenfield Primary School", "Riverside High School", "Add an Organization"),
                drawerOrganisations());
        assertEquals("1", activity.getFromSP("memberid"));
    }

    @Test
    public void anEmptyPasswordIsRefusedOnScreen() {
        launch(null);
        submitLogin("anna@example.com", "");
        assertEquals("Please Enter Password.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        launch(null);
        submitLogin("anna@example.com", "wrong");
        waitFor("the server's message", () -> "Invalid email or password.".equals(toast()));
        assertTrue(shown() instanceof LoginFragment);
        assertEquals("", activity.getFromSP("memberid"));
    }

    @Test
    public void aRegistrationKeyLogsInItsMember() {
        launch(null);
        click(R.id.tv_register);
        assertTrue(shown().getView().findViewById(R.id.et_reg_key).isShown());
        assertFalse(shown().getView().findViewById(R.id.et_password).isShown());
        type(R.id.et_reg_key, "GREEN-2026");
        click(R.id.btn_login);
        waitFor("events", () -> shown() instanceof EventsFragment && !activity.myDataset.isEmpty());
        assertEquals("3", activity.getFromSP("memberid"));
        assertEquals("cara@example.com", activity.getFromSP("email"));
        assertEquals(Arrays.asList("Greenfield Primary School", "Add an Organization"), drawerOrganisations());
    }

    @Test
    public void signUpCreatesTheMemberAndLeadsToTheOrganisationSearch() {
        launch(null);
        signUp("dan@example.com");
        waitFor("the search", () -> shown() instanceof SearchFragment);
        assertNotNull(server.member("dan@example.com"));
        assertEquals(server.member("dan@example.com").optString("memberid"), activity.getFromSP("memberid"));
    }

    @Test
    public void signUpWithARegisteredEmailIsRefused() {
        launch(null);
        signUp("ben@example.com");
        waitFor("the server's message", () -> "This email address is already registered.".equals(toast()));
        assertEquals("Ben", server.member("ben@example.com").optString("firstname"));
    }

    @Test
    public void forgotPasswordAnswersAnUnknownAndAKnownEmail() {
        launch(null);
        click(R.id.iv_go);
        click(R.id.tv_problem_signin);
        type(R.id.et_email, "nobody@example.com");
        click(R.id.btn_send_password);
        waitFor("the refusal", () -> "No account was found for this email address.".equals(toast()));
        assertTrue(shown() instanceof ForgotPasswordFragment);
        type(R.id.et_email, "ben@example.com");
        click(R.id.btn_send_password);
        waitFor("the answer", () -> "Your password has been sent to ben@example.com.".equals(toast()));
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void logoutReturnsToTheLoginAndSignUpScreen() {
        launch(null);
        logIn("ben@example.com", "ben12345");
        tapDrawer("Logout");
        assertTrue(shown() instanceof Splash2Fragment);
        assertTrue(activity.findViewById(R.id.tv_create_acc).isShown());
        assertFalse(activity.iv_drawer.isShown());
    }

    @Test
    public void logInSubscribesTheMembersPushChannelAndANewMemberDropsIt() {
        launch(null);
        logIn("anna@example.com", "anna1234");
        assertEquals(Collections.singleton("InMyDiary1"), PushService.getSubscriptions(activity));
        tapDrawer("Logout");
        signUp("dan@example.com");
        waitFor("the search", () -> shown() instanceof SearchFragment);
        assertEquals(Collections.emptySet(), PushService.getSubscriptions(activity));
    }
}
