/*
 * Drives the sign-in screens of MainActivity under Robolectric through Harness. Each test launches
 * the activity, types into fields of the fragment in the container, taps, and idles the main
 * looper until the expected fragment, toast or data appears. Results are read from the shared
 * preferences exposed by getFromSP, the drawer's expandable adapter, StubServer's member records
 * and PushService subscriptions. The tests cover password and registration-key log in, sign-up,
 * forgotten password, logout and the member's push channel.
 */
package com.mi.schoolsme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;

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

    /**
     * type looks fields up in the current fragment, and click idles after each tap, so iv_go must
     * be tapped before the password is typed; Harness.logIn follows the same order.
     */
    private void submitLogin(String email, String password) {
        type(R.id.et_email, email);
        click(R.id.iv_go);
        type(R.id.et_password, password);
        click(R.id.btn_login);
    }

    /**
     * Only the email varies, so one helper serves both a new address and one already registered;
     * the two password fields match so the form's own check passes.
     */
    private void signUp(String email) {
        click(R.id.tv_create_acc);
        type(R.id.et_firstname, "Dan");
        type(R.id.et_lastname, "Evans");
        type(R.id.et_email, email);
        type(R.id.et_create_password, "dan12345");
        type(R.id.et_repeat_password, "dan12345");
        click(R.id.btn_next);
    }

    /**
     * Reads the adapter rather than the views, so it works while the drawer is closed; every child
     * of group 0 must be a Community or the cast fails.
     */
    private List<String> drawerOrganisations() {
        ExpandableListAdapter drawer = activity.lv_exp.getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < drawer.getChildrenCount(0); i++) {
            names.add(((Community) drawer.getChild(0, i)).getCommunityName());
        }
        return names;
    }

    @Test
    public void logInReachesEventsAndTheDrawerListsTheMembersOrganisations() {
        launch(null);
        submitLogin("anna@example.com", "anna1234");
        // EventsFragment can be current before the events arrive, so the wait also needs a
        // non-empty dataset.
        waitFor("events", () -> current() instanceof EventsFragment && !activity.myDataset.isEmpty());
        // Combined View leads and Add an Organization closes the list, with Anna's two schools
        // between them.
        assertEquals(Arrays.asList("Combined View", "Greenfield Primary School", "Riverside High School", "Add an Organization"),
                drawerOrganisations());
        assertEquals("1", activity.getFromSP("memberid"));
    }

    @Test
    public void anEmptyPasswordIsRefusedOnScreen() {
        launch(null);
        submitLogin("anna@example.com", "");
        // The empty password is caught before any request, so the toast is there at once without
        // waitFor.
        assertEquals("Please Enter Password.", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof LoginFragment);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        launch(null);
        submitLogin("anna@example.com", "wrong");
        waitFor("the server's message", () -> "Invalid email or password.".equals(toast()));
        assertTrue(current() instanceof LoginFragment);
        // A refused login stores no memberid, so getFromSP yields an empty string.
        assertEquals("", activity.getFromSP("memberid"));
    }

    @Test
    public void aRegistrationKeyLogsInItsMember() {
        launch(null);
        click(R.id.tv_register);
        // tv_register swaps the password field for the registration-key field.
        assertTrue(current().getView().findViewById(R.id.et_reg_key).isShown());
        assertFalse(current().getView().findViewById(R.id.et_password).isShown());
        type(R.id.et_reg_key, "GREEN-2026");
        click(R.id.btn_login);
        waitFor("events", () -> current() instanceof EventsFragment && !activity.myDataset.isEmpty());
        // The key identifies member 3, whose id and email are stored just as after a password
        // login.
        assertEquals("3", activity.getFromSP("memberid"));
        assertEquals("cara@example.com", activity.getFromSP("email"));
        assertEquals(Arrays.asList("Greenfield Primary School", "Add an Organization"), drawerOrganisations());
    }

    @Test
    public void signUpCreatesTheMemberAndLeadsToTheOrganisationSearch() {
        launch(null);
        signUp("dan@example.com");
        waitFor("the search", () -> current() instanceof SearchFragment);
        // The memberid that StubServer assigned to the new member must be the one stored on the
        // device.
        assertNotNull(server.member("dan@example.com"));
        assertEquals(server.member("dan@example.com").optString("memberid"), activity.getFromSP("memberid"));
    }

    @Test
    public void signUpWithARegisteredEmailIsRefused() {
        launch(null);
        signUp("ben@example.com");
        waitFor("the server's message", () -> "This email address is already registered.".equals(toast()));
        // The existing record keeps its first name, and no password is stored locally.
        assertEquals("Ben", server.member("ben@example.com").optString("firstname"));
        assertEquals("", activity.getFromSP("password"));
    }

    @Test
    public void forgotPasswordAnswersAnUnknownAndAKnownEmail() {
        launch(null);
        click(R.id.iv_go);
        click(R.id.tv_problem_signin);
        type(R.id.et_email, "nobody@example.com");
        click(R.id.btn_send_password);
        waitFor("the refusal", () -> "No account was found for this email address.".equals(toast()));
        // After a refusal the form stays open for another address; after success it returns to
        // LoginFragment.
        assertTrue(current() instanceof ForgotPasswordFragment);
        type(R.id.et_email, "ben@example.com");
        click(R.id.btn_send_password);
        waitFor("the answer", () -> "Your password has been sent to ben@example.com.".equals(toast()));
        assertTrue(current() instanceof LoginFragment);
    }

    @Test
    public void logoutReturnsToTheLoginAndSignUpScreen() {
        launch(null);
        logIn("ben@example.com", "ben12345");
        tapDrawerHeading("Logout");
        assertTrue(current() instanceof Splash2Fragment);
        assertTrue(activity.findViewById(R.id.tv_create_acc).isShown());
        assertFalse(activity.iv_drawer.isShown());
        // Logout leaves no push subscription.
        assertEquals(Collections.emptySet(), PushService.getSubscriptions(activity));
        // A fresh launch after logout starts at the sign-up screen again, so the logged-out state
        // persists.
        launch(null);
        assertTrue(current() instanceof Splash2Fragment);
        assertTrue(activity.findViewById(R.id.tv_create_acc).isShown());
    }

    @Test
    public void logInSubscribesTheMembersPushChannelAndANewMemberDropsIt() {
        logInAsAnna();
        // Logging in subscribes one channel, whose name ends in Anna's memberid, 1.
        assertEquals(Collections.singleton("InMyDiary1"), PushService.getSubscriptions(activity));
        tapDrawerHeading("Logout");
        signUp("dan@example.com");
        waitFor("the search", () -> current() instanceof SearchFragment);
        // Signing up a new member right after logout leaves no channel subscribed.
        assertEquals(Collections.emptySet(), PushService.getSubscriptions(activity));
    }
}
