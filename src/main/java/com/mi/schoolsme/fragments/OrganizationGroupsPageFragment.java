/*
 * Shows the groups a member has in one organization as a list of on/off switches, and lets the
 * member remove that organization. On creation, initComponents sets up the shared activity header
 * according to the "is_from" argument, posts a request for the member's groups, and reads the
 * groups already stored for the current CMID. When the server answers, its groups are saved
 * through DBFlow and the list is rebuilt from the database. Flipping a switch posts the new
 * status; on success it writes the status locally, empties the cached content tables and refetches
 * them in the background. Deleting the organization needs more than one stored organization and
 * all of its groups switched off; on success it removes the organization's local rows and returns
 * to the combined view.
 */
package com.mi.schoolsme.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.kyleduo.switchbutton.SwitchButton;
import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.apis.CommonFunctions;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebApi;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.database.DBCommonName;
import com.mi.schoolsme.models.Community;
import com.mi.schoolsme.models.CommunityGroups;
import com.mi.schoolsme.models.DeleteCommunityModel;
import com.mi.schoolsme.models.Events;
import com.mi.schoolsme.models.GetCommunityMemberGroupsModel;
import com.mi.schoolsme.models.Media;
import com.mi.schoolsme.models.Message;
import com.mi.schoolsme.models.NewsFeed;
import com.mi.schoolsme.models.NewsLetter;
import com.mi.schoolsme.models.Notes;
import com.mi.schoolsme.models.UpdateMemberGroupLabelModel;
import com.mi.schoolsme.models.UpdateMemberGroupModel;
import com.mi.schoolsme.other.KeyboardProblem;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * mActivity, methods and commonApi are used here but not declared in this class. The view returned
 * by the parent's onCreateView must contain recyclerView and btn_delete_this_channel, because
 * initComponents looks both up in it.
 */
public class OrganizationGroupsPageFragment extends RecyclerCloneFragment {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Groups of the current CMID as last read by getGroups. The field is reassigned to a new list
     * rather than refilled, so an adapter only sees fresh rows if it is built after getGroups
     * runs.
     */
    List<CommunityGroups> myDataset = new ArrayList<>();
    /**
     * Every stored Community row, read once in initComponents. Its size sets NoOfCom.
     */
    List<Community> myComDataset = new ArrayList<>();
    ImageView iv_arrow_back, iv_drawer;
    TextView tv_header;
    /**
     * Number of stored organizations when the screen opened. In the Drawer_edit case a value of 1
     * hides the delete button.
     */
    int NoOfCom;
    RelativeLayout header;
    Button btn_delete_this_channel;

    /**
     * cur_CMID is the membership id of the organization on screen, looked up from the
     * com_for_groups preference. getGroups and checkStatus both filter on it, so it must be
     * assigned before either of them runs.
     */
    String cur_CMID, IsFrom;

    /**
     * True only while the list is idle. The switch listener reads it to decide whether a change is
     * sent to the server.
     */
    boolean ScrollFLAG = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Records which screen is showing on the activity, which other code can read.
        mActivity.CurrentFragment = "OrganizationGroupsPageFragment";

        // The arguments must carry "is_from". A missing bundle or a missing key throws when
        // initComponents compares the value.
        IsFrom = getArguments().getString("is_from");

