/*
 * Static helpers used across the app for form validation, duration text, JSON wrapping,
 * connectivity checks, image loading, toasts and dialogs. Each validator returns either a message
 * for the user or CommonKeys.isTrue, so callers compare the result with "TRUE" and show anything
 * else. Messages are built from CommonMessages. No state is kept between calls, and images go
 * through the ImageLoader from AppController's shared instance.
 */
package com.mi.schoolsme.apis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.mi.schoolsme.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CommonFunctions {
	/**
	 * Returns true when the text is empty, which is the failing case; a null argument throws
	 * NullPointerException instead.
	 */
	public static boolean isRequired(String strText) {
		return strText.isEmpty();
	}

	// Here it Convert Total millioseconds into "x Days y Hours z Minutes w Seconds" text
	public static String calculateTime(long miliseconds) {
		int day = (int) TimeUnit.MILLISECONDS.toDays(miliseconds);
		int hours = (int) ((TimeUnit.MILLISECONDS.toHours(miliseconds)) - (TimeUnit.DAYS
				.toHours(day)));
		int minute = (int) ((TimeUnit.MILLISECONDS.toMinutes(miliseconds))
				- (TimeUnit.DAYS.toMinutes(day)) - (TimeUnit.HOURS
						.toMinutes(hours)));

		int second = (int) ((TimeUnit.MILLISECONDS.toSeconds(miliseconds))
				- (TimeUnit.DAYS.toSeconds(day))
				- (TimeUnit.HOURS.toSeconds(hours)) - (TimeUnit.MINUTES
				.toSeconds(minute)));

		String finalString = "";
		if (day >= 0) {
			String days;
			if (day == 0) {
				days = "";
			} else if (day == 1) {
				days = day + " Day ";
			} else {
				days = day + " Days ";
			}
			finalString = days;
		}
		if (hours >= 0) {
			String hour;
			if (hours == 0) {
				hour = "";
			} else if (hours == 1) {
				hour = hours + " Hour ";
			} else {
				hour = hours + " Hours ";
			}
			// A count of 1 takes the singular label, and a zero part adds only its separating
			// space.
			finalString += " " + hour;
		}
		if (minute >= 0) {
			String minutes;
			if (minute == 0) {
				minutes = "";
			} else if (minute == 1) {
				minutes = minute + " Minute ";
			} else {
				minutes = minute + " Minutes ";
			}
			finalString += " " + minutes;
		}
		if (second >= 0) {
			String seconds;
			if (second == 0) {
				seconds = "";
			} else if (second == 1) {
				seconds = second + " Second ";
			} else {
				seconds = second + " Seconds ";
			}
			finalString += " " + seconds;
		}
		// Collapses doubled separators, so the example above yields "1 Day 1 Hour 1 Minute 1
		// Second " with a trailing space, and zero leading parts can leave a leading space.
		return finalString.replaceAll("  ", " ");
	}

	// Here for image is Directly set into NetwordImageView
	// Here for image view assign imageUrl and get data using and assign default
	// (you can pass the Empty Image ) and error image
	public static void makeImageRequest(NetworkImageView imgNetWorkView,
			String img_url) {
		// Binding the URL loads the image into the view, and the extra get call adds a listener
		// showing ico_loading while waiting and ico_error on failure.
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		imgNetWorkView.setImageUrl(img_url, imageLoader);

		imageLoader.get(
				img_url,
				ImageLoader.getImageListener(imgNetWorkView,
						R.drawable.ico_loading, R.drawable.ico_error));
	}

	// Here convert the Post Parameter to the JSONArray independent
	public static String convertToJsonArray(String data, boolean toJsonArray) {
		try {
			Object json = new JSONTokener(data).nextValue();
			if (json instanceof JSONObject) {
				if (toJsonArray) {
					// Wraps a lone object for callers expecting a list, e.g. {"id":1} becomes
					// [{"id":1}]; arrays, other values and unparsable text come back unchanged, a
					// parse failure only printed.
					data = "[" + data + "]";
				}
			} else if (json instanceof JSONArray) {

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return data;
	}

	// here for check the Internet Connection Available or not
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null, counted as offline; a network still connecting counts as
		// online.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return (netInfo != null && netInfo.isConnectedOrConnecting());
	}

	// here to call Toast from class
	public static void myToast(Context context, String message) {
		// Uses its own TextView instead of the default layout: white text on the platform toast
		// frame, centred and offset 200 pixels on the y axis.
		Toast toast = new Toast(context);

		TextView textview = new TextView(context);
		textview.setGravity(Gravity.CENTER);
		textview.setText(message);

		toast.setView(textview);

		// to specify the color of the TextView contents
		textview.setTextColor(context.getResources().getColor(R.color.white));

		// specify the background of the TextView contents
		textview.setBackgroundDrawable(context.getResources().getDrawable(
				android.R.drawable.toast_frame));
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 200);

		toast.show();
	}

	public static String isValidEmail(String strEmail) {

		if (isRequired(strEmail)) {
			// The first failing check wins, so an empty value gets the required message, not the
			// format one.
			return "Email address" + CommonMessages.isRequired;
		} else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(strEmail)
				.matches()) {
			return "Please enter vaild email address.";
		} else {
			return CommonKeys.isTrue;
		}
	}

	public static String isTextOnly(String strText, String field_name) {
		if (isRequired(strText)) {
			return field_name + CommonMessages.isRequired;
		} else if (!strText.matches("[a-zA-Z ]+")) {
			return "Please enter valid name.";
		} else {
			return CommonKeys.isTrue;
		}
	}

	public static String isValidPassword(String strPassword) {
		if (strPassword.length() == 0) {
			return "Please enter password.";
		} else if (strPassword.length() < 6 || strPassword.length() > 15) {
			return "Password length should be 6-15 character.";
		} else {
			return CommonKeys.isTrue;
		}
	}

	public static String isConfirmPassword(String password,
			String confirmPassword) {
		// Null and empty checks come first, so the mismatch message needs both fields filled; no
		// length rule is applied here.
		if (password == null) {
			return "Please enter password.";
		} else if (password.length() == 0) {
			return "Please enter password.";
		} else if (confirmPassword == null) {
			return "Please enter confirm password.";
		} else if (confirmPassword.length() == 0) {
			return "Please enter confirm password.";
		} else if (!password.equals(confirmPassword)) {
			return "Password and confirm password does not match.";
		} else {
			return CommonKeys.isTrue;
		}
	}

	// Shows a non-cancelable alert dialog with a single dismiss button
	public static void mAlert(Context mContext, String title, String message,
			String butttonpostive) {
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		if (title != null && !title.isEmpty()) {
			alert.setTitle(title);
		}
		alert.setMessage(message);
		// Not cancelable, so only the button closes it.
		alert.setCancelable(false);
		alert.setPositiveButton(butttonpostive,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		alert.show();
	}

	// here using system alert
	public static void mSystemAlert(Context mContext, String title,
			String message, String butttonpostive) {
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		if (title != null && !title.isEmpty()) {
			alert.setTitle(title);
		}
		alert.setMessage(message);
		alert.setCancelable(false);
		alert.setPositiveButton(butttonpostive,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							dialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		AlertDialog alert1 = alert.create();
		// Makes the dialog a system-level window above other apps, which Android allows only with
		// the SYSTEM_ALERT_WINDOW permission.
		alert1.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alert1.show();
		alert1.show();
	}

	// get the Alretdialog
	public static AlertDialog.Builder mAlertDialog(Context mContext,
			String title, String message, String buttton) {
		// Returns the builder unshown and without buttons, so the caller adds a button and calls
		// show; as it is non-cancelable, a dialog without one cannot be closed.
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		if (title != null && !title.isEmpty()) {
			alert.setTitle(title);
		}
		alert.setMessage(message);
		alert.setCancelable(false);
		return alert;
	}
}
