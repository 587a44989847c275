/*
 * Runs the app's single screen: a drawer layout whose left panel holds an expandable menu, and
 * whose main area swaps fragments inside a container. onCreate binds the views, writes default
 * preference values, installs a drawer listener that slides the content and locks the drawer
 * before showing the splash fragment. All pushFragments overloads funnel into one nine-argument
 * version that builds and commits a transaction. prepareListData builds the menu from myDataset,
 * which getCommunities reloads from the local Community table after GetMemberCommunitiesAPI saves
 * the server's rows. The three registration calls post through Volley, parse with LoganSquare,
 * store memberid and then fetch the member's communities, sharing state through the "NearByPref"
 * preferences and static colour strings.
 */
package com.mi.schoolsme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.mi.schoolsme.adapter.ExpandableListAdapter;
import com.mi.schoolsme.apis.CommonAPICalls;
import com.mi.schoolsme.apis.CommonFunctions;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebApi;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.fragments.ApplicationSessionActivity;
import com.mi.schoolsme.fragments.EditAllFieldsFragment;
import com.mi.schoolsme.fragments.EventsFragment;
import com.mi.schoolsme.fragments.GetNewsLettersFragment;
import com.mi.schoolsme.fragments.GroupsFragment;
import com.mi.schoolsme.fragments.ListOfMessagesFragment;
import com.mi.schoolsme.fragments.MediaFragment;
import com.mi.schoolsme.fragments.MyDocumentsFragment;
import com.mi.schoolsme.fragments.NewsFragment;
import com.mi.schoolsme.fragments.OrganizationDetailFragment;
import com.mi.schoolsme.fragments.SearchFragment;
import com.mi.schoolsme.fragments.SendMessageFragment;
import com.mi.schoolsme.fragments.Splash2Fragment;
import com.mi.schoolsme.fragments.SplashFragment;
import com.mi.schoolsme.models.Community;
import com.mi.schoolsme.models.CommunityGroups;
import com.mi.schoolsme.models.CommunityHeaderModel;
import com.mi.schoolsme.models.Events;
import com.mi.schoolsme.models.GetMemberCommunitiesModel;
import com.mi.schoolsme.models.Media;
import com.mi.schoolsme.models.Message;
import com.mi.schoolsme.models.NewRegister2Model;
import com.mi.schoolsme.models.NewsFeed;
import com.mi.schoolsme.models.NewsLetter;
import com.mi.schoolsme.models.Notes;
import com.mi.schoolsme.models.RegisterModel;
import com.mi.schoolsme.models.UserModel;
import com.mi.schoolsme.other.GPSTracker;
import com.mi.schoolsme.other.KeyboardProblem;
import com.parse.ParsePush;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends ApplicationSessionActivity implements View.OnClickListener {
    /**
     * COMID and COMTYPE go into each GetMemberCommunitiesAPI request as the comid and comtype
     * fields.
     */
    public static final String CUSTOMAPPID = "0";
    public static final String GENERICID = "1";
    public static final String COMTYPE = "1";
    public static final String COMID = "0";

    public static final String BANNERURL = "https://media.example/banners0/Banner-0-";

    /**
     * Static, so the value outlives this activity instance within the process; onCreate paints the
     * header with it and Logout resets it to the default red.
     */
    public static String SELECTED_COMMUNITY_COLOR = "#E0001B";
    /**
     * Written by getCommunityColor each time it finds a Community row, either with that row's
     * colour or with the default.
     */
    public static String LAST_COMMUNITY_COLOR = "#E0001B";
    public static String SELECTED_COMMUNITY_BUTTON_COLOR = "#E0001B";
    public static final String DRAWER_ICON_COLOR = "#E0001B";
    /**
     * onBackPressed calls equalsIgnoreCase on this, so it must hold a fragment name before the
     * back button is pressed.
     */
    public String CurrentFragment;
    public ImageView img_menu,img_back, iv_share, iv_send_message;
    public ExpandableListView lv_exp;
    public ImageView iv_drawer, iv_arrow_back, iv_school_logo;
    /**
     * Communities listed under the "Organizations" drawer group; getCommunities replaces the whole
     * list object rather than refilling it.
     */
    public List<Community> myDataset = new ArrayList<>();
    public ArrayList<Integer> status = new ArrayList<>();
    public TextView tv_header, tv_done, tv_done_left;
    CommonAPICalls commonApiMain;
    CommonMethods methods;
    boolean isConnected = false;
    public boolean IsLoggedIn = true;
    public RelativeLayout header;
    public DrawerLayout mDrawerLayout;
    public int LastTopItem;
    public List<String> SpinnerDataMain = new ArrayList<>();
    public List<String> SpinnerDataMainID = new ArrayList<>();
    RelativeLayout main,inView;
    ImageView iv_institute;
    public boolean ShowAlerts, ShowNoticeboards, ShowBlogs, ShowMedia;
    /**
     * Both come from the "NearByPref" file opened in onCreate; getFromSP and setidInSP need
     * onCreate to have run first.
     */
    public SharedPreferences.Editor editor;
    SharedPreferences pref;
    /**
     * Offset reached by the previous pre-Honeycomb slide animation, used as the start of the next
     * one so the content doesn't jump back to zero.
     */
    private float lastTranslate = 0.0f;
    /**
     * Prefix for community logos; CommunityHeaderAPI appends the community ID and ".png" to it.
     */
    public String LogoURL = "http://orgapp.example/logo/logo";
    /**
     * Set in onCreate when the launching intent carries the "com.parse.Channel" extra.
     */
    public boolean ISparse = false;
    HashMap<String, List<String>> listDataChild;
    ExpandableListAdapter listAdapter;
    List<String> listDataHeader;
    GPSTracker gps;
    Geocoder gcd;
    /**
     * Filled by getNewsLetter; the Noticeboard menu entry checks its size to decide which screen
     * to open.
     */
    List<Notes> myNBDataset = new ArrayList<>();

    private CharSequence mDrawerTitle;
    private CharSequence mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Dims the content behind the open drawer with a translucent black.
        mDrawerLayout.setScrimColor(Color.parseColor("#99000000"));
        inView = (RelativeLayout) findViewById(R.id.left_drawer);
        header = (RelativeLayout) findViewById(R.id.header);
        // Uses whatever SELECTED_COMMUNITY_COLOR holds now, which is the default red unless
        // earlier code in this process changed the static.
        header.setBackgroundColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));
        gps = new GPSTracker(this);
        gcd = new Geocoder(this, Locale.getDefault());
        img_menu = (ImageView) findViewById(R.id.img_menu);
        iv_send_message = (ImageView) findViewById(R.id.iv_send_message);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_header = (TextView) findViewById(R.id.tv_header);
        iv_arrow_back = (ImageView) findViewById(R.id.iv_arrow_back);
        tv_done = (TextView) findViewById(R.id.tv_done);
        tv_done_left = (TextView) findViewById(R.id.tv_done_left);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        lv_exp = (ExpandableListView) findViewById(R.id.lv_Exp);
        commonApiMain = new CommonAPICalls(this);
        methods = new CommonMethods(this);
        iv_drawer = (ImageView) findViewById(R.id.iv_drawer);
        iv_school_logo = (ImageView) findViewById(R.id.iv_school_logo);
        main = (RelativeLayout) findViewById(R.id.main);
        iv_institute = (ImageView) this.findViewById(R.id.iv_institute_image);
        if (myDataset.size() > 0)
            prepareListData();
        // Must come before any setidInSP or getFromSP call, since both go through pref and editor;
        // the setidInSP calls just below rely on it.
        pref = getSharedPreferences("NearByPref", MODE_PRIVATE);
        editor = pref.edit();
        setidInSP("load_list", "no");

        // drawerdisable(true) below overrides this before the splash screen shows.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        iv_drawer.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        img_back.setOnClickListener(this);
        tv_done.setOnClickListener(this);
        iv_school_logo.setOnClickListener(this);
        iv_send_message.setOnClickListener(this);
        setidInSP("Header", "In My Diary");
        // "-1" marks no current community; setDrawerImage puts this value into the banner path
        // until getCommunities sets a real ID.
        setidInSP("current_com", "-1");
        // "0" is the value getNewsLetter treats as no community filter, so the noticeboard then
        // shows every folder.
        setidInSP("drawer_selected", "0");
        // Static flag read by the session-start listener; the first start after this sees true,
        // and every start then sets it back to false.
        isstarted = true;
        // Both session listeners are handed to the parent class; the start listener logs and
        // resets isstarted, the stop listener only logs.
        super.setOnSessionStartedListener(new SessionStartedListener() {
            @Override
            public void onSessionStarted() {
                Log.e("SessionExample", "Starting session.");
                try {
                    if (!isstarted) {
                        getSharedPreferences("Login", MODE_PRIVATE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isstarted = false;
            }
        });
        super.setOnSessionStoppedListener(new SessionStoppedListener() {
            @Override
            public void onSessionStopped() {
                Log.e("SessionExample", "Stopping session.");
            }
        });
        drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Slide the main content along with the drawer
                float moveFactor = (inView.getWidth() * slideOffset);
                // API 11 and up can set the translation directly; older versions fake it with a
                // zero-length TranslateAnimation that keeps its end state through fillAfter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    main.setTranslationX(moveFactor);

                } else {
                    TranslateAnimation anim = new TranslateAnimation(lastTranslate, moveFactor, 0.0f, 0.0f);
                    anim.setDuration(0);
                    anim.setFillAfter(true);
                    main.startAnimation(anim);

                    // Saved so the next animation starts from the offset this one ended at.
                    lastTranslate = moveFactor;
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                try {
                    // Collapses the first group, "Organizations", each time the drawer closes, so
                    // it reopens folded; the try keeps any failure from escaping the callback.
                    lv_exp.collapseGroup(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Locks the drawer closed and hides its icon for the splash screen; a later menu choice or
        // clickOfEvents unlocks it again.
        drawerdisable(true);
        mDrawerLayout.setDrawerListener(drawerListener);
        // Extras are only checked when present, since getExtras returns null for an intent without
        // any.
        if (getIntent().getExtras() != null) {
            try {
                if (getIntent().hasExtra("com.parse.Channel")) {
                    ISparse = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Uses the one-argument overload, so the splash fragment replaces whatever is in the
        // container and isn't put on the back stack.
        pushFragments(new SplashFragment());
    }

    /**
     * Static, so every instance of the activity in the process shares the same flag.
     */
    static boolean isstarted;
    DrawerLayout.DrawerListener drawerListener;

    /**
     * true locks the drawer closed and hides its icon, and false unlocks it and shows the icon.
     */
    public void drawerdisable(boolean disable) {
        if (disable) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            iv_drawer.setVisibility(View.GONE);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            iv_drawer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each shorter overload fills in one more default and delegates: ignoreIfCurrent false,
     * justAdd false, no parent fragment, no fragment to hide. The chain ends at the nine-argument
     * version.
     */
    public void pushFragments(int id, Bundle args, Fragment fragment, boolean shouldAnimate, boolean shouldAdd) {
        pushFragments(id, args, fragment, shouldAnimate, shouldAdd, false);
    }

    public void pushFragments(int id, Bundle args, Fragment fragment, boolean shouldAnimate, boolean shouldAdd, boolean ignoreIfCurrent) {
        pushFragments(id, args, fragment, shouldAnimate, shouldAdd, ignoreIfCurrent, false);
    }

    public void pushFragments(int id, Bundle args, Fragment fragment, boolean shouldAnimate, boolean shouldAdd, boolean ignoreIfCurrent, boolean justAdd) {
        pushFragments(id, args, fragment, null, shouldAnimate, shouldAdd, ignoreIfCurrent, justAdd);
    }

    public void pushFragments(int id, Bundle args, Fragment fragment, Fragment fragmentParent, boolean shouldAnimate, boolean shouldAdd, boolean ignoreIfCurrent, boolean justAdd) {
        pushFragments(id, args, fragment, fragmentParent, null, shouldAnimate, shouldAdd, ignoreIfCurrent, justAdd);
    }

    public void pushFragments(int id, Bundle args, Fragment fragment, Fragment fragmentParent, Fragment fragmentLast, boolean shouldAnimate, boolean shouldAdd, boolean ignoreIfCurrent, boolean justAdd) {
        try {
            // The soft keyboard is hidden before every switch, so it doesn't stay open over the
            // new fragment.
            methods.hideSoftKeyboard();
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(id);
            // With ignoreIfCurrent true and a fragment of the same class already in the container,
            // nothing is done. With ignoreIfCurrent true and an empty container, currentFragment
            // is null, the call throws, and the outer catch swallows it, so nothing is shown.
            if (!ignoreIfCurrent || !currentFragment.getClass().equals(fragment.getClass())) {
                fragment.setArguments(args);
                FragmentManager fragmentManager;
                // With a parent fragment, the transaction runs on that parent's child manager, so
                // the new fragment nests inside the parent's own layout rather than the
                // activity's.
                if (fragmentParent == null) {
                    fragmentManager = getSupportFragmentManager();
                } else {
                    fragmentManager = fragmentParent.getChildFragmentManager();
                }
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Only back-stacked transactions can be undone by the back button; clearBackStack
                // pops exactly these.
                if (shouldAdd) {
                    ft.addToBackStack(null);
                }
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                if (fragmentLast != null) {
                    ft.hide(fragmentLast);
                }
                // add keeps the fragments already in the container and stacks the new one on top;
                // replace removes them first.
                if (justAdd) {
                    ft.add(id, fragment);
                } else {
                    ft.replace(id, fragment);
                }


                ft.show(fragment);
                // commit throws IllegalStateException if it runs after the activity has saved its
                // state; the catch logs it and the fragment change is dropped.
                try {
                    ft.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every overload from here down targets R.id.container and passes its last flag through as
     * ignoreIfCurrent.
     */
    public void pushFragments(Bundle args, Fragment fragment, boolean shouldAnimate, boolean shouldAdd, boolean currentfragment) {
        pushFragments(R.id.container, args, fragment, shouldAnimate, shouldAdd, currentfragment);
    }

    /**
     * Plain swap: no animation flag, no back stack and no check against the current fragment.
     */
    public void pushFragments(Bundle bundle, Fragment fragment) {
        pushFragments(bundle, fragment, false, false, false);
    }

    public void pushFragments(Bundle bundle, Fragment fragment, boolean shouldAdd) {
        pushFragments(bundle, fragment, false, shouldAdd, false);
    }

    public void pushFragments(Fragment fragment, boolean shouldAnimate) {
        pushFragments(null, fragment, shouldAnimate, false, false);
    }

    public void pushFragments(Fragment fragment, boolean shouldAnimate, boolean shouldAdd) {
        pushFragments(null, fragment, shouldAnimate, shouldAdd, false);
    }

    public void pushFragments(Fragment fragment, boolean shouldAnimate, boolean shouldAdd, boolean currentfragment) {
        pushFragments(null, fragment, shouldAnimate, shouldAdd, currentfragment);
    }

    public void pushFragments(Fragment fragment) {
        pushFragments(null, fragment, false, false, false);
    }

    /**
     * Children of "Organizations": a "Combined View" entry with ID -2 only when there are at least
     * two communities, then the communities, then "Add an Organization" with ID -1. Example: 3
     * communities give 5 children, 1 gives 2, and 0 gives only the add entry.
     */
    public void prepareListData() {
        List<Community> myDatasetTemp = new ArrayList<>();
        if (myDataset.size() > 1)
            myDatasetTemp.add(new Community("-2", "Combined View", "-2", "", "", ""));
        myDatasetTemp.addAll(myDataset);
        myDatasetTemp.add(new Community("-1", "Add an Organization", "-1", "", "", ""));
        // Final so the click listener below can read it; the listener picks an action by header
        // title, so each title must match its case label exactly.
        final ArrayList<MyHeaderItem> myHeaderItems = new ArrayList<>();

        // Eleven groups are built, and only "Organizations" has children; the others get empty
        // lists and act as plain menu buttons.
        MyHeaderItem myHeaderItem = new MyHeaderItem();
        myHeaderItem.setHeaderTitle("Organizations");
        myHeaderItem.setDatas(myDatasetTemp);
        myHeaderItems.add(myHeaderItem);

        myHeaderItem = new MyHeaderItem();
        myHeaderItem.setHeaderTitle("Groups");
        myHeaderItem.setDatas(new ArrayList<Community>());
        myHeaderItems.add(myHeaderItem);

        myHeaderItem = new MyHeaderItem();
        myHeaderItem.setHeaderTitle("Events");
        myHeaderItem.setDatas(new ArrayList<Community>());
        myHeaderItems.add(myHeaderItem);

        myHeaderItem = new MyHeaderItem();
        myHeaderItem.setHeaderTitle("Alerts");
        myHeaderItem.setDatas(new ArrayList<Community>());
        myHeaderItems.add(myHeaderItem);

        myHeaderItem = new MyHeaderItem();
        myHeaderItem.setHeaderTitle("Noticeboard");
        myHeaderItem.setDatas(new ArrayList<Community>());
        myHeaderItems.add(myHeaderItem);

        myHeaderItem = new MyHeaderItem();
        myHeaderItem.setHeaderTitle("Blogs");
        myHeaderItem.setDatas(new ArrayList<Community>());
        myHeaderItems.add(myHeaderItem);

        myHeaderItem = new MyHeaderItem();
        myHeaderItem.setHeaderTitle("Media");
        myHeaderItem.setDatas(new ArrayList<Community>());
        myHeaderItems.add(myHeaderItem);


        myHeaderItem = new MyHeaderItem();
        myHeaderItem.setHeaderTitle("Contact Us");
        myHeaderItem.setDatas(new ArrayList<Community>());
        myHeaderItems.add(myHeaderItem);

        myHeaderItem = new MyHeaderItem();
        myHeaderItem.setHeaderTitle("Support");
        myHeaderItem.setDatas(new ArrayList<Community>());
        myHeaderItems.add(myHeaderItem);

        myHeaderItem = new MyHeaderItem();
        myHeaderItem.setHeaderTitle("Profile");
        myHeaderItem.setDatas(new ArrayList<Community>());
        myHeaderItems.add(myHeaderItem);

        myHeaderItem = new MyHeaderItem();
        myHeaderItem.setHeaderTitle("Logout");
        myHeaderItem.setDatas(new ArrayList<Community>());
        myHeaderItems.add(myHeaderItem);


        // The first call creates and attaches the adapter; later calls swap the header list on the
        // existing adapter and notify it, so the list view keeps its adapter.
        if (listAdapter == null) {
            listAdapter = new ExpandableListAdapter(this, myHeaderItems);
            lv_exp.setAdapter(listAdapter);
            lv_exp.setGroupIndicator(null);
            listAdapter.notifyDataSetChanged();
        } else {
            listAdapter.myHeaderItems = myHeaderItems;
            listAdapter.notifyDataSetChanged();
        }


        // Set again on every call, so the listener always reads the newest myHeaderItems.
        lv_exp.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                Bundle b;
                // "Organizations" has no case here and falls through to return false.
                switch (myHeaderItems.get(groupPosition).getHeaderTitle()) {
                    case "Events":
                        clickOfEvents();
                        break;
                    case "Alerts":
                        clickOfAlerts();
                        break;
                    case "Groups":
                        // Unlocks the drawer and shows its icon again, which the splash screen or
                        // Logout may have hidden.
                        drawerdisable(false);
                        mDrawerLayout.closeDrawers();
                        pushFragments(null, new GroupsFragment());
                        break;
                    case "Noticeboard":
                        drawerdisable(false);
                        mDrawerLayout.closeDrawers();
                        // Empties the back stack first, so back from the new screen doesn't step
                        // through earlier menu screens.
                        clearBackStack();
                        CallDeleteAPI();
                        // Resets the stored unread counter for this section to zero.
                        setidInSP("noticeboard_count_value", "0");
                        // Reloads myNBDataset synchronously, so the size check right below sees
                        // the current notes.
                        getNewsLetter();
                        // Rows are one per APIFolderID. Example: a single folder opens
                        // MyDocumentsFragment directly with that folder's ID and name; two or more
                        // folders open the folder list instead.
                        if (myNBDataset.size() == 1) {
                            b = new Bundle();
                            b.putString("APIFolderID", myNBDataset.get(0).getAPIFolderID());
                            b.putString("HeaderTitle", myNBDataset.get(0).getAPIFolderName());
                            b.putString("isFrom", "drawer");
                            pushFragments(b, new MyDocumentsFragment());
                        } else
                            pushFragments(null, new GetNewsLettersFragment());
                        break;
                    case "Blogs":
                        drawerdisable(false);
                        mDrawerLayout.closeDrawers();
                        // Same order as Noticeboard: clear the stack, call CallDeleteAPI, reset
                        // the counter, then open the screen.
                        clearBackStack();
                        CallDeleteAPI();
                        setidInSP("blog_count_value", "0");
                        pushFragments(null, new NewsFragment());
                        break;
                    case "Support":
                        // Opens the help page outside the app, without closing the drawer or
                        // changing fragments.
                        methods.openLinkInBrowser("http://help.orgapp.example/");
                        break;
                    case "Profile":
                        drawerdisable(false);
                        mDrawerLayout.closeDrawers();
                        pushFragments(null, new EditAllFieldsFragment());
                        break;
                    case "Media":
                        drawerdisable(false);
                        clearBackStack();
                        mDrawerLayout.closeDrawers();
                        CallDeleteAPI();
                        setidInSP("media_count_value", "0");
                        pushFragments(null, new MediaFragment());
                        break;
                    case "Contact Us":
                        drawerdisable(false);
                        mDrawerLayout.closeDrawers();
                        // Uses the one-argument overload, so it replaces the container without a
                        // back stack entry and without clearing earlier ones.
                        pushFragments(new OrganizationDetailFragment());
                        break;
                    case "Logout":
                        // Logout ends the member's session as the registration paths do: it drops
                        // the member's channel while memberid is still in preferences, empties
                        // every local table and clears the preferences. Then it resets the header
                        // to the default colour, hides the header, empties the back stack and
                        // locks the drawer before the second splash screen.
                        ParsePush.unsubscribeInBackground("InMyDiary" + getFromSP("memberid"));
                        Delete.table(Community.class);
                        Delete.table(CommunityGroups.class);
                        Delete.table(Events.class);
                        Delete.table(Media.class);
                        Delete.table(Message.class);
                        Delete.table(NewsFeed.class);
                        Delete.table(NewsLetter.class);
                        Delete.table(Notes.class);
                        Delete.table(UserModel.class);
                        editor.clear();
                        editor.commit();

                        SELECTED_COMMUNITY_COLOR = "#E0001B";
                        header.setBackgroundColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));
                        header.setVisibility(View.GONE);

                        clearBackStack();
                        drawerdisable(true);
                        mDrawerLayout.closeDrawers();
                        methods.hideSoftKeyboard();
                        pushFragments(new Splash2Fragment());
                        break;
                }
                // Returning false for every title lets ExpandableListView run its normal expand
                // and collapse after the case runs, which is how "Organizations" opens.
                return false;
            }
        });

    }

    // Doubles single quotes so a value can sit inside a SQL string literal
    private static String escapeSql(String value) {
        // Example: O'Neil becomes O''Neil. String.valueOf turns a null value into the text "null"
        // instead of throwing.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Notes are limited to the community in drawer_selected, unless that key is empty or "0".
     * GROUP BY keeps one row per APIFolderID, and the rows are ordered by Notes_date_order, newest
     * first.
     */
    private void getNewsLetter() {
        myNBDataset.clear();
        if (!getFromSP("drawer_selected").equalsIgnoreCase("") && !getFromSP("drawer_selected").equalsIgnoreCase("0")) {
            myNBDataset = new StringQuery<>(Notes.class, "SELECT * FROM Notes WHERE communityID = '" + escapeSql(getFromSP("drawer_selected")) + "' GROUP BY APIFolderID ORDER BY Notes_date_order DESC").queryList();
        } else
            myNBDataset = new StringQuery<>(Notes.class, "SELECT * FROM Notes GROUP BY APIFolderID ORDER BY Notes_date_order DESC").queryList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its custom fonts to every
        // view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Hides each child but keeps the header bar itself visible; the children stay attached, unlike
     * with clearHeader.
     */
    public void GoneHeaderChilds() {
        for (int i = 0; i < header.getChildCount(); i++) {
            header.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * popBackStack only queues a pop, so the count is read once and one pop is queued per entry.
     * Example: 3 entries queue 3 pops, which run ahead of the transaction the caller commits next,
     * so the new fragment lands on an empty stack.
     */
    public void clearBackStack() {
        FragmentManager fm = this.getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            fm.popBackStack();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_drawer:
                KeyboardProblem.hideSoftKeyboard(this);
                // The keyboard is hidden first so it doesn't cover the drawer as it opens.
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.iv_arrow_back:
                onBackPressed();
                break;
            case R.id.iv_send_message:
                // Put on the back stack, so back returns to the previous screen, and onBackPressed
                // then shows the drawer icon again.
                pushFragments(new SendMessageFragment(), false, true);
                break;

        }
    }

    /**
     * Sends the memberid and record_id saved in preferences; the Noticeboard, Blogs and Media
     * entries call this before opening their screens.
     */
    public void CallDeleteAPI() {
        commonApiMain.GetDeletedAPI(getFromSP("memberid"), getFromSP("record_id"));
    }

    /**
     * The single View parameter fits a layout's android:onClick attribute.
     */
    public void drawer(View v) {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Divides by screen density. Example: at density 2.0, 100 px gives 50 dp, and pxFromDp turns
     * 50 dp back into 100 px.
     */
    public float dpFromPx(final float px) {
        return px / getResources().getDisplayMetrics().density;
    }

    public float pxFromDp(final float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onBackPressed() {
        // Leaving SendMessageFragment brings back the drawer icon; the name is compared without
        // regard to case.
        if (CurrentFragment.equalsIgnoreCase("SendMessageFragment"))
            iv_drawer.setVisibility(View.VISIBLE);
        super.onBackPressed();
        // Closes the drawer after the back step, in case it was open when back was pressed.
        mDrawerLayout.closeDrawers();
    }

    public void clearHeader() {
        // Removes the header's child views entirely, so GoneHeaderChilds or a visibility change
        // can't bring them back.
        header.removeAllViews();
    }

    public void SetClick(View view) {
        // The listener does nothing, but setting it makes the view clickable, so taps on it are
        // consumed and don't reach the views underneath.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * A missing key reads as "", so callers treat an empty string as unset; after editor.clear()
     * every key reads "".
     */
    public String getFromSP(String key) {
        return pref.getString(key, "");
    }

    public String getFromSP_record(String key) {
        return pref.getString(key, "");
    }

    /**
     * commit writes synchronously. Every call goes through the shared editor, so an editor.clear()
     * elsewhere removes these values as well.
     */
    public void setidInSP(String key, String value) {
        editor.putString(key, value);
        editor.commit();

    }

    /**
     * Hides the progress indicator opened by CommunityHeaderAPI and hands the Volley error to
     * CommonMethods.
     */
    ErrorListener ErrorCommunityHeader = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            CommonMethods.isProgressHide();
            CommonMethods.setVolleyError(false, error);

        }
    };

    /**
     * Posts comid, then on status "1" saves the returned community as a local row, loads its logo
     * when flagged, and recolours the header from its colour. Any parse or colour failure is
     * caught and leaves the header as it was.
     */
    public void CommunityHeaderAPI(final String comid) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(WebService.CommunityHeader.comid, comid);
        CommonMethods.isProgressShow();
        Listener<String> vollyCommunityHeader = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The logo address is LogoURL, the community ID and ".png". Example: comid
                    // "12" gives ".../logo12.png".
                    CommunityHeaderModel communityheaderResponse = LoganSquare.parse(response, CommunityHeaderModel.class);
                    CommonMethods.isProgressHide();
                    if (communityheaderResponse.getResponse().getStatus().equals("1")) {
                        Community com_data = communityheaderResponse.getResponse().getData();
                        // Only ID, name, logo flag, colour and button colour are copied into the
                        // saved row.
                        Community communityModel = new Community();
                        communityModel.setCommunityID(com_data.getCommunityID());
                        communityModel.setCommunityName(com_data.getCommunityName());
                        communityModel.setCommunityLogo(com_data.getCommunityLogo());
                        communityModel.setCommunityColour(com_data.getCommunityColour());
                        communityModel.setCommunityButtonColour(com_data.getCommunityButtonColour());
                        communityModel.save();
                        // The logo is only fetched when the server's logo field reads "true", in
                        // any letter case; the Picasso callback does nothing either way.
                        if (communityheaderResponse.getResponse().getData().getCommunityLogo().equalsIgnoreCase("true")) {
                            Picasso.with(MainActivity.this).load(LogoURL + comid + ".png").into(iv_school_logo, new Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError() {
                                }
                            });
                        }
                        // The server sends the colour without "#". Example: "1A2B3C" paints
                        // #1A2B3C. A malformed value makes Color.parseColor throw
                        // IllegalArgumentException, which the outer catch takes.
                        if (communityheaderResponse.getResponse().getData().getCommunityColour() != null && !communityheaderResponse.getResponse().getData().getCommunityColour().equalsIgnoreCase("")) {
                            if (!communityheaderResponse.getResponse().getData().getCommunityColour().equalsIgnoreCase("") && communityheaderResponse.getResponse().getData().getCommunityColour() != null) {
                                header.setBackgroundColor(Color.parseColor("#" + communityheaderResponse.getResponse().getData().getCommunityColour().trim()));
                            } else {
                                header.setBackgroundColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        WebApi.setvolleyPost(WebService.CommunityHeader.CommunityHeaderUrl, vollyCommunityHeader, ErrorCommunityHeader, map);

    }

    /**
     * isFrom 1 always opens Events. isFrom 0 opens Events when the member has any communities and
     * the search screen otherwise. Any other value rebuilds the menu without changing screen.
     */
    public void GetMemberCommunitiesAPI(final String memberid, final int isFrom) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(WebService.GetMemberCommunities.memberid, memberid);
        map.put(WebService.GetMemberCommunities.comid, COMID);
        map.put(WebService.GetMemberCommunities.comtype, COMTYPE);
        CommonMethods.isProgressShow();
        Listener<String> vollyGetMemberCommunities = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    GetMemberCommunitiesModel getmembercommunitiesmodelResponse = LoganSquare.parse(response, GetMemberCommunitiesModel.class);
                    CommonMethods.isProgressHide();
                    System.out.println("response =/? " + response);
                    if (getmembercommunitiesmodelResponse.getResponse().getStatus().equals("1")) {
                        for (int i = 0; i < getmembercommunitiesmodelResponse.getResponse().getData().length; i++) {
                            // Saved here, not queued, so that getCommunities below reads it back.
                            getmembercommunitiesmodelResponse.getResponse().getData()[i].save();
                        }
                        // Reads back all Community rows, including ones saved by earlier calls, so
                        // the menu lists every stored community and not just this response.
                        getCommunities();
                        if (myDataset.size() > 0) {
                            prepareListData();
                        }
                    } else {
                        // The menu is still built when the status isn't "1", so the drawer then
                        // shows at least "Add an Organization".
                        prepareListData();
                    }
                    if (isFrom == 1) {
                        clickOfEvents();
                    } else if (isFrom == 0) {
                        if (getmembercommunitiesmodelResponse.getResponse().getData().length > 0) {
                            clickOfEvents();
                        } else {
                            // With no communities, the stack is cleared and the search screen
                            // opens with "is_from_drawer" set to "SignUp".
                            clearBackStack();
                            Bundle args2 = new Bundle();
                            args2.putString("is_from_drawer", "SignUp");
                            pushFragments(args2, new SearchFragment());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        ErrorListener ErrorGetMemberCommunities = new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                CommonMethods.isProgressHide();
                CommonMethods.setVolleyError(false, error);

            }
        };

        WebApi.setvolleyPost(WebService.GetMemberCommunities.GetMemberCommunitiesUrl, vollyGetMemberCommunities, ErrorGetMemberCommunities, map);
    }


    public void RegisterAPI(String comid, String firstname, String lastname, String email, String mobile, String password) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put(WebService.Register.comid, comid);
        map.put(WebService.Register.firstname, firstname);
        map.put(WebService.Register.lastname, lastname);
        map.put(WebService.Register.email, email);
        map.put(WebService.Register.password, password);
        map.put(WebService.Register.mobile, "");

        CommonMethods.isProgressShow();
        WebApi.setvolleyPost(WebService.Register.RegisterUrl, vollyRegister, ErrorRegister, map);

    }


    /**
     * On status "1" the response's memberID picks the path. Zero or less shows the server message
     * in an alert. A positive ID with a message waits for OK on a dialog; without a message it
     * goes on at once. Either way it saves the last selected community, stores memberid, and then
     * fetches the member's communities.
     */
    Listener<String> vollyRegister = new Listener<String>() {
        @Override
        public void onResponse(final String response) {
            try {
                System.out.println("RegisterAPI response = " + response);
                RegisterModel registermodelResponse = LoganSquare.parse(response, RegisterModel.class);
                CommonMethods.isProgressHide();
                if (registermodelResponse.getResponse().getStatus().equals("1")) {
                    // A non-numeric memberID makes parseInt throw NumberFormatException; the catch
                    // takes it after the progress indicator has been hidden.
                    final int memberID = Integer.parseInt(registermodelResponse.getResponse().getData().getMemberID());
                    System.out.println("memberID =: " + memberID);
                    if (memberID <= 0) {
                        System.out.println("memberID =: <0 " + memberID);
                        CommonMethods.mAlert("Alert", registermodelResponse.getResponse().getMessage(), "ok");
                    } else if (memberID > 0) {
                        if (registermodelResponse.getResponse().getMessage().length() > 0) {
                            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(MainActivity.this);
                            alert.setTitle("Alert");
                            alert.setMessage(registermodelResponse.getResponse().getMessage());
                            // Not cancellable, so the only way out is OK, which makes sure the
                            // follow-up steps run.
                            alert.setCancelable(false);
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    // The community row is built from LAST_SELECTED_* preference
                                    // values, so they must have been written before registration.
                                    Community communityModel = new Community();
                                    communityModel.setCommunityID(MainActivity.this.getFromSP("LAST_SELECTED_COMMUNITY_ID"));
                                    communityModel.setCommunityName(MainActivity.this.getFromSP("LAST_SELECTED_COMMUNITY_NAME"));
                                    communityModel.setCommunityLogo(MainActivity.this.getFromSP("LAST_SELECTED_COMMUNITY_LOGO"));
                                    communityModel.setCommunityColour(MainActivity.this.getFromSP("LAST_SELECTED_COMMUNITY_COLOUR"));
                                    communityModel.save();

                                    setidInSP("selected_organization", getFromSP("LAST_SELECTED_COMMUNITY_NAME"));


                                    // memberid has to be stored before GetMemberCommunitiesAPI,
                                    // which reads it back through getFromSP.
                                    setidInSP("memberid", memberID + "");
                                    setidInSP("show", "tabsparent");
                                    commonApiMain.callCommonAPIs();
                                    GetMemberCommunitiesAPI(getFromSP("memberid"), 0);
                                }
                            });
                            alert.show();
                        } else {
                            Community communityModel = new Community();
                            communityModel.setCommunityID(getFromSP("LAST_SELECTED_COMMUNITY_ID"));
                            communityModel.setCommunityName(getFromSP("LAST_SELECTED_COMMUNITY_NAME"));
                            communityModel.setCommunityLogo(getFromSP("LAST_SELECTED_COMMUNITY_LOGO"));
                            communityModel.setCommunityColour(getFromSP("LAST_SELECTED_COMMUNITY_COLOUR"));
                            communityModel.save();

                            setidInSP("selected_organization", getFromSP("LAST_SELECTED_COMMUNITY_NAME"));
                            setidInSP("memberid", memberID + "");
                            setidInSP("show", "tabsparent");
                            commonApiMain.callCommonAPIs();
                            GetMemberCommunitiesAPI(getFromSP("memberid"), 0);
                        }
                        System.out.println("memberID =: 1 " + memberID);
                    }
                } else
                    CommonFunctions.myToast(MainActivity.this, "" + registermodelResponse.getResponse().getMessage());

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    ErrorListener ErrorRegister = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            CommonMethods.isProgressHide();
            CommonMethods.setVolleyError(false, error);

        }
    };


    /**
     * Finds the community whose name equals the stored selected_organization and returns its ID,
     * or "" when no row matches.
     */
    public String getdataLastSelectedComID() {
        String CommunityID = "";
        Community community = new StringQuery<>(Community.class, "SELECT * FROM Community  Where CommunityName = '" + escapeSql(getFromSP("selected_organization")) + "'").querySingle();
        if (community != null) CommunityID = community.getCommunityID();
        return CommunityID;
    }

    /**
     * Returns "#" plus the stored colour, or the default red when the row has none. Example:
     * "00AEEF" gives "#00AEEF". With no matching row it returns "" and leaves LAST_COMMUNITY_COLOR
     * unchanged.
     */
    public String getCommunityColor(String CommunityID) {
        String color = "";
        System.out.println("CommunityID = " + "" + CommunityID);
        Community community = new StringQuery<>(Community.class, "SELECT CommunityColour FROM Community  Where CommunityID = '" + escapeSql(CommunityID) + "'").querySingle();
        if (community != null) {
            if (community.getCommunityColour() != null && !community.getCommunityColour().equalsIgnoreCase("")) {
                LAST_COMMUNITY_COLOR = "#" + community.getCommunityColour();
                color = "#" + community.getCommunityColour();
            } else {
                LAST_COMMUNITY_COLOR = "#E0001B";
                color = "#E0001B";
            }
        }
        return color;
    }

    /**
     * Returns null when no row matches, because the NullPointerException from the missing row is
     * caught here.
     */
    public String getCommunityName(String CommunityID) {
        String CommunityName = null;
        try {
            Community community = new StringQuery<>(Community.class, "SELECT CommunityName FROM Community  Where CommunityID = '" + escapeSql(CommunityID) + "'").querySingle();
            CommunityName = community.getCommunityName();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return CommunityName;
    }

    /**
     * The first query is only built to log its SQL. With no matching row, querySingle gives null
     * and getCMID throws a NullPointerException to the caller.
     */
    public String getCMID(String CommunityID) {
        System.out.println("getCMID == " + new StringQuery(Community.class, "SELECT CMID FROM Community  Where CommunityID = '" + escapeSql(CommunityID) + "'").getQuery());
        Community community = new StringQuery<>(Community.class, "SELECT CMID FROM Community  Where CommunityID = '" + escapeSql(CommunityID) + "'").querySingle();
        return community.getCMID();
    }

    /**
     * Same pattern as getCMID, keyed on name; a missing row throws a NullPointerException to the
     * caller.
     */
    public String getCOMMUNITYIDFromCOMMUNITYNAME(String CommunityNAME) {
        System.out.println("getCMID == " + new StringQuery(Community.class, "SELECT CommunityID FROM Community  Where CommunityName = '" + escapeSql(CommunityNAME) + "'").getQuery());
        Community community = new StringQuery<>(Community.class, "SELECT CommunityID FROM Community  Where CommunityName = '" + escapeSql(CommunityNAME) + "'").querySingle();
        return community.getCommunityID();
    }

    /**
     * Looks up by CMID; a missing row makes the return line throw a NullPointerException.
     */
    public String getCommunityIDFromCMID(String CMID) {
        Community community = new StringQuery<>(Community.class, "SELECT CommunityID FROM Community  Where CMID = '" + escapeSql(CMID) + "'").querySingle();
        System.out.println("getCommunityIDFromCMID == " + new StringQuery(Community.class, "SELECT CommunityID FROM Community  Where CMID = '" + escapeSql(CMID) + "'").getQuery());

        return community.getCommunityID();
    }

    /**
     * With exactly one stored community, it becomes current_com and the drawer banner is reloaded
     * for it. With more than one, current_com is left as it was.
     */
    private void getCommunities() {
        myDataset.clear();
        myDataset = new StringQuery<>(Community.class, "SELECT * FROM Community").queryList();
        if (myDataset.size() == 1) {
            System.out.println("myDataset @@ " + myDataset.get(0).getCommunityID());
            setidInSP("current_com", myDataset.get(0).getCommunityID());
            setDrawerImage();
        }
    }

    /**
     * Refreshes the banner, unlocks and closes the drawer, and empties the back stack. It then
     * opens Events with a null "NewDate", without a back stack entry, and resets the events
     * counter.
     */
    public void clickOfEvents() {

        setDrawerImage();
        drawerdisable(false);
        mDrawerLayout.closeDrawers();
        clearBackStack();
        Bundle argsEvents = new Bundle();
        argsEvents.putString("NewDate", null);
        setidInSP("event_count_value", "0");
        pushFragments(argsEvents, new EventsFragment(), false);

    }

    public void clickOfAlerts() {
        drawerdisable(false);
        mDrawerLayout.closeDrawers();
        clearBackStack();
        // Rebuilds the drawer menu from the current myDataset before opening the alerts list.
        prepareListData();
        setidInSP("alert_count_value", "0");
        pushFragments(null, new ListOfMessagesFragment());
    }


    /**
     * current_com fills both the folder and the file name of the banner path, so the onCreate
     * default "-1" yields a -1 path until a community is chosen.
     */
    public void setDrawerImage() {
        System.out.println("draewr @@ " + "https://media.example/banners" + getFromSP("current_com") + "/Banner-" + getFromSP("current_com") + "-6.png");
        CommonMethods.setImage(MainActivity.this, "https://media.example/banners" + getFromSP("current_com") + "/Banner-" + getFromSP("current_com") + "-6.png", iv_institute);

    }

    /**
     * Posts comid, names, email and the two app IDs; vollyNewRegister handles the reply.
     */
    public void NewRegAPI2(String comid, String firstname, String lastname, String email, String customappid, String genericid) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(WebService.NewRegister2.comid, comid);
        map.put(WebService.NewRegister2.firstname, firstname);
        map.put(WebService.NewRegister2.lastname, lastname);
        map.put(WebService.NewRegister2.email, email);
        map.put(WebService.NewRegister2.customappid, customappid);
        map.put(WebService.NewRegister2.genericid, genericid);

        CommonMethods.isProgressShow();
        WebApi.setvolleyPost(WebService.NewRegister2.NewRegisterUrl2, vollyNewRegister, ErrorNewRegister, map);

    }


    /**
     * On status "1" it wipes all nine local tables and the preferences before reading the new
     * memberID, then branches on it the same way as vollyRegister. It doesn't save any community
     * row.
     */
    Listener<String> vollyNewRegister = new Listener<String>() {
        @Override
        public void onResponse(final String response) {
            try {
                System.out.println("RegisterAPI response = " + response);
                NewRegister2Model register2Model = LoganSquare.parse(response, NewRegister2Model.class);
                CommonMethods.isProgressHide();
                if (register2Model.getResponse().getStatus().equals("1")) {
                    Delete.table(Community.class);
                    Delete.table(CommunityGroups.class);
                    Delete.table(Events.class);
                    Delete.table(Media.class);
                    Delete.table(Message.class);
                    Delete.table(NewsFeed.class);
                    Delete.table(NewsLetter.class);
                    Delete.table(Notes.class);
                    Delete.table(UserModel.class);

                    // Must run before editor.clear(), because the channel name uses the old
                    // memberid still held in preferences.
                    ParsePush.unsubscribeInBackground("InMyDiary" + getFromSP("memberid"));
                    editor.clear();
                    editor.commit();


                    final int memberID = Integer.parseInt(register2Model.getResponse().getData().getMemberid());
                    System.out.println("memberID =: " + memberID);
                    if (memberID <= 0) {
                        System.out.println("memberID =: <0 " + memberID);
                        CommonMethods.mAlert("Alert", register2Model.getResponse().getMessage(), "ok");
                    } else if (memberID > 0) {
                        if (register2Model.getResponse().getMessage().length() > 0) {
                            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(MainActivity.this);
                            alert.setTitle("Alert");
                            alert.setMessage(register2Model.getResponse().getMessage());
                            alert.setCancelable(false);
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    setidInSP("memberid", memberID + "");
                                    setidInSP("show", "tabsparent");
                                    commonApiMain.callCommonAPIs();
                                    GetMemberCommunitiesAPI(getFromSP("memberid"), 0);
                                }
                            });
                            alert.show();
                        } else {
                            setidInSP("memberid", memberID + "");
                            setidInSP("show", "tabsparent");
                            commonApiMain.callCommonAPIs();
                            GetMemberCommunitiesAPI(getFromSP("memberid"), 0);
                        }
                        System.out.println("memberID =: 1 " + memberID);
                    }
                } else
                    CommonFunctions.myToast(MainActivity.this, "" + register2Model.getResponse().getMessage());

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    ErrorListener ErrorNewRegister = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            CommonMethods.isProgressHide();
            CommonMethods.setVolleyError(false, error);

        }
    };


    /**
     * Sends no comid; names, email and app IDs use NewRegister2 keys, while password and an empty
     * mobile use Register keys.
     */
    public void RegisterMemberAPI(String firstname, String lastname, String email, String password, String customappid, String genericid) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put(WebService.NewRegister2.firstname, firstname);
        map.put(WebService.NewRegister2.lastname, lastname);
        map.put(WebService.NewRegister2.email, email);
        map.put(WebService.Register.password, password);
        map.put(WebService.NewRegister2.customappid, customappid);
        map.put(WebService.NewRegister2.genericid, genericid);
        map.put(WebService.Register.mobile, "");

        CommonMethods.isProgressShow();
        WebApi.setvolleyPost(WebService.RegisterMember.RegisterUrl, vollyRegisterMember, ErrorRegisterMember, map);

    }


    Listener<String> vollyRegisterMember = new Listener<String>() {
        @Override
        public void onResponse(final String response) {
            try {
                System.out.println("RegisterAPI response = " + response);
                NewRegister2Model register2Model = LoganSquare.parse(response, NewRegister2Model.class);
                CommonMethods.isProgressHide();
                if (register2Model.getResponse().getStatus().equals("1")) {

                    Delete.table(Community.class);
                    Delete.table(CommunityGroups.class);
                    Delete.table(Events.class);
                    Delete.table(Media.class);
                    Delete.table(Message.class);
                    Delete.table(NewsFeed.class);
                    Delete.table(NewsLetter.class);
                    Delete.table(Notes.class);
                    Delete.table(UserModel.class);


                    // The unsubscribe runs before setidInSP overwrites memberid, so it removes the
                    // previous member's channel, not the new one.
                    NewRegister2Model.Data DATA = register2Model.getResponse().getData();
                    // Drops the previous member's channel while its id is still in preferences.
                    ParsePush.unsubscribeInBackground("InMyDiary" + getFromSP("memberid"));
                    // editor.clear() below erases this again; memberid is written once more from
                    // memberID before GetMemberCommunitiesAPI reads it.
                    setidInSP("memberid", DATA.getMemberid());
                    UserModel userModle = new UserModel();
                    userModle.setMemberid(DATA.getMemberid());
                    userModle.setFirstname(DATA.getFirstname());
                    userModle.setLastname(DATA.getLastname());
                    userModle.setEmail(DATA.getEmail());
                    userModle.save();

                    // Clears every preference, including the memberid just written and any
                    // LAST_SELECTED_* values; only the saved UserModel row keeps the new member's
                    // details.
                    editor.clear();
                    editor.commit();


                    final int memberID = Integer.parseInt(register2Model.getResponse().getData().getMemberid());
                    System.out.println("memberID =: " + memberID);
                    if (memberID <= 0) {
                        System.out.println("memberID =: <0 " + memberID);
                        CommonMethods.mAlert("Alert", register2Model.getResponse().getMessage(), "ok");
                    } else if (memberID > 0) {
                        if (register2Model.getResponse().getMessage().length() > 0) {
                            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(MainActivity.this);
                            alert.setTitle("Alert");
                            alert.setMessage(register2Model.getResponse().getMessage());
                            alert.setCancelable(false);
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    setidInSP("memberid", memberID + "");
                                    setidInSP("show", "tabsparent");
                                    commonApiMain.callCommonAPIs();

                                    GetMemberCommunitiesAPI(getFromSP("memberid"), 0);
                                }
                            });
                            alert.show();
                        } else {
                            setidInSP("memberid", memberID + "");
                            setidInSP("show", "tabsparent");
                            commonApiMain.callCommonAPIs();
                            GetMemberCommunitiesAPI(getFromSP("memberid"), 0);
                        }
                        System.out.println("memberID =: 1 " + memberID);
                    }
                } else
                    CommonFunctions.myToast(MainActivity.this, "" + register2Model.getResponse().getMessage());

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    ErrorListener ErrorRegisterMember = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            CommonMethods.isProgressHide();
            CommonMethods.setVolleyError(false, error);

        }
    };

    /**
     * One drawer group: the title that the click switch matches on, and the communities shown as
     * its children.
     */
    public static class MyHeaderItem {

        String headerTitle;

        List<Community> datas;

        public String getHeaderTitle() {
            return headerTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public List<Community> getDatas() {
            return datas;
        }

        public void setDatas(List<Community> datas) {
            this.datas = datas;
        }
    }


}
