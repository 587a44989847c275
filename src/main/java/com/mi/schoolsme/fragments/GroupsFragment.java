/*
 * Lists the member's groups, arranged by organization, and lets the member switch each group on or
 * off or remove a whole organization. The list comes from the CommunityGroups table. On start a
 * server fetch saves fresh rows through a DBFlow transaction, and its callback rebuilds the
 * adapter. A switch tap updates the row in memory and posts the change. A "1" reply updates the
 * stored row, empties the content tables and refetches them in the background; any other reply or
 * a failure flips the switch back. Removing an organization deletes it on the server and then
 * removes its local rows. The remove-click handler sets cur_CMID, which the confirm dialog and
 * checkStatus then read.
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
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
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

public class GroupsFragment extends BaseFragment {
    Button btn_delete_this_channel, btn_done;
    /**
     * Count of Community rows read when the view is built.
     */
    int NoOfCom;
    /**
     * cur_CMID is written by a row's remove click and read later by the confirm dialog's yes
     * button and by checkStatus. The dialog therefore always acts on the row that was tapped last.
     */
    String cur_CMID, cur_COMID, IsFrom;
    RecyclerView rv_groups;
    /**
     * getGroups replaces this list rather than refilling it. Each adapter gets whatever list the
     * field points to at the moment the adapter is built.
     */
    List<CommunityGroups> myDataset = new ArrayList<>();
    List<Community> myComDataset = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    LinearLayoutManager layoutManager;
    /**
     * True only while the list is idle. Switch taps during a scroll or fling send nothing.
     */
    boolean ScrollFLAG = true;
    RelativeLayout header;
    TextView tv_header, tv_done;
    ImageView iv_drawer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groups, container, false);
        initComponents(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the shared header, reads the stored communities and sets up the list. It then starts
     * the server fetch for the member's groups and reads the local groups. The only setAdapter
     * call is in the fetch's save callback, so rows appear only after a fetch and save succeed.
     */
    public void initComponents(View v) {
        mActivity.GoneHeaderChilds();

        rv_groups = (RecyclerView) v.findViewById(R.id.rv_list_of_groups);

        header = (RelativeLayout) mActivity.findViewById(R.id.header);
        iv_drawer = (ImageView) mActivity.findViewById(R.id.iv_drawer);
        tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
        tv_done = (TextView) mActivity.findViewById(R.id.tv_done);

        header.setVisibility(View.VISIBLE);
        iv_drawer.setVisibility(View.VISIBLE);
        tv_header.setVisibility(View.VISIBLE);
        tv_done.setVisibility(View.VISIBLE);

        tv_header.setText("Groups");
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.clickOfEvents();
            }
        });

        // The count comes from a fresh query, not from anything the list held before.
        myComDataset.clear();
        myComDataset = new StringQuery<Community>(Community.class, "SELECT * FROM Community").queryList();
        NoOfCom = myComDataset.size();

        rv_groups.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_groups.setLayoutManager(layoutManager);

        String memberid = mActivity.getFromSP("memberid");
        // The community id is the constant "0", so the request is not tied to one organization.
        // The community type comes from MainActivity.COMTYPE.
        GetCommunityMemberGroupsAPI("0", memberid, MainActivity.COMTYPE);

        // This fills myDataset from the local table before the server replies, but nothing shows
        // it until the save callback builds an adapter.
        getGroups();

        // Tracks the scroll state so that switch clicks fired while the list is moving are
        // ignored.
        rv_groups.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
     * Builds a confirm dialog that can't be dismissed by cancelling. The title is set only when it
     * is non-empty. Only the positive button does anything.
     */
    public void mAlert(Activity mContext, String title, String message) {

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        if (title != null && !title.isEmpty()) {
            alert.setTitle(title);
        }
        alert.setMessage(message);
        alert.setCancelable(false);

        alert.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        String memberid = mActivity.getFromSP("memberid");
                        // Uses cur_CMID, which the remove click set just before it opened this
                        // dialog.
                        DeleteCommunityAPI(memberid, cur_CMID);

                    }
                });

        alert.setNegativeButton(android.R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });

        alert.setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * The comid parameter holds a member-community id (a CMID). The community id is derived from
     * it through getCommunityIDFromCMID before the local deletes run.
     */
    public void DeleteCommunityAPI(String memberid, final String comid) {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put(WebService.DeleteCommunity.memberid, memberid);
        map.put(WebService.DeleteCommunity.comid, comid);

        // The progress indicator is hidden as the first step of the success listener and again in
        // the error listener.
        methods.isProgressShow();
        Response.Listener<String> vollyDeleteCommunity = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                methods.isProgressHide();
                try {

                    DeleteCommunityModel deletecommunitymodelResponse = LoganSquare.parse(response, DeleteCommunityModel.class);

                    // Only status "1" leads to local deletes. Any other status shows the server's
                    // message and leaves local data untouched.
                    if (deletecommunitymodelResponse.getResponse().getStatus().equals("1")) {
                        try {
                            // The header first takes the selected community's color. Further down
                            // it is reset to the fixed default.
                            header.setBackgroundColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));

                            String Message = deletecommunitymodelResponse.getResponse().getMessage();

                            CommonFunctions.myToast(mActivity, "" + Message);

                            Hashtable<String, String> mapDELETEMemberCommunity = new Hashtable<String, String>();
                            Hashtable<String, String> mapDELETECommunity = new Hashtable<String, String>();
                            System.out.println("comid == " + comid);
                            mapDELETEMemberCommunity.put(DBCommonName.MemberCommunities.CMID, comid);
                            mapDELETECommunity.put(DBCommonName.Community.CommunityID, mActivity.getCommunityIDFromCMID(comid));

                            ArrayList<String> arrDel = new ArrayList<String>();
                            arrDel.add(DBCommonName.Community.CommunityID + "='" + mActivity.getCommunityIDFromCMID(comid) + "'");

                            ArrayList<String> arrDelEv = new ArrayList<String>();
                            arrDelEv.add(DBCommonName.Events.communityID + "=" + mActivity.getCommunityIDFromCMID(comid));

                            ArrayList<String> arrDel1 = new ArrayList<String>();
                            arrDel1.add(DBCommonName.MemberCommunities.CMID + "=" + comid);

                            // Every delete keyed on the community, from here down, uses this
                            // derived id.
                            String COMMUNITYID = mActivity.getCommunityIDFromCMID(comid);
                            // Removes the community row and the rows for its events, messages,
                            // news feed, notes and media. Each value passes through sqlString so
                            // it is quoted and escaped.
                            new StringQuery<Community>(Community.class,
                                    "DELETE FROM Community WHERE CommunityID = " + sqlString(COMMUNITYID)).querySingle();

                            new StringQuery<Events>(Events.class,
                                    "DELETE FROM Events WHERE communityID = " + sqlString(COMMUNITYID)).querySingle();

                            new StringQuery<Message>(Message.class,
                                    "DELETE FROM Message WHERE communityID = " + sqlString(COMMUNITYID)).querySingle();
                            new StringQuery<NewsFeed>(NewsFeed.class,
                                    "DELETE FROM NewsFeed WHERE communityID = " + sqlString(COMMUNITYID)).querySingle();
                            new StringQuery<Notes>(Notes.class,
                                    "DELETE FROM Notes WHERE communityID = " + sqlString(COMMUNITYID)).querySingle();
                            new StringQuery<Media>(Media.class,
                                    "DELETE FROM Media WHERE communityID = " + sqlString(COMMUNITYID)).querySingle();

                            // Clearing the stored message id lets the next message fetch begin
                            // without a saved position.
                            mActivity.setidInSP("message_max_id", "");

                            arrDel.clear();
                            arrDel.add(DBCommonName.MemberCommunities.CMID + "='" + comid + "'");

                            new StringQuery<Community>(Community.class,
                                    "DELETE FROM Community WHERE communityID = " + sqlString(COMMUNITYID)).querySingle();

                            // Group rows are keyed by CMID, not by community id, so they are
                            // deleted with the raw comid.
                            new StringQuery<CommunityGroups>(CommunityGroups.class,
                                    "DELETE FROM CommunityGroups WHERE CMID = " + sqlString(comid)).querySingle();

                            // Resets the selection to the combined view. Then it calls
                            // clickOfEvents, the same action as the header's done button.
                            mActivity.SELECTED_COMMUNITY_COLOR = "#E0001B";
                            mActivity.header.setBackgroundColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_COLOR));
                            mActivity.setidInSP("drawer_selected", "0");
                            mActivity.setidInSP("current_com", "-1");
                            mActivity.setidInSP("Header", "Combined View");
                            mActivity.clickOfEvents();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        String Message = deletecommunitymodelResponse.getResponse().getMessage();
                        CommonFunctions.myToast(mActivity, "" + Message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener ErrorDeleteCommunity = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                //stop dialog
                methods.isProgressHide();
                methods.setVolleyError(false, error);
            }
        };

        WebApi.setvolleyPost(WebService.DeleteCommunity.DeleteCommunityUrl, vollyDeleteCommunity, ErrorDeleteCommunity, map);

    }

    /**
     * Sends a GET request whose query string is built by hand. With memberid 12 and communityid
     * "0" it reads memberidKey=12&communityidKey=0&comtypeKey=<type>, where each key is a
     * WebService constant.
     */
    public void GetCommunityMemberGroupsAPI(String communityid, String memberid, String comtype) {
        System.out.println("GetCommunityMemberGroupsAPI communityid = " + communityid);
        System.out.println("GetCommunityMemberGroupsAPI memberid = " + memberid);
        System.out.println("GetCommunityMemberGroupsAPI communitytype = " + comtype);

        HashMap<String, String> map = new HashMap<String, String>();

        String query = WebService.GetCommunityMemberGroups.memberid + "=" + memberid + "&" + WebService.GetCommunityMemberGroups.communityid + "=" + communityid + "&" + WebService.GetCommunityMemberGroups.comtype + "=" + comtype;
        methods.isProgressShow();

        // The map stays empty. All parameters travel in the URL.
        WebApi.setvolleyGet(WebService.GetCommunityMemberGroups.GetCommunityMemberGroupsUrl + query, vollyGetCommunityMemberGroups, ErrorGetCommunityMemberGroups, map);
    }

    /**
     * A field rather than a local. The request in GetCommunityMemberGroupsAPI refers to it, so
     * this object handles every reply.
     */
    Response.Listener<String> vollyGetCommunityMemberGroups = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                System.out.println("@@GetCommunityMemberGroupsAPI response = " + response);
                GetCommunityMemberGroupsModel getcommunitymembergroupsmodelResponse = LoganSquare.parse(response, GetCommunityMemberGroupsModel.class);

                // Progress is hidden only after the parse succeeds. If the parse throws, the catch
                // block hides it instead.
                methods.isProgressHide();
                // A status other than "1" saves nothing and leaves the list as it was.
                if (getcommunitymembergroupsmodelResponse.getResponse().getStatus().equals("1")) {

                    List<CommunityGroups> data = getcommunitymembergroupsmodelResponse.getResponse().getData();


                    // Saves the returned groups in a DBFlow transaction. The list is rebuilt
                    // inside hasResult; onResultReceived is left empty.
                    TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(data).result(new TransactionListener<List<CommunityGroups>>() {
                        @Override
                        public void onResultReceived(List<CommunityGroups> communityGroupses) {
                        }

                        @Override
                        public boolean onReady(BaseTransaction<List<CommunityGroups>> baseTransaction) {
                            return false;
                        }

                        @Override
                        public boolean hasResult(BaseTransaction<List<CommunityGroups>> baseTransaction, List<CommunityGroups> communityGroupses) {

                            // The rebuild is posted with runOnUiThread because it touches views.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Rereads the table after the save, so the new adapter gets
                                    // the stored rows, not the raw reply.
                                    getGroups();
                                    mAdapter = new RecyclerViewDemoAdapter(myDataset, mActivity, "total_ad_views_screen");
                                    rv_groups.setAdapter(mAdapter);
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
    /**
     * On a network or server error, hides the progress indicator and hands the error to the shared
     * handler. No adapter is built.
     */
    Response.ErrorListener ErrorGetCommunityMemberGroups = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

            methods.isProgressHide();
            methods.setVolleyError(false, error);
        }
    };

    /**
     * Clearing first empties the list object that an existing adapter may still hold. The field
     * then points to a new query result, and a new adapter has to be built for the list to show
     * it.
     */
    private void getGroups() {
        myDataset.clear();
        myDataset = new StringQuery<CommunityGroups>(CommunityGroups.class, "SELECT * FROM CommunityGroups").queryList();
    }

    /**
     * Each row is one group. The organization name appears above the first row of a run of rows
     * with the same CommunityID, and the remove link and separator appear below the last one. This
     * only works if rows of one organization sit next to each other in the list.
     */
    public class RecyclerViewDemoAdapter extends RecyclerView.Adapter<RecyclerViewDemoAdapter.ViewHolder> {

        private List<CommunityGroups> mDataset;
        Context cont;
        String ForScreen;
        int cnt = 0;

        // Provide a suitable constructor (depends on the kind of dataset)
        public RecyclerViewDemoAdapter(List<CommunityGroups> myDataset, Context context, String forscreen) {
            mDataset = myDataset;
            cont = context;
            ForScreen = forscreen;
        }

        // Add a new item to the recyclerview.
        public void add(int position, CommunityGroups item) {
            // add and remove both change the list and announce the change at the same position, so
            // RecyclerView stays in step with the data.
            mDataset.add(position, item);
            notifyItemInserted(position);
        }

        // Remove a item from the recyclerview.
        public void remove(int position) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerViewDemoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                     int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_group, parent, false);
            return new ViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final String comID = mDataset.get(position).getCommunityID();
            final String comName = mDataset.get(position).getCommunityName();
            String name = mDataset.get(position).getGroupName();
            final String status = mDataset.get(position).getStatus();
            final String groupID = mDataset.get(position).getGroupID();
            final String cmID = mDataset.get(position).getCMID();

            // Inflates a new group_view on every bind and places it inside the holder's container.
            final View view = LayoutInflater.from(mActivity).inflate(R.layout.group_view, null, false);
            final TextView tv_group_name = (TextView) view.findViewById(R.id.tv_group_name);
            final SwitchCompat mySwitch = (SwitchCompat) view.findViewById(R.id.mySwitch);

            // A recycled holder still holds the previous row's child view, so it is removed before
            // the new one is added.
            holder.ll_groups.removeAllViews();

            // A row shows the name when it is the first row or when its CommunityID differs from
            // the previous row's, ignoring case. For IDs A, A, B the name shows at positions 0 and
            // 2 and is hidden at 1.
            if (position == 0) {
                holder.tv_com_name.setVisibility(View.VISIBLE);
                holder.tv_com_name.setTextColor(Color.parseColor(mActivity.getCommunityColor(comID)));
                holder.tv_com_name.setText(comName);
            } else {
                if (!(mDataset.get(position).getCommunityID()).equalsIgnoreCase(mDataset.get(position - 1).getCommunityID())) {
                    holder.tv_com_name.setVisibility(View.VISIBLE);
                    holder.tv_com_name.setTextColor(Color.parseColor(mActivity.getCommunityColor(comID)));
                    holder.tv_com_name.setText(comName);
                } else {
                    holder.tv_com_name.setVisibility(View.GONE);
                }
            }

            // A row shows the remove link and separator when it is the last row or when the next
            // row has a different CommunityID. For A, A, B they show at positions 1 and 2 and are
            // hidden at 0.
            if (position == (mDataset.size()) - 1) {
                holder.tv_remove_com.setVisibility(View.VISIBLE);
                holder.vw_separator.setVisibility(View.VISIBLE);
            } else {
                if (mDataset.size() > 1) {
                    if (!(mDataset.get(position).getCommunityID()).equalsIgnoreCase(mDataset.get(position + 1).getCommunityID())) {
                        holder.tv_remove_com.setVisibility(View.VISIBLE);
                        holder.vw_separator.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_remove_com.setVisibility(View.GONE);
                        holder.vw_separator.setVisibility(View.GONE);
                    }
                }
            }

            tv_group_name.setText(name);
            // Only "1" and "0" set the switch. Any other status leaves the switch as the fresh
            // inflated view had it.
            if (status.equalsIgnoreCase("1")) {
                mySwitch.setChecked(true);
            } else if (status.equalsIgnoreCase("0")) {
                mySwitch.setChecked(false);
            }

            holder.ll_groups.addView(view);

            mySwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // While ScrollFLAG is false the tap sends no request and does not change the
                    // status in memory.
                    if (ScrollFLAG) {

                        if (mySwitch.isChecked()) {
                            UpdateMemberGroupAPI(groupID, cmID, "1");
                            // The in-memory status changes as soon as the request is queued,
                            // before the server answers. The stored row changes only on a "1"
                            // reply; any other reply or a failure sets the status back.
                            mDataset.get(position).setStatus("1");

                        } else {
                            UpdateMemberGroupAPI(groupID, cmID, "0");
                            mDataset.get(position).setStatus("0");


                        }
                    }
                }
            });

            holder.tv_remove_com.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the ids so the confirm dialog and checkStatus, which run later, act on
                    // this organization.
                    cur_CMID = cmID;
                    cur_COMID = comID;
                    // A local list that hides the fragment's myDataset field. It holds all stored
                    // communities.
                    List<Community> myDataset = new StringQuery<Community>(Community.class, "SELECT * FROM Community").queryList();

                    // When exactly one community is stored, the click does nothing, so the last
                    // organization can't be removed here.
                    if (myDataset.size() != 1) {
                        // Removal is offered only when none of this membership's groups is
                        // switched on.
                        if (checkStatus()) {
                            mAlert(mActivity, "Remove organization", "Are you sure you want to delete this organization?");
                        } else {
                            Toast.makeText(mActivity, "Turn off all groups for this organization before removing this organization.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

        /**
         * Opens a full-width, untitled dialog for a new group label. OK sends the label only when
         * the text is non-empty; cancel or a tap outside closes it with nothing sent.
         */
        private void ChangeGroupName(final int pos, final ViewHolder holder) {
            final Dialog dialog = new Dialog(cont, R.style.RoundedBgDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.setContentView(R.layout.add_university_edittext);
            final EditText et_add_group_label = (EditText) dialog.findViewById(R.id.et_add_group_label);
            final TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
            final TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);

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
                        // Takes the ids from the row at pos when OK is pressed, so the label goes
                        // to whatever row is at that position then.
                        UpdateMemberGroupLabelAPI(mDataset.get(pos).getGroupID(), mDataset.get(pos).getCMID(), et_add_group_label.getText().toString());
                        KeyboardProblem.hideSoftKeyboard(mActivity);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(cont, "Please Enter some text for label.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        }

        // return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_com_name, tv_remove_com;
            View vw_separator;
            LinearLayout ll_groups;

            public ViewHolder(View v) {
                super(v);
                tv_com_name = (TextView) v.findViewById(R.id.tv_community_name);
                ll_groups = (LinearLayout) v.findViewById(R.id.ll_groups);
                tv_remove_com = (TextView) v.findViewById(R.id.tv_remove_community);
                vw_separator = v.findViewById(R.id.vw_separator);
            }
        }

        /**
         * Posts the new status for one group. The listeners capture groupid, cmid and status, so a
         * reply updates or restores exactly that group even when the row has since been rebound.
         */
        public void UpdateMemberGroupAPI(final String groupid, final String cmid, final String status) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put(WebService.UpdateMemberGroup.groupid, groupid);
            map.put(WebService.UpdateMemberGroup.cmid, cmid);
            map.put(WebService.UpdateMemberGroup.status, status);

            Response.Listener<String> vollyUpdateMemberGroup = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    System.out.println("UpdateMemberGroup RESPONSE==" + response);
                    try {
                        UpdateMemberGroupModel updatemembergroupmodelResponse = LoganSquare.parse(response, UpdateMemberGroupModel.class);

                        // On "1" the stored status is updated. All six content tables are then
                        // emptied and refetched, because the groups the member follows decide what
                        // content they receive.
                        if (updatemembergroupmodelResponse.getResponse().getStatus().equals("1")) {
                            updateGroupStatus(groupid, cmid, status);
                            // Deletes every row in these tables, for every community, not only the
                            // organization that owns the group.
                            Delete.table(NewsLetter.class);
                            Delete.table(Notes.class);
                            Delete.table(NewsFeed.class);
                            Delete.table(Events.class);
                            Delete.table(Message.class);
                            Delete.table(Media.class);
                            // These resets make the badge show "Alerts" with a count of 0, and the
                            // message fetch begins without a saved position.
                            mActivity.setidInSP("message_max_id", "");
                            mActivity.setidInSP("alert_counts_id", "Alerts");
                            mActivity.setidInSP("alert_count_value", "0");

                            // Runs the refetch calls one after another off the main thread. Each
                            // call gets the highest stored id of its table through getMaxID.
                            new AsyncTask<String, Void, String>() {
                                @Override
                                protected String doInBackground(String... params) {

                                    commonApi.GetEventsAPI(mActivity.getFromSP("memberid")
                                            , commonApi.getMaxID(DBCommonName.Events.eventID, "Events"));
                                    commonApi.GetNotesAPI(mActivity.getFromSP("memberid")
                                            , commonApi.getMaxID(DBCommonName.Notes.NoteID, "Notes"), "YES");
                                    commonApi.GetNewsAPI(commonApi.getMaxID(DBCommonName.NewsFeed.BlogID, "NewsFeed")
                                            , mActivity.getFromSP("memberid"), "YES");

                                    // message_max_id was set to "" just above, so unless something
                                    // else writes it first, the else branch runs. Both branches
                                    // make the same call; only ShowAlerts differs.
                                    if (mActivity.getFromSP("message_max_id") != null &&
                                            !mActivity.getFromSP("message_max_id").equalsIgnoreCase("0") &&
                                            !mActivity.getFromSP("message_max_id").equalsIgnoreCase("")) {
                                        mActivity.ShowAlerts = true;
                                        commonApi.GetMessageAPI(mActivity.getFromSP("memberid"), mActivity.getFromSP("message_max_id"), "YES");
                                    } else {
                                        mActivity.ShowAlerts = false;
                                        commonApi.GetMessageAPI(mActivity.getFromSP("memberid"), mActivity.getFromSP("message_max_id"), "YES");
                                    }
                                    commonApi.GetMediaAPI(mActivity.getFromSP("memberid"),
                                            commonApi.getMaxID("MediaID", "Media"), "YES");
                                    return null;
                                }
                            }.execute("");

                        } else {
                            String Message = updatemembergroupmodelResponse.getResponse().getMessage();
                            CommonFunctions.myToast(cont, "" + Message);
                            // The server refused the change, so the status in memory, set when the
                            // tap was handled, is flipped back.
                            restoreStatus(groupid, cmid, status);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            Response.ErrorListener ErrorUpdateMemberGroup = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // A failed request also flips the switch back. Progress was never shown for
                    // this request, so none is hidden.
                    methods.setVolleyError(false, error);
                    restoreStatus(groupid, cmid, status);
                }
            };
            WebApi.setvolleyPost(WebService.UpdateMemberGroup.UpdateMemberGroupUrl, vollyUpdateMemberGroup, ErrorUpdateMemberGroup, map);
        }

        /**
         * A change the server refused or never received puts the group's switch back to the
         * status it had before the tap.
         */
        private void restoreStatus(String groupid, String cmid, String status) {
            for (CommunityGroups group : mDataset) {
                if (group.getGroupID().equals(groupid) && group.getCMID().equals(cmid)) {
                    group.setStatus("1".equals(status) ? "0" : "1");
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Shows progress, then posts the label. Both listeners hide the progress indicator again.
         */
        public void UpdateMemberGroupLabelAPI(String groupid, String cmid, String grouplabel) {
            HashMap<String, String> map = new HashMap<String, String>();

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
                    // Only a failure produces feedback, the server's message as a toast. A success
                    // leaves the stored rows unchanged.
                    if (!updatemembergrouplabelmodelResponse.getResponse().getStatus().equals("1")) {
                        String Message = updatemembergrouplabelmodelResponse.getResponse().getMessage();
                        CommonFunctions.myToast(cont, "" + Message);
                    }
                } catch (Exception e) {
                    methods.isProgressHide();
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener ErrorUpdateMemberGroupLabel = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                methods.isProgressHide();
                methods.setVolleyError(false, error);
            }
        };
    }

    /**
     * Updates the Status of every CommunityGroups row with this GroupID. The CMID parameter is not
     * part of the WHERE clause.
     */
    private void updateGroupStatus(String groupID, String CMID, String status) {
        new StringQuery<Media>(Media.class,
                "UPDATE CommunityGroups SET Status = " + sqlString(status) + " WHERE GroupID = " + sqlString(groupID)).querySingle();
    }

    /**
     * String.valueOf turns null into the text "null" before escaping. sqlEscapeString wraps the
     * value in single quotes and doubles any quote inside it, so O'Neil becomes 'O''Neil'.
     */
    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Looks for any group of cur_CMID whose Status is '1'. It returns true only when there is
     * none, meaning every group of that membership is off, and false as soon as one row is found.
     */
    private boolean checkStatus() {
        CommunityGroups communityGroups = new StringQuery<CommunityGroups>(CommunityGroups.class,
                "SELECT DISTINCT  *  FROM CommunityGroups WHERE CMID = " + sqlString(cur_CMID) + " AND Status = '1'").querySingle();

        if (communityGroups != null) {
            return false;
        } else {
            return true;
        }
    }
}
