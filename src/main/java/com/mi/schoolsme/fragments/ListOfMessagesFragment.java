/*
 * Shows the member's alerts as a swipeable list with RSVP buttons and keeps a local Message table
 * in step with a server. On view creation, initComponents sets up the activity header and the
 * list, then GetMessageAPI posts the last stored message ID. Returned messages are saved in a
 * background transaction, getmessageFromDB reloads the list from the table, a fresh adapter is
 * attached, and MemberAvailableGroupsAPI decides whether the send icon or the school logo shows.
 * The adapter binds each row's date, text, community badge and RSVP buttons. An RSVP tap writes
 * the answer to the table and to the server through SetRSVPAPI, and the delete panel removes the
 * row from both the table and the list.
 */
package com.mi.schoolsme.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.daimajia.swipe.SwipeLayout;
import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.apis.CommonFunctions;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebApi;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.models.ForgotPasswordModel;
import com.mi.schoolsme.models.GetMessageModel;
import com.mi.schoolsme.models.MemberAvailableGroupsModel;
import com.mi.schoolsme.models.Message;
import com.mi.schoolsme.other.SwipeDetector;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps one adapter at a time in mAdapter and replaces it whole after each reload rather than
 * notifying it. It also keeps one set of RSVP drawables that every row shares.
 */
public class ListOfMessagesFragment extends BaseFragment {

    TextView tv_header;
    public static enum Action {LR, RL, TB, BT, None};

    ImageView iv_drawer, iv_send_message;
    RelativeLayout header;
    private RecyclerView rv_list_of_messages;
    private RecyclerView.Adapter mAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Rows shown on screen. getmessageFromDB points this field at each new query result, so an
     * adapter built before a reload still holds the older list object.
     */
    List<Message> myDataset = new ArrayList<>();

    SwipeDetector swipeDetector;

    /**
     * Starts as the marker "no_color" and is replaced by the community color of the first row
     * bound; later binds keep that value.
     */
    String Color_to_display = "no_color";

    /**
     * Rounded 5-pixel backgrounds for the RSVP buttons, colored in onCreateView. gdDefault marks
     * yes or maybe as chosen, and all three buttons when unanswered; gdDefaultNo marks no;
     * gdDefault_deselected marks the others. A single instance of each is set on every row.
     */
    GradientDrawable gdDefault = new GradientDrawable();
    GradientDrawable gdDefaultNo = new GradientDrawable();
    GradientDrawable gdDefault_deselected = new GradientDrawable();

