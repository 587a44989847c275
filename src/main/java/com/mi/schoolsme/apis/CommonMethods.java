/*
 * Shared helpers for an Android screen: the constructor stores the given context as a
 * FragmentActivity in a static field, and most UI, intent, geocoding and device methods read that
 * field, so an instance must be constructed before they are called and the most recent
 * construction is the one they use. Volley failures are turned into user messages, either as a
 * toast or as a modal alert. Other members convert dates, times and units, upload a file as a
 * multipart POST, downsample bitmaps from disk and probe URLs. The progress overlay is also held
 * in a static field so that show and hide calls from different callers act on the same overlay.
 */
package com.mi.schoolsme.apis;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mi.schoolsme.R;
import com.mi.schoolsme.other.GPSTracker;
import com.mi.schoolsme.other.NetworkStatus;
import com.parse.entity.mime.HttpMultipartMode;
import com.parse.entity.mime.MultipartEntity;
import com.parse.entity.mime.content.FileBody;
import com.parse.entity.mime.content.StringBody;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Stateless apart from the two static fields below, which every instance and static caller shares.
 */
public class CommonMethods {
	/**
	 * Holds the last overlay created by the show methods, and isProgressHide acts on the same
	 * overlay; a new one is only created when none exists or the current one is no longer showing.
	 */
	public static ProgressHUD mProgressHUD;
	/**
	 * Overwritten by each constructor call; static methods that use it fail with a
	 * NullPointerException if no instance has been created yet.
	 */
	private static FragmentActivity context;

	public CommonMethods(Context mcontext) {
		// Throws ClassCastException if the given context is not a FragmentActivity, and in that
		// case the previously stored context is kept.
		context = (FragmentActivity) mcontext;
	}

