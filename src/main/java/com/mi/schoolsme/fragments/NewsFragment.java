/*
 * Shows blog posts. It sends the highest stored BlogID to the news web service, rewrites each
 * returned post's HTML to fit the screen, saves the posts to the NewsFeed table and then lists the
 * stored rows. onCreateView marks this fragment current, clears the blog count and broadcasts
 * that; initComponents then sets up the header and calls GetNewsAPI. The Volley listener
 * vollyGetNews parses the reply. On status "1" it saves the posts in a DBFlow transaction whose
 * hasResult callback rebuilds the list. Any other status, or a network error, lists only what is
 * already stored. getNewsFeeds picks all rows or one community's rows from the drawer selection in
 * shared preferences.
 */
package com.mi.schoolsme.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.adapter.RecyclerViewNewsAdapter;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebApi;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.database.DBCommonName;
import com.mi.schoolsme.models.GetNewsModel;
import com.mi.schoolsme.models.NewsFeed;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsFragment extends BaseFragment {

    RelativeLayout header;
    ImageView iv_school_logo, iv_drawer;
    TextView tv_header;

    private RecyclerViewNewsAdapter mAdapter;
    private ListView lv_news;
    LinearLayoutManager layoutManager;

    List<NewsFeed> myDataset = new ArrayList<NewsFeed>();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blogs, container, false);

        mActivity.CurrentFragment = "NewsFragment";
        // Clears the stored blog count and broadcasts a "blogcount" intent with removecount "yes",
        // so receivers of that action can drop the badge.
        mActivity.setidInSP("tab_parent", "blog");
        mActivity.setidInSP("blogcount", "");
        Intent i1 = new Intent("blogcount");
        i1.putExtra("removecount", "yes");
        mActivity.sendBroadcast(i1);
        initComponents(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void initComponents(View v) {
        mActivity.drawerdisable(false);
        mActivity.GoneHeaderChilds();
        header = (RelativeLayout) mActivity.findViewById(R.id.header);
        tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
        iv_drawer = (ImageView) mActivity.findViewById(R.id.iv_drawer);
        iv_school_logo = (ImageView) mActivity.findViewById(R.id.iv_school_logo);
        mActivity.iv_send_message.setVisibility(View.GONE);
        header.setVisibility(View.VISIBLE);
        iv_drawer.setVisibility(View.VISIBLE);
        iv_school_logo.setVisibility(View.VISIBLE);
        tv_header.setText("Blogs");
        tv_header.setVisibility(View.VISIBLE);

        layoutManager = new LinearLayoutManager(mActivity);
        lv_news = (ListView) v.findViewById(R.id.lv_news);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The request carries commonApi.getMaxID over the NewsFeed table's BlogID column and the
        // member ID kept in shared preferences.
        GetNewsAPI(commonApi.getMaxID(DBCommonName.NewsFeed.BlogID, DBCommonName.NewsFeed.NewsFeed), mActivity.getFromSP("memberid"));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void GetNewsAPI(String blogid, String memberid) {


        HashMap<String, String> map = new HashMap<String, String>();

        map.put(WebService.GetNews.blogid, blogid);
        map.put(WebService.GetNews.memberid, memberid);
        map.put(WebService.GetNews.comid, MainActivity.COMID);
        map.put(WebService.GetNews.comtype, MainActivity.COMTYPE);

        // The progress shown here is hidden on every path: after a successful parse, in the catch
        // block, and in ErrorGetNews.
        CommonMethods.isProgressShow();
        WebApi.setvolleyPost(WebService.GetNews.GetNewsUrl, vollyGetNews, ErrorGetNews, map);

    }

    Response.Listener<String> vollyGetNews = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {


                GetNewsModel getnewsResponse = LoganSquare.parse(response, GetNewsModel.class);
                CommonMethods.isProgressHide();

                if (getnewsResponse.getResponse().getStatus().equals("1")) {

                    int Responselength = getnewsResponse.getResponse().getData().length;

                    // Counts are stored only when at least one post arrived; an empty reply leaves
                    // the earlier values in place.
                    if (Responselength > 0) {
                        mActivity.setidInSP("blog_counts_id", "Blog");
                        mActivity.setidInSP("blog_count_value", "" + Responselength);
                        mActivity.setidInSP("blogcount", "" + Responselength);
                    }

                    NewsFeed[] blogs = getnewsResponse.getResponse().getData();

                    for (int i = 0; i < blogs.length; i++) {
                        String content = blogs[i].getBlogText();
                        Display display = mActivity.getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x;

                        // Removes fixed height and width attributes, such as height='300', so
                        // every image can get the single width set below.
                        content = content.replaceAll("height='[0-9]+'", "");
                        content = content.replaceAll("width='[0-9]+'", "");
                        content = content.replaceAll("/(<br />\\s*)+$/", "");
                        // The width is the screen width minus pxFromDp(50), passed through
                        // dpFromPx and cast to int. For example, if the screen is 1080 and
                        // pxFromDp(50) gives 150, then dpFromPx receives 930, and if that gives
                        // 310 the tag becomes "<img width='310'".
                        String image = "<img width='" + (int) mActivity.dpFromPx((int) (width - mActivity.pxFromDp(50))) + "'";

                        // Inserts the computed width into every image tag in the post.
                        content = content.replaceAll("<img ", image);
                        // Strips trailing "<br />" tags (6 characters each), trimming before each
                        // cut, so "text<br /> <br />" ends as "text".
                        while (content.trim().endsWith("<br />")) {
                            content = content.trim();
                            content = content.substring(0, content.length() - 6);
                        }
                        // Writes the rewritten HTML back into the array that the transaction below
                        // saves.
                        blogs[i].BlogText = content;

                    }


                    // Saves all posts in a DBFlow transaction; the list is rebuilt only from
                    // hasResult, and runOnUiThread moves that work onto the UI thread.
                    TransactionManager.getInstance().addTransaction(new SaveModelTransaction<NewsFeed>(ProcessModelInfo.withModels(blogs).result(new TransactionListener<List<NewsFeed>>() {
                        @Override
                        public void onResultReceived(List<NewsFeed> newsfeed) {

                        }

                        @Override
                        public boolean onReady(BaseTransaction<List<NewsFeed>> baseTransaction) {
                            return false;
                        }
                        @Override
                        public boolean hasResult(BaseTransaction<List<NewsFeed>> baseTransaction, List<NewsFeed> newsfeed) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reloads from the table, so the list shows the newly saved
                                    // posts together with the ones stored earlier.
                                    getNewsFeeds();
                                    mAdapter = new RecyclerViewNewsAdapter(myDataset, mActivity);
                                    lv_news.setAdapter(mAdapter);

                                }
                            });
                            return false;
                        }
                    })));

                } else {
                    // Any status other than "1" saves nothing and shows the stored rows.
                    getNewsFeeds();
                    mAdapter = new RecyclerViewNewsAdapter(myDataset, mActivity);
                    lv_news.setAdapter(mAdapter);

                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonMethods.isProgressHide();
            }
        }
    };
    Response.ErrorListener ErrorGetNews = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError arg0) {

            // Hides the progress shown in GetNewsAPI, reports the error and lists the blogs already stored.
            CommonMethods.isProgressHide();
            CommonMethods.setVolleyError(false, arg0);
            getNewsFeeds();
            mAdapter = new RecyclerViewNewsAdapter(myDataset, mActivity);
            lv_news.setAdapter(mAdapter);

        }
    };

    private void getNewsFeeds() {
        myDataset.clear();
        // An empty or "0" selection means all communities; otherwise the selected value is
        // escaped, so "12" gives WHERE communityID = '12'.
        if (mActivity.getFromSP("drawer_selected").equalsIgnoreCase("") || mActivity.getFromSP("drawer_selected").equalsIgnoreCase("0")) {
            // myDataset is replaced by a new list, so callers create a new adapter with it instead
            // of notifying the old one.
            myDataset = new StringQuery<NewsFeed>(NewsFeed.class, "SELECT * FROM NewsFeed").queryList();
        } else {
            myDataset = new StringQuery<NewsFeed>(NewsFeed.class, "SELECT * FROM NewsFeed WHERE communityID = " + DatabaseUtils.sqlEscapeString(mActivity.getFromSP("drawer_selected"))).queryList();

        }
    }


}