    /**
     * Read once so each bind compares it with JELLY_BEAN (API 16), the level where
     * View.setBackground first appeared; older devices take setBackgroundDrawable instead.
     */
    int sdk = Build.VERSION.SDK_INT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_alerts, container, false);

        // Records the active screen and the parent tab in shared preferences before the view is
        // built.
        mActivity.CurrentFragment = "ListOfMessagesFragment";
        mActivity.setidInSP("tab_parent", "alert");

        // Empties the stored unread count and broadcasts the "messagecount" action with
        // removecount set to "yes", so a receiver registered for it can drop its badge.
        mActivity.setidInSP("messagecount", "");
        Intent i1 = new Intent("messagecount");
        i1.putExtra("removecount", "yes");
        mActivity.sendBroadcast(i1);

        // The drawables are colored here, where mActivity is available for resource lookups,
        // rather than where the fields are declared.
        gdDefault.setColor(mActivity.getResources().getColor(R.color.rsvp_btns_new_color));
        gdDefault.setCornerRadius(5f);

        gdDefaultNo.setColor(mActivity.getResources().getColor(R.color.rsvp_no_btns_new_color));
        gdDefaultNo.setCornerRadius(5f);

        gdDefault_deselected.setColor(mActivity.getResources().getColor(R.color.rsvp_btns_color_deselected));
        gdDefault_deselected.setCornerRadius(5f);

        // Finds the views and starts the first request; the rows are bound later, when a response
        // or error arrives.
        initComponents(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initComponents(View v) {

        // Re-enables the drawer and hides the activity's other header children, so only the drawer
        // icon and the "Alerts" title are shown below.
        mActivity.drawerdisable(false);
        mActivity.GoneHeaderChilds();

        rv_list_of_messages = (RecyclerView) v.findViewById(R.id.rv_list_of_messages);

        // These header views belong to the activity layout, not the fragment's, so they are looked
        // up through mActivity.
        tv_header = (TextView)mActivity.findViewById(R.id.tv_header);
        header = (RelativeLayout) mActivity.findViewById(R.id.header);
        iv_drawer = (ImageView) mActivity.findViewById(R.id.iv_drawer);
        iv_send_message = (ImageView) mActivity.findViewById(R.id.iv_send_message);

        header.setVisibility(View.VISIBLE);

        iv_drawer.setVisibility(View.VISIBLE);
        tv_header.setText("Alerts");
        tv_header.setVisibility(View.VISIBLE);

        layoutManager = new LinearLayoutManager(mActivity);
        // Tells RecyclerView that adapter changes never resize the list view itself, so it can
        // skip a full relayout on updates.
        rv_list_of_messages.setHasFixedSize(true);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Color.parseColor throws IllegalArgumentException when SELECTED_COMMUNITY_COLOR is not a
        // color string such as "#RRGGBB", which would abort view creation.
        rv_list_of_messages.setBackgroundColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_COLOR));

        rv_list_of_messages.setLayoutManager(layoutManager);


        swipeDetector = new SwipeDetector(rv_list_of_messages);

        mActivity.CallDeleteAPI();

        // ShowAlerts is true only when message_max_id is stored and is neither "0" nor empty; for
        // example, "57" sets it and "0" clears it. Both branches then send the same request, so
        // the stored ID goes to the server as the starting point either way.
        if(mActivity.getFromSP("message_max_id") != null && !mActivity.getFromSP("message_max_id").equalsIgnoreCase("0") && !mActivity.getFromSP("message_max_id").equalsIgnoreCase("") ) {

            mActivity.ShowAlerts = true;

            GetMessageAPI(mActivity.getFromSP("memberid"),  mActivity.getFromSP("message_max_id"), "NO");
        }
        else {

            mActivity.ShowAlerts = false;

            GetMessageAPI(mActivity.getFromSP("memberid"),  mActivity.getFromSP("message_max_id"), "NO");
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts memberid, the last known messageid and the global community id and type. Success,
     * non-"1" status and network failure each end with the list rebuilt from the local table, so
     * stored alerts show even when nothing new arrives.
     */
    public void GetMessageAPI(String memberid, String messageid, final String showCount)
    {

        HashMap<String, String> map = new HashMap<>();
        map.put(WebService.GetMessage.memberid, memberid);
        map.put(WebService.GetMessage.messageid, messageid);
        map.put(WebService.GetMessage.comid, MainActivity.COMID);
        map.put(WebService.GetMessage.comtype, MainActivity.COMTYPE);

        // The spinner shown here is hidden inside the callbacks; the groups request that follows a
        // reload shows it again.
        CommonMethods.isProgressShow();

        Response.Listener<String> vollyGetMessage = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // A response that does not parse as GetMessageModel, or whose response or data
                    // is missing, falls through to the catch below.
                    GetMessageModel getmessagemodelResponse = LoganSquare.parse(response, GetMessageModel.class);

                    methods.isProgressHide();

                    // Status "1" carries new messages to store; any other status skips saving and
                    // only shows what is already in the table.
                    if (getmessagemodelResponse.getResponse().getStatus().equals("1")) {

                        // A non-empty batch stores its size as both the alert count and the unread
                        // count; for example, 4 messages store "4". An empty batch leaves the
                        // earlier counts in place.
                        int Responselength = getmessagemodelResponse.getResponse().getData().length;
                        if(Responselength > 0){

                            mActivity.setidInSP("alert_counts_id", "Alerts");
                            mActivity.setidInSP("alert_count_value", "" + Responselength);

                            mActivity.setidInSP("messagecount", "" + Responselength);
                        }

                        Message[] data = getmessagemodelResponse.getResponse().getData();

                        // The messages are written in a DBFlow background transaction. The list is
                        // reloaded only from hasResult, after the save, because reloading right
                        // after queuing it could miss the new rows.
                        TransactionManager.getInstance().addTransaction(
                                new SaveModelTransaction<>(ProcessModelInfo.withModels(data)
                                        .result(new TransactionListener<List<Message>>() {

                                            @Override
                                            public void onResultReceived(List<Message> message) {
                                            }

                                            @Override
                                            public boolean onReady(BaseTransaction<List<Message>> baseTransaction) {
                                                return false;
                                            }

                                            @Override
                                            public boolean hasResult(BaseTransaction<List<Message>> baseTransaction, List<Message> message) {

                                                // Posted to the UI thread because the reload sets an
                                                // adapter and touches views.
                                                mActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        // The highest messageID now in the table becomes the
                                                        // starting point for the next request. The list is
                                                        // then rebuilt and the groups check runs.
                                                        mActivity.setidInSP("message_max_id", commonApi.getMaxID("messageID", "Message"));

                                                        getmessageFromDB();

                                                        // A new adapter is needed after every reload,
                                                        // because getmessageFromDB swaps myDataset for a new
                                                        // list object.
                                                        mAdapter = new RecyclerViewListOfMessagesAdapter(myDataset, mActivity);
                                                        rv_list_of_messages.setAdapter(mAdapter);
                                                        MemberAvailableGroupsAPI(mActivity.getFromSP("memberid"));
                                                    }
                                                });

                                                return false;
                                            }

                                        }))
                        );

                    }
                    else {

                        // With nothing new to save, the stored messages are shown at once and the
                        // groups check still runs.
                        getmessageFromDB();

                        mAdapter = new RecyclerViewListOfMessagesAdapter(myDataset, mActivity);
                        rv_list_of_messages.setAdapter(mAdapter);
                        MemberAvailableGroupsAPI(mActivity.getFromSP("memberid"));

                    }

                } catch (Exception e) {

                    // Any parse or response failure is printed and the progress hidden. The list
                    // keeps its previous adapter, or none on first load.
                    e.printStackTrace();
                    CommonMethods.isProgressHide();
                }

            }
        };

        Response.ErrorListener ErrorGetMessage = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

                CommonMethods.isProgressHide();
                CommonMethods.setVolleyError(false,arg0);
                // The alerts already stored are still listed.
                getmessageFromDB();
                // Unlike the success path, no groups request follows, so the send icon and the
                // logo keep their current visibility.
                mAdapter = new RecyclerViewListOfMessagesAdapter(myDataset, mActivity);
                rv_list_of_messages.setAdapter(mAdapter);

            }
        };

        // The post is asynchronous: this method returns at once, and one of the two listeners runs
        // when the request finishes.
        WebApi.setvolleyPost(WebService.GetMessage.GetMessageUrl, vollyGetMessage, ErrorGetMessage, map);

    }

    /**
     * Decides whether this member may send messages. Status "1" appends each group's ID and name
     * to the activity's spinner lists, shows the send icon and hides the school logo. Status "0"
     * hides the icon and shows the logo. Any other status only toasts the server's message and
     * changes no visibility.
     */
    Response.Listener<String> vollyMemberAvailableGroups = new Response.Listener<String>(){
        @Override
        public void onResponse(String response) {
            try {

                MemberAvailableGroupsModel memberavailablegroupsmodelResponse = LoganSquare.parse(response, MemberAvailableGroupsModel.class);

                // Hides the spinner shown by MemberAvailableGroupsAPI before the status is read.
                methods.isProgressHide();

                if (memberavailablegroupsmodelResponse.getResponse().getStatus().equals("1")) {

                    // IDs and names are appended at matching positions, so index n of
                    // SpinnerDataMainID pairs with index n of SpinnerDataMain; the lists are
                    // appended to here, not cleared.
                    for (int l = 0; l < memberavailablegroupsmodelResponse.getResponse().getData().length; l++)
                    {
                        mActivity.SpinnerDataMainID.add(memberavailablegroupsmodelResponse.getResponse().getData()[l].getGroupID());
                        mActivity.SpinnerDataMain.add(memberavailablegroupsmodelResponse.getResponse().getData()[l].getGroupName());
                    }

                    iv_send_message.setVisibility(View.VISIBLE);
                    mActivity.iv_school_logo.setVisibility(View.GONE);
                }
                else if (memberavailablegroupsmodelResponse.getResponse().getStatus().equals("0")) {

                    iv_send_message.setVisibility(View.GONE);

                    mActivity.iv_school_logo.setVisibility(View.VISIBLE);
                }
                else {
                    CommonFunctions.myToast(mActivity, "" + memberavailablegroupsmodelResponse.getResponse().getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A failed request hides the spinner and reports the error; the icon and logo stay as they
     * were.
     */
    Response.ErrorListener ErrorMemberAvailableGroups = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError arg0) {

            CommonMethods.isProgressHide();
            CommonMethods.setVolleyError(false, arg0);
        }
    };

    /**
     * Runs after each message-list rebuild that comes from a response. The listeners are the
     * fields above, so every call shares them.
     */
    public void MemberAvailableGroupsAPI(String memberid)
    {

        HashMap<String, String> map = new HashMap<>();
        map.put(WebService.MemberAvailableGroups.memberid, memberid);

        CommonMethods.isProgressShow();

        WebApi.setvolleyPost(WebService.MemberAvailableGroups.MemberAvailableGroupsUrl, vollyMemberAvailableGroups, ErrorMemberAvailableGroups, map);
    }

    /**
     * Sends one RSVP answer, where rsvpstatus uses the stored rsvp_status codes ("1" yes, "2" no,
     * "3" maybe). The caller has already written the answer to the local table, and no response
     * here changes it back.
     */
    public void SetRSVPAPI(String memberid, String comid, String rsvpid, String rsvpstatus) {

        HashMap<String, String> map = new HashMap<>();
        map.put(WebService.SetRSVP.memberid, memberid);
        map.put(WebService.SetRSVP.comid, comid);
        map.put(WebService.SetRSVP.rsvpid, rsvpid);
        map.put(WebService.SetRSVP.rsvpstatus, rsvpstatus);

        Response.Listener<String> vollySetRSVP = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // The response is read through ForgotPasswordModel, and only its status and
                    // message are used; any status other than "1" shows that message.
                    ForgotPasswordModel setrsvpResponse = LoganSquare.parse(response, ForgotPasswordModel.class);

                    if (!setrsvpResponse.getResponse().getStatus().equals("1")) {
                        CommonFunctions.myToast(mActivity, "" + setrsvpResponse.getResponse().getMessage());
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener ErrorSetRSVP = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // A failed request is only reported; the answer stays saved in the local table and
                // on screen.
                CommonMethods.setVolleyError(false, arg0);
            }
        };

        WebApi.setvolleyPost(WebService.SetRSVP.setRSVPUrl, vollySetRSVP, ErrorSetRSVP, map);

    }

    /**
     * Binds Message rows to row_alert views. The adapter holds the list it was built with, not the
     * field, so getmessageFromDB replacing myDataset never reaches an existing adapter.
     */
    public class RecyclerViewListOfMessagesAdapter extends RecyclerView.Adapter<RecyclerViewListOfMessagesAdapter.ViewHolder> {

        private List<Message> mDataset;
        Context cont;

        /**
         * These helpers change the list and notify only the affected position. remove(Message)
         * finds that position by equals; an item not in the list gives -1, and List.remove then
         * throws.
         */
        public void add(int position, Message item) {
            mDataset.add(position, item);
            notifyItemInserted(position);
        }

        public void remove(Message item) {
            int position = mDataset.indexOf(item);
            mDataset.remove(position);
            notifyItemRemoved(position);
        }

        public void remove(int position) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }

        // Provide a suitable constructor (depends on the kind of dataset)
        public RecyclerViewListOfMessagesAdapter(List<Message> myDataset, Context context) {
            mDataset = myDataset;
            cont = context;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerViewListOfMessagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_alert, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Runs for each row as it appears and again whenever a holder is recycled, so every
         * listener, visibility and style is set afresh. The values the click listeners need are
         * captured as finals from this row.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final String message = mDataset.get(position).getMessage();
            final String messageTitle = mDataset.get(position).getMessageTitle();
            String messageDate = mDataset.get(position).getMessageDate();
            final String messageID = mDataset.get(position).getMessageID();
            String communityName = mDataset.get(position).getCommunityName();
            final String communityID = mDataset.get(position).getCommunityID();
            String groupname = mDataset.get(position).getGroupname();
            final String rsvpid = mDataset.get(position).getRsvpid();
            int rsvp_status = mDataset.get(position).getRsvp_status();

            // The Arial font is loaded from assets on every bind.
            Typeface tf = Typeface.createFromAsset(mActivity.getAssets(), "arial.ttf");

            if(Color_to_display.equalsIgnoreCase("no_color")) {
                Color_to_display = mActivity.getCommunityColor(communityID);
            }


            // Yes saves rsvp_status 1 on the Message row with this messageID and sends it to the
            // server. It then restyles at once, without waiting for a reply: yes gets the chosen
            // background and white text, the other two the deselected look.
            holder.tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new Update<Message>(Message.class)
                            .set(Condition.column("rsvp_status").eq(1))
                            .where(Condition.column("messageID").is(messageID))
                            .queryClose();

                    SetRSVPAPI(mActivity.getFromSP("memberid"), communityID, rsvpid, "1");

                    if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {

                        holder.tv_yes.setBackgroundDrawable(gdDefault);
                        holder.tv_may_be.setBackgroundDrawable(gdDefault_deselected);
                        holder.tv_no.setBackgroundDrawable(gdDefault_deselected);
                    } else {

                        holder.tv_yes.setBackground(gdDefault);
                        holder.tv_may_be.setBackground(gdDefault_deselected);
                        holder.tv_no.setBackground(gdDefault_deselected);

                    }

                    holder.tv_yes.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.tv_may_be.setTextColor(mActivity.getResources().getColor(R.color.rsvp_btns_text_color_deselected));
                    holder.tv_no.setTextColor(mActivity.getResources().getColor(R.color.rsvp_btns_text_color_deselected));

                }
            });

            // Maybe follows the same steps with code 3 and marks only the middle button as chosen.
            holder.tv_may_be.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new Update<Message>(Message.class)
                            .set(Condition.column("rsvp_status").eq(3))
                            .where(Condition.column("messageID").is(messageID))
                            .queryClose();

                    SetRSVPAPI(mActivity.getFromSP("memberid"), communityID, rsvpid, "3");

                    if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {

                        holder.tv_yes.setBackgroundDrawable(gdDefault_deselected);
                        holder.tv_may_be.setBackgroundDrawable(gdDefault);
                        holder.tv_no.setBackgroundDrawable(gdDefault_deselected);
                    } else {

                        holder.tv_yes.setBackground(gdDefault_deselected);
                        holder.tv_may_be.setBackground(gdDefault);
                        holder.tv_no.setBackground(gdDefault_deselected);
                    }

                    holder.tv_yes.setTextColor(mActivity.getResources().getColor(R.color.rsvp_btns_text_color_deselected));
                    holder.tv_may_be.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.tv_no.setTextColor(mActivity.getResources().getColor(R.color.rsvp_btns_text_color_deselected));

                }
            });

            // No follows the same steps with code 2 and uses gdDefaultNo, the only drawable
            // colored for a refusal.
            holder.tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new Update<Message>(Message.class)
                            .set(Condition.column("rsvp_status").eq(2))
                            .where(Condition.column("messageID").is(messageID))
                            .queryClose();

                    SetRSVPAPI(mActivity.getFromSP("memberid"), communityID, rsvpid, "2");

                    if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {

                        holder.tv_yes.setBackgroundDrawable(gdDefault_deselected);
                        holder.tv_may_be.setBackgroundDrawable(gdDefault_deselected);
                        holder.tv_no.setBackgroundDrawable(gdDefaultNo);
                    } else {

                        holder.tv_yes.setBackground(gdDefault_deselected);
                        holder.tv_may_be.setBackground(gdDefault_deselected);
                        holder.tv_no.setBackground(gdDefaultNo);
                    }

                    holder.tv_yes.setTextColor(mActivity.getResources().getColor(R.color.rsvp_btns_text_color_deselected));
                    holder.tv_may_be.setTextColor(mActivity.getResources().getColor(R.color.rsvp_btns_text_color_deselected));
                    holder.tv_no.setTextColor(mActivity.getResources().getColor(R.color.white));

                }
            });

            // rsvp_status: 0 = not answered, 1 = yes, 2 = no, 3 = maybe
            if(rsvp_status == 0){

                // Unanswered rows show all three buttons as chosen, white on gdDefault. A code
                // above 3 matches no branch, so the buttons keep the styles left from this
                // holder's last bind.
                if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {

                    holder.tv_yes.setBackgroundDrawable(gdDefault);
                    holder.tv_may_be.setBackgroundDrawable(gdDefault);
                    holder.tv_no.setBackgroundDrawable(gdDefault);
                }
                else {
                    holder.tv_yes.setBackground(gdDefault);
                    holder.tv_may_be.setBackground(gdDefault);
                    holder.tv_no.setBackground(gdDefault);
                }

                holder.tv_yes.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.tv_may_be.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.tv_no.setTextColor(mActivity.getResources().getColor(R.color.white));
            }
            else if(rsvp_status == 1) {

                if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    holder.tv_yes.setBackgroundDrawable(gdDefault);
                    holder.tv_may_be.setBackgroundDrawable(gdDefault_deselected);
                    holder.tv_no.setBackgroundDrawable(gdDefault_deselected);
                }
                else {

                    holder.tv_yes.setBackground(gdDefault);
                    holder.tv_may_be.setBackground(gdDefault_deselected);
                    holder.tv_no.setBackground(gdDefault_deselected);
                }

                holder.tv_yes.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.tv_may_be.setTextColor(mActivity.getResources().getColor(R.color.rsvp_btns_text_color_deselected));
                holder.tv_no.setTextColor(mActivity.getResources().getColor(R.color.rsvp_btns_text_color_deselected));

            }
            else if(rsvp_status == 2) {

                if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {

                    holder.tv_yes.setBackgroundDrawable(gdDefault_deselected);
                    holder.tv_may_be.setBackgroundDrawable(gdDefault_deselected);
                    holder.tv_no.setBackgroundDrawable(gdDefaultNo);
                }
                else {

                    holder.tv_yes.setBackground(gdDefault_deselected);
                    holder.tv_may_be.setBackground(gdDefault_deselected);
                    holder.tv_no.setBackground(gdDefaultNo);
                }

                holder.tv_yes.setTextColor(mActivity.getResources().getColor(R.color.rsvp_btns_text_color_deselected));
                holder.tv_may_be.setTextColor(mActivity.getResources().getColor(R.color.rsvp_btns_text_color_deselected));
                holder.tv_no.setTextColor(mActivity.getResources().getColor(R.color.white));

            }
            else if(rsvp_status == 3) {

                if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {

                    holder.tv_yes.setBackgroundDrawable(gdDefault_deselected);
                    holder.tv_may_be.setBackgroundDrawable(gdDefault);
                    holder.tv_no.setBackgroundDrawable(gdDefault_deselected);
                }
                else {

                    holder.tv_yes.setBackground(gdDefault_deselected);
                    holder.tv_may_be.setBackground(gdDefault);
                    holder.tv_no.setBackground(gdDefault_deselected);
                }

                holder.tv_yes.setTextColor(mActivity.getResources().getColor(R.color.rsvp_btns_text_color_deselected));
                holder.tv_may_be.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.tv_no.setTextColor(mActivity.getResources().getColor(R.color.rsvp_btns_text_color_deselected));

            }

            // The RSVP bar and its arrow show only when methods.isAllow accepts this row's rsvpid;
            // the else branch hides both again on recycled rows.
            if(methods.isAllow(rsvpid)){

                holder.ll_rsvpid.setVisibility(View.VISIBLE);
                holder.iv_bottom_arrow.setVisibility(View.VISIBLE);
            }
            else {

                holder.ll_rsvpid.setVisibility(View.GONE);
                holder.iv_bottom_arrow.setVisibility(View.GONE);
            }

            // messageDate must follow "MM/dd/yyyy hh:mm:ss aa". Its first space-separated part is
            // the date compared with today, and the whole value is reformatted to "d. MMM@h:mm
            // aa", with day and month before the '@' and the time after it.
            String[] arrMSGDate = messageDate.split(" ");

            String dateToDisplay = methods.changeDateFormat(messageDate, "MM/dd/yyyy hh:mm:ss aa",
                    "d. MMM@h:mm aa");

            // A message from today shows "Today". Otherwise the two halves around the '@' are
            // joined by a grey " at "; if the reformatted text has no '@', the second index
            // throws.
            if (methods.getCurrentDate("MM/dd/yyyy").equalsIgnoreCase(arrMSGDate[0])) {
                holder.tv_msg_date.setText("Today");
            } else {
                holder.tv_msg_date.setText(Html.fromHtml(
                        dateToDisplay.split("@")[0]
                                + " <font color=\"#BDBCBE\"> at </font> "
                                + dateToDisplay.split("@")[1]));
            }

            String communityColor = mActivity.getCommunityColor(communityID);

            String msgToShow;

            if(!communityColor.equalsIgnoreCase("#"))
                msgToShow = "<font color='#" + communityColor.replace("#", "") + "'> <b>" + communityName + ": </b> </font>" + message;
            else
                msgToShow = "<font color='#4A7DA6'> <b>" + communityName + ": </b> </font>" + message;

            // The detail line shows the plain message text in Arial; the title and group name are
            // set exactly as stored.
            holder.tv_msg_detail.setTypeface(tf);
            holder.tv_msg_detail.setText(message);
            holder.tv_msg_title.setText(messageTitle);

            holder.tv_group_name.setText(groupname);


            // The community name and a tinted icon appear only when the activity's myDataset holds
            // more than one entry. getCommunityColor must return a parseable color, or
            // Color.parseColor throws during the bind.
            if(mActivity.myDataset.size() > 1) {

                holder.rl_community_details.setVisibility(View.VISIBLE);
                holder.tv_community_name.setText(communityName);
                holder.tv_community_name.setTextColor(Color.parseColor(mActivity.getCommunityColor(communityID)));
                Drawable drawable = getResources().getDrawable(R.drawable.com_icon);
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                // mutate gives this wrapped drawable its own state, so tinting it does not recolor
                // the same icon in other rows.
                wrappedDrawable = wrappedDrawable.mutate();
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(mActivity.getCommunityColor(communityID)));
                holder.iv_community_symbol.setImageDrawable(wrappedDrawable);

            }
            else {

                holder.rl_community_details.setVisibility(View.GONE);
            }

            // Delete removes the table row with this messageID and the list item at the position
            // captured when the row was bound, then redraws every row.
            holder.rl_swipe_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new Delete().from(Message.class)
                            .where(Condition.column("messageID").is(messageID))
                            .queryClose();

                    mDataset.remove ( position );
                    notifyDataSetChanged();
                }
            });

            // A recycled row still holds the listener of its last bind, so that one goes first.
            holder.swipeLayout.removeSwipeListener(holder.swipeListener);
            // The listener is kept in the holder so the next bind of this holder can remove it
            // first.
            holder.swipeLayout.addSwipeListener(holder.swipeListener = new SwipeLayout.SwipeListener() {
                @Override
                public void onClose(SwipeLayout layout) {
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                }

                @Override
                public void onStartOpen(SwipeLayout layout) {
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                }
            });

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Counts the list the adapter was built with, which the delete panel and the add and
            // remove helpers shrink or grow.
            return mDataset.size();
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_main;

            TextView tv_community_name, tv_msg_date, tv_msg_detail, tv_msg_title, tv_group_name;

            ImageView iv_community_symbol, iv_bottom_arrow;

            RelativeLayout rl_community_details;

            LinearLayout ll_rsvpid;

            TextView tv_yes, tv_may_be, tv_no;

            SwipeLayout swipeLayout;

            SwipeLayout.SwipeListener swipeListener;

            RelativeLayout rl_swipe_delete;

            public ViewHolder(View v) {
                super(v);

                tv_community_name = (TextView) v.findViewById(R.id.tv_community_name);
                iv_community_symbol = (ImageView) v.findViewById(R.id.iv_community_symbol);
                tv_msg_date = (TextView) v.findViewById(R.id.tv_msg_date);
                tv_msg_detail = (TextView) v.findViewById(R.id.tv_msg_detail);
                tv_msg_title = (TextView) v.findViewById(R.id.tv_msg_title);
                tv_group_name = (TextView) v.findViewById(R.id.tv_group_name);

                rl_community_details = (RelativeLayout) v.findViewById(R.id.rl_community_details);

                ll_rsvpid = (LinearLayout) v.findViewById(R.id.ll_rsvpid);

                tv_yes = (TextView) v.findViewById(R.id.tv_yes);
                tv_may_be = (TextView) v.findViewById(R.id.tv_may_be);
                tv_no = (TextView) v.findViewById(R.id.tv_no);

                iv_bottom_arrow = (ImageView) v.findViewById(R.id.iv_bottom_arrow);

                // The swipe container has the id sample1 in row_alert. LayDown keeps the delete
                // panel fixed underneath while the row slides over it.
                swipeLayout = (SwipeLayout) v.findViewById(R.id.sample1);

                rl_swipe_delete = (RelativeLayout) v.findViewById(R.id.rl_swipe_delete);

                swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

            }
        }

    }

    /**
     * Reloads myDataset from the Message table, newest first by message_date_order. A
     * drawer_selected value that is empty or "0" lists every community; any other value lists only
     * rows whose communityID equals it.
     */
    private void getmessageFromDB() {

        // Clearing first empties the list an existing adapter still holds; the field is then
        // pointed at the query result.
        myDataset.clear();

        if (mActivity.getFromSP("drawer_selected").equalsIgnoreCase("")||mActivity.getFromSP("drawer_selected").equalsIgnoreCase("0")) {

            // Casting to LONG gives the value numeric affinity in SQLite, so "100" sorts above
            // "99" instead of below it as text would. DISTINCT drops rows that match in every
            // column.
            myDataset = new StringQuery<Message>(Message.class,
                    "SELECT DISTINCT * FROM Message ORDER BY CAST(message_date_order AS LONG) DESC"
            ).queryList();

        } else {

            String SelectedCommunityID = mActivity.getFromSP("drawer_selected");

            // Single quotes in the ID are doubled so it stays inside the SQL string literal; for
            // example, a'b becomes 'a''b'.
            myDataset = new StringQuery<Message>(Message.class,
                    "SELECT DISTINCT * FROM Message WHERE communityID = '" + SelectedCommunityID.replace("'", "''") + "' ORDER BY " +
                            "CAST(message_date_order AS LONG) DESC"
            ).queryList();
        }

    }

}