        initComponents(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void initComponents(View v) {
        // Hides the activity's header children first; each is_from branch below then shows only
        // the pieces it needs.
        mActivity.GoneHeaderChilds();
        methods.hideSoftKeyboard();
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        iv_arrow_back = (ImageView) mActivity.findViewById(R.id.iv_arrow_back);
        tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
        header = (RelativeLayout) mActivity.findViewById(R.id.header);
        iv_drawer = (ImageView) mActivity.findViewById(R.id.iv_drawer);
        btn_delete_this_channel = (Button) v.findViewById(R.id.btn_delete_this_channel);

        header.setVisibility(View.VISIBLE);
        // "#" marks that no organization color is stored. Passing it to Color.parseColor would
        // throw IllegalArgumentException, so the header keeps its current color instead.
        if(!mActivity.LAST_COMMUNITY_COLOR.equalsIgnoreCase("#")) {
            header.setBackgroundColor(Color.parseColor(mActivity.LAST_COMMUNITY_COLOR));
        }
        tv_header.setVisibility(View.VISIBLE);

        layoutManager = new LinearLayoutManager(mActivity);
        myComDataset.clear();
        // The count is taken once here. The delete button's click handler queries the table again
        // so that it uses the count at click time.
        myComDataset = new StringQuery<>(Community.class,
                "SELECT * FROM Community").queryList();
        NoOfCom = myComDataset.size();

        // The four is_from values each configure the title, drawer, done button, logo and delete
        // button differently. Any other value leaves them as GoneHeaderChilds set them, but the
        // list is still loaded.
        if (IsFrom.equalsIgnoreCase("Drawer")) {
            tv_header.setText(mActivity.getCommunityName(mActivity.getFromSP("com_for_groups")));
            mActivity.drawerdisable(true);
            iv_drawer.setVisibility(View.GONE);
            mActivity.tv_done_left.setVisibility(View.VISIBLE);
            mActivity.tv_done_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Done resets the activity to the combined view: default header color, drawer
                    // selection "0", current_com "-1" and header "Combined View". Control then
                    // passes to clickOfEvents.
                    mActivity.SELECTED_COMMUNITY_COLOR = "#E0001B";
                    mActivity.header.setBackgroundColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_COLOR));
                    mActivity.setidInSP("drawer_selected", "0");
                    mActivity.setidInSP("current_com","-1");
                    mActivity.setidInSP("Header","Combined View");
                    mActivity.clickOfEvents();
                }
            });
            // From the drawer the delete button is always shown; the click handler still checks
            // the organization count and group status.
            btn_delete_this_channel.setVisibility(View.VISIBLE);
        } else if (IsFrom.equalsIgnoreCase("CreatePasswordFragment")) {
            // Coming from password creation, the title uses the last selected community. The
            // delete button stays invisible but keeps its space in the layout.
            mActivity.drawerdisable(true);
            tv_header.setText(mActivity.getCommunityName(mActivity.getdataLastSelectedComID()));
            iv_drawer.setVisibility(View.GONE);
            btn_delete_this_channel.setVisibility(View.INVISIBLE);
            mActivity.tv_done_left.setVisibility(View.VISIBLE);
            mActivity.iv_school_logo.setVisibility(View.GONE);
            mActivity.tv_done_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.clickOfEvents();
                }

            });
        } else if (IsFrom.equalsIgnoreCase("Drawer_edit")) {
            System.out.println("Color com_for_groups =/? " + mActivity.getCommunityColor(mActivity.getFromSP("com_for_groups")));

            Toast.makeText(mActivity,"Drawer_edit setting color",Toast.LENGTH_SHORT).show();
            // The header color comes from the community named in com_for_groups, so that
            // preference must map to a parseable color.
            mActivity.header.setBackgroundColor(Color.parseColor(mActivity.getCommunityColor(mActivity.getFromSP("com_for_groups"))));
            // A null or empty com_for_groups gives an empty title instead of a name lookup.
            if(mActivity.getFromSP("com_for_groups") == null || mActivity.getFromSP("com_for_groups").equalsIgnoreCase("")){
                tv_header.setText( "");
            } else {
                tv_header.setText(mActivity.getCommunityName(mActivity.getFromSP("com_for_groups")));
            }

            mActivity.drawerdisable(true);
            iv_drawer.setVisibility(View.GONE);
            mActivity.tv_done_left.setVisibility(View.VISIBLE);
            mActivity.tv_done_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Done here only recolors the header with the selected community color, then
                    // calls clickOfEvents. The combined-view preferences are left unchanged.
                    header.setBackgroundColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_COLOR));
                    mActivity.clickOfEvents();
                }
            });
            // With only one stored organization there is nothing to switch to after a delete, so
            // the button is removed from the layout.
            if (NoOfCom == 1) {
                btn_delete_this_channel.setVisibility(View.GONE);
            } else {
                btn_delete_this_channel.setVisibility(View.VISIBLE);
            }
            mActivity.iv_school_logo.setVisibility(View.VISIBLE);
        } else if (IsFrom.equalsIgnoreCase("Add_org")) {
            tv_header.setText(mActivity.getCommunityName(mActivity.getdataLastSelectedComID()));
            // Adding an organization is the only path that passes false to drawerdisable. Its done
            // button is hidden, although a listener is still attached.
            mActivity.drawerdisable(false);
            iv_drawer.setVisibility(View.GONE);
            btn_delete_this_channel.setVisibility(View.INVISIBLE);
            mActivity.iv_school_logo.setVisibility(View.VISIBLE);
            mActivity.tv_done_left.setVisibility(View.GONE);
            mActivity.tv_done_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.clickOfEvents();
                }

            });
        }

        // Every row has the same layout, so a fixed size lets the list skip re-measuring itself
        // when rows change.
        mRecyclerView.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The request is asynchronous. Its response saves the groups and then rebuilds the adapter
        // through getGroups.
        GetCommunityMemberGroupsAPI(mActivity.getFromSP("com_for_groups"), mActivity.getFromSP("memberid"));

        cur_CMID = mActivity.getCMID(mActivity.getFromSP("com_for_groups"));
        // Reads whatever groups are already stored for cur_CMID. No adapter is attached at this
        // point, so the list stays empty until the server response arrives.
        getGroups();

        // Binding during a scroll calls setChecked on recycled switches, which can fire a
        // listener. Clearing the flag for any state other than idle keeps those changes from being
        // posted.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ScrollFLAG = true;
                } else {
                    ScrollFLAG = false;
                }
            }
        });

        btn_delete_this_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Community> myDataset = new StringQuery<>(Community.class,
                        "SELECT * FROM Community").queryList();
                // With a single stored organization the click does nothing at all, not even a
                // message.
                if (myDataset.size() != 1) {
                    // checkStatus is true only when no group of cur_CMID has Status '1'. Otherwise
                    // the user is told to switch every group off first.
                    if (checkStatus()) {
                        mAlert(mActivity, "Delete organization", "Are you sure you want to delete this organization?");
                    } else {
                        Toast.makeText(mActivity, "Turn off all groups for this organization before removing this organization.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A non-cancelable confirmation dialog. Only the positive button acts, starting the delete
     * with the memberid and cmid preferences; the negative button just closes it.
     */
    public void mAlert(Activity mContext, String title, String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        if (title != null && !title.isEmpty())
            alert.setTitle(title);
        alert.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                DeleteCommunityAPI(mActivity.getFromSP("memberid"), mActivity.getFromSP("cmid"));

                            }
                        }
                );
        alert.setNegativeButton(android.R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Posts the delete request, and on a status of "1" removes the organization's data from the
     * local database. The progress indicator shown here is hidden on both success and error.
     */
    public void DeleteCommunityAPI(final String memberid, final String comid) {
        HashMap<String, String> map = new HashMap<>();
        map.put(WebService.DeleteCommunity.memberid, memberid);
        map.put(WebService.DeleteCommunity.comid, comid);

        methods.isProgressShow();

        Response.Listener<String> vollyDeleteCommunity = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                methods.isProgressHide();

                try {
                    DeleteCommunityModel deletecommunitymodelResponse = LoganSquare.parse(response, DeleteCommunityModel.class);

                    // Any status other than "1" only shows the server's message, and every local
                    // row is kept.
                    if (deletecommunitymodelResponse.getResponse().getStatus().equals("1")) {
                        try {
                            header.setBackgroundColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_COLOR));
                            CommonFunctions.myToast(mActivity, "" + deletecommunitymodelResponse.getResponse().getMessage());

                            Hashtable<String, String> mapDELETEMemberCommunity = new Hashtable<>();
                            Hashtable<String, String> mapDELETECommunity = new Hashtable<>();

                            System.out.println("comid == " + comid);

                            mapDELETEMemberCommunity.put(DBCommonName.MemberCommunities.CMID, comid);
                            mapDELETECommunity.put(DBCommonName.Community.CommunityID, mActivity.getCommunityIDFromCMID(comid));

                            ArrayList<String> arrDel = new ArrayList<String>();

                            arrDel.add(DBCommonName.Community.CommunityID + "='" + mActivity.getCommunityIDFromCMID(comid) + "'");

                            ArrayList<String> arrDelEv = new ArrayList<String>();
                            arrDelEv.add(DBCommonName.Events.communityID + "=" + mActivity.getCommunityIDFromCMID(comid));

                            ArrayList<String> arrDel1 = new ArrayList<String>();
                            arrDel1.add(DBCommonName.MemberCommunities.CMID + "=" + comid);

                            // The community id is resolved from the membership id. For example, if
                            // comid "12" maps to community "7", each delete below runs with WHERE
                            // communityID = '7' after sqlLiteral quotes the value.
                            String COMMUNITYID = mActivity.getCommunityIDFromCMID(comid);

                            // Each content table holding this community's rows is cleared in turn.
                            // querySingle is how a raw StringQuery is made to run here.
                            new StringQuery<>(Community.class,
                                    "DELETE FROM Community WHERE CommunityID = " + sqlLiteral(COMMUNITYID)).querySingle();

                            new StringQuery<>(Events.class,
                                    "DELETE FROM Events WHERE communityID = " + sqlLiteral(COMMUNITYID)).querySingle();

                            new StringQuery<>(Message.class,
                                    "DELETE FROM Message WHERE communityID = " + sqlLiteral(COMMUNITYID)).querySingle();

                            new StringQuery<>(NewsFeed.class,
                                    "DELETE FROM NewsFeed WHERE communityID = " + sqlLiteral(COMMUNITYID)).querySingle();

                            new StringQuery<>(Notes.class,
                                    "DELETE FROM Notes WHERE communityID = " + sqlLiteral(COMMUNITYID)).querySingle();

                            new StringQuery<>(Media.class,
                                    "DELETE FROM Media WHERE communityID = " + sqlLiteral(COMMUNITYID)).querySingle();

                            // Clearing message_max_id makes the next message fetch start without a
                            // stored upper id.
                            mActivity.setidInSP("message_max_id", "");


                            arrDel.clear();


                            arrDel.add(DBCommonName.MemberCommunities.CMID + "='" + comid + "'");

                            new StringQuery<>(Community.class,
                                    "DELETE FROM Community WHERE communityID = " + sqlLiteral(COMMUNITYID)).querySingle();

                            // Group rows are keyed by membership id rather than community id, so
                            // this delete uses comid.
                            new StringQuery<>(CommunityGroups.class,
                                    "DELETE FROM CommunityGroups WHERE CMID = " + sqlLiteral(comid)).querySingle();

                            // After the delete the activity is returned to the combined view,
                            // using the same preference values as the Drawer done button.
                            mActivity.SELECTED_COMMUNITY_COLOR = "#E0001B";
                            mActivity.header.setBackgroundColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_COLOR));
                            mActivity.setidInSP("drawer_selected", "0");
                            mActivity.setidInSP("current_com","-1");
                            mActivity.setidInSP("Header","Combined View");
                            mActivity.clickOfEvents();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CommonFunctions.myToast(mActivity, "" + deletecommunitymodelResponse.getResponse().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // On a network or server error the indicator is hidden and the error is handed to
        // setVolleyError.
        Response.ErrorListener ErrorDeleteCommunity = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                methods.isProgressHide();
                methods.setVolleyError(false, error);
            }
        };
        WebApi.setvolleyPost(WebService.DeleteCommunity.DeleteCommunityUrl, vollyDeleteCommunity, ErrorDeleteCommunity, map);

    }

    /**
     * Sends the community id (taken from com_for_groups) and the member id. The response is
     * handled by vollyGetCommunityMemberGroups.
     */
    public void GetCommunityMemberGroupsAPI(String communityid, String memberid) {

        System.out.println("GetCommunityMemberGroupsAPI communityid = " + communityid);
        System.out.println("GetCommunityMemberGroupsAPI memberid = " + memberid);

        HashMap<String, String> map = new HashMap<>();
        map.put(WebService.GetCommunityMemberGroups.communityid, communityid);
        map.put(WebService.GetCommunityMemberGroups.memberid, memberid);

        methods.isProgressShow();

        WebApi.setvolleyPost(WebService.GetCommunityMemberGroups.GetCommunityMemberGroupsUrl, vollyGetCommunityMemberGroups, ErrorGetCommunityMemberGroups, map);

    }

    /**
     * Parses the group list and, when the status is "1", saves it through a DBFlow
     * SaveModelTransaction. The list is rebuilt only after that save reports its result.
     */
    Response.Listener<String> vollyGetCommunityMemberGroups = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                System.out.println("GetCommunityMemberGroupsAPI response = " + response);
                final GetCommunityMemberGroupsModel getcommunitymembergroupsmodelResponse = LoganSquare.parse(response, GetCommunityMemberGroupsModel.class);
                methods.isProgressHide();
                // Any other status leaves the stored groups and the list unchanged, and shows no
                // message.
                if (getcommunitymembergroupsmodelResponse.getResponse().getStatus().equals("1")) {
                    List<CommunityGroups> myDataset = getcommunitymembergroupsmodelResponse.getResponse().getData();
                    TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(myDataset).result(new TransactionListener<List<CommunityGroups>>() {
                        @Override
                        public void onResultReceived(List<CommunityGroups> communitygroups) {

                        }

                        @Override
                        public boolean onReady(BaseTransaction<List<CommunityGroups>> baseTransaction) {
                            // Returning false here does not stop the transaction; the save still
                            // happens, since hasResult below fires afterwards.
                            return false;
                        }

                        @Override
                        public boolean hasResult(BaseTransaction<List<CommunityGroups>> baseTransaction, List<CommunityGroups> result) {
                            // Once saved, reload the groups from the database and show them
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // getGroups must run first: it replaces myDataset with the
                                    // saved rows, and the new adapter captures that list.
                                    getGroups();
                                    mAdapter = new RecyclerViewDemoAdapter(OrganizationGroupsPageFragment.this.myDataset, mActivity, "total_ad_views_screen");
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                            });
                            return false;
                        }
                    })));
                }
            } catch (Exception e) {
                methods.isProgressHide();
                e.printStackTrace();
            }
        }
    };

    Response.ErrorListener ErrorGetCommunityMemberGroups = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            methods.isProgressHide();
            methods.setVolleyError(false, error);
        }
    };


    /**
     * Turns a value into a SQL literal for the raw queries below. For example, "5" becomes '5' and
     * O'Neil becomes 'O''Neil'. Null becomes NULL, and in SQL "= NULL" matches no row.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Reloads the groups for cur_CMID from the local database and replaces the myDataset reference
     * with the result.
     */
    private void getGroups() {
        myDataset.clear();
        myDataset = new StringQuery<>(CommunityGroups.class,
                "SELECT * FROM CommunityGroups WHERE CMID = " + sqlLiteral(cur_CMID)).queryList();
    }

    /**
     * Rows are matched on GroupID alone; the CMID argument is not part of the statement. The class
     * passed to StringQuery only types the query, while the SQL itself targets CommunityGroups.
     */
    private void updateGroupStatus(String groupID, String CMID, String status) {
        new StringQuery<>(Media.class,
                "UPDATE CommunityGroups SET Status = " + sqlLiteral(status) + " WHERE GroupID = " + sqlLiteral(groupID)).querySingle();
    }

    /**
     * Looks for any group of cur_CMID that is switched on. No such row, including when the
     * organization has no groups at all, returns true and allows deletion.
     */
    private boolean checkStatus() {
        CommunityGroups communityGroups = new StringQuery<>(CommunityGroups.class,
                "SELECT DISTINCT  *  FROM CommunityGroups WHERE CMID = " + sqlLiteral(cur_CMID) + " AND Status = '1'").querySingle();
        return communityGroups == null;
    }

    /**
     * Binds one switch row per group and sends switch changes and label edits to the server. It
     * reads the outer fragment's ScrollFLAG, methods and mActivity.
     */
    public class RecyclerViewDemoAdapter extends RecyclerView.Adapter<RecyclerViewDemoAdapter.ViewHolder> {

        /**
         * add and remove change the list passed in at construction, which is the fragment's
         * myDataset at the time the adapter was built, and notify only that position.
         */
        public void add(int position, CommunityGroups item) {
            mDataset.add(position, item);
            notifyItemInserted(position);
        }

        public void remove(int position) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }

        Context cont;
        String ForScreen;

        private List<CommunityGroups> mDataset;

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_year;
            SwitchButton mySwitch;

            public ViewHolder(View v) {
                super(v);

                tv_year = (TextView) v.findViewById(R.id.tv_year);
                if (!mActivity.LAST_COMMUNITY_COLOR.equalsIgnoreCase("#")) {

                }
                mySwitch = (SwitchButton) v.findViewById(R.id.mySwitch);
                if(mySwitch.isChecked()){

                }
            }
        }

        /**
         * The list is kept by reference, not copied.
         */
        public RecyclerViewDemoAdapter(List<CommunityGroups> myDataset, Context context, String forscreen) {
            mDataset = myDataset;
            cont = context;
            ForScreen = forscreen;
        }

        @Override
        public RecyclerViewDemoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                     int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rowlayout, parent, false);
            return new RecyclerViewDemoAdapter.ViewHolder(v);
        }

        /**
         * Reads the row's name, status, group id and membership id. These are captured as final
         * values so the listener below posts for this row even after the holder is reused.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            final String name = mDataset.get(position).getGroupName();
            final String status = mDataset.get(position).getStatus();
            final String groupID = mDataset.get(position).getGroupID();
            final String cmID = mDataset.get(position).getCMID();

            // The switch state is set before the new listener is attached. A status other than "1"
            // or "0" leaves whatever state the recycled switch had, and a null status throws.
            if (status.equalsIgnoreCase("1")) {
                holder.mySwitch.setChecked(true);
            }else if(status.equalsIgnoreCase("0")){
                holder.mySwitch.setChecked(false);
            }

            // A fresh listener is attached on each bind and replaces the one from the holder's
            // previous row.
            holder.mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // While scrolling, the change is ignored rather than queued, so only toggles
                    // made on an idle list reach the server.
                    if (ScrollFLAG) {
                        if (isChecked) {
                            UpdateMemberGroupAPI(groupID, cmID,"1");
                        } else {
                            UpdateMemberGroupAPI(groupID, cmID,"0");
                        }
                    }
                }
            });

            holder.tv_year.setText(name);
            // Setting the state again after the listener is attached means a state change here
            // reaches the new listener. ScrollFLAG then decides whether it posts an update.
            if (status.equalsIgnoreCase("1")) {
                holder.mySwitch.setChecked(true);
            }else if(status.equalsIgnoreCase("0")){
                holder.mySwitch.setChecked(false);
            }
        }

        /**
         * Opens a dialog for renaming the group at pos. Confirming with non-empty text posts the
         * label and closes the dialog; empty text keeps the dialog open and shows a toast.
         */
        private void ChangeGroupName(final int pos, ViewHolder holder) {
            final Dialog dialog = new Dialog(cont, R.style.RoundedBgDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Asks for full width by changing the window's layout attributes in place before the
            // content is set.
            dialog.getWindow().getAttributes().width = LinearLayout.LayoutParams.FILL_PARENT;

            dialog.setContentView(R.layout.add_university_edittext);
            final EditText et_add_group_label = (EditText) dialog.findViewById(R.id.et_add_group_label);
            TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
            TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (et_add_group_label.getText().toString().length() > 0) {

                        UpdateMemberGroupLabelAPI(mDataset.get(pos).getGroupID(), mDataset.get(pos).getCMID(), et_add_group_label.getText().toString());

                        KeyboardProblem.hideSoftKeyboard(mActivity);
                        dialog.dismiss();

                    } else {
                        Toast.makeText(cont, "Please Enter some text for label.", Toast.LENGTH_SHORT).show();
                    }

                }

            });
            dialog.show();
            // Touching outside is enabled after show, so the dialog can be dismissed without
            // either button.
            dialog.setCanceledOnTouchOutside(true);
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        /**
         * Posts the new on/off status of one group. No progress indicator is shown, so the error
         * listener does not hide one.
         */
        public void UpdateMemberGroupAPI(final String groupid, final String cmid, final String status) {
            HashMap<String, String> map = new HashMap<>();
            map.put(WebService.UpdateMemberGroup.groupid, groupid);
            map.put(WebService.UpdateMemberGroup.cmid, cmid);
            map.put(WebService.UpdateMemberGroup.status, status);

            Response.Listener<String> vollyUpdateMemberGroup = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    System.out.println("UpdateMemberGroup RESPONSE==" + response);

                    try {
                        UpdateMemberGroupModel updatemembergroupmodelResponse = LoganSquare.parse(response, UpdateMemberGroupModel.class);

                        // The local status and the cached content are changed only after the
                        // server confirms with "1"; any other status shows the server's message.
                        if (updatemembergroupmodelResponse.getResponse().getStatus().equals("1")) {

                            updateGroupStatus(groupid, cmid, status);

                            // Switching a group changes which content the member receives, so
                            // every cached content table is emptied whole, for all organizations,
                            // before refetching.
                            Delete.table(NewsLetter.class);
                            Delete.table(Notes.class);
                            Delete.table(NewsFeed.class);
                            Delete.table(Events.class);
                            Delete.table(Message.class);
                            Delete.table(Media.class);

                            // Resets the message id and the alert counter so that the refetch and
                            // the alerts badge start from scratch.
                            mActivity.setidInSP("message_max_id", "");
                            mActivity.setidInSP("alert_counts_id", "Alerts");
                            mActivity.setidInSP("alert_count_value", "0");

                            // The six content requests run from a background thread so that this
                            // response callback returns at once.
                            new AsyncTask<String, Void, String>() {

                                @Override
                                protected String doInBackground(String... params) {
                                    commonApi.GetEventsAPI(mActivity.getFromSP("memberid"), commonApi.getMaxID(DBCommonName.Events.eventID,"Events"));
                                    commonApi.GetNotesAPI(mActivity.getFromSP("memberid"), commonApi.getMaxID(DBCommonName.Notes.NoteID,"Notes"), "YES");
                                    commonApi.GetNewsAPI(commonApi.getMaxID(DBCommonName.NewsFeed.BlogID,"NewsFeed"), mActivity.getFromSP("memberid"), "YES");
                                    // Both branches make the same GetMessageAPI call; only
                                    // ShowAlerts differs. Because an empty message_max_id was just
                                    // stored, this path takes the second branch unless the value
                                    // changes in between.
                                    if (mActivity.getFromSP("message_max_id") != null && !mActivity.getFromSP("message_max_id").equalsIgnoreCase("0") && !mActivity.getFromSP("message_max_id").equalsIgnoreCase("")) {
                                        mActivity.ShowAlerts = true;
                                        commonApi.GetMessageAPI(mActivity.getFromSP("memberid"), mActivity.getFromSP("message_max_id"), "YES");
                                    } else {
                                        mActivity.ShowAlerts = false;
                                        commonApi.GetMessageAPI(mActivity.getFromSP("memberid"), mActivity.getFromSP("message_max_id"), "YES");
                                    }
                                    commonApi.GetMediaAPI(mActivity.getFromSP("memberid"), commonApi.getMaxID("MediaID","Media"), "YES");
                                    return null;
                                }
                            }.execute("");

                        } else {
                            CommonFunctions.myToast(cont, "" + updatemembergroupmodelResponse.getResponse().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            Response.ErrorListener ErrorUpdateMemberGroup = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    methods.setVolleyError(false, error);
                }
            };
            WebApi.setvolleyPost(WebService.UpdateMemberGroup.UpdateMemberGroupUrl, vollyUpdateMemberGroup, ErrorUpdateMemberGroup, map);

        }

        /**
         * Posts a new label for one group, showing the shared progress indicator until the
         * response or the error arrives.
         */
        public void UpdateMemberGroupLabelAPI(String groupid, String cmid, String grouplabel) {
            HashMap<String, String> map = new HashMap<>();
            map.put(WebService.UpdateMemberGroupLabel.groupid, groupid);
            map.put(WebService.UpdateMemberGroupLabel.cmid, cmid);
            map.put(WebService.UpdateMemberGroupLabel.grouplabel, grouplabel);

            methods.isProgressShow();

            WebApi.setvolleyPost(WebService.UpdateMemberGroupLabel.UpdateMemberGroupLabelUrl, vollyUpdateMemberGroupLabel, ErrorUpdateMemberGroupLabel, map);
        }

        Response.Listener<String> vollyUpdateMemberGroupLabel = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    UpdateMemberGroupLabelModel updatemembergrouplabelmodelResponse = LoganSquare.parse(response, UpdateMemberGroupLabelModel.class);

                    methods.isProgressHide();

                    // On status "1" nothing changes locally. Any other status shows the server's
                    // message.
                    if (updatemembergrouplabelmodelResponse.getResponse().getStatus().equals("1")) {

                    } else {
                        CommonFunctions.myToast(cont, "" + updatemembergrouplabelmodelResponse.getResponse().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        /**
         * Hides the indicator shown by UpdateMemberGroupLabelAPI and hands the error to
         * setVolleyError.
         */
        Response.ErrorListener ErrorUpdateMemberGroupLabel = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                methods.isProgressHide();
                methods.setVolleyError(false, error);
            }
        };
    }
}
