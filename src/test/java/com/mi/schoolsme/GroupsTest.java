/*
 * Tests turning Anna's groups off and removing an organisation, both from the Groups screen and
 * through the drawer's pencil. Views are found by the text they show in the container, then
 * reached by walking up the tree to the row's switch or remove link, so the helpers depend on the
 * row layouts. toggle and the removal checks wait until StubServer and the local DBFlow tables
 * agree. Removal needs every group of the organisation switched off first.
 */
package com.mi.schoolsme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.mi.schoolsme.fragments.GroupsFragment;
import com.mi.schoolsme.fragments.OrganizationGroupsPageFragment;
import com.mi.schoolsme.models.Community;
import com.mi.schoolsme.models.CommunityGroups;
import com.mi.schoolsme.models.Message;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // tall enough to show every group row
public class GroupsTest extends Harness {

    private static int count(Class<?> table, String where) {
        // The table name is the class's simple name, and where "1" counts every row:
        // count(Message.class, "1") runs SELECT * FROM Message WHERE 1.
        return new StringQuery<>(table, "SELECT * FROM " + table.getSimpleName() + " WHERE " + where).queryList().size();
    }

    /** Anna (two organisations) logs in and her alerts arrive. */
    private void logInAsAnnaAndAwaitHerAlerts() {
        logInAsAnna();
        // Anna's five alerts are stored before any group is switched, so later counts start from
        // 5.
        waitFor("the alerts", () -> count(Message.class, "1") == 5);
    }

    private View screen(String text) {
        // Searches only the container, so the drawer's texts never match.
        return withText(activity.findViewById(R.id.container), text);
    }

    /** Opens the drawer and returns its row showing text (expanding "Organizations"), or null. */
    private View openDrawerAndFindRow(String text) {
        activity.findViewById(R.id.iv_drawer).performClick();
        frames();
        // Add an Organization is missing when the Organizations group is collapsed, so its absence
        // means the heading must be tapped.
        if (withText(activity.lv_exp, "Add an Organization") == null) tapDrawerHeading("Organizations");
        // Only laid-out rows are searched; the result is null when none shows text.
        for (int i = 0; i < activity.lv_exp.getChildCount(); i++) {
            if (withText(activity.lv_exp.getChildAt(i), text) != null) return activity.lv_exp.getChildAt(i);
        }
        return null;
    }

    private void openGroups() {
        // The returned row is unused; the call opens the drawer before the Groups heading is
        // tapped.
        openDrawerAndFindRow("Groups");
        tapDrawerHeading("Groups");
        assertTrue(current() instanceof GroupsFragment);
        // Drama Club, a Riverside group, appears once the groups have loaded.
        waitFor("the groups", () -> screen("Drama Club") != null);
    }

    /** Taps the switch in the row of the group called name and waits for the stand-in to record it. */
    private void toggle(String name, String groupid, String expected) {
        ((View) screen(name).getParent()).findViewById(R.id.mySwitch).performClick();
        // Both sides must agree: StubServer holds the status for member 1, and exactly one local
        // CommunityGroups row has it.
        waitFor("group " + name + " " + expected, () -> expected.equals(server.groupStatus("1", groupid))
                && count(CommunityGroups.class, "GroupID = '" + groupid + "' AND Status = '" + expected + "'") == 1);
    }

    /** "Remove organization" of the organisation whose last group is called name (row_group > ll_groups > group_view). */
    private View removeLinkUnder(String name) {
        return ((View) screen(name).getParent().getParent().getParent()).findViewById(R.id.tv_remove_community);
    }

    private boolean isOn(String name) {
        // The switch is a sibling of the name text within the same parent.
        return ((Checkable) ((View) screen(name).getParent()).findViewById(R.id.mySwitch)).isChecked();
    }