	/**
	 * True for any non-null string with at least one character, so a whitespace-only string such
	 * as "  " also counts as allowed.
	 */
	public static boolean isAllow(String checkThis) {
		if (checkThis != null && checkThis.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Repeated calls while an overlay is visible do nothing, so overlays never stack; pair each
	 * call with isProgressHide.
	 */
	public static void isProgressShow() {
		if (mProgressHUD == null) {
			mProgressHUD = ProgressHUD
					.show(context, CommonMessages.msgPleaseWait, false, false,
							null);
		} else if (!mProgressHUD.isShowing()) {
			mProgressHUD = ProgressHUD
					.show(context, CommonMessages.msgPleaseWait, false, false,
							null);
		}
	}

	/**
	 * Same reuse rule as isProgressShow, but the overlay is shown without a message.
	 */
	public static void isProgressShowNoMessage() {
		if (mProgressHUD == null) {
			mProgressHUD = ProgressHUD.show(context, null, false, false, null);
		} else if (!mProgressHUD.isShowing()) {
			mProgressHUD = ProgressHUD.show(context, null, false, false, null);
		}
	}

	/**
	 * Does nothing when no overlay has been created yet or the current one is already dismissed.
	 */
	public static void isProgressHide() {
		if (mProgressHUD != null) {
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
		}
	}

	/**
	 * isToMoveAhead chooses a toast, which does not block, over a modal alert with an OK button;
	 * the specific Volley error types are tested before the base VolleyError so that each one gets
	 * its own message.
	 */
	public static void setVolleyError(boolean isToMoveAhead, VolleyError error) {
		try {
			if (error instanceof NetworkError) {
				if (isToMoveAhead) {
					showToast(CommonMessages.noInternet);
				} else {
					CommonFunctions.mAlert(context, null,
							CommonMessages.noInternet, "OK");
				}
			} else if (error instanceof ServerError) {
				if (isToMoveAhead) {
					showToast("Server not responding.");
				} else {
					CommonFunctions.mAlert(context, null,
							"Server not responding.", "OK");
				}
			} else if (error instanceof AuthFailureError) {
				if (isToMoveAhead) {
					showToast("Server authorization failed.");
				} else {
					CommonFunctions.mAlert(context, null,
							"Server authorization failed.", "OK");
				}
			} else if (error instanceof TimeoutError) {
				if (isToMoveAhead) {
					showToast(CommonMessages.requestTimeOut);
				} else {
					CommonFunctions.mAlert(context, null,
							CommonMessages.requestTimeOut, "OK");
				}
			} else if (error instanceof ParseError) {
				if (isToMoveAhead) {
					showToast("Error while parsing.\nPlease try again.");
				} else {
					CommonFunctions.mAlert(context, null,
							"Error while parsing.\nPlease try again.", "OK");
				}
			} else if (error instanceof NoConnectionError) {
				if (isToMoveAhead) {
					showToast(CommonMessages.noInternet);
				} else {
					CommonFunctions.mAlert(context, null,
							CommonMessages.noInternet, "OK");
				}
			} else if (error instanceof VolleyError) {
				// Generic fallback: when isToMoveAhead is true nothing is shown, and otherwise
				// both a toast and an alert appear; a null error matches no branch and shows
				// nothing.
				if (!isToMoveAhead) {
					showToast("Error occured.\nPlease try again.");
					CommonFunctions.mAlert(context, null,
							"Error occured.\nPlease try again.", "OK");
				}
			}
		} catch (Exception e) {
			// Any failure while showing the message is only printed, so the caller continues
			// normally.
			e.printStackTrace();
		}
	}

	/**
	 * Uses the stored activity and the long toast duration.
	 */
	public static void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Synchronously POSTs the file at path Url as the part named img_video_tag_name, together with
	 * one text part for each additionalParameters entry, to upload_flow_url, and returns the
	 * response body as text. On any exception it returns the exception message instead, so a
	 * caller receives a String in both cases. It blocks the calling thread for the whole upload.
	 */
	public static String UploadImageVideo(String Url, String media_type,
			HashMap<String, String> additionalParameters,
			String img_video_tag_name, String upload_flow_url) {
		String responseString = null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			FileBody bin = null;
			File uploadUrl = new File(Url);
			if (media_type.equalsIgnoreCase("img")) {
				bin = new FileBody(uploadUrl, "image/jpg");
			} else if (media_type.equalsIgnoreCase("VIDEO")) {
				bin = new FileBody(uploadUrl, "video/*");
			}
			HttpPost httpPost = new HttpPost(upload_flow_url);
			MultipartEntity reqEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			try {

				// Each map entry becomes its own form field, and the file part is added after all
				// of them.
				Set<String> keys = additionalParameters.keySet();
				for (String i : keys) {
					reqEntity.addPart(i, new StringBody(
							additionalParameters.get(i)));
				}
				reqEntity.addPart(img_video_tag_name, bin);
				httpPost.setEntity(reqEntity);
				HttpResponse response1 = httpClient.execute(httpPost);
				HttpEntity resEntity = response1.getEntity();
				responseString = EntityUtils.toString(resEntity);
				httpClient.getConnectionManager().shutdown();

			} catch (Exception e) {
				e.printStackTrace();
				responseString = e.getMessage();
				Log.d("exception", e.toString());

			}

		} catch (Exception e) {
			e.printStackTrace();
			responseString = e.getMessage();
			Log.d("exception", e.toString());

		}

		return responseString;
	}

	/**
	 * Parses mdate with the input pattern and re-renders the parsed instant with the output
	 * pattern. Both formats use the default locale and timezone. It returns null when parsing
	 * fails, and a null mdate throws because only ParseException is caught.
	 */
	public static String changeDateFormat(String mdate,
			String inputdateFormat, String OutputDateFormat) {
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputdateFormat);
		SimpleDateFormat outputFormat = new SimpleDateFormat(OutputDateFormat);
		Date date = null;
		String str = null;
		try {
			date = inputFormat.parse(mdate);
			str = outputFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Interprets str_date as month/day/year at midnight in the default timezone and returns epoch
	 * milliseconds; a failed parse returns 0, the same value as the epoch itself.
	 */
	public long getTimestampFromDate(String str_date) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
		Date date;
		long timestamp = 0;
		try {
			date = formatter.parse(str_date);
			timestamp = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timestamp;
	}

	public String getCurrentTimestamp() {

		// Integer division truncates to whole seconds, so 1500 ms gives "1".
		Long tsLong = System.currentTimeMillis() / 1000;
		String ts = tsLong.toString();
		return ts;
	}

	public void openLinkInBrowser(String post_url) {
		try {
			String post_Url = "";
			if (post_url != null && !post_url.isEmpty()) {
				if (URLUtil.isValidUrl(post_url))
					post_Url = post_url;
				else
					post_Url = "https://" + post_url;
			}
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(post_Url));
			context.startActivity(browserIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Formats the current moment with the caller's pattern in the default locale and timezone, and
	 * prints the result.
	 */
	public String getCurrentDate(String formate) {
		Calendar c = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat(formate);
		String fDate = df.format(c.getTime());
		System.out.println("fDate =; " + fDate);
		return fDate;
	}

	/**
	 * Builds a dialog that back or outside taps cannot dismiss; the title is set only when it is
	 * non-empty, and the single button closes the dialog.
	 */
	public static void mAlert(String title, String message, String buttton) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		if (title != null && !title.isEmpty()) {
			alert.setTitle(title);
		}
		alert.setMessage(message);
		alert.setCancelable(false);
		alert.setPositiveButton(buttton, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		alert.show();
	}

	/**
	 * Returns the latitude when WhatUWant equals "Latitude" ignoring case and the longitude for
	 * any other value; it returns 0 when offline or when no location is available, which cannot be
	 * told apart from a real zero coordinate.
	 */
	public static double GetCurrentLatLon(String WhatUWant) {
		double coordinate = 0;
		NetworkStatus netstate = NetworkStatus.getInstance(context);
		if (netstate.isOnline(context)) {
			GPSTracker gps = new GPSTracker(context);
			if (gps.canGetLocation()) {
				if (WhatUWant.equalsIgnoreCase("Latitude"))
					coordinate = gps.getLatitude();
				else
					coordinate = gps.getLongitude();
			}
		}
		return coordinate;
	}

	public static void hideSoftKeyboard() {
		// The window token comes from the focused view, so without focus there is nothing to hide
		// from.
		if (context.getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) context
					.getSystemService(context.getApplicationContext().INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(context
					.getCurrentFocus().getWindowToken(), 0);
		}
	}

	public static void showSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(context.getApplicationContext().INPUT_METHOD_SERVICE);

		// Focus is requested first so that the input method attaches to this view.
		view.requestFocus();
		imm.showSoftInput(view, 0);
	}

	/**
	 * Builds a one-line address from the first geocoder result. It starts with the house number,
	 * or the street when there is no number, then adds the locality or sub-locality, the postal
	 * code and the country, each preceded by a space. For example, number "12", locality
	 * "Springfield" and country "Freedonia" give "12 Springfield Freedonia". An empty or null
	 * result list throws, is caught, and returns "".
	 */
	public static String getCompleteAddressString(double LATITUDE,
			double LONGITUDE) {
		String strAdd = "";
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		try {

			List<Address> addresses = geocoder.getFromLocation(LATITUDE,
					LONGITUDE, 1);
			if (addresses.get(0).getSubThoroughfare() != null) {
				strAdd = addresses.get(0).getSubThoroughfare();
			} else if (addresses.get(0).getThoroughfare() != null) {
				strAdd = addresses.get(0).getThoroughfare();
			}

			if (addresses.get(0).getLocality() != null) {
				strAdd = strAdd + " " + addresses.get(0).getLocality();
			} else if (addresses.get(0).getSubLocality() != null) {
				strAdd = strAdd + " " + addresses.get(0).getSubLocality();
			}
			if (addresses.get(0).getPostalCode() != null) {
				strAdd = strAdd + " " + addresses.get(0).getPostalCode();
			}
			if (addresses.get(0).getCountryName() != null) {
				strAdd = strAdd + " " + addresses.get(0).getCountryName();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.w("My Current loction address", "Canont get Address!");
		}
		return strAdd;
	}

	/**
	 * Decodes the image in two passes. The first reads only the dimensions, then the sample size
	 * is doubled while both halved dimensions stay at least 100. Example: 1600x1200 goes 1, 2, 4,
	 * 8 and stops because 1200/8/2 is 75, so the image decodes at 200x150. It returns null on
	 * failure.
	 */
	public static Bitmap decodeFile(File f) {
		Bitmap b = null;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);

			// to avoid out of memory exception while decoding large file.--->
			int scale = 1;

			while (true) {
				if (o.outWidth / scale / 2 >= 100
						&& o.outHeight / scale / 2 >= 100) {
					scale *= 2;
				} else {
					break;
				}

			}
			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			// The first stream was consumed by the bounds-only decode, so a fresh stream is opened
			// for the real decode.
			fis.close();
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}

	/**
	 * Opens a chooser with an empty title so that the user picks the sending app; a toast replaces
	 * it when no app can handle the intent.
	 */
	public static void sendEmail(String subject, String body) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("plain/text");
		email.putExtra(Intent.EXTRA_SUBJECT, subject);
		email.putExtra(Intent.EXTRA_TEXT, body);
		try {
			context.startActivity(Intent.createChooser(email, ""));
		} catch (ActivityNotFoundException ex) {
			showToast("There is no email application installed.");
		}
	}

	/**
	 * Returns up to 20 geocoder matches, each as a two-element array of latitude and longitude
	 * strings; no match shows a toast, while an IOException returns the empty list silently.
	 */
	public static List<String[]> getLatLongFromZipCode(String zipcode) {
		List<String[]> locations = new ArrayList<String[]>();

		Geocoder coder = new Geocoder(context);
		List<Address> address;

		try {
			address = coder.getFromLocationName(zipcode, 20);
			if (address == null || address.isEmpty()) {
				showToast("Unable to geocode zipcode");
			} else {
				for (Address location : address) {
					locations.add((new String[] { location.getLatitude() + "",
							location.getLongitude() + "" }));
				}
			}
		} catch (IOException e) {
		}
		return locations;
	}

	 /**
	  * Divides by the display density, so on a density of 2.0, 96 px gives 48 dp.
	  */
	 public static float dpFromPx(float px) {
	        return px / context.getApplicationContext().getResources().getDisplayMetrics().density;
	    }

	    /**
	     * Multiplies by the display density, so on a density of 2.0, 48 dp gives 96 px.
	     */
	    public static float pxFromDp(float dp) {
	        return dp * context.getApplicationContext().getResources().getDisplayMetrics().density;
	    }
	    /**
	     * True as soon as any reported network is CONNECTED; otherwise a toast is shown and false
	     * is returned.
	     */
	    public static boolean isNetworkAvailable() {
	        boolean isConnected = false;
	        ConnectivityManager conManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        if(conManager != null && conManager.getAllNetworkInfo() != null){
	            for(NetworkInfo info: conManager.getAllNetworkInfo()){
	                if(info != null && info.getState() == NetworkInfo.State.CONNECTED){
	                    isConnected = true;
	                    break;
	                }
	            }
	        }
	        if(!isConnected)
	            showToast("NO_INTERNET_CONNECTION");
	        return isConnected;
	    }


	    /**
	     * Picasso loads the URL asynchronously and falls back to drawer_image on error; a null or
	     * empty URL, or an exception while starting the load, shows the default image through
	     * setNoImage instead.
	     */
	    public static void setImage(final Context mContext, String img_url, final ImageView imageView) {
	      
	   
	        System.out.println("setImage imageUrl == " + img_url);
	        if (img_url != null) {
	            if (!img_url.isEmpty()) {
	                try {
	                    Picasso.with(mContext)
	                            .load(img_url)
	                            .error(R.drawable.drawer_image)
	                            .into(imageView, new Callback() {
	                        @Override
	                        public void onSuccess() {

	                        }

	                        @Override
	                        public void onError() {
	                            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.drawer_image));
	                        }
	                    });
	                } catch (Exception e) {
	                    e.printStackTrace();
	                    setNoImage(imageView);
	                }
	            } else {
	                setNoImage(imageView);
	            }
	        } else {
	            setNoImage(imageView);
	        }
	    }

