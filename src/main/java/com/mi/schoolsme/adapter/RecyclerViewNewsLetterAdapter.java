/*
 * Binds Notes folders to row_noticeboard_folder rows in a RecyclerView: each row shows the
 * folder's thumbnail loaded by Picasso, its name, group label and date, and an organisation badge
 * tinted with the colour MainActivity.getCommunityColor gives for the folder's CommunityID.
 * RecyclerView creates the holders once and calls onBindViewHolder whenever a holder is given a
 * position, so every bind sets each view again for the folder it now shows. A tap passes the
 * folder's id and name to MyDocumentsFragment through MainActivity.pushFragments.
 */
package com.mi.schoolsme.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.fragments.MyDocumentsFragment;
import com.mi.schoolsme.models.Notes;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Noticeboard folders: one Notes row per folder. A tap opens the folder's documents in
 * MyDocumentsFragment, on the back stack (no "isFrom", so it shows the back arrow).
 */
public class RecyclerViewNewsLetterAdapter extends RecyclerView.Adapter<RecyclerViewNewsLetterAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it live, so the
     * owner's changes show after a notify call.
     */
    private List<Notes> mDataset;
    MainActivity mActivity;

    public RecyclerViewNewsLetterAdapter(List<Notes> myDataset, MainActivity context) {
        mDataset = myDataset;
        mActivity = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_folder_name, tv_group_label, tv_date_added, tv_community_name;
        ImageView iv_thumbnail, iv_community_symbol;
        RelativeLayout rl_folder_row, rl_community_details;

        public ViewHolder(View v) {
            super(v);
            tv_folder_name = (TextView) v.findViewById(R.id.tv_folder_name);
            tv_group_label = (TextView) v.findViewById(R.id.tv_group_label);
            tv_date_added = (TextView) v.findViewById(R.id.tv_date_added);
            tv_community_name = (TextView) v.findViewById(R.id.tv_community_name);
            iv_thumbnail = (ImageView) v.findViewById(R.id.iv_thumbnail);
            iv_community_symbol = (ImageView) v.findViewById(R.id.iv_community_symbol);
            rl_folder_row = (RelativeLayout) v.findViewById(R.id.rl_folder_row);
            rl_community_details = (RelativeLayout) v.findViewById(R.id.rl_community_details);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached (false), as RecyclerView
        // attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_noticeboard_folder, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Notes notes = mDataset.get(position);
        String communityColor = mActivity.getCommunityColor(notes.getCommunityID());

        // Picasso rejects an empty path, so a folder without a thumbnail shows the error image.
        if (CommonMethods.isAllow(notes.getAPIThumbNailURL())) {
            Picasso.with(mActivity)
                    .load(notes.getAPIThumbNailURL())
                    .error(R.drawable.thumbnail)
                    .into(holder.iv_thumbnail);
        } else {
            // Set explicitly so a reused holder does not keep the earlier folder's thumbnail.
            holder.iv_thumbnail.setImageResource(R.drawable.thumbnail);
        }
        holder.tv_folder_name.setText(notes.getAPIFolderName());
        holder.tv_group_label.setText(notes.getGroupLabel());
        // The stored date is read with the first pattern and shown with the second, "dd MMM".
        holder.tv_date_added.setText(CommonMethods.changeDateFormat(notes.getDateAdded(), "MM/dd/yyyy hh:mm:ss a", "dd MMM"));

        // The organisation is named only when the member follows more than one, as in the other
        // lists.
        if (mActivity.myDataset.size() > 1 && !communityColor.equalsIgnoreCase("")) {
            holder.rl_community_details.setVisibility(View.VISIBLE);
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.com_icon);
            // mutate gives this row its own copy of com_icon's state, so the tint does not spread
            // to icons in rows of other organisations.
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(communityColor));
            holder.iv_community_symbol.setImageDrawable(wrappedDrawable);
            holder.tv_community_name.setTextColor(Color.parseColor(communityColor));
            holder.tv_community_name.setText(notes.getCommunityName());
        } else {
            // A reused holder may still show the badge of an earlier folder, so it is hidden here.
            holder.rl_community_details.setVisibility(View.GONE);
        }

        // Replaced on every bind; the final notes ties the tap to the folder bound now, not to one
        // the holder showed before.
        holder.rl_folder_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("APIFolderID", notes.getAPIFolderID());
                // HeaderTitle carries the folder name to the next screen alongside the folder id
                // it lists documents for.
                b.putString("HeaderTitle", notes.getAPIFolderName());
                mActivity.pushFragments(b, new MyDocumentsFragment(), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