    /** Riverside (CommunityID 2, CMID 2) is gone from the stand-in, the local tables and the drawer. */
    private void assertRiversideRemoved() {
        // Only the local Community deletion is waited for; the checks after it assume the server,
        // groups and messages were updated by then.
        waitFor("Riverside removed", () -> count(Community.class, "CommunityID = '2'") == 0);
        assertEquals(List.of("1"), server.communityIds("1"));
        assertEquals(0, count(CommunityGroups.class, "CMID = '2'"));
        assertEquals(0, count(Message.class, "communityID = '2'"));
        assertEquals("The organisation has been removed.", toast());
        assertNull(openDrawerAndFindRow("Riverside High School"));
        assertNotNull(openDrawerAndFindRow("Greenfield Primary School"));
    }

    private void confirm() {
        // Presses the positive button of the latest AlertDialog, then idles so its action runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void groupsScreenSwitchesGroupsAndRemovesAnOrganisation() {
        logInAsAnnaAndAwaitHerAlerts();
        openGroups();
        assertTrue(screenTexts().containsAll(List.of("Greenfield Primary School", "Year 3 Parents", "Riverside High School", "Year 9")));
        assertTrue(isOn("Drama Club"));
        assertFalse(isOn("Year 9"));

        // Turning off Drama Club (group 6) drops its alert locally, from 5 to 4.
        toggle("Drama Club", "6", "0");
        waitFor("alerts without Drama Club's", () -> count(Message.class, "1") == 4);
        assertEquals(0, count(Message.class, "messageTitle = 'Drama costumes'"));
        openGroups();
        assertFalse(isOn("Drama Club"));

        // Year 9 is already off, so with All Parents off every Riverside group is off and removal
        // can go ahead.
        toggle("All Parents", "4", "0");
        removeLinkUnder("Drama Club").performClick();
        confirm();
        assertRiversideRemoved();
    }

    @Test
    public void removalIsRefusedWhileAGroupIsOn() {
        logInAsAnnaAndAwaitHerAlerts();
        openGroups();
        removeLinkUnder("Drama Club").performClick();
        idle();
        // With Drama Club on, removal stops at a toast: no dialog opens, and both StubServer and
        // the local table keep both organisations.
        assertEquals("Turn off all groups for this organization before removing this organization.", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of("1", "2"), server.communityIds("1"));
        assertEquals(2, count(Community.class, "1"));
    }

    @Test
    public void drawerPencilOpensTheOrganisationsGroupPage() {
        logInAsAnnaAndAwaitHerAlerts();
        openDrawerAndFindRow("Riverside High School").performClick(); // chosen first: CommunityHeader saves it without a CMID
        // No single condition marks the end of the replies, so the test waits a fixed second.
        long settled = System.currentTimeMillis() + 1000;
        waitFor("the replies", () -> System.currentTimeMillis() > settled);
        frames();
        // Both stored organisations now carry a CMID.
        assertEquals(2, count(Community.class, "CMID IS NOT NULL"));
        View pencil = openDrawerAndFindRow("Riverside High School").findViewById(R.id.iv_drawer_edit);
        assertTrue(pencil.isShown());
        pencil.performClick();
        frames();
        // The group page lists only this organisation's groups, so Greenfield's Year 3 Parents is
        // absent.
        assertTrue(current() instanceof OrganizationGroupsPageFragment);
        waitFor("Riverside's groups", () -> screen("Drama Club") != null);
        assertEquals("Riverside High School", ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());
        assertTrue(screenTexts().containsAll(List.of("All Parents", "Year 9", "Drama Club")));
        assertNull(screen("Year 3 Parents"));

        toggle("Drama Club", "6", "0");
        waitFor("alerts without Drama Club's", () -> count(Message.class, "1") == 4);
        toggle("All Parents", "4", "0");
        // With both of Riverside's active groups off, only Greenfield's three alerts remain.
        waitFor("only Greenfield's alerts", () -> count(Message.class, "1") == 3);
        // The page's delete button removes the organisation after confirmation, as the Groups
        // screen's link does.
        activity.findViewById(R.id.btn_delete_this_channel).performClick();
        confirm();
        assertRiversideRemoved();
    }
}
