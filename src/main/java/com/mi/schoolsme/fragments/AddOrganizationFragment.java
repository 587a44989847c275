/*
 * Lets the user search organizations by name and join one. Typing three or more characters in the
 * search field posts a search request. The reply fills a shared list that the nested adapter
 * displays; when nothing matches, it shows a "tap here" row that opens the create-organization
 * screen instead. Tapping a row stores the chosen organization's ID, name, logo and colour in the
 * activity's preferences, then posts a join request. The join reply reads those stored values
 * back, saves a Community record, switches the current community, clears the local content tables
 * and refetches content on a background thread. Which header controls appear depends on the
 * "is_from_drawer" argument.
 */
package com.mi.schoolsme.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.mi.schoolsme.apis.AppController;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebApi;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.database.DBCommonName;
import com.mi.schoolsme.models.AddOrganizationModel;
import com.mi.schoolsme.models.Community;
import com.mi.schoolsme.models.Events;
import com.mi.schoolsme.models.FindOranizationModel;
import com.mi.schoolsme.models.Media;
import com.mi.schoolsme.models.Message;
import com.mi.schoolsme.models.NewsFeed;
import com.mi.schoolsme.models.NewsLetter;
import com.mi.schoolsme.models.Notes;
import com.mi.schoolsme.other.CustomEditText;
import com.mi.schoolsme.other.DrawableClickListener;
import com.mi.schoolsme.other.KeyboardProblem;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.util.ArrayList;
import java.util.HashMap;

public class AddOrganizationFragment extends BaseFragment
{
	View v_search_separator;
	CustomEditText et_search;
	RelativeLayout rl_search_top, header,rl_tap_here;
	RecyclerView rv_organizations;
	LinearLayoutManager layoutManager;
	ImageView iv_arrow_back, iv_drawer;
	TextView tv_header, tv_done_left;
	/**
	 * Backing list for the result adapter. The adapter keeps this same list object, so clearing
	 * and refilling it and then calling notifyDataSetChanged redraws the rows without a new
	 * adapter.
	 */
	ArrayList<FindOranizationModel.Data> auto_array = new ArrayList<>();
	ArrayList<String> auto_array_compare = new ArrayList<>();
	/**
	 * IsFrom holds the "is_from_drawer" argument. FinalSearchString keeps the latest text of three
	 * or more characters that was sent to search.
	 */
	String IsFrom,FinalSearchString = null;

