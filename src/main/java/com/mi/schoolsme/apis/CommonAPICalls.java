/*
 * Pulls new and changed content from the server for events, newsletters, notes, blog posts,
 * messages and media, and applies server-side deletions, keeping the local DBFlow tables in step.
 * Each Get...API method builds a POST parameter map and passes it to WebApi.setvolleyPost with a
 * success listener and an error listener. The success listeners parse the JSON with LoganSquare
 * and act only when the status is "1". They write new-item counts into MainActivity's shared
 * preferences and queue a SaveModelTransaction. Most requests send the highest local ID from
 * getMaxID so the server can return only newer rows. callCommonAPIs runs the normal refresh, and a
 * type "7" deletion record clears the tables and runs a similar sequence in the background.
 */
package com.mi.schoolsme.apis;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.Display;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.apis.WebService.GetDeleted;
import com.mi.schoolsme.apis.WebService.GetEvents;
import com.mi.schoolsme.apis.WebService.GetMedia;
import com.mi.schoolsme.apis.WebService.GetMessage;
import com.mi.schoolsme.apis.WebService.GetNews;
import com.mi.schoolsme.apis.WebService.GetNewsLetters;
import com.mi.schoolsme.apis.WebService.GetNotes;
import com.mi.schoolsme.database.DBCommonName;
import com.mi.schoolsme.models.Events;
import com.mi.schoolsme.models.GetDeletedModel;
import com.mi.schoolsme.models.GetEventsModel;
import com.mi.schoolsme.models.GetMediaModel;
import com.mi.schoolsme.models.GetMessageModel;
import com.mi.schoolsme.models.GetNewsLettersModel;
import com.mi.schoolsme.models.GetNewsModel;
import com.mi.schoolsme.models.GetNotesModel;
import com.mi.schoolsme.models.MaxIdModel;
import com.mi.schoolsme.models.Media;
import com.mi.schoolsme.models.Message;
import com.mi.schoolsme.models.NewsFeed;
import com.mi.schoolsme.models.NewsLetter;
import com.mi.schoolsme.models.Notes;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

import java.util.HashMap;
import java.util.List;

public class CommonAPICalls {
	/**
	 * Every listener and callCommonAPIs cast this to MainActivity, and GetNewsAPI also casts it to
	 * Activity, so the constructor must be given a MainActivity.
	 */
	Context context;

	public CommonAPICalls(Context context) {
		this.context = context;
	}

	/**
	 * Parsing and queuing the save run in an AsyncTask. doInBackground reads the captured response
	 * rather than params, so the argument passed to execute is not used.
	 */
	Listener<String> vollyGetEvents = new Listener<String>() {
		public void onResponse(String response) {

			class GetEventsService extends AsyncTask<String, Void, String> {
				@Override
				protected String doInBackground(String... params) {
					try {

						System.out.println("GetEventsAPI response = " + response);
						GetEventsModel geteventsmodelResponse = LoganSquare.parse(response, GetEventsModel.class);
						// Any status other than "1" saves nothing. A parse failure or a missing
						// field throws, and the exception is only printed.
						if (geteventsmodelResponse.getResponse().getStatus().equals("1")) {
							Events[] events_list = geteventsmodelResponse.getResponse().getData();

							// The TransactionManager runs the save asynchronously, so the rows may
							// not be in the table yet when this returns.
							TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(events_list)));

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}
			}
			new GetEventsService().execute(response);


		}
	};

