/*
 * Shows a two-page media screen, with videos on page 0 and audios on page 1, and on opening
 * fetches media records for the member to store in the local database. initComponents starts that
 * request, then sets up the activity's header, the pager and two tab rows. Page swipes and tab
 * taps both end in onClick, which moves the pager, updates the indicator lines and text colors,
 * and saves the chosen tab under "Media_Current" so the screen reopens on it. GetMediaAPI posts
 * the request; vollyGetMedia writes the record count to preferences and the records through a
 * DBFlow save transaction, and ErrorGetMedia reports failures.
 */
package com.mi.schoolsme.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.HashMap;
import java.util.List;

public class MediaFragment extends BaseFragment implements View.OnClickListener {

	ViewPager viewpager;
	ImageView iv_drawer, iv_school_logo;
	TextView tv_header, tv_video, tv_audio;
	RelativeLayout header;

	RelativeLayout rl_video, rl_audio;
	View v_video, v_audio;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {

		final View v = inflater.inflate(R.layout.fragment_media, container, false);
		mActivity.CurrentFragment = "MediaFragment";
		// Marks media as the current tab parent in preferences each time the view is created.
		mActivity.setidInSP("tab_parent", "media");

		initComponents(v);

		return v;
	}

	public void initComponents(View v) {

		mActivity.drawerdisable(false);

		// The request starts before any view is looked up. Its mediaid field is the largest
		// MediaID stored locally, as returned by commonApi.getMaxID.
		GetMediaAPI(mActivity.getFromSP("memberid"),
				commonApi.getMaxID(DBCommonName.Media.MediaID, DBCommonName.Media.Media));

		header = (RelativeLayout) mActivity.findViewById(R.id.header);
		tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
		iv_drawer = (ImageView) mActivity.findViewById(R.id.iv_drawer);
		iv_school_logo = (ImageView) mActivity.findViewById(R.id.iv_school_logo);

		viewpager = (ViewPager) v.findViewById(R.id.viewpager);

		rl_video = (RelativeLayout) v.findViewById(R.id.rl_video);
		rl_audio = (RelativeLayout) v.findViewById(R.id.rl_audio);
		v_video = v.findViewById(R.id.v_video);
		v_audio = v.findViewById(R.id.v_audio);
		tv_video = (TextView) v.findViewById(R.id.tv_video);
		tv_audio = (TextView) v.findViewById(R.id.tv_audio);

		// Both tab labels share the community color; which tab is selected shows only through text
		// color and the visible indicator view.
		tv_video.setBackgroundColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));
		tv_audio.setBackgroundColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));

		header.setVisibility(View.VISIBLE);
		iv_drawer.setVisibility(View.VISIBLE);
		iv_school_logo.setVisibility(View.VISIBLE);
		tv_header.setText("Media");
		tv_header.setVisibility(View.VISIBLE);
		rl_video.setOnClickListener(this);
		rl_audio.setOnClickListener(this);

		viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
		// A swipe turns into a tab click, so swipes and taps share one code path. When onClick
		// then sets the pager to the page it already shows, ViewPager does not select that page
		// again, so this does not loop.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					rl_video.performClick();
				} else if (position == 1) {
					rl_audio.performClick();

				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Any stored value other than "audio", ignoring case, opens on the video tab.
		if (mActivity.getFromSP("Media_Current").equalsIgnoreCase("audio")) {
			rl_audio.performClick();
		} else {
			rl_video.performClick();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			// Saves the choice, scrolls to page 0 with animation, shows the video indicator, hides
			// the audio one and swaps the white and deselected text colors. The audio branch
			// mirrors this for page 1.
			case R.id.rl_video:

				mActivity.setidInSP("Media_Current", "video");

				tv_header.setText("Media");
				viewpager.setCurrentItem(0, true);
				v_video.setVisibility(View.VISIBLE);
				v_audio.setVisibility(View.GONE);

				tv_video.setTextColor(mActivity.getResources().getColor(R.color.white));
				tv_audio.setTextColor(mActivity.getResources().getColor(R.color.media_deselected));


				break;
			case R.id.rl_audio:


				mActivity.setidInSP("Media_Current", "audio");

				tv_header.setText("Media");
				viewpager.setCurrentItem(1, true);
				v_audio.setVisibility(View.VISIBLE);
				v_video.setVisibility(View.GONE);


				tv_audio.setTextColor(mActivity.getResources().getColor(R.color.white));
				tv_video.setTextColor(mActivity.getResources().getColor(R.color.media_deselected));

				break;
		}


	}


	/**
	 * Pages are created through this fragment's child manager, so they live and go with this
	 * screen. getCount fixes the pager at two pages.
	 */
	private class MyPagerAdapter extends FragmentStatePagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			Fragment fragment = null;

			switch (pos) {

				case 0:
					fragment = new ListOfVideosFragment();
					break;
				case 1:
					fragment = new ListOfAudiosFragment();
					break;
				// Only positions 0 and 1 are requested while getCount returns 2.
				default:
					fragment = new ListOfVideosFragment();
					break;
			}

			return fragment;

		}

		@Override
		public int getCount() {
			return 2;
		}
	}





	//-----Response for Media API----//

	public void GetMediaAPI(String memberid, String mediaid) {

		// The community id and type come from MainActivity's static COMID and COMTYPE. Progress is
		// shown here and hidden by either listener.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(WebService.GetMedia.memberid, memberid);
		map.put(WebService.GetMedia.comid, MainActivity.COMID);
		map.put(WebService.GetMedia.mediaid, mediaid);
		map.put(WebService.GetMedia.comtype, MainActivity.COMTYPE);
		CommonMethods.isProgressShow();
		WebApi.setvolleyPost(WebService.GetMedia.GetMediaUrl, vollyGetMedia, ErrorGetMedia, map);
	}

	/**
	 * On status "1", a non-empty array has its length written under three preference keys; an
	 * empty array leaves the earlier counts unchanged. The whole array is then handed to DBFlow's
	 * TransactionManager as a SaveModelTransaction, so records are written through the transaction
	 * queue instead of inside this callback. Any other status only hides the progress indicator,
	 * and a parse failure is logged and hides it too.
	 */
	Response.Listener<String> vollyGetMedia = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			try {

				GetMediaModel getmediamodelResponse = LoganSquare.parse(response, GetMediaModel.class);
				CommonMethods.isProgressHide();

				if (getmediamodelResponse.getResponse().getStatus().equals("1")) {

					int Responselength = getmediamodelResponse.getResponse().getData().length;
					if (Responselength > 0) {
						mActivity.setidInSP("media_counts_id", "Media");
						mActivity.setidInSP("media_count_value", "" + Responselength);
						mActivity.setidInSP("mediacount", "" + Responselength);
					}

					TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(getmediamodelResponse.getResponse().getData())
							.result(new TransactionListener<List<Media>>() {
								@Override
								public boolean onReady(BaseTransaction<List<Media>> transaction) {
									return false;
								}

								@Override
								public boolean hasResult(BaseTransaction<List<Media>> baseTransaction, List<Media> media) {
									return false;
								}

								@Override
								public void onResultReceived(List<Media> media) {
								}
							})));


				}

			} catch (Exception e) {
				e.printStackTrace();
				CommonMethods.isProgressHide();
			}
		}
	};

	Response.ErrorListener ErrorGetMedia = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError arg0) {
			// Hides progress and passes the Volley error to the shared helper.
			CommonMethods.isProgressHide();
			CommonMethods.setVolleyError(false, arg0);
		}
	};

	@Override
	public void setRetainInstance(boolean retain) {
		super.setRetainInstance(retain);
	}

}
