/*
 * Shows the noticeboard. On creation it empties the stored newsletter count, broadcasts
 * "newslettercount" with "removecount" set to "yes", then posts a request carrying the highest
 * stored NoteID and sets up a vertical RecyclerView. With status "1" the notes are saved through a
 * DBFlow transaction, and the list is rebuilt from the Notes table on the UI thread once the
 * transaction reports a result. For other statuses and for Volley errors the list is rebuilt from
 * what is already stored. getNewsLetter fills myDataset with one row per APIFolderID, filtered by
 * the community chosen in the drawer.
 */
package com.mi.schoolsme.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mi.schoolsme.adapter.RecyclerViewNewsLetterAdapter;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebApi;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.database.DBCommonName;
import com.mi.schoolsme.models.GetNotesModel;
import com.mi.schoolsme.models.Notes;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetNewsLettersFragment extends BaseFragment {
	private RecyclerView rv_news_letters_recyclerView;
	private RecyclerView.Adapter mAdapter;
	LinearLayoutManager layoutManager;
	ImageView iv_drawer, iv_school_logo;
	TextView tv_header;
	RelativeLayout header;
	List<Notes> myDataset = new ArrayList<Notes>();

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_noticeboard, container, false);
		mActivity.setidInSP("tab_parent", "newsletter");
		mActivity.CurrentFragment = "GetNewsLettersFragment";
		mActivity.setidInSP("newslettercount", "");
		// The broadcast goes out after the stored count is emptied, so receivers see the cleared
		// preference.
		Intent i1 = new Intent("newslettercount");
		i1.putExtra("removecount", "yes");
		mActivity.sendBroadcast(i1);
		initComponents(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	public void initComponents(View v) {
		mActivity.drawerdisable(false);
		mActivity.GoneHeaderChilds();
		// The request goes out before the RecyclerView is found. This works because Volley
		// delivers replies on the main thread, which only happens after initComponents has
		// returned.
		GetNotesAPI(mActivity.getFromSP("memberid"),
				commonApi.getMaxID(DBCommonName.Notes.NoteID, DBCommonName.Notes.Notes));
		header = (RelativeLayout) mActivity.findViewById(R.id.header);
		tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
		iv_drawer = (ImageView) mActivity.findViewById(R.id.iv_drawer);
		iv_school_logo = (ImageView) mActivity.findViewById(R.id.iv_school_logo);

		mActivity.iv_send_message.setVisibility(View.GONE);
		header.setVisibility(View.VISIBLE);
		iv_drawer.setVisibility(View.VISIBLE);
		iv_school_logo.setVisibility(View.VISIBLE);
		tv_header.setText("Noticeboard");
		tv_header.setVisibility(View.VISIBLE);
		layoutManager = new LinearLayoutManager(mActivity);
		rv_news_letters_recyclerView = (RecyclerView) v.findViewById(R.id.rv_news_letters_recyclerView);
		// Tells RecyclerView that adapter changes never resize it, so it skips re-measuring
		// itself.
		rv_news_letters_recyclerView.setHasFixedSize(true);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rv_news_letters_recyclerView.setLayoutManager(layoutManager);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public void GetNotesAPI(String memberid, String noteid) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put(WebService.GetNotes.memberid, memberid);
		map.put(WebService.GetNotes.noteid, noteid);
		map.put(WebService.GetNotes.comid, MainActivity.COMID);
		map.put(WebService.GetNotes.comtype, MainActivity.COMTYPE);
		CommonMethods.isProgressShow();
		WebApi.setvolleyPost(WebService.GetNotes.GetNotesUrl, vollyGetNotes, ErrorGetNotes, map);

	}
	Response.Listener<String> vollyGetNotes = new Response.Listener<String>() 
	{
		@Override
		public void onResponse(String response) 
		{

			try {
				System.out.println("GetNotes response = " + response);
				GetNotesModel getnotesmodelResponse = LoganSquare.parse(response, GetNotesModel.class);
				// Progress is hidden only after a successful parse; on a parse failure the catch
				// block hides it.
				methods.isProgressHide();
				if (getnotesmodelResponse.getResponse().getStatus().equals("1")) 
				{
					
						int Responselength = getnotesmodelResponse.getResponse().getData().length;
						// Counts are stored only when notes arrive: three notes store "3" in
						// noticeboard_count_value and newslettercount, while zero leaves them
						// unchanged.
						if (Responselength > 0)
						{
							mActivity.setidInSP("noticeboard_counts_id", "Noticeboard");
							mActivity.setidInSP("noticeboard_count_value", Responselength + "");
							mActivity.setidInSP("newslettercount", Responselength + "");
						}
						
							// Nothing is drawn here; the list is rebuilt in hasResult after the
							// save, so the query sees the new rows.
							TransactionManager.getInstance().addTransaction(
								new SaveModelTransaction<Notes>(ProcessModelInfo.withModels(getnotesmodelResponse.getResponse().getData()).result(
										new TransactionListener<List<Notes>>() {

											@Override
											public void onResultReceived(List<Notes> newsletter) {

											}

											@Override
											public boolean onReady(BaseTransaction<List<Notes>> transaction) {
												return false;
											}

											@Override
											public boolean hasResult(BaseTransaction<List<Notes>> transaction, List<Notes> newsletter) {

												// The transaction callback may run off the main
												// thread, so view work is posted to the UI thread.
												mActivity.runOnUiThread(new Runnable() {

													public void run() {

														getNewsLetter();
														// A new adapter is made each time because
														// getNewsLetter replaces myDataset with a new list
														// object, which an existing adapter would not see.
														mAdapter = new RecyclerViewNewsLetterAdapter(myDataset, mActivity);
														rv_news_letters_recyclerView.setAdapter(mAdapter);

													}
												});

												return false;
											}
										})));

				} else {
					// Any status other than "1" saves nothing and lists only the notes already
					// stored.
					getNewsLetter();
					mAdapter = new RecyclerViewNewsLetterAdapter(myDataset, mActivity);
					rv_news_letters_recyclerView.setAdapter(mAdapter);
				}
			} catch (Exception e) {
				// After an exception the list is not rebuilt, so the screen keeps its previous
				// contents.
				e.printStackTrace();
				CommonMethods.isProgressHide();
			}

		}
	};
	

	Response.ErrorListener ErrorGetNotes = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			CommonMethods.isProgressHide();
			CommonMethods.setVolleyError(false, arg0);
			// The notes already stored are still listed.
			getNewsLetter();
			mAdapter = new RecyclerViewNewsLetterAdapter(myDataset, mActivity);
			rv_news_letters_recyclerView.setAdapter(mAdapter);
		}
	};

	private void getNewsLetter() {
		// clear() empties the list the current adapter still holds before myDataset is pointed at
		// the new query result.
		myDataset.clear();
		// An empty or "0" drawer selection means no community filter; any other value limits rows
		// to that communityID.
		if (mActivity.getFromSP("drawer_selected").equalsIgnoreCase("")
				|| mActivity.getFromSP("drawer_selected").equalsIgnoreCase("0")) {
			// GROUP BY yields one row per APIFolderID, ordered with the largest Notes_date_order
			// first.
			myDataset = new StringQuery<>(Notes.class,"SELECT * FROM Notes GROUP BY APIFolderID ORDER BY Notes_date_order DESC").queryList();
			
		} else {
			// quotes are doubled so the stored id stays a plain SQL string literal
			myDataset = new StringQuery<>(Notes.class,"SELECT * FROM Notes WHERE communityID = '"+ mActivity.getFromSP("drawer_selected").replace("'", "''")
					+ "' GROUP BY APIFolderID ORDER BY Notes_date_order DESC").queryList();
		}

	}
}