	ErrorListener ErrorGetEvents = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			CommonMethods.setVolleyError(false, arg0);
		}
	};

	/**
	 * Unlike notes, blog posts, messages and media, this request has no hideCount switch: counts
	 * are written whenever data is non-empty. It uses the same noticeboard keys as GetNotesAPI, so
	 * whichever response is handled last sets them.
	 */
	Listener<String> vollyGetNewsLetters = new Listener<String>() {
		public void onResponse(String response) {
			try {

				GetNewsLettersModel getnewslettersmodelResponse = LoganSquare.parse(response, GetNewsLettersModel.class);

				if (getnewslettersmodelResponse.getResponse().getStatus().equals("1")) {

					int Responselength = getnewslettersmodelResponse.getResponse().getData().length;

					// For example, three newsletters set noticeboard_count_value and
					// newslettercount to "3". An empty array leaves the previous values in place.
					if (Responselength > 0) {
						((MainActivity) context).setidInSP("noticeboard_counts_id", "Noticeboard");
						((MainActivity) context).setidInSP("noticeboard_count_value", Responselength + "");

						((MainActivity) context).setidInSP("newslettercount", Responselength + "");

					}

					NewsLetter[] newsletters_list = getnewslettersmodelResponse.getResponse().getData();

					TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(newsletters_list)));

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};


	ErrorListener ErrorGetNewsLetters = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			CommonMethods.setVolleyError(false, arg0);
		}
	};


	/**
	 * Hiding the progress indicator shown by GetDeletedAPI comes first, so it is hidden even when
	 * parsing fails.
	 */
	Listener<String> vollyGetDeleted = new Listener<String>() {
		public void onResponse(String response) {
			CommonMethods.isProgressHide();

			try {

				GetDeletedModel getdeletedmodelResponse = LoganSquare.parse(response, GetDeletedModel.class);

				if (getdeletedmodelResponse.getResponse().getStatus().equals("1")) {

					GetDeletedModel.Data[] deleted_data = getdeletedmodelResponse.getResponse().getData();


					// Records are handled in array order. An exception on one record ends the
					// loop, and earlier deletions stay done.
					for (int s = 0; s < deleted_data.length; s++) {


						// Record type codes are "1" Message, "2" Events, "3" NewsFeed, "4"
						// NewsLetter, "6" Media, "7" full reset, and "5" has no action.
						// sqlEscapeString wraps the ID in single quotes and doubles any quotes
						// inside it, so the ID is compared as a string literal.
						if (deleted_data[s].getRecordType().equalsIgnoreCase("1")) {
							new StringQuery<>(Message.class, "DELETE FROM Message WHERE messageID = " + DatabaseUtils.sqlEscapeString(deleted_data[s].getRecordID())).querySingle();

						} else if (deleted_data[s].getRecordType().equalsIgnoreCase("2")) {

							new StringQuery<>(Message.class, "DELETE FROM Events WHERE eventID = " + DatabaseUtils.sqlEscapeString(deleted_data[s].getRecordID())).querySingle();


						} else if (deleted_data[s].getRecordType().equalsIgnoreCase("3")) {

							new StringQuery<>(Message.class, "DELETE FROM NewsFeed WHERE BlogID = " + DatabaseUtils.sqlEscapeString(deleted_data[s].getRecordID())).querySingle();

						} else if (deleted_data[s].getRecordType().equalsIgnoreCase("4")) {

							new StringQuery<>(Message.class, "DELETE FROM NewsLetter WHERE NewsLetterID = " + DatabaseUtils.sqlEscapeString(deleted_data[s].getRecordID())).querySingle();
						} else if (deleted_data[s].getRecordType().equalsIgnoreCase("5")) {

						} else if (deleted_data[s].getRecordType().equalsIgnoreCase("6")) {
							// Type "5" does nothing in the branch above but still advances
							// record_id below, like every other type.
							new StringQuery<>(Media.class, "DELETE FROM Media WHERE MediaID = " + DatabaseUtils.sqlEscapeString(deleted_data[s].getRecordID())).querySingle();


						} else if (deleted_data[s].getRecordType().equalsIgnoreCase("7")) {

							// Full reset: clear the local tables and fetch everything again
							Delete.table(NewsLetter.class);
							// After these tables are emptied, getMaxID returns "0" for them, so
							// the reload below requests their full contents.
							Delete.table(NewsFeed.class);
							Delete.table(Events.class);
							Delete.table(Message.class);
							Delete.table(Media.class);

							((MainActivity) context).setidInSP("message_max_id", "");

							// The reload runs in doInBackground, so getMaxID and the request setup
							// happen off the calling thread. message_max_id was just set to "", so
							// the messages request takes the ShowAlerts = false branch.
							class ReloadService extends AsyncTask<String, Void, String> {
								@Override
								protected String doInBackground(String... params) {


									// For Events
									GetEventsAPI(((MainActivity) context).getFromSP("memberid"), getMaxID(DBCommonName.Events.eventID, "Events"));

									// For Noticeboard
									GetNotesAPI(((MainActivity) context).getFromSP("memberid"), getMaxID(DBCommonName.Notes.NoteID, "Notes"), "NO");

									GetNewsAPI(getMaxID(DBCommonName.NewsFeed.BlogID, "NewsFeed"), ((MainActivity) context).getFromSP("memberid"), "NO");

									// Both branches send the same request. Only ShowAlerts
									// differs, and it is true only when message_max_id is
									// non-null, not "0" and not empty.
									if (((MainActivity) context).getFromSP("message_max_id") != null && !((MainActivity) context).getFromSP("message_max_id").equalsIgnoreCase("0") && !((MainActivity) context).getFromSP("message_max_id").equalsIgnoreCase("")) {

										((MainActivity) context).ShowAlerts = true;
										GetMessageAPI(((MainActivity) context).getFromSP("memberid"), ((MainActivity) context).getFromSP("message_max_id"), "NO");

									} else {
										((MainActivity) context).ShowAlerts = false;
										GetMessageAPI(((MainActivity) context).getFromSP("memberid"), ((MainActivity) context).getFromSP("message_max_id"), "NO");
									}

									GetMediaAPI(((MainActivity) context).getFromSP("memberid"), getMaxID("MediaID", "Media"), "NO");

									return null;
								}
							}
							new ReloadService().execute("");

						}


						// An empty record_id takes the first record's ID; from then on it advances.
						if (((MainActivity) context).getFromSP("record_id").equalsIgnoreCase("")) {
							((MainActivity) context).setidInSP("record_id", deleted_data[s].getRecordID());
						} else {
							// record_id keeps the highest record ID seen. With stored "40", record
							// "42" moves it to "42", while "35" leaves it at "40". An equal value
							// is rewritten. A non-numeric or out-of-int-range ID makes parseInt
							// throw, which the outer catch prints and which stops the loop.
							if (Integer.parseInt(((MainActivity) context).getFromSP("record_id")) <= Integer.parseInt(deleted_data[s].getRecordID())) {

								((MainActivity) context).setidInSP("record_id", deleted_data[s].getRecordID());

							}
						}

					}


				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * Hiding progress here as well means both outcomes of GetDeletedAPI close the indicator it
	 * opened.
	 */
	ErrorListener ErrorGetDeleted = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			CommonMethods.isProgressHide();
			CommonMethods.setVolleyError(false, arg0);
		}
	};


	/**
	 * eventid is expected to be the highest local eventID; callers pass getMaxID, which gives "0"
	 * for an empty table. COMID and COMTYPE come from MainActivity constants.
	 */
	public void GetEventsAPI(String memberid, String eventid) {

		HashMap<String, String> map = new HashMap<String, String>();

		System.out.println("lattest eventid Common API call = " + eventid);
		map.put(GetEvents.memberid, memberid);
		map.put(GetEvents.eventid, eventid);
		map.put(GetEvents.comid, MainActivity.COMID);
		map.put(GetEvents.comtype, MainActivity.COMTYPE);
		WebApi.setvolleyPost(GetEvents.GetEventsUrl, vollyGetEvents, ErrorGetEvents, map);

	}


	/**
	 * This request sends only the member and newsletter IDs, with no COMID or COMTYPE.
	 */
	public void GetNewsLettersAPI(String memberid, String newsletterid) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put(GetNewsLetters.memberid, memberid);
		map.put(GetNewsLetters.newsletterid, newsletterid);

		WebApi.setvolleyPost(GetNewsLetters.GetNewsLettersUrl, vollyGetNewsLetters, ErrorGetNewsLetters, map);

	}


	/**
	 * The blog ID comes first and the member ID second, which is the reverse of the other methods.
	 * hideCount "NO", in any case, records counts. Any other value skips the counts but still
	 * saves the posts. The listeners are created on each call so they can capture hideCount.
	 */
	public void GetNewsAPI(String blogid, String memberid, final String hideCount) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put(GetNews.blogid, blogid);
		map.put(GetNews.memberid, memberid);
		map.put(GetNews.comid, MainActivity.COMID);
		map.put(GetNews.comtype, MainActivity.COMTYPE);

		Listener<String> vollyGetNews = new Listener<String>() {
			public void onResponse(String response) {
				try {

					GetNewsModel getnewsResponse = LoganSquare.parse(response, GetNewsModel.class);

					if (getnewsResponse.getResponse().getStatus().equals("1")) {

						int Responselength = getnewsResponse.getResponse().getData().length;

						System.out.println("response alerts =====>>>>>> " + response);
						System.out.println("Responselength alerts ======>>>>>> " + Responselength);

						if (Responselength > 0 && hideCount.equalsIgnoreCase("NO")) {

							((MainActivity) context).setidInSP("blog_counts_id", "Blog");
							((MainActivity) context).setidInSP("blog_count_value", Responselength + "");

							((MainActivity) context).setidInSP("blogcount", Responselength + "");

						}

						NewsFeed[] news_list = getnewsResponse.getResponse().getData();

						// Each post's HTML is rewritten before saving. A null BlogText throws at
						// the first replaceAll, and then the whole batch is not saved.
						for (int i = 0; i < news_list.length; i++) {


							String data1 = news_list[i].getBlogText();
							Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
							Point size = new Point();
							display.getSize(size);
							int width = size.x;
							// Drop fixed image sizes so images fit the screen width
							data1 = data1.replaceAll("height='[0-9]+'", "");
							data1 = data1.replaceAll("width='[0-9]+'", "");
							data1 = data1.replaceAll("/(<br />\\s*)+$/", "");
							// Each "<img " gets a width equal to the screen width minus 50 dp,
							// converted back through MainActivity's dp helpers, so images fit
							// inside the margin.
							data1 = data1.replaceAll("<img ", "<img width='" + (int) ((MainActivity) context).dpFromPx((int) (width - ((MainActivity) context).pxFromDp(50))) + "'");


							// This strips trailing break tags one at a time, trimming first. For
							// example, "text<br /> <br />" becomes "text<br /> ", then "text<br
							// />", then "text". Six is the length of "<br />".
							while (data1.trim().endsWith("<br />")) {
								data1 = data1.trim();
								data1 = data1.substring(0, data1.length() - 6);
							}

							// Writing the cleaned HTML back into the model's BlogText field makes
							// the save below store the rewritten text.
							news_list[i].BlogText = data1;

						}

						TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(news_list)));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};


		ErrorListener ErrorGetNews = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				CommonMethods.setVolleyError(false, arg0);
			}
		};

		WebApi.setvolleyPost(GetNews.GetNewsUrl, vollyGetNews, ErrorGetNews, map);

	}

	/**
	 * Callers pass the stored message_max_id instead of a fresh getMaxID value. After saving, the
	 * transaction listener stores the new maximum, so the next call starts after it.
	 */
	public void GetMessageAPI(String memberid, String messageid, final String hideCount) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put(GetMessage.memberid, memberid);
		map.put(GetMessage.messageid, messageid);
		map.put(GetMessage.comid, MainActivity.COMID);

		map.put(GetMessage.comtype, MainActivity.COMTYPE);


		Listener<String> vollyGetMessage = new Listener<String>() {
			public void onResponse(String response) {
				try {

					GetMessageModel getmessagemodelResponse = LoganSquare.parse(response, GetMessageModel.class);
					if (getmessagemodelResponse.getResponse().getStatus().equals("1")) {

						int Responselength = getmessagemodelResponse.getResponse().getData().length;

						if (Responselength > 0 && hideCount.equalsIgnoreCase("NO")) {

							((MainActivity) context).setidInSP("alert_counts_id", "Alerts");
							((MainActivity) context).setidInSP("alert_count_value", Responselength + "");
							((MainActivity) context).setidInSP("messagecount", Responselength + "");

						}

						Message[] messages_data_list = getmessagemodelResponse.getResponse().getData();

						// Only hasResult does any work. It recomputes the highest messageID from
						// the Message table and saves it as message_max_id.
						TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(messages_data_list).result(new TransactionListener<List<Message>>() {
							@Override
							public void onResultReceived(List<Message> tModels) {
							}

							@Override
							public boolean onReady(BaseTransaction<List<Message>> transaction) {
								return false;
							}

							@Override
							public boolean hasResult(BaseTransaction<List<Message>> transaction, List<Message> tResult) {
								((MainActivity) context).setidInSP("message_max_id", getMaxID("messageID", "Message"));
								return false;
							}
						})));


					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};


		ErrorListener ErrorGetMessage = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				CommonMethods.setVolleyError(false, arg0);
			}
		};

		WebApi.setvolleyPost(GetMessage.GetMessageUrl, vollyGetMessage, ErrorGetMessage, map);

	}

	/**
	 * Counts are written to the same noticeboard and newslettercount keys that the newsletter
	 * listener uses.
	 */
	public void GetNotesAPI(String memberid, String noteid, final String hideCount) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(GetNotes.memberid, memberid);
		map.put(GetNotes.noteid, noteid);
		map.put(GetNotes.comid, MainActivity.COMID);
		map.put(GetNotes.comtype, MainActivity.COMTYPE);


		Listener<String> vollyGetNotes = new Listener<String>() {
			public void onResponse(String response) {


				System.out.println("GetNotesAPI RESPONS ==>>>>>>>>>> Man => " + response);

				try {

					GetNotesModel getnotesmodelResponse = LoganSquare.parse(response, GetNotesModel.class);

					if (getnotesmodelResponse.getResponse().getStatus().equals("1")) {


						int Responselength = getnotesmodelResponse.getResponse().getData().length;

						if (Responselength > 0 && hideCount.equalsIgnoreCase("NO")) {

							((MainActivity) context).setidInSP("noticeboard_counts_id", "Noticeboard");
							((MainActivity) context).setidInSP("noticeboard_count_value", Responselength + "");

							((MainActivity) context).setidInSP("newslettercount", Responselength + "");

						}

						Notes[] notesdata_list = getnotesmodelResponse.getResponse().getData();
						TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(notesdata_list)));

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		ErrorListener ErrorGetNotes = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				CommonMethods.setVolleyError(false, arg0);
			}
		};
		WebApi.setvolleyPost(GetNotes.GetNotesUrl, vollyGetNotes, ErrorGetNotes, map);

	}

	/**
	 * Media counts go to their own keys. Unlike the message save, this save's result listener
	 * stores nothing.
	 */
	public void GetMediaAPI(String memberid, String mediaid, final String hideCount) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put(GetMedia.memberid, memberid);
		map.put(GetMedia.comid, MainActivity.COMID);
		map.put(GetMedia.mediaid, mediaid);
		map.put(GetMedia.comtype, MainActivity.COMTYPE);



		Listener<String> vollyGetMedia = new Listener<String>() {
			public void onResponse(String response) {
				try {

					GetMediaModel getmediamodelResponse = LoganSquare.parse(response, GetMediaModel.class);

					if (getmediamodelResponse.getResponse().getStatus().equals("1")) {

						int Responselength = getmediamodelResponse.getResponse().getData().length;

						if (Responselength > 0 && hideCount.equalsIgnoreCase("NO")) {

							((MainActivity) context).setidInSP("media_counts_id", "Media");
							((MainActivity) context).setidInSP("media_count_value", Responselength + "");
							((MainActivity) context).setidInSP("mediacount", Responselength + "");

						}

						Media[] mediadata_list = getmediamodelResponse.getResponse().getData();

						TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(mediadata_list).result(new TransactionListener<List<Media>>() {
							@Override
							public void onResultReceived(List<Media> tModels) {
							}

							@Override
							public boolean onReady(BaseTransaction<List<Media>> transaction) {
								return false;
							}

							@Override
							public boolean hasResult(BaseTransaction<List<Media>> transaction, List<Media> tResult) {
								return false;
							}
						})));


					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};


		ErrorListener ErrorGetMedia = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				CommonMethods.setVolleyError(false, arg0);
			}
		};

		WebApi.setvolleyPost(GetMedia.GetMediaUrl, vollyGetMedia, ErrorGetMedia, map);

	}

	/**
	 * The progress indicator opened here is closed by both vollyGetDeleted and ErrorGetDeleted.
	 */
	public void GetDeletedAPI(String memberid, String id) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put(GetDeleted.memberid, memberid);
		map.put(GetDeleted.id, id);
		map.put(GetDeleted.comid, MainActivity.COMID);
		map.put(GetDeleted.comtype, MainActivity.COMTYPE);


		CommonMethods.isProgressShow();
		WebApi.setvolleyPost(GetDeleted.GetDeletedUrl, vollyGetDeleted, ErrorGetDeleted, map);

	}

	/**
	 * ID and Table are joined straight into the SQL, so callers here pass only fixed column and
	 * table names. Casting to LONG gives NUMERIC affinity in SQLite, so stored IDs compare as
	 * numbers: "9" and "10" give 10, not "9".
	 */
	public String getMaxID(String ID, String Table) {

		MaxIdModel maxidModel = new StringQuery<>(MaxIdModel.class, "select MAX(CAST(" + ID + " as LONG)) as max from " + Table).querySingle();


		// MAX over an empty table returns one row with NULL, so max is null in that case.
		String max = maxidModel.max;

		System.out.println("getMaxID ID = " + ID + " Table = " + Table + " RETURN ===== " + max);

		// The show flags are set only for Notes, Media and NewsFeed. For example, Media rows with
		// IDs 5 and 12 return "12" and set ShowMedia to true, while an empty Media table returns
		// "0" and sets ShowMedia to false.
		if (max == null) {


			if (Table.equalsIgnoreCase("Notes")) {


				((MainActivity) context).ShowNoticeboards = false;

			} else if (Table.equalsIgnoreCase("Media")) {


				((MainActivity) context).ShowMedia = false;

			} else if (Table.equalsIgnoreCase("NewsFeed")) {

				((MainActivity) context).ShowBlogs = false;
			}

			max = "0";
		} else {

			if (Table.equalsIgnoreCase("Notes")) {


				((MainActivity) context).ShowNoticeboards = true;

			} else if (Table.equalsIgnoreCase("Media")) {


				((MainActivity) context).ShowMedia = true;

			} else if (Table.equalsIgnoreCase("NewsFeed")) {

				((MainActivity) context).ShowBlogs = true;
			}
		}

		return max;
	}


	/**
	 * Each request is queued without waiting for the others, so responses may be handled in any
	 * order. The local maximum IDs are read before each request is sent.
	 */
	public void callCommonAPIs() {

		getMaxID("messageID", "Message");


		// For Events
		GetEventsAPI(((MainActivity) context).getFromSP("memberid"), getMaxID("eventID", "Events"));

		// For Noticeboard
		GetNotesAPI(((MainActivity) context).getFromSP("memberid"), getMaxID("NoteID", "Notes"), "NO");


		GetNewsAPI(getMaxID("BlogID", "NewsFeed"), ((MainActivity) context).getFromSP("memberid"), "NO");

		System.out.println("((MainActivity) context).getFromSP(\"message_max_id\") =:? " + ((MainActivity) context).getFromSP("message_max_id"));
		// This is the same test as in the type "7" reload. Only ShowAlerts changes between the
		// branches.
		if (((MainActivity) context).getFromSP("message_max_id") != null && !((MainActivity) context).getFromSP("message_max_id").equalsIgnoreCase("0") && !((MainActivity) context).getFromSP("message_max_id").equalsIgnoreCase("")) {

			((MainActivity) context).ShowAlerts = true;
			GetMessageAPI(((MainActivity) context).getFromSP("memberid"), ((MainActivity) context).getFromSP("message_max_id"), "NO");

		} else {
			((MainActivity) context).ShowAlerts = false;
			GetMessageAPI(((MainActivity) context).getFromSP("memberid"), ((MainActivity) context).getFromSP("message_max_id"), "NO");
		}

		// The media column name is passed literally here, while the reload path passes literal
		// names for media and DBCommonName constants for the other tables.
		GetMediaAPI(((MainActivity) context).getFromSP("memberid"), getMaxID("MediaID", "Media"), "NO");
	}


}
