/*
 * Lists the notes stored locally for one folder and opens a tapped note by downloading its
 * document. onViewCreated reads the arguments and sets up the shared header, then getNewsLetter
 * queries the Notes table for the folder and hands the rows to the inner adapter. Tapping a row
 * copies that note's URL, community name and title into fragment fields and starts
 * HttpGetAsyncTask, which writes the response body to a file in external storage and records its
 * name in FileName. When the task reports success, onPostExecute passes those four fields in a
 * bundle to ShowpdfFragment, so they must be set before the task runs.
 */
package com.mi.schoolsme.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.schoolsme.R;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.models.Notes;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MyDocumentsFragment extends BaseFragment {
	ImageView iv_back;
	RelativeLayout header;
	private RecyclerView.Adapter mAdapter;
	RecyclerView rv_documents;
	Context cont;
	String HeaderTitle;
	TextView tv_header;
	String FileName;
	String APIFolderID;
	/**
	 * Holds "noURL" until a row is tapped; only onPostExecute reads it, and only after the click
	 * handler has replaced it.
	 */
	String ShareURL = "noURL";
	String CmName;
	String noteTitle;
	List<Notes> myDataset = new ArrayList<Notes>();
	/**
	 * Starts empty so the equalsIgnoreCase check in onViewCreated has a value to compare when no
	 * isFrom argument is given.
	 */
	String isFrom = "";

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_my_documents, container, false);
		cont = mActivity;
		// rv_documents must be found here, because onViewCreated sets its layout manager and
		// adapter next.
		initCompo(view);
		return view;
	}

	public void initCompo(View v) {
		mActivity.drawerdisable(true);
		mActivity.GoneHeaderChilds();
		rv_documents = (RecyclerView) v
				.findViewById(R.id.rv_my_documents);
		tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
		header = (RelativeLayout) mActivity.findViewById(R.id.header);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			HeaderTitle = b.getString("HeaderTitle");
			if (b.containsKey("APIFolderID")) {
				APIFolderID = b.getString("APIFolderID");
			}
			if (b.containsKey("isFrom")) {
				isFrom = b.getString("isFrom");
			}
		}
		// Any value other than "drawer", including the empty default, shows the back arrow;
		// opening from the drawer shows the drawer icon instead.
		if (!isFrom.equalsIgnoreCase("drawer")) {
			mActivity.iv_arrow_back.setVisibility(View.VISIBLE);
		} else {
			mActivity.iv_drawer.setVisibility(View.VISIBLE);
		}
		mActivity.header.setVisibility(View.VISIBLE);
		mActivity.tv_header.setText("Noticeboard");
		mActivity.tv_header.setVisibility(View.VISIBLE);
		rv_documents.setLayoutManager(new LinearLayoutManager(
				mActivity));

		// Runs after the arguments are read, because the query uses APIFolderID.
		getNewsLetter();
		mActivity.iv_arrow_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The header belongs to the activity, so the arrow is hidden before going back
				// rather than left visible.
				mActivity.iv_arrow_back.setVisibility(View.GONE);
				mActivity.onBackPressed();
			}
		});
	}

	private void getNewsLetter() {
		myDataset.clear();
		// The list is replaced by the query result, so the clear above only empties the old list.
		// sqlLiteral keeps quotes inside the string literal; a null folder ID becomes NULL, and
		// because "= NULL" matches no row in SQL, the list is then empty.
		myDataset = new StringQuery<Notes>(Notes.class,
				"SELECT * FROM Notes WHERE APIFolderID = "
						+ sqlLiteral(APIFolderID)).queryList();
		mAdapter = new MyRecyclerViewMyDocumentsAdapter(myDataset,
				mActivity);
		rv_documents.setAdapter(mAdapter);
	}

	/**
	 * Builds a SQL literal: "12" becomes '12' and O'Brien becomes 'O''Brien', since
	 * sqlEscapeString wraps the value in single quotes and doubles any inside it.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
	}

	/**
	 * Binds each Notes row of the list it was given to a row view, and starts the download for a
	 * row when it is tapped.
	 */
	public class MyRecyclerViewMyDocumentsAdapter
			extends
				RecyclerView.Adapter<MyRecyclerViewMyDocumentsAdapter.ViewHolder> {
		private List<Notes> mDataset;
		Context cont;

		// Provide a reference to the views for each data item
		public class ViewHolder extends RecyclerView.ViewHolder {

			TextView tv_group_label;
			TextView tv_my_documents_title;
			TextView tv_date_added;
			RelativeLayout rl_mydoc_row;
			ImageView iv_thumbnail;

			/**
			 * Looks up the row's views once per inflated row, so binding a recycled row does not
			 * search the layout again.
			 */
			public ViewHolder(View v) {
				super(v);
				tv_group_label = (TextView) v
						.findViewById(R.id.tv_group_label);
				tv_my_documents_title = (TextView) v
						.findViewById(R.id.tv_my_documents_title);
				tv_date_added = (TextView) v
						.findViewById(R.id.tv_date_added);
				iv_thumbnail = (ImageView) v
						.findViewById(R.id.iv_thumbnail);
				rl_mydoc_row = (RelativeLayout) v
						.findViewById(R.id.rl_mydoc_row);
			}
		}

		// Provide a suitable constructor (depends on the kind of dataset)
		public MyRecyclerViewMyDocumentsAdapter(
				List<Notes> myDataset, Context context) {
			mDataset = myDataset;
			cont = context;

		}

		// Create new views (invoked by the layout manager)
		@Override
		public MyRecyclerViewMyDocumentsAdapter.ViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			// create a new view
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.row_my_documnets, parent, false);
			return new ViewHolder(v);
		}

		// Replace the contents of a view (invoked by the layout manager)
		@Override
		public void onBindViewHolder(
				MyRecyclerViewMyDocumentsAdapter.ViewHolder holder,
				final int position) {

			// - get element from your dataset at this position
			// - replace the contents of the view with that element

			Picasso.with(cont)
					.load(mDataset.get(position).getAPIThumbNailURL())
					.error(R.drawable.thumbnail)
					.into(holder.iv_thumbnail, new Callback() {

						// Picasso already shows R.drawable.thumbnail when loading fails, so
						// neither callback has work left to do.
						@Override
						public void onSuccess() {
						}

						@Override
						public void onError() {
						}
					});
			holder.tv_group_label.setText(mDataset.get(position)
					.getGroupLabel());
			// Passes the stored pattern (month/day/year with 12-hour time) and the display pattern
			// (day and short month name) to CommonMethods.changeDateFormat.
			holder.tv_date_added
					.setText(CommonMethods
							.changeDateFormat(mDataset.get(position)
											.getDateAdded(),
									"MM/dd/yyyy hh:mm:ss a", "dd MMM"));
			holder.tv_my_documents_title.setText(mDataset.get(
					position).getNoteTitle());
			holder.rl_mydoc_row
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// These fields are set before the task starts because onPostExecute
							// reads them; the non-cancelable dialog covers the screen until that
							// point.
							ShareURL = mDataset.get(position)
									.getDocumentURL();
							CmName = mDataset.get(position)
									.getCommunityName();
							noteTitle = mDataset.get(position).getNoteTitle();
							new HttpGetAsyncTask()
									.execute(mDataset
											.get(position)
											.getDocumentURL());
						}
					});
		}

		// Return the size of your dataset (invoked by the layout manager)
		@Override
		public int getItemCount() {
			return mDataset.size();
		}
	}

	/**
	 * Downloads params[0] into a file. A non-null result means the viewer should open; a request or
	 * file that fails gives null.
	 */
	class HttpGetAsyncTask extends AsyncTask<String, Void, String> {
		private ProgressDialog progressBar;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar = new ProgressDialog(mActivity);
			// Back cannot dismiss the dialog, so it stays until onPostExecute closes it.
			progressBar.setCancelable(false);
			progressBar.setMessage("Opening FILE ...");
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressBar.show();
		}

		@Override
		protected String doInBackground(String... params) {

			HttpClient mHttpClient = new DefaultHttpClient();

			System.out.println("params ====>>>>> " + params[0]);
			String url = params[0];
			System.out.println("params ====>>>>> " + url);
			HttpGet httpGet = new HttpGet(url);
			HttpResponse mResponse = null;
			try {
				// A protocol or I/O failure returns null, and onPostExecute then only closes the
				// dialog.
				mResponse = mHttpClient.execute(httpGet);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			String resEntityGet = mResponse.getEntity().toString();
			if (resEntityGet != null) {
				// do something with the response
				try {
					InputStream is = mResponse.getEntity().getContent();

					/*
					 * reads response and stores to local storage
					 */

					/**
					 * getting extension via MimeTypeMap
					 */
					final String extension = MimeTypeMap
							.getFileExtensionFromUrl(url);

					/**
					 * File Path
					 */

					File file = new File(Environment
							.getExternalStorageDirectory(), "imdmain."
							+ extension);
					// The name is fixed apart from the extension: a URL ending in ".pdf" gives
					// "imdmain.pdf", so each download with the same extension replaces the
					// previous file.
					FileName = "imdmain."+ extension;

					/**
					 * If file exists it will delete and copy new file
					 */

					if (file.exists()) {
						// Either branch leaves a path the stream below can open, and
						// FileOutputStream creates or truncates the file.
						file.delete();
					} else {
						file.createNewFile();
					}

					FileOutputStream fos = new FileOutputStream(file);

					/**
					 * Write the file to location
					 */

					byte[] buffer = new byte[32 * 1024];
					int len = 0;
					try {
						// read returns -1 at end of stream, which ends the loop; each pass copies
						// up to 32 KB.
						while ((len = is.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
						}
					} finally {
						// Both streams close even if a write fails; that IOException is then
						// caught below and the task returns null.
						fos.close();
						is.close();
					}
					// Only used as a non-null success flag by onPostExecute, not as content.
					return resEntityGet;

				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Reached only when the file could not be written: the viewer does not open.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A failed download (null) also closes the dialog, so another row can be tapped.
			progressBar.dismiss();
			// Non-null means the file was written, so ShowpdfFragment can open it by FileName.
			if (result != null) {
				Bundle b = new Bundle();
				b.putString("ShareURL", ShareURL);
				b.putString("CmName", CmName);
				b.putString("noteTitle", noteTitle);
				b.putString("FileName", FileName);
				mActivity.pushFragments(b, new ShowpdfFragment(), true);
			}

		}
	}
}