	    public static void setNoImage(ImageView imageView) {
	  
	            // The view is also made visible, so callers that hid it get it back with the
	            // placeholder.
	            imageView.setImageResource(R.drawable.drawer_top_default_combinedview);
	            imageView.setVisibility(View.VISIBLE);
	      
	    }


	    public static boolean isEmailValid(CharSequence email) {
	        // A null argument throws, because the matcher needs a non-null sequence.
	        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	    }


	    /**
	     * Returns the display width in pixels when WhatUWant equals "Width" ignoring case, and the
	     * height for any other value.
	     */
	    public int getDisplaySize(String WhatUWant) {
	        final Display device = context.getWindowManager().getDefaultDisplay();
	        final Point size = new Point();
	        device.getSize(size);
	        int width = size.x;
	        int height = size.y;
	        int dimension=0;
	        if (WhatUWant.equalsIgnoreCase("Width"))
	        {
	        	dimension=width;
	        }
	        else {
	        	dimension=height;
			}
	        return dimension;
	    }

	    
		public String milliSecondsToTimer(long milliseconds) {

			// Minutes are not wrapped into hours and seconds are not zero-padded, so 125000 ms
			// gives "2:5".
			int minutes = (int) (milliseconds / 60000);
			int seconds = (int) (milliseconds / 1000 % 60);
			String finalTime=minutes + ":" + seconds;
			return finalTime;
		}
		public boolean checkURL(String URL) {
	      // Permitting all on the thread policy stops StrictMode from rejecting network work on
	      // the calling thread, and the relaxed policy stays in place after the method returns.
	      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	      StrictMode.setThreadPolicy(policy); 
	      int code=0;
	      try {
	       URL u = new URL(URL); 
	       HttpURLConnection huc =  (HttpURLConnection)  u.openConnection(); 
	       huc.setRequestMethod("GET"); 
	       huc.connect(); 
	        code = huc.getResponseCode();
	        huc.disconnect();
	      } catch (Exception e) {
	          e.printStackTrace();
	      }
	      // Only HTTP 200 counts as reachable; any exception leaves code at 0, so redirects, other
	      // statuses and errors all give false.
	      if(code==HttpURLConnection.HTTP_OK)
	      {
	    return true;
	      }
	      else{
	       return false;
	      }
	     }
		
		public String getCurrentmonth(String formate) {
			// Same as getCurrentDate but without printing.
			Calendar c = Calendar.getInstance();

			SimpleDateFormat df = new SimpleDateFormat(formate);
			String fDate = df.format(c.getTime());
			return fDate;
		}
}
