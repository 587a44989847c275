/*
 * Turns a list of NewsFeed posts into list rows, one row_blog view per post, with each row's date
 * and organisation badge coloured by what MainActivity.getCommunityColor returns for the post's
 * CommunityID. getView reuses the row the ListView hands back, keeping its looked-up children in a
 * ViewHolder stored as the row's tag, and sets every field again on each call, so any branch that
 * changes a view must also set it back for the next post shown in that row. The list is held as
 * given, and a tap asks the same MainActivity to push the detail screen.
 */
package com.mi.schoolsme.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.fragments.BlogDetailFragment;
import com.mi.schoolsme.models.NewsFeed;

import java.util.List;

/**
 * Blog rows for NewsFragment's ListView (a ListAdapter despite the name). A tap opens the post in
 * BlogDetailFragment, on the back stack.
 */
public class RecyclerViewNewsAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy; getCount and getView read it live, so a change to it
     * shows once the ListView is told the data changed.
     */
    private List<NewsFeed> mDataset;
    MainActivity mActivity;

    public RecyclerViewNewsAdapter(List<NewsFeed> myDataset, MainActivity context) {
        mDataset = myDataset;
        mActivity = context;
    }

    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a post when posts are inserted
        // or removed.
        return position;
    }

    class ViewHolder {

        TextView tv_blog_title, tv_blog_date, tv_blog_summary, tv_groups, tv_community_name;
        ImageView iv_community_symbol;
        RelativeLayout rl_blog_row, rl_community_details;

        ViewHolder(View v) {
            tv_blog_title = (TextView) v.findViewById(R.id.tv_blog_title);
            tv_blog_date = (TextView) v.findViewById(R.id.tv_blog_date);
            tv_blog_summary = (TextView) v.findViewById(R.id.tv_blog_summary);
            tv_groups = (TextView) v.findViewById(R.id.tv_groups);
            tv_community_name = (TextView) v.findViewById(R.id.tv_community_name);
            iv_community_symbol = (ImageView) v.findViewById(R.id.iv_community_symbol);
            rl_blog_row = (RelativeLayout) v.findViewById(R.id.rl_blog_row);
            rl_community_details = (RelativeLayout) v.findViewById(R.id.rl_community_details);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse: inflate one and look up its children
        // once; a reused row brings its holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_blog, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewsFeed newsFeed = mDataset.get(position);
        String communityColor = mActivity.getCommunityColor(newsFeed.getCommunityID());

        holder.tv_blog_title.setText(newsFeed.getBlogTitle());
        // The stored date is read with the first pattern and shown with the second, "dd MMM".
        holder.tv_blog_date.setText(CommonMethods.changeDateFormat(newsFeed.getBlogDate(), "MM/dd/yyyy hh:mm:ss aa", "dd MMM"));
        holder.tv_blog_summary.setText(newsFeed.getBlogSummary());
        holder.tv_groups.setText(newsFeed.getGroupLabel());
        // An empty colour means no colour is known for the organisation; Color.parseColor would
        // throw on it.
        if (!communityColor.equalsIgnoreCase("")) {
            holder.tv_blog_date.setTextColor(Color.parseColor(communityColor));
        }

        // The organisation is named only when the member follows more than one, as in the other
        // lists.
        if (mActivity.myDataset.size() > 1 && !communityColor.equalsIgnoreCase("")) {
            holder.rl_community_details.setVisibility(View.VISIBLE);
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.com_icon);
            // mutate gives this copy of com_icon its own state, so tinting it does not also tint
            // the icon in rows of other organisations.
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(communityColor));
            holder.iv_community_symbol.setImageDrawable(wrappedDrawable);
            holder.tv_community_name.setTextColor(Color.parseColor(communityColor));
            holder.tv_community_name.setText(newsFeed.getCommunityName());
        } else {
            // Hidden explicitly because a reused row may still show the badge of an earlier post.
            holder.rl_community_details.setVisibility(View.GONE);
        }

        // Set on each call, replacing the listener of the row's earlier post; the final newsFeed
        // makes the tap open the post bound now, and BlogID is the only argument
        // BlogDetailFragment gets.
        holder.rl_blog_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("BlogID", newsFeed.getBlogID());
                mActivity.pushFragments(b, new BlogDetailFragment(), true);
            }
        });
        return convertView;
    }
}
