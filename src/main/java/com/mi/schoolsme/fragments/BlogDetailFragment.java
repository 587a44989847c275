/*
 * Shows one NewsFeed blog post, read from the local database by the BlogID argument. init finds
 * the layout's views, sets up the activity's shared header with a blog title and back arrow, and
 * calls getNewsFeeds, which fills them: a community icon and name tinted with that community's
 * colour, the title, a reformatted date, the group label and the HTML body in a WebView. The
 * scroll callback is empty.
 */
package com.mi.schoolsme.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.schoolsme.R;
import com.mi.schoolsme.models.NewsFeed;
import com.mi.schoolsme.other.ObservableScrollView;
import com.mi.schoolsme.other.Other;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

public class BlogDetailFragment extends BaseFragment implements Other.ScrollViewListener {

    ImageView iv_community_symbol, iv_back;
    RelativeLayout header;
    WebView wv_newsfeed_text;
    TextView tv_community, tv_header, tv_title, tv_date, tv_group;
    NewsFeed newsFeed;
    String BlogID;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_blog_details, container, false);
        // getArguments() is null if no Bundle was passed, and this line would then throw, so
        // callers must supply "BlogID".
        BlogID = getArguments().getString("BlogID");
        init(view);

        return view;
    }

    public void init(View view) {

        mActivity.GoneHeaderChilds();
        mActivity.drawerdisable(true);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_group = (TextView) view.findViewById(R.id.tv_group);
        wv_newsfeed_text = (WebView) view.findViewById(R.id.wv_newsfeed_text);
        iv_community_symbol = (ImageView) view.findViewById(R.id.iv_community_symbol);
        tv_community = (TextView) view.findViewById(R.id.tv_community);
        // The activity's header fields are looked up again from its own layout before use, so they
        // point at the current views.
        mActivity.iv_arrow_back = (ImageView) mActivity.findViewById(R.id.iv_arrow_back);
        mActivity.tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
        mActivity.header = (RelativeLayout) mActivity.findViewById(R.id.header);

        mActivity.tv_header.setText(mActivity.getResources().getString(R.string.blog_post));

        mActivity.header.setVisibility(View.VISIBLE);
        mActivity.tv_header.setVisibility(View.VISIBLE);
        mActivity.iv_arrow_back.setVisibility(View.VISIBLE);

        getNewsFeeds();

        // The back arrow belongs to the activity, so this listener replaces whatever click handler
        // an earlier screen set on it.
        mActivity.iv_arrow_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    private void getNewsFeeds() {

        // BlogID is placed as written into the SQL text; newsFeed is used below with no null
        // check, so the row must exist.
        newsFeed = new StringQuery<NewsFeed>(NewsFeed.class
                , "SELECT * FROM NewsFeed WHERE BlogID = " + BlogID
        ).querySingle();

        Drawable mDrawable = getResources().getDrawable(R.drawable.com_icon);
        // Wrapping and then mutating gives this screen its own drawable state, so the tint does
        // not reach other places that draw com_icon.
        Drawable mutableDrawable = DrawableCompat.wrap(mDrawable);
        mutableDrawable = mutableDrawable.mutate();
        // Color.parseColor throws IllegalArgumentException unless the community colour is a
        // "#RRGGBB" or "#AARRGGBB" string or a colour name it knows.
        DrawableCompat.setTint(mutableDrawable, Color.parseColor(mActivity.getCommunityColor(newsFeed.getCommunityID())));
        tv_community.setTextColor(Color.parseColor(mActivity.getCommunityColor(newsFeed.getCommunityID())));
        iv_community_symbol.setImageDrawable(mutableDrawable);
        tv_title.setText(newsFeed.getBlogTitle());
        // Turns the stored month/day/year date with its 12-hour time into day, full month name and
        // year, with no time.
        tv_date.setText(methods.changeDateFormat(newsFeed.getBlogDate(), "MM/dd/yyyy hh:mm:ss aa", "dd, MMMM yyyy"));
        tv_group.setText(newsFeed.getGroupLabel());
        // Passed as data, not as a URL, so a "#" or "%" in the HTML is kept as written.
        wv_newsfeed_text.loadDataWithBaseURL(null, newsFeed.getBlogText(), "text/html", "utf-8", null);
        tv_community.setText(newsFeed.getCommunityName());
    }


}
