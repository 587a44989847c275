/*
 * Lists stored media rows in a RecyclerView, reading them from the local Media table and filtering
 * by the community chosen in the drawer. Creating the view marks this fragment as current, clears
 * the stored media count and broadcasts its removal, then sets up the activity header and the
 * list. Each resume reloads the table into myDataset and binds a fresh adapter over it.
 * GetMediaAPI posts a request whose success handler saves the returned rows in a DBFlow
 * transaction and then reloads the list on the UI thread. The adapter draws each Media row and
 * opens FullScreenActivity with the row's media ID when it is tapped.
 */
package com.mi.schoolsme.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.mi.schoolsme.FullScreenActivity;
import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebApi;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.database.DBCommonName;
import com.mi.schoolsme.models.GetMediaModel;
import com.mi.schoolsme.models.Media;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListOfVideosFragment extends BaseFragment {
    private RecyclerView rv_list_of_videos;
    LinearLayoutManager layoutManager;
    TextView tv_header;
    RelativeLayout header;
    /**
     * The one list instance that getmediaFromDB refills and every adapter here wraps; it is never
     * reassigned, so a notify call on an existing adapter is enough to show reloaded rows.
     */
    List<Media> myDataset = new ArrayList<>();
    /**
     * Stays null until the first onResume, so the response paths check for null before they choose
     * between building an adapter and notifying the existing one.
     */
    private RecyclerView.Adapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list_of_videos,
                container, false);
        // Records this fragment's name on the activity and stores "media" under the tab_parent
        // key.
        mActivity.CurrentFragment = "ListOfVideosFragment";
        mActivity.setidInSP("tab_parent", "media");


        // Clears the stored count; the "mediacount" broadcast carrying removecount=yes tells
        // registered receivers to drop the count as well.
        mActivity.setidInSP("mediacount","");

        Intent i1 = new Intent("mediacount");
        i1.putExtra("removecount","yes");
        mActivity.sendBroadcast(i1);


        initComponents(view);
        return view;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initComponents(View v) {

        // Header views come from the activity layout, not from the inflated fragment view, so they
        // are shared with other screens and are shown and retitled here.
        mActivity.drawerdisable(false);

        header = (RelativeLayout) mActivity
                .findViewById(R.id.header);

        tv_header = (TextView) mActivity
                .findViewById(R.id.tv_header);

        header.setVisibility(View.VISIBLE);

        tv_header.setText("Media");

        tv_header.setVisibility(View.VISIBLE);


        rv_list_of_videos = (RecyclerView) v.findViewById(R.id.rv_list_of_videos);
        layoutManager = new LinearLayoutManager(mActivity);
        // Tells RecyclerView that content changes do not alter its own size, so it can skip a
        // relayout of itself on updates.
        rv_list_of_videos.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list_of_videos.setLayoutManager(layoutManager);

        // Runs the activity's CallDeleteAPI every time this view is created.
        mActivity.CallDeleteAPI();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on header and tv_header set in initComponents, which onCreateView runs before any
        // resume.
        header.setVisibility(View.VISIBLE);

        tv_header.setVisibility(View.VISIBLE);

        // getmediaFromDB refills myDataset in place; a new adapter over it is built on every
        // resume.
        getmediaFromDB();

        // A new adapter is attached on every resume, so the list is rebound even when the rows
        // were unchanged.
        mAdapter = new RecyclerViewListOfVideosAdapter(myDataset, mActivity);
        rv_list_of_videos.setAdapter(mAdapter);


    }

    //GetMediaAPI
    public void GetMediaAPI(String memberid, String mediaid) {
        // memberid and mediaid come from the caller; comid and comtype come from MainActivity's
        // static fields.
        HashMap<String, String> map = new HashMap<String, String>();

        map.put(WebService.GetMedia.memberid, memberid);

        map.put(WebService.GetMedia.comid,
                MainActivity.COMID);

        map.put(WebService.GetMedia.mediaid, mediaid);

        map.put(WebService.GetMedia.comtype,
                MainActivity.COMTYPE);

        // The progress indicator is hidden again on every path: after parsing, in the catch block
        // and in ErrorGetMedia.
        CommonMethods.isProgressShow();

        WebApi.setvolleyPost(
                WebService.GetMedia.GetMediaUrl,
                vollyGetMedia, ErrorGetMedia, map);
    }

    //GetMediaAPI
    Response.Listener<String> vollyGetMedia = new Response.Listener<String>() {

        @Override
        public void onResponse(String response) {

            try {
                // A parse failure, or a null response, status or data, throws into the catch
                // below, which hides progress but leaves the list as it was.
                final GetMediaModel getmediamodelResponse = LoganSquare.parse(response, GetMediaModel.class);
                CommonMethods.isProgressHide();

                // Only status "1" saves new rows; any other status just redisplays what is already
                // stored.
                if (getmediamodelResponse.getResponse().getStatus().equals("1")) {

                    int Responselength = getmediamodelResponse.getResponse().getData().length;

                    // The count is written to three keys only when rows came back, e.g. 4 rows
                    // stores "4"; an empty array leaves the earlier values in place.
                    if(Responselength>0) {

                        mActivity.setidInSP("media_counts_id", "Media");
                        mActivity.setidInSP("media_count_value", "" + Responselength);
                        mActivity.setidInSP("mediacount", "" + Responselength);

                    }

                    Media[] data = getmediamodelResponse.getResponse().getData();

                    // save the media to the DB, then reload the list on the UI thread
                    TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(data).result(new TransactionListener<List<Media>>() {
                        public boolean onReady(BaseTransaction<List<Media>> transaction) {
                            return false;
                        }
                        public boolean hasResult(BaseTransaction<List<Media>> transaction, List<Media> result) {

                            // The transaction callback may run off the main thread, and
                            // RecyclerView and its adapter must be touched on the UI thread.
                            mActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    getmediaFromDB();
                                    // The response can arrive before onResume has built an
                                    // adapter, so one is created here in that case.
                                    if (mAdapter == null) {
                                        mAdapter = new RecyclerViewListOfVideosAdapter(myDataset, mActivity);
                                        rv_list_of_videos.setAdapter(mAdapter);
                                    } else {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            return false;
                        }
                        public void onResultReceived(List<Media> arg0) {

                        }
                    })));

                } else {
                    // This branch already runs on the Volley response thread, so the list is
                    // reloaded directly without posting to the UI thread.
                    getmediaFromDB();
                    if (mAdapter == null) {
                        mAdapter = new RecyclerViewListOfVideosAdapter(myDataset, mActivity);
                        rv_list_of_videos.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                CommonMethods.isProgressHide();
            }

        }
    };

    // GetMediaAPI
    Response.ErrorListener ErrorGetMedia = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError arg0) {

            // On a network error only the progress is hidden and the error is passed to
            // setVolleyError; the list keeps its current rows.
            CommonMethods.isProgressHide();
            CommonMethods.setVolleyError(false, arg0);

        }
    };


    /**
     * Refills myDataset in place, so an adapter already holding it shows the new rows after a
     * notify call. Only rows whose MediaType is the text 'True' are listed. The CAST makes
     * Media_date_order sort as a number, newest first, so 10 ranks above 9 rather than below as it
     * would as text.
     */
    private void getmediaFromDB() {
        // Clearing first stops rows from piling up across repeated reloads.
        myDataset.clear();

        // An empty or "0" drawer_selected value lists every community.
        if (mActivity.getFromSP("drawer_selected").equalsIgnoreCase("") || mActivity.getFromSP("drawer_selected").equalsIgnoreCase("0")) {//when no community is selected
            myDataset.addAll(
                    new StringQuery<Media>(Media.class,
                            "SELECT * FROM Media WHERE MediaType = 'True'" +
                             " ORDER BY CAST(Media_date_order AS LONG) DESC")
                            .queryList());

        } else { //when specific community is selected
            // The stored ID is joined into the SQL as written, e.g. drawer_selected "12" yields
            // "... AND communityID = 12 ORDER BY ...", assuming DBCommonName.Media.communityID
            // names that column.
            myDataset.addAll(
                    new StringQuery<Media>(Media.class,
                            "SELECT * FROM Media WHERE MediaType = 'True'"
                                    + " AND " + DBCommonName.Media.communityID + " = "
                                    + mActivity.getFromSP("drawer_selected") +
                                    " ORDER BY CAST(Media_date_order AS LONG) DESC")
                            .queryList());
        }
    }

    /**
     * Wraps the list it is given rather than a copy, so add and remove here also change the
     * fragment's myDataset.
     */
    public class RecyclerViewListOfVideosAdapter extends RecyclerView.Adapter<RecyclerViewListOfVideosAdapter.ViewHolder> {


        private List<Media> mDataset;
        Context cont;

        public void add(int position, Media item) {
            mDataset.add(position, item);
            notifyItemInserted(position);
        }

        /**
         * indexOf returns -1 for an item not in the list, and remove(-1) then throws
         * IndexOutOfBoundsException.
         */
        public void remove(Media item) {
            int position = mDataset.indexOf(item);
            mDataset.remove(position);
            notifyItemRemoved(position);
        }

        /**
         * Notifies only the removed position, so the rows below animate up instead of the whole
         * list being rebound.
         */
        public void remove(int position) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }

        public RecyclerViewListOfVideosAdapter(List<Media> myDataset, Context context) {
            mDataset = myDataset;
            cont = context;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vedio, parent, false);

            return new ViewHolder(v);
        }


        /**
         * Looks up each row's child views once per inflated row, so bindings reuse them instead of
         * searching again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {


            TextView tv_community_name, tv_video_title, tv_video_by, tv_video_date, tv_duration, tv_groups;
            ImageView iv_thumbnail,iv_community_symbol;
            RelativeLayout rl_videos_row,rl_community_details;
            ProgressBar progressBar;

            public ViewHolder(View v) {
                super(v);

                tv_community_name = (TextView) v.findViewById(R.id.tv_community_name);
                tv_video_title = (TextView) v.findViewById(R.id.tv_video_title);
                tv_video_by = (TextView) v.findViewById(R.id.tv_video_by);
                tv_video_date = (TextView) v.findViewById(R.id.tv_video_date);
                tv_duration = (TextView) v.findViewById(R.id.tv_duration);
                tv_groups = (TextView) v.findViewById(R.id.tv_groups);
                iv_thumbnail = (ImageView) v.findViewById(R.id.iv_thumbnail);
                rl_videos_row = (RelativeLayout) v.findViewById(R.id.rl_videos_row);
                iv_community_symbol = (ImageView) v.findViewById(R.id.iv_community_symbol);
                progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
                rl_community_details = (RelativeLayout)v.findViewById(R.id.rl_community_details);

            }
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            final Media media = mDataset.get(position);

            String mediaTitle = media.getMediaTitle();
            String MediaDate = media.getMediaDate();
            String MediaPresenter = media.getMediaPresenter();
            String MediaImageURL = media.getMediaImageURL();
            final String MediaID = media.getMediaID();
            String Groups = media.getGroupLabel();
            String CommunityName = media.getCommunityName();
            String CommunityID = media.getCommunityID();

            // Colours come from the activity's getCommunityColor for this row's community;
            // Color.parseColor throws IllegalArgumentException if the returned string is not a
            // colour it can parse.
            holder.tv_video_date.setTextColor(Color.parseColor(mActivity.getCommunityColor(CommunityID)));
            holder.tv_duration.setTextColor(Color.parseColor(mActivity.getCommunityColor(CommunityID)));

            // This checks the activity's own myDataset, not this adapter's list: the community
            // name and icon appear only when it holds more than one entry.
            if (mActivity.myDataset.size()>1) {
                holder.rl_community_details.setVisibility(View.VISIBLE);
                final Drawable drawable = getResources().getDrawable(R.drawable.com_icon);
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                // mutate gives this drawable its own state, so the tint does not spread to other
                // uses of com_icon that share the same constant state.
                wrappedDrawable = wrappedDrawable.mutate();

                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(mActivity.getCommunityColor(CommunityID)));

                holder.iv_community_symbol.setImageDrawable(wrappedDrawable);


                holder.tv_community_name.setTextColor(Color.parseColor(mActivity.getCommunityColor(CommunityID)));
                holder.tv_community_name.setText(CommunityName);
            }else{
                holder.rl_community_details.setVisibility(View.GONE);
            }

            String Duration = media.getDuration();
            // Duration is shown only when methods.isAllow accepts it; otherwise it is cleared so a
            // recycled row does not keep the previous item's duration.
            if (methods.isAllow(Duration)) {
                holder.tv_duration.setText(Duration);

            } else {
                holder.tv_duration.setText("");
            }

             holder.tv_groups.setText(Groups);
            holder.tv_video_title.setText(mediaTitle);
            holder.tv_video_by.setText("by " + MediaPresenter);
            // Reformats the stored date from "MM/dd/yyyy hh:mm:ss a" to day and short month name
            // ("dd MMM").
            holder.tv_video_date.setText(CommonMethods.changeDateFormat(MediaDate, "MM/dd/yyyy hh:mm:ss a", "dd MMM"));
            if (methods.isAllow(MediaImageURL)) {
                // The spinner stays visible until Picasso reports success or error, and both
                // callbacks hide it.
                holder.progressBar.setVisibility(View.VISIBLE);

                Picasso.with(cont)
                        .load(MediaImageURL)
                        .into(holder.iv_thumbnail, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder.progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        });

            } else {
                // A recycled row drops the previous item's image and pending load.
                Picasso.with(cont).cancelRequest(holder.iv_thumbnail);
                holder.iv_thumbnail.setImageDrawable(null);
                holder.progressBar.setVisibility(View.GONE);
            }


            // The listener is set again on every bind so that it captures this row's MediaID
            // rather than one from a recycled row.
            holder.rl_videos_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mActivity, FullScreenActivity.class);
                    i.putExtra("MediaID",MediaID);
                    // Passes the activity's SELECTED_COMMUNITY_COLOR, not the colour of this row's
                    // community.
                    i.putExtra("COMMUNITY_COLOR",mActivity.SELECTED_COMMUNITY_COLOR);
                    startActivity(i);

                }
            });
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows every reload of myDataset.
            return mDataset.size();
        }
    }
}
