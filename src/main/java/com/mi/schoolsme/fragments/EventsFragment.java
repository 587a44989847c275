/*
 * Shows the events screen. On creation it records the current tab, resets the stored event count,
 * shows today's day of the month and reads an optional "NewDate" argument. initComponents then
 * colours the activity's shared header with the selected community colour and posts a request
 * carrying the highest stored event id. The Volley reply is parsed on a background AsyncTask and,
 * when its status is "1", saved to the Events table through a DBFlow save transaction. A
 * WeekViewFragment carrying NewDate is pushed into container3 at once, and the month label and the
 * today button later swap that child through openFragment.
 */
package com.mi.schoolsme.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.mi.schoolsme.caldroid.CaldroidSampleFragment;
import com.mi.schoolsme.database.DBCommonName;
import com.mi.schoolsme.models.Events;
import com.mi.schoolsme.models.GetEventsModel;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class EventsFragment extends BaseFragment implements View.OnClickListener {

	ImageView iv_drawer, iv_school_logo;
	TextView tv_header;
	/**
	 * "nodate" stays when no argument is given; it is passed to WeekViewFragment and restored by
	 * the today button.
	 */
	String NewDate = "nodate";
	TextView date_today, tv_list_and_month;
	RelativeLayout rl_today, rl_top_bar;
	RelativeLayout header;
	ProgressDialog progressDialog;
	List<Events> myDataset = new ArrayList<Events>();
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_events, container, false);
		mActivity.CurrentFragment="EventsFragment";
		mActivity.setidInSP("tab_parent", "event");
		mActivity.setidInSP("event_count_value", "0");
		mActivity.GetMemberCommunitiesAPI(mActivity.getFromSP("memberid"),2);

		date_today = (TextView) rootView.findViewById(R.id.date_today);
		// "dd" always gives two digits, so on the 5th the label reads "05".
		DateFormat dtF = new SimpleDateFormat("dd");
		Calendar calD = Calendar.getInstance();
		date_today.setText(dtF.format(calD.getTime()) + "");
		// getArguments() must be non-null, so this fragment has to be created with a Bundle or
		// args.getString throws a NullPointerException.
		Bundle args = getArguments();
		if (args.getString("NewDate") != null) {
			NewDate = args.getString("NewDate");
		}
		// Runs after NewDate is read, so the WeekViewFragment pushed inside initComponents
		// receives the argument.
		initComponents(rootView);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void initComponents(View v) {
		mActivity.drawerdisable(false);
		mActivity.GoneHeaderChilds();
		// The header, title, drawer icon and logo belong to the activity layout, not to this
		// fragment's view, so they are looked up through mActivity.
		header = (RelativeLayout) mActivity.findViewById(R.id.header);
		header.setVisibility(View.VISIBLE);
		tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
		iv_drawer = (ImageView) mActivity.findViewById(R.id.iv_drawer);
		iv_school_logo = (ImageView) mActivity.findViewById(R.id.iv_school_logo);

		rl_today = (RelativeLayout) v.findViewById(R.id.rl_today);
		tv_list_and_month = (TextView) v.findViewById(R.id.tv_list_and_month);
		rl_top_bar = (RelativeLayout) v.findViewById(R.id.rl_top_bar);
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ColorDrawable buttonColor = (ColorDrawable) header.getBackground();
				if (header.getVisibility() == View.VISIBLE)
					System.out.println("Visibility = " + header.getVisibility());
				int colorId = buttonColor.getColor();
				System.out.println("colorId == " + colorId);
				{
					if (colorId == Color.parseColor("#E0001B"))
						;
				}
				System.out.println("colorId  if== " + colorId);

			}
		});
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
		// SELECTED_COMMUNITY_COLOR must hold a valid colour before this screen opens.
		rl_top_bar.setBackgroundColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_COLOR));
		mActivity.iv_send_message.setVisibility(View.GONE);
		System.out.println("mActivity.SELECTED_COMMUNITY_COLOR == "+mActivity.SELECTED_COMMUNITY_COLOR);
		header.setBackgroundColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_COLOR));
		iv_drawer.setVisibility(View.VISIBLE);
		iv_school_logo.setVisibility(View.VISIBLE);
		tv_header.setText("Events");
		tv_header.setVisibility(View.VISIBLE);
		// The month label doubles as a button, and onClick routes it to openFragment.
		tv_list_and_month.setOnClickListener(this);
		tv_list_and_month.setText(methods.getCurrentmonth("MMMM"));
		rl_today.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				{
					// The "Events" preference is set to "no", which matches neither "week" nor
					// "month". The performClick then reaches openFragment's last branch and pushes
					// WeekViewFragment with "nodate".
					NewDate = "nodate";
					mActivity.setidInSP("Events", "no");
					mActivity.LastTopItem = 0;
					tv_list_and_month.performClick();
				}
			}
		});

		// The largest eventID stored locally is sent as eventid, and the reply is handled
		// asynchronously by vollyGetEvents or ErrorGetEvents.
		GetEventsAPI(mActivity.getFromSP("memberid"),
				commonApi.getMaxID(DBCommonName.Events.eventID, DBCommonName.Events.Events));

		Bundle args1 = new Bundle();
		args1.putString("NewDate", NewDate);
		// The week view is pushed without waiting for the request, so it first shows whatever is
		// already stored.
		mActivity.pushFragments(R.id.container3, args1, new WeekViewFragment(), this, true, false, false, false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
			case R.id.tv_list_and_month:
				openFragment();
			break;
			
			default:
			break;
		}
	}
	Response.Listener<String> vollyGetEvents = new Response.Listener<String>() 
	{
		@Override
		public void onResponse(final String response) {
			// The progress indicator is hidden on the main thread before the background parse
			// starts.
			CommonMethods.isProgressHide();

			// Parsing and the database save run off the UI thread; the reply is read through the
			// captured final response rather than the execute parameter.
			new AsyncTask<String, Void, String>() {

				protected String doInBackground(String... params) {
					try {
						{

							System.out.println("GetEventsAPI rrrrrrrrrresponse = " + response);
							GetEventsModel geteventsmodelResponse = LoganSquare.parse(response, GetEventsModel.class);
							{
								// Only status "1" is saved; other statuses and any parse exception
								// are printed and dropped, and no view is refreshed here.
								if (geteventsmodelResponse.getResponse().getStatus().equals("1")) {
									// The save is queued with DBFlow's TransactionManager and
									// finishes later, after doInBackground has already returned.
									TransactionManager.getInstance().addTransaction(
											new SaveModelTransaction<Events>(ProcessModelInfo.withModels(geteventsmodelResponse.getResponse().getData())));

								}
							}
						} } catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}

			}.execute(response);

		}
	};
	Response.ErrorListener ErrorGetEvents = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			CommonMethods.isProgressHide();
			CommonMethods.setVolleyError(false, arg0);
		}
	};
	
	/**
	 * Sends memberid, eventid and the activity's COMID and COMTYPE as POST fields, and shows
	 * progress that both listeners hide.
	 */
	public void GetEventsAPI(String memberid, String eventid) 
	{
		System.out.println("lattest eventid Events frag = " + eventid);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(WebService.GetEvents.memberid, memberid);
		map.put(WebService.GetEvents.eventid, eventid);
		map.put(WebService.GetEvents.comid, MainActivity.COMID);
		map.put(WebService.GetEvents.comtype, MainActivity.COMTYPE);
		CommonMethods.isProgressShow();
		WebApi.setvolleyPost(WebService.GetEvents.GetEventsUrl, vollyGetEvents, ErrorGetEvents, map);
	}

	/**
	 * Switches views by the "Events" preference. "week" pushes CaldroidSampleFragment with no
	 * arguments. "month" and every other value push WeekViewFragment carrying NewDate.
	 * CallDeleteAPI runs on every switch.
	 */
	public void openFragment() {
		mActivity.CallDeleteAPI();
		// The comparison ignores case, so a stored "Week" also opens the calendar view.
		if (mActivity.getFromSP("Events").equalsIgnoreCase("week")) {
			mActivity.pushFragments(R.id.container3, null, new CaldroidSampleFragment(), this, true, false, false,
					false);
		} else if (mActivity.getFromSP("Events").equalsIgnoreCase("month")) {
			Bundle args = new Bundle();
			args.putString("NewDate", NewDate);
			mActivity.pushFragments(R.id.container3, args, new WeekViewFragment(), this, true, false, false, false);

		} else {
			Bundle args2 = new Bundle();
			args2.putString("NewDate", NewDate);
			mActivity.pushFragments(R.id.container3, args2, new WeekViewFragment(), this, true, false, false, false);

		}
	}
	
	
}
