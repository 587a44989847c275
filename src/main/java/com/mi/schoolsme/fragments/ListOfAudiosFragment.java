/*
 * Shows the locally stored Media rows whose MediaType is 'False' as a vertical list, newest first.
 * If the "drawer_selected" preference is set, the list is limited to that community.
 * initComponents and onResume fill myDataset from the database and attach a
 * RecyclerViewListOfAudiosAdapter. GetMediaAPI posts a request; its success listener saves the
 * returned Media rows in a DBFlow transaction and then reloads the list on the UI thread. The
 * adapter binds each Media to a row with community-tinted text, a Picasso thumbnail and a click
 * that opens AudioDetailFragment by MediaID.
 */
package com.mi.schoolsme.fragments;

import android.content.Context;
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

public class ListOfAudiosFragment extends BaseFragment
{
    /**
     * Null until the first load; once set, a recreated view reuses it instead of querying the
     * database again.
     */
    private RecyclerView.Adapter mAdapter;
    LinearLayoutManager layoutManager;
    /**
     * getmediaFromDB replaces this with the list its query returns, so an adapter built before
     * that call keeps pointing at the earlier list object.
     */
    List<Media> myDataset = new ArrayList<>();
    /**
     * These two views belong to the activity layout, not this fragment's view, which is why they
     * are looked up through mActivity.
     */
    RelativeLayout header;
    TextView tv_header;
    private RecyclerView rv_list_of_audios;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_of_audios, container, false);
        // Records on the activity which fragment is currently shown.
        mActivity.CurrentFragment = "ListOfAudiosFragment";
        initComponents(view);

        return view;
    }
    public void initComponents(View v){
        mActivity.drawerdisable(false);
        // Makes the shared activity header and its title visible and sets the title to "Media";
        // onResume shows them again each time the fragment returns.
        header = (RelativeLayout)mActivity.findViewById(R.id.header);
        tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
        header.setVisibility(View.VISIBLE);
        tv_header.setVisibility(View.VISIBLE);
        tv_header.setText("Media");
        rv_list_of_audios = (RecyclerView) v.findViewById(R.id.rv_list_of_audios);
        layoutManager = new LinearLayoutManager(mActivity);
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // measuring itself again on updates.
        rv_list_of_audios.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list_of_audios.setLayoutManager(layoutManager);

        // An adapter that already exists is set on this new list view and refreshed. The first
        // pass loads from the database and attaches a new adapter.
        if (mAdapter != null) {
            rv_list_of_audios.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            getmediaFromDB();
            mAdapter = new RecyclerViewListOfAudiosAdapter(myDataset, mActivity);
            rv_list_of_audios.setAdapter(mAdapter);
        }
        // Runs after either branch, so the activity's CallDeleteAPI is called every time the view
        // is built.
        mActivity.CallDeleteAPI();
    }

    @Override
    public void onResume() {
        // Same adapter choice as initComponents: an existing adapter is only refreshed, and a
        // missing one is built after the database load so it wraps the list that load produced.
        super.onResume();
        header.setVisibility(View.VISIBLE);
        tv_header.setVisibility(View.VISIBLE);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            getmediaFromDB();
            mAdapter = new RecyclerViewListOfAudiosAdapter(myDataset, mActivity);
            rv_list_of_audios.setAdapter(mAdapter);
        }
    }
    /**
     * Sends the member and media ids together with the activity's COMID and COMTYPE as POST
     * parameters. The progress indicator shown here is hidden by whichever listener handles the
     * reply, or by the catch block if parsing fails.
     */
    public void GetMediaAPI( String memberid,String mediaid) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put(WebService.GetMedia.memberid, memberid);
        map.put(WebService.GetMedia.comid, MainActivity.COMID);
        map.put(WebService.GetMedia.mediaid, mediaid);
        map.put(WebService.GetMedia.comtype, MainActivity.COMTYPE);
        methods.isProgressShow();
        WebApi.setvolleyPost(WebService.GetMedia.GetMediaUrl, vollyGetMedia, ErrorGetMedia, map);
    }

    /**
     * On status "1" the returned array is counted and saved, and the list is reloaded after the
     * save. On any other status the list is reloaded from whatever the database already holds.
     */
    Response.Listener<String> vollyGetMedia = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                // If parsing throws, or a later step fails, the catch below prints the trace and
                // hides the progress indicator, so the list is left as it was.
                GetMediaModel getmediamodelResponse = LoganSquare.parse(response, GetMediaModel.class);
                methods.isProgressHide();
                if (getmediamodelResponse.getResponse().getStatus().equals("1")) {
                    int Responselength = getmediamodelResponse.getResponse().getData().length;
                    // The counts are written to preferences only for a non-empty reply. For
                    // example, 3 returned items store "3" under both "media_count_value" and
                    // "mediacount"; an empty reply leaves the previous values in place.
                    if (Responselength > 0) {
                        mActivity.setidInSP("media_counts_id", "Media");
                        mActivity.setidInSP("media_count_value", "" + Responselength);
                        mActivity.setidInSP("mediacount", "" + Responselength);
                    }
                    Media[] data = getmediamodelResponse.getResponse().getData();
                    // Queues a save of every returned Media model through DBFlow's
                    // TransactionManager. The reload happens in hasResult, so it follows the save
                    // instead of racing it.
                    TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(
                            ProcessModelInfo.withModels(data).result(new TransactionListener<List<Media>>() {
                                @Override
                                public void onResultReceived(List<Media> media) {
                                }

                                @Override
                                public boolean onReady(BaseTransaction<List<Media>> baseTransaction) {
                                    return false;
                                }

                                @Override
                                public boolean hasResult(BaseTransaction<List<Media>> baseTransaction, List<Media> media) {
                                    // The query and adapter swap are posted with runOnUiThread
                                    // because RecyclerView may only be changed on the main thread.
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getmediaFromDB();
                                            mAdapter = new RecyclerViewListOfAudiosAdapter(myDataset, mActivity);
                                            rv_list_of_audios.setAdapter(mAdapter);
                                        }
                                    });
                                    return false;
                                }
                            })));
                }else {
                    // Falls back to the cached rows so the list still shows stored media when the
                    // reply status is not "1".
                    getmediaFromDB();
                    mAdapter = new RecyclerViewListOfAudiosAdapter(myDataset, mActivity);
                    rv_list_of_audios.setAdapter(mAdapter);
                }
            }catch (Exception e){
                e.printStackTrace();
                methods.isProgressHide();
            }
        }
    };
    Response.ErrorListener ErrorGetMedia = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError arg0) {
            // Hides the progress indicator before handing the Volley error to setVolleyError with
            // false.
            methods.isProgressHide();
            methods.setVolleyError(false, arg0);
        }
    };

    /**
     * An inner, non-static class, because binding reads mActivity, methods and getResources from
     * the enclosing fragment.
     */
    public class RecyclerViewListOfAudiosAdapter extends RecyclerView.Adapter<RecyclerViewListOfAudiosAdapter.ViewHolder> {
        private List<Media> mDataset;
        Context cont;

        /**
         * These helpers edit mDataset in place and notify the exact position, so RecyclerView can
         * animate that single change instead of rebinding every row.
         */
        public void add(int position, Media item) {
            mDataset.add(position, item);
            notifyItemInserted(position);
        }
        public void remove(Media item) {
            int position = mDataset.indexOf(item);
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
        public void remove(int position) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_audio_title, tv_audio_by, tv_community_name;
            TextView tv_audio_date, tv_duration, tv_groups;
            RelativeLayout rl_videos_row,rl_community_details;
            ImageView iv_thumbnail, iv_community_symbol;
            ProgressBar progressBar;
            public ViewHolder(View v) {
                super(v);
                tv_community_name = (TextView) v.findViewById(R.id.tv_community_name);
                tv_audio_title = (TextView) v.findViewById(R.id.tv_audio_title);
                tv_audio_by = (TextView) v.findViewById(R.id.tv_audio_by);
                tv_audio_date = (TextView) v.findViewById(R.id.tv_audio_date);
                iv_thumbnail = (ImageView) v.findViewById(R.id.iv_thumbnail);
                tv_duration = (TextView) v.findViewById(R.id.tv_duration);
                rl_videos_row = (RelativeLayout) v.findViewById(R.id.rl_videos_row);
                progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
                tv_groups = (TextView) v.findViewById(R.id.tv_groups);
                iv_community_symbol = (ImageView) v.findViewById(R.id.iv_community_symbol);
                rl_community_details = (RelativeLayout) v.findViewById(R.id.rl_community_details);
            }
        }
        // Provide a suitable constructor (depends on the kind of dataset)
        public RecyclerViewListOfAudiosAdapter(List<Media> myDataset, Context context) {
            // The list is kept by reference, not copied, so changes made through add and remove
            // are seen by whoever passed the list in.
            mDataset = myDataset;
            cont = context;
        }
        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerViewListOfAudiosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                             int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_audio, parent, false);
            return new ViewHolder(v);
        }
        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The values are captured as final locals so the click listener and Picasso callbacks
            // below can use them after binding returns.
            final Media media = mDataset.get(position);
            final String mediaTitle = media.getMediaTitle();
            final String MediaDate = media.getMediaDate();
            final String MediaPresenter = media.getMediaPresenter();
            final String MediaURL = media.getMediaURL();
            final String MediaImageURL = media.getMediaImageURL();
            final String MediaID = media.getMediaID();
            final String GroupLabel = media.getGroupLabel();
            final String CommunityName = media.getCommunityName();
            final String CommunityID = media.getCommunityID();

            // The community's colour string goes through Color.parseColor, which throws
            // IllegalArgumentException if the string is not a colour it can parse.
            holder.tv_audio_date.setTextColor(Color.parseColor(mActivity.getCommunityColor(CommunityID)));
            holder.tv_duration.setTextColor(Color.parseColor(mActivity.getCommunityColor(CommunityID)));

            // Community details are only shown when more than one community is available
            if (mActivity.myDataset.size()>1) {
                holder.rl_community_details.setVisibility(View.VISIBLE);
                // The drawable is wrapped and mutated before tinting, so the tint stays on this
                // row's copy. Without mutate, every other user of com_icon would share the tint
                // through its common constant state.
                Drawable drawable = getResources().getDrawable(R.drawable.com_icon);
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                wrappedDrawable = wrappedDrawable.mutate();
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(mActivity.getCommunityColor(CommunityID)));
                holder.iv_community_symbol.setImageDrawable(wrappedDrawable);
                holder.tv_community_name.setTextColor(Color.parseColor(mActivity.getCommunityColor(CommunityID)));
                holder.tv_community_name.setText(CommunityName);
            }else {
                holder.rl_community_details.setVisibility(View.GONE);
            }
            final String Duration = media.getDuration();
            holder.tv_audio_title.setText(mediaTitle);
            holder.tv_audio_by.setText("by " + MediaPresenter);
            // Converts the stored date from the "MM/dd/yyyy hh:mm:ss a" pattern to a short "dd
            // MMM" form.
            holder.tv_audio_date.setText(methods.changeDateFormat(MediaDate, "MM/dd/yyyy hh:mm:ss a", "dd MMM"));
            holder.tv_duration.setText(Duration);
            holder.tv_groups.setText(GroupLabel);

                // The progress bar covers the thumbnail while Picasso loads it. Both callbacks
                // hide it, so a failed load does not leave it spinning.
                if (methods.isAllow(MediaImageURL)) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    Picasso.with(cont).load(MediaImageURL).into(holder.iv_thumbnail, new Callback() {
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

            // A row opens the detail screen only when checkURL accepts the media URL, passing the
            // id under the key "MediaID". Otherwise an alert is shown and the fragment stays as it
            // is.
            holder.rl_videos_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (methods.checkURL(MediaURL)) {
                        Bundle b = new Bundle();
                        b.putString("MediaID", MediaID);
                        mActivity.pushFragments(R.id.container, b, new AudioDetailFragment(), false, true, false, true);
                    }else {
                        methods.mAlert("Error", "File not found.", "Ok");
                    }
                }
            });
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Counts the list this adapter was built with, which is not necessarily the fragment's
            // current myDataset.
            return mDataset.size();
        }
    }
    /**
     * A "drawer_selected" value that is empty or "0" loads all communities; any other value
     * becomes a communityID filter. The ORDER BY casts Media_date_order to a number, so 100 sorts
     * above 99, where text order would put "99" first.
     */
    private void getmediaFromDB() {
        // Clearing empties the old list, which an existing adapter may still hold, before the
        // field is given the new query result.
        myDataset.clear();
        if (!mActivity.getFromSP("drawer_selected").equalsIgnoreCase("") && !mActivity.getFromSP("drawer_selected").equalsIgnoreCase("0")) {
            myDataset = new StringQuery<Media>(Media.class,
                    "SELECT * FROM Media WHERE MediaType = 'False' AND " + DBCommonName.Media.communityID + " = " + mActivity.getFromSP("drawer_selected") +
                            " ORDER BY CAST(Media_date_order AS LONG) DESC").queryList();
        } else {
            myDataset = new StringQuery<Media>(Media.class,
                    "SELECT * FROM Media WHERE MediaType = 'False' ORDER BY CAST(Media_date_order AS LONG) DESC").queryList();
        }
    }
}
