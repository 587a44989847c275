/*
 * Lets a user ask for a password reset by email. initComponents gives the send button a rounded
 * background in the community button colour and wires both clicks to onClick. onClick checks the
 * address and calls ForgotPasswordAPI, which posts it and routes Volley's reply to
 * vollyForgotPassword or ErrorForgotPassword. On status "1" the server message is shown and the
 * screen is left through onBackPressed; otherwise the message is shown and the user stays.
 */
package com.mi.schoolsme.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.mi.schoolsme.R;
import com.mi.schoolsme.apis.CommonFunctions;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebApi;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.models.ForgotPasswordModel;

import java.util.HashMap;

public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {

	TextView tv_login_forgot, tv_contact_support;
	ImageView iv_back;
	LinearLayout ll_forgot_top;

	/**
	 * Read once when the fragment is constructed, and used only to pick the background setter.
	 */
	int sdk = Build.VERSION.SDK_INT;
	Button btn_send_password;

	EditText et_email;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.latest_fragment_forgot_password, container, false);
		mActivity.CurrentFragment="ForgotPasswordFragment";
		initComponents(rootView);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void initComponents(View v) {
		mActivity.drawerdisable(true);
		mActivity.GoneHeaderChilds();

		tv_contact_support = (TextView) v.findViewById(R.id.tv_contact_support);
		btn_send_password = (Button) v.findViewById(R.id.btn_send_password);
		et_email = (EditText) v.findViewById(R.id.et_email);

		GradientDrawable gdDefault = new GradientDrawable();
		gdDefault.setColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_BUTTON_COLOR));
		// The radius is in pixels, so the corners round fully on any button up to 160 pixels tall,
		// giving a pill shape.
		gdDefault.setCornerRadius(80);

		// View.setBackground exists only from API 16 (JELLY_BEAN), so older devices get the
		// deprecated setBackgroundDrawable.
		if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
			btn_send_password.setBackgroundDrawable(gdDefault);
		} else {
			btn_send_password.setBackground(gdDefault);
		}

		btn_send_password.setOnClickListener(this);
		tv_contact_support.setOnClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_password:
			// The empty check below uses the untrimmed text. An entry of three spaces passes it
			// with length 3, but trims to "", fails email.length() > 0 and shows "Invalid email
			// address".
			String email = et_email.getText().toString().trim();
			if (et_email.getText().toString().length() > 0) {
				if (methods.isEmailValid(email) && email.length() > 0) {
					ForgotPasswordAPI(email);
				} else {
					Toast.makeText(mActivity, "Invalid email address", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mActivity, "Please Enter Email Address.", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.tv_contact_support:
			methods.openLinkInBrowser("http://www.support-portal.example/AppSupport.html");
			break;
		}

	}

	/**
	 * Progress is shown before the post, and both listeners hide it whether the request succeeds
	 * or fails.
	 */
	public void ForgotPasswordAPI(String email) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put(WebService.ForgotPassword.email, email);

		CommonMethods.isProgressShow();
		WebApi.setvolleyPost(WebService.ForgotPassword.ForgotPasswordUrl, vollyForgotPassword,
				ErrorForgotPassword, map);

	}

	Response.Listener<String> vollyForgotPassword = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			methods.isProgressHide();
			try {
				ForgotPasswordModel forgotpasswordmodelResponse = LoganSquare.parse(response, ForgotPasswordModel.class);
				// The status is compared as the string "1". Appending "" turns a null message into
				// the text "null" instead of throwing.
				if (forgotpasswordmodelResponse.getResponse().getStatus().equals("1")) 
							{
					CommonFunctions.myToast(mActivity,forgotpasswordmodelResponse.getResponse().getMessage()+"");
					// Runs after the toast, returning to the previous screen only on success.
					mActivity.onBackPressed();
					
				} else {
					CommonFunctions.myToast(mActivity,forgotpasswordmodelResponse.getResponse().getMessage()+"");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	Response.ErrorListener ErrorForgotPassword = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			methods.isProgressHide();
			methods.setVolleyError(false, arg0);
		}
	};
}