	/**
	 * Created lazily by the first short-text edit or the first successful search, and replaced
	 * whenever a search reports no match.
	 */
	private RecyclerView.Adapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_addorganization, container, false);
		mActivity.CurrentFragment = "AddOrganizationFragment";
		// Requires arguments containing "is_from_drawer". initComponents compares this value to
		// "Drawer" and "SignUp", so it must be read before that call.
		IsFrom = getArguments().getString("is_from_drawer");
		initComponents(view);
		return view;

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

	}

	/**
	 * Wires the fragment's own views and also header views that belong to the activity layout,
	 * found through mActivity.findViewById, so the activity's header must already be inflated.
	 */
	public void initComponents(View v)
	{
		mActivity.GoneHeaderChilds();

		layoutManager = new LinearLayoutManager(mActivity);
		rv_organizations = (RecyclerView) v.findViewById(R.id.rv_organizations);
		rl_tap_here = (RelativeLayout) v.findViewById(R.id.rl_tap_here);
		// This row becomes visible only when a search finds no match, and then opens the create
		// screen, pushed with true as the second argument.
		rl_tap_here.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { mActivity.pushFragments(new CreateOrganizationFragment(),true); } });
		rv_organizations.setHasFixedSize(true);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rv_organizations.setLayoutManager(layoutManager);

		iv_drawer = (ImageView) mActivity.findViewById(R.id.iv_drawer);
		tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
		header    = (RelativeLayout) mActivity.findViewById(R.id.header);
		tv_done_left = (TextView) mActivity.findViewById(R.id.tv_done_left);
		header.setVisibility(View.VISIBLE);

		iv_arrow_back    = (ImageView) mActivity.findViewById(R.id.iv_arrow_back);
		v_search_separator=v.findViewById(R.id.v_search_separator);
		// The separator and the search bar both take the colour in
		// MainActivity.SELECTED_COMMUNITY_COLOR. Color.parseColor expects a form such as "#RRGGBB"
		// and throws IllegalArgumentException for a value it cannot parse.
		v_search_separator.setBackgroundColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));
		rl_search_top=(RelativeLayout) v.findViewById(R.id.rl_search_top);
		rl_search_top.setBackgroundColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));

		tv_header.setText(mActivity.getResources().getString(R.string.add_organization));
		tv_header.setVisibility(View.VISIBLE);
		// For "Drawer" and "SignUp" the back arrow is hidden, the drawer call gets true and a Done
		// control is shown; only the sign-up path also hides the drawer icon. Any other value
		// leaves these header controls unchanged.
		if (IsFrom.equalsIgnoreCase("Drawer")) {

			tv_done_left.setVisibility(View.VISIBLE);
			tv_done_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Done resets the shared community colour and the header background, then
					// stores "0" as the drawer selection, "-1" as the current community and
					// "Combined View" as the header before handing control to the activity's
					// clickOfEvents. The sign-up branch repeats the same steps.
					MainActivity.SELECTED_COMMUNITY_COLOR="#E0001B";
					mActivity.header.setBackgroundColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));
					mActivity.setidInSP("drawer_selected", "0");
					mActivity.setidInSP("current_com", "-1");
					mActivity.setidInSP("Header","Combined View");
					mActivity.clickOfEvents();
				}
			});

			iv_arrow_back.setVisibility(View.GONE);
			mActivity.drawerdisable(true);

		} else if (IsFrom.equalsIgnoreCase("SignUp"))
		{

			iv_drawer.setVisibility(View.GONE);
			iv_arrow_back.setVisibility(View.GONE);
			mActivity.drawerdisable(true);
			tv_done_left.setVisibility(View.VISIBLE);
			tv_done_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MainActivity.SELECTED_COMMUNITY_COLOR="#E0001B";
					mActivity.header.setBackgroundColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));
					mActivity.setidInSP("drawer_selected", "0");
					mActivity.setidInSP("current_com", "-1");
					mActivity.setidInSP("Header","Combined View");
					mActivity.clickOfEvents();
				}
			});

		}

		// Hides the keyboard before going back so it does not stay open over the previous screen.
		iv_arrow_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				methods.hideSoftKeyboard();
				mActivity.onBackPressed();

			}
		});

		et_search = (CustomEditText) v.findViewById(R.id.et_search);
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Fewer than 3 characters clears the results and the "tap here" row; from 3
				// characters on, every keystroke sends a new search request. A search still
				// pending is cancelled first, so only the latest text's reply fills the list.
				AppController.getInstance().getRequestQueue().cancelAll(WebService.FindOranization.FindOranizationUrl);
				if (s.length() >= 3)
				{
					FinalSearchString = s.toString();
					FindOrganizationAPI(s.toString());
				} else {
                    rl_tap_here.setVisibility(View.GONE);
                    rv_organizations.setVisibility(View.VISIBLE);
                    auto_array.clear();

                    // Reuses the adapter when one exists so the now-empty shared list is redrawn;
                    // otherwise the first short edit creates it.
                    if(mAdapter!=null){
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter = new ListOfOrganizationAdapter(auto_array, mActivity);
                        rv_organizations.setAdapter(mAdapter);
                    }
				} }

			@Override
			public void afterTextChanged(Editable s) {

			} });

		// Clears the hint on any touch. Returning false lets the field still handle the touch for
		// focus and cursor placement.
		et_search.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				et_search.setHint("");
				return false;
			} });

		// Only the right-hand drawable acts. It empties the text, which fires onTextChanged with
		// length 0 and so clears the list through the short-text branch.
		et_search.setDrawableClickListener(new DrawableClickListener() {

			@Override
			public void onClick(DrawablePosition target) {
				switch (target) { case RIGHT:
					et_search.setText("");
					break;
				default:
					break; } } });


	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Focus and keyboard are requested here rather than in initComponents, after onCreateView
		// has returned the view.
		et_search.requestFocus();
		methods.showSoftKeyboard(et_search);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

	}

	/**
	 * Builds the form body for a search and posts it; the reply arrives in vollyFindOrganization
	 * or ErrorFindOrganization.
	 */
	public void FindOrganizationAPI(String searchtext)
	{
		HashMap<String,String> map=new HashMap<>();
		map.put(WebService.FindOranization.searchtext,searchtext);
		// The condition compares two equal literals, so every search is sent with type "-1".
		if("1".equalsIgnoreCase("1"))
			map.put(WebService.FindOranization.type,"-1");
		else
			map.put(WebService.FindOranization.type,"1");

		WebApi.setvolleyPost(WebService.FindOranization.FindOranizationUrl,vollyFindOrganization,ErrorFindOrganization,map);
	}

	/**
	 * Parses the search reply with LoganSquare. Status "1" rebuilds the shared list; any other
	 * status empties it, hides the list and shows the "tap here" row. A parse failure, or a null
	 * field inside the reply, is caught and only printed, leaving the screen as it was.
	 */
	Response.Listener<String> vollyFindOrganization=new Response.Listener<String>()
	{
		@Override
		public void onResponse(String response)
		{
			try
			{
				System.out.println("response org =/? "+response);
				FindOranizationModel findoranizationmodelResponse=LoganSquare.parse(response,FindOranizationModel.class);
				if(findoranizationmodelResponse.getResponse().getStatus().equals("1"))
				{
					rl_tap_here.setVisibility(View.GONE);
					rv_organizations.setVisibility(View.VISIBLE);
					auto_array.clear();

					// The empty-string test cannot throw on a null colour because equals is called
					// on the literal; the null check after it then rejects null. Example: three
					// entries where the second has an empty or null colour give three rows, and
					// only the second gets the fixed fallback value.
					for (int i = 0; i < findoranizationmodelResponse.getResponse().getData().length; i++)
					{
						FindOranizationModel.Data[] findorganization=findoranizationmodelResponse.getResponse().getData();
						// organizations without a colour get the default one
						if(!"".equals(findorganization[i].getCommunityColour()) && findorganization[i].getCommunityColour()!=null)
							auto_array.add(new FindOranizationModel.Data(findorganization[i].getCommunityID(),findorganization[i].getCommunityName(),findorganization[i].getCommunityLogo(),findorganization[i].getCommunityColour()));
						else
							auto_array.add(new FindOranizationModel.Data(findorganization[i].getCommunityID(),findorganization[i].getCommunityName(),findorganization[i].getCommunityLogo(),"1F7CE3"));
						auto_array_compare.add(findoranizationmodelResponse.getResponse().getData()[i].getCommunityName());
					}
					// On success the list is made visible again and redrawn through the existing
					// adapter, or a new one on the first result.
					if(mAdapter!=null){
						mAdapter.notifyDataSetChanged();
					} else {
						mAdapter = new ListOfOrganizationAdapter(auto_array, mActivity);
						rv_organizations.setAdapter(mAdapter);
					}
				}
				else
				{
					// Unlike the success path, this branch always installs a new adapter over the
					// cleared list, and mAdapter then refers to that new adapter.
					rl_tap_here.setVisibility(View.VISIBLE);
					rv_organizations.setVisibility(View.GONE);
					System.out.println("SEARCH ELSEEEEEEEE");
					auto_array.clear();
					mAdapter = new ListOfOrganizationAdapter(auto_array, mActivity);
					rv_organizations.setAdapter(mAdapter);

				}
			}
			catch (Exception e){
				e.printStackTrace();
			} }
	};

	/**
	 * Passes failures to the shared error helper with false as its first argument. The list and
	 * the "tap here" row stay as they were.
	 */
	Response.ErrorListener ErrorFindOrganization=new Response.ErrorListener()
	{
		@Override
		public void onErrorResponse(VolleyError arg0)
		{
			methods.setVolleyError(false, arg0);
		}
	};

	/**
	 * Posts a join request for community comid and member memberid while a progress indicator is
	 * shown; both listeners hide it. The success handler relies on the LAST_SELECTED_COMMUNITY_*
	 * values that the row click stores just before calling this method.
	 */
	public void AddOrganizationAPI(final String comid, String memberid)
	{
		System.out.println("AddOrganization comid = "+comid);
		System.out.println("AddOrganization memberid = "+memberid);
		HashMap<String,String> map=new HashMap<>();
		map.put(WebService.AddOrganization.comid,comid);
		map.put(WebService.AddOrganization.memberid,memberid);
		methods.isProgressShow();

		Response.Listener<String> vollyAddOrganization=new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				methods.isProgressHide();
				System.out.println("AddOrganizationAPI response = "+response);
				try
				{
					AddOrganizationModel addorganizationmodelResponse=LoganSquare.parse(response,AddOrganizationModel.class);
					if(addorganizationmodelResponse.getResponse().getStatus().equals("1"))
					{
						// The returned data ID picks the outcome. For example, "0" or "-3" shows
						// the server message in an alert, "1" switches to the community at once,
						// and "7" shows the message in a dialog and switches only after OK. A
						// non-numeric ID throws NumberFormatException, which is caught below, so
						// only the stack trace is printed.
						int memberId=Integer.parseInt(addorganizationmodelResponse.getResponse().getData().getId());
						if(memberId<=0)
						{
							methods.mAlert("Alert",addorganizationmodelResponse.getResponse().getMessage(),"ok");

						}
						else if(memberId==1)
						{
							// Saves the organization locally from the stored preference values
							// rather than from the reply, so those values must describe comid.
							Community community = new Community();
							community.setCommunityID(mActivity.getFromSP("LAST_SELECTED_COMMUNITY_ID"));
							community.setCommunityName(mActivity.getFromSP("LAST_SELECTED_COMMUNITY_NAME"));
							community.setCommunityLogo(mActivity.getFromSP("LAST_SELECTED_COMMUNITY_LOGO"));
							System.out.println("color onclick org =/? "+mActivity.getFromSP("LAST_SELECTED_COMMUNITY_ID"));
							System.out.println("color while adding org =/? "+mActivity.getFromSP("LAST_SELECTED_COMMUNITY_COLOUR"));
							community.setCommunityColour(mActivity.getFromSP("LAST_SELECTED_COMMUNITY_COLOUR"));
							community.save();

							MainActivity.SELECTED_COMMUNITY_COLOR=mActivity.getCommunityColor(mActivity.getFromSP("LAST_SELECTED_COMMUNITY_ID"));

							// Current community and drawer selection become comid, while
							// selected_organization and com_for_groups come from the stored
							// preferences.
							mActivity.setidInSP("current_com",comid);
							mActivity.setidInSP("drawer_selected",comid);

							mActivity.setidInSP("selected_organization",mActivity.getFromSP("LAST_SELECTED_COMMUNITY_NAME"));
							mActivity.setidInSP("com_for_groups", mActivity.getFromSP("LAST_SELECTED_COMMUNITY_ID"));
							// Refreshes the member's community list on the activity, with 1 as the
							// second argument.
							mActivity.GetMemberCommunitiesAPI(mActivity.getFromSP("memberid"), 1);

							// Clears the six cached content tables and resets the message and
							// alert preferences. The background fetches below then compute each
							// table's max ID after this wipe.
							Delete.table(NewsLetter.class);
							Delete.table(Notes.class);
							Delete.table(NewsFeed.class);
							Delete.table(Events.class);
							Delete.table(Message.class);
							Delete.table(Media.class);
							mActivity.setidInSP("message_max_id", "");
							mActivity.setidInSP("alert_counts_id", "Alerts");
							mActivity.setidInSP("alert_count_value", "0");

							// Runs the five content fetches off the main thread in this order:
							// events, notes, news, messages, media. Both message branches make the
							// same call and differ only in the ShowAlerts flag they set.
							new AsyncTask<String, Void, String>() { protected String doInBackground(String... params) {

								commonApi.GetEventsAPI(mActivity.getFromSP("memberid"), commonApi.getMaxID(DBCommonName.Events.eventID, "Events"));
								commonApi.GetNotesAPI(mActivity.getFromSP("memberid"), commonApi.getMaxID(DBCommonName.Notes.NoteID, "Notes"),"YES");
								commonApi.GetNewsAPI(commonApi.getMaxID(DBCommonName.NewsFeed.BlogID, "NewsFeed"), mActivity.getFromSP("memberid"),"YES");
								if (mActivity.getFromSP("message_max_id") != null && !mActivity.getFromSP("message_max_id").equalsIgnoreCase("0") && !mActivity.getFromSP("message_max_id").equalsIgnoreCase("")) {
									mActivity.ShowAlerts = true;
									commonApi.GetMessageAPI(mActivity.getFromSP("memberid"), mActivity.getFromSP("message_max_id"),"YES");
								} else {
									mActivity.ShowAlerts = false;
									commonApi.GetMessageAPI(mActivity.getFromSP("memberid"), mActivity.getFromSP("message_max_id"),"YES");
								}

								commonApi.GetMediaAPI(mActivity.getFromSP("memberid"), commonApi.getMaxID("MediaID", "Media"),"YES");

								return null; } }.execute("");

						}
						else if(memberId>1)
						{
							// The dialog is not cancelable, so the back key cannot dismiss it; the
							// switch runs only from OK.
							AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
							alert.setTitle("Alert");
							alert.setMessage(addorganizationmodelResponse.getResponse().getMessage());
							alert.setCancelable(false);
							alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									dialog.dismiss();

									// This branch calls callCommonAPIs first. It then repeats the
									// save, preference updates, table wipe and background fetches
									// of the memberId 1 path.
									commonApi.callCommonAPIs();

									Community community = new Community();
									community.setCommunityID(mActivity.getFromSP("LAST_SELECTED_COMMUNITY_ID"));
									community.setCommunityName(mActivity.getFromSP("LAST_SELECTED_COMMUNITY_NAME"));
									community.setCommunityLogo(mActivity.getFromSP("LAST_SELECTED_COMMUNITY_LOGO"));
									System.out.println("color onclick org =/? "+mActivity.getFromSP("LAST_SELECTED_COMMUNITY_ID"));
									System.out.println("color while adding org =/? "+mActivity.getFromSP("LAST_SELECTED_COMMUNITY_COLOUR"));
									community.setCommunityColour(mActivity.getFromSP("LAST_SELECTED_COMMUNITY_COLOUR"));
									community.save();

									mActivity.setidInSP("selected_organization",mActivity.getFromSP("LAST_SELECTED_COMMUNITY_NAME"));
									mActivity.setidInSP("com_for_groups", mActivity.getFromSP("LAST_SELECTED_COMMUNITY_ID"));

									MainActivity.SELECTED_COMMUNITY_COLOR=mActivity.getCommunityColor(mActivity.getFromSP("LAST_SELECTED_COMMUNITY_ID"));

									mActivity.setidInSP("current_com",comid);
									mActivity.setidInSP("drawer_selected",comid);

									mActivity.GetMemberCommunitiesAPI(mActivity.getFromSP("memberid"), 1);

									Delete.table(NewsLetter.class);
									Delete.table(Notes.class);
									Delete.table(NewsFeed.class);
									Delete.table(Events.class);
									Delete.table(Message.class);
									Delete.table(Media.class);
									mActivity.setidInSP("message_max_id", "");
									mActivity.setidInSP("alert_counts_id", "Alerts");
									mActivity.setidInSP("alert_count_value", "0");

									new AsyncTask<String, Void, String>() {
										protected String doInBackground(String... params) {

											commonApi.GetEventsAPI(mActivity.getFromSP("memberid"), commonApi.getMaxID(DBCommonName.Events.eventID, "Events"));
											commonApi.GetNotesAPI(mActivity.getFromSP("memberid"), commonApi.getMaxID(DBCommonName.Notes.NoteID, "Notes"),"YES");
											commonApi.GetNewsAPI(commonApi.getMaxID(DBCommonName.NewsFeed.BlogID, "NewsFeed"), mActivity.getFromSP("memberid"),"YES");
											if (mActivity.getFromSP("message_max_id") != null && !mActivity.getFromSP("message_max_id").equalsIgnoreCase("0") && !mActivity.getFromSP("message_max_id").equalsIgnoreCase("")) {
												mActivity.ShowAlerts = true;
												commonApi.GetMessageAPI(mActivity.getFromSP("memberid"), mActivity.getFromSP("message_max_id"),"YES");
											} else {
												mActivity.ShowAlerts = false;
												commonApi.GetMessageAPI(mActivity.getFromSP("memberid"), mActivity.getFromSP("message_max_id"),"YES");
											}

											commonApi.GetMediaAPI(mActivity.getFromSP("memberid"), commonApi.getMaxID("MediaID", "Media"),"YES");

											return null; } }.execute("");


								} });
							alert.show();
						} } }
				catch (Exception e) {
					e.printStackTrace();
				} } };

		// Hides the progress indicator started in AddOrganizationAPI before reporting the error,
		// so it does not stay on screen.
		Response.ErrorListener ErrorAddOrganization=new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError arg0)
			{
				methods.isProgressHide();
				methods.setVolleyError(false,arg0);
			}
		};

		WebApi.setvolleyPost(WebService.AddOrganization.AddOrganizationUrl,vollyAddOrganization,ErrorAddOrganization,map);
	}

	/**
	 * An inner, non-static class, because row clicks call the fragment's mActivity and
	 * AddOrganizationAPI.
	 */
	public class ListOfOrganizationAdapter extends RecyclerView.Adapter<ListOfOrganizationAdapter.ViewHolder>
	{
		/**
		 * The same list object that was passed in; add and remove change it and notify only the
		 * affected position.
		 */
		private ArrayList<FindOranizationModel.Data> mDataset;

		Context cont;

		public void add(int position, FindOranizationModel.Data item) {
			mDataset.add(position, item);
			notifyItemInserted(position);
		}

		public void remove(int position) {
			mDataset.remove(position);
			notifyItemRemoved(position);
		}

		public ListOfOrganizationAdapter(ArrayList<FindOranizationModel.Data> myDataset, Context context)
		{
			mDataset = myDataset;
			cont = context;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_list_of_organization_row, parent, false);
			return new ViewHolder(v);
		}

		/**
		 * Binds the name and a click handler that reads the entry at the bound position from
		 * mDataset when tapped.
		 */
		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			final String OrganizationName = mDataset.get(position).getCommunityName();
			final String OrganizationLogo = mDataset.get(position).getCommunityLogo();
			final String CommunityId = mDataset.get(position).getCommunityID();

			holder.tv_org_name.setText(OrganizationName);
			holder.rl_organization.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					// These four preferences must be written before AddOrganizationAPI runs, since
					// its success path reads them back instead of the reply.
					mActivity.setidInSP("LAST_SELECTED_COMMUNITY_ID", mDataset.get(position).getCommunityID());
					mActivity.setidInSP("LAST_SELECTED_COMMUNITY_NAME", mDataset.get(position).getCommunityName());
					mActivity.setidInSP("LAST_SELECTED_COMMUNITY_LOGO", mDataset.get(position).getCommunityLogo());
					System.out.println("color id onclick org =/? "+mDataset.get(position).getCommunityID());
					System.out.println("color onclick org =/? "+mDataset.get(position).getCommunityColour());
					mActivity.setidInSP("LAST_SELECTED_COMMUNITY_COLOUR", mDataset.get(position).getCommunityColour());
					KeyboardProblem.hideSoftKeyboard(mActivity);
					// Joins as the member stored under "memberid".
					AddOrganizationAPI(mDataset.get(position).getCommunityID(),mActivity.getFromSP("memberid"));

				} });
		}

		@Override
		public int getItemCount() {
			return mDataset.size();
		}

		/**
		 * Holds the name text and the tappable row container, looked up once for each inflated
		 * row.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			TextView tv_org_name;
			RelativeLayout rl_organization;
			public ViewHolder(View v) {
				super(v);
				tv_org_name = (TextView) v.findViewById(R.id.tv_org_name);
				rl_organization = (RelativeLayout) v.findViewById(R.id.rl_organization);
			}
		}
	}

}
