/*
 * Shows the member's account settings form, loads the current first name, last name and email from
 * the server, and saves edits back. initComponents sets up the activity header (title "Settings"
 * and a left done label that triggers the save button), then starts the load. The load listener
 * copies the values into the activity's stored preferences and into the fields. Saving first runs
 * validate, which copies the field text into the upper-case fields that SaveMemberSettingsAPI then
 * sends, so validate must run before every send. Both requests show a progress indicator that each
 * listener path hides again. A save status of "1" returns control to the activity's clickOfEvents.
 */
package com.mi.schoolsme.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.mi.schoolsme.models.GetMemberSettingModel;
import com.mi.schoolsme.models.SaveMemberSettingsModel;

import java.util.HashMap;

public class EditAllFieldsFragment extends BaseFragment {

    /**
     * FIRSTNAME through CONFIRM_PASSWORD are overwritten on every validate call and then read by
     * the save click handler.
     */
    String FIRSTNAME, LASTNAME, EMAIL, MOBILE = "", PASSWORD, CONFIRM_PASSWORD,last_Password;

    boolean CHECK_PASSWORD = false;
    RelativeLayout header;
    TextView tv_header,tv_save;
    ImageView iv_drawer;
    EditText et_firstname, et_lastname, et_email, et_phone, et_new_password, et_confirm_password;
    TextView tv_phone, tv_new_password, tv_confirm_password, tv_done_left;
    Button btn_save;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        mActivity.CurrentFragment = "EditAllFieldsFragment";
        // Runs on the freshly inflated view before it is attached; the header views it looks up
        // through mActivity already exist in the activity layout.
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
        tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
        header = (RelativeLayout) mActivity.findViewById(R.id.header);
        iv_drawer = (ImageView) mActivity.findViewById(R.id.iv_drawer);
        tv_done_left = (TextView) mActivity.findViewById(R.id.tv_done_left);
        et_firstname = (EditText) v.findViewById(R.id.et_firstname);
        et_lastname = (EditText) v.findViewById(R.id.et_lastname);
        et_email = (EditText) v.findViewById(R.id.et_email);
        et_new_password = (EditText) v.findViewById(R.id.et_new_password);
        et_confirm_password = (EditText) v.findViewById(R.id.et_confirm_password);
        btn_save = (Button) v.findViewById(R.id.btn_save);

        iv_drawer.setVisibility(View.VISIBLE);
        tv_done_left.setVisibility(View.VISIBLE);

        tv_done_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the done label through performClick makes both controls use the same
                // validation and send path.
                btn_save.performClick();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonMethods.hideSoftKeyboard();
                // Mobile is always sent as an empty string. The password is sent as typed, so it
                // is empty when no new password was entered.
                if (validate())
                    SaveMemberSettingsAPI(mActivity.getFromSP("memberid"), FIRSTNAME, LASTNAME, EMAIL, "", PASSWORD);
            }
        });
        header.setVisibility(View.VISIBLE);
        tv_header.setText("Settings");
        tv_header.setVisibility(View.VISIBLE);


        et_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {

                    CHECK_PASSWORD = true;


                }
            }
        });
        // The load starts last, after every EditText has been found, because its response listener
        // writes into those fields.
        GetMemberSettingsAPI(mActivity.getFromSP("memberid"));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void GetMemberSettingsAPI(String memberid) {
        HashMap<String, String> map = new HashMap<>();
        map.put(WebService.GetMemberSettings.memberid, memberid);
        // The indicator is shown before posting; the success, parse-failure and error paths below
        // each hide it again.
        CommonMethods.isProgressShow();
        WebApi.setvolleyPost(WebService.GetMemberSettings.GetMemberSettingsUrl, vollyGetMemberSettings, ErrorGetMemberSettings, map);
    }

    Response.Listener<String> vollyGetMemberSettings = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                GetMemberSettingModel getMembersettingmodelResponse = LoganSquare.parse(response, GetMemberSettingModel.class);
                // Hidden before the status check, so the indicator closes for both the success and
                // the failure status.
                CommonMethods.isProgressHide();
                if (getMembersettingmodelResponse.getResponse().getStatus().equals("1")) {
                    GetMemberSettingModel.Data memberSetting_data = getMembersettingmodelResponse.getResponse().getData();
                    mActivity.setidInSP("firstname", memberSetting_data.getFirstname());
                    mActivity.setidInSP("lastname", memberSetting_data.getLastname());
                    mActivity.setidInSP("email", memberSetting_data.getEmail());
                    // Only a mobile value that passes isAllow is stored, so an empty one leaves
                    // any previously stored mobile unchanged.
                    if (CommonMethods.isAllow(memberSetting_data.getMobile())) {
                        mActivity.setidInSP("mobile", memberSetting_data.getMobile());
                    }
                    et_firstname.setText(memberSetting_data.getFirstname());
                    et_lastname.setText(memberSetting_data.getLastname());
                    et_email.setText(memberSetting_data.getEmail());
                } else {
                    // The "" + concatenation turns a null message into the text "null" instead of
                    // throwing.
                    CommonFunctions.myToast(mActivity, "" + getMembersettingmodelResponse.getResponse().getMessage());
                }
            } catch (Exception e) {
                CommonMethods.isProgressHide();
                e.printStackTrace();
            }
        }
    };
    Response.ErrorListener ErrorGetMemberSettings = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError arg0) {
            CommonMethods.isProgressHide();
            CommonMethods.setVolleyError(false, arg0);
        }
    };

    /**
     * Checks run in order and only the first failure is shown as a toast; the method returns true
     * only when every applicable check passes.
     */
    public boolean validate() {
        boolean valid = false;
        FIRSTNAME = et_firstname.getText().toString();
        LASTNAME = et_lastname.getText().toString();
        EMAIL = et_email.getText().toString();
        PASSWORD = et_new_password.getText().toString();
        CONFIRM_PASSWORD = et_confirm_password.getText().toString();

        if (!CommonMethods.isAllow(FIRSTNAME)) {
            Toast.makeText(mActivity, "Please enter Firstname.", Toast.LENGTH_SHORT).show();
        } else if (!CommonMethods.isAllow(LASTNAME)) {
            Toast.makeText(mActivity, "Please enter Lastname.", Toast.LENGTH_SHORT).show();
        } else if (!CommonMethods.isAllow(EMAIL)) {
            Toast.makeText(mActivity, "Please enter email address.", Toast.LENGTH_SHORT).show();
        } else if (!CommonMethods.isEmailValid(EMAIL)) {
            Toast.makeText(mActivity, "Please enter valid Email address.", Toast.LENGTH_SHORT).show();
        } else if (CommonMethods.isAllow(PASSWORD)) {
            // A new password is optional; it is only checked when one was typed
            if (PASSWORD.length() < 6) {
                // Only the lower bound is checked here. For example, "abc12" (5 characters) is
                // rejected, while "abc123" with a confirmation of "abc124" passes this step and
                // fails the match check.
                Toast.makeText(mActivity, "Password length should be 6-20 characters.", Toast.LENGTH_SHORT).show();
            } else if (!PASSWORD.equals(CONFIRM_PASSWORD)) {
                Toast.makeText(mActivity, "Passwords do not match.", Toast.LENGTH_SHORT).show();
            } else {
                valid = true;
            }

        } else {
            // With no new password the confirmation field is ignored, even if something was typed
            // in it.
            valid = true;
        }

        return valid;
    }

    /**
     * Every argument is put into the form map under a WebService.SaveMemberSettings key, including
     * empty mobile and password values.
     */
    public void SaveMemberSettingsAPI(String memberid, String firstname, String lastname, String email, String mobile, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put(WebService.SaveMemberSettings.memberid, memberid);
        map.put(WebService.SaveMemberSettings.firstname, firstname);
        map.put(WebService.SaveMemberSettings.lastname, lastname);
        map.put(WebService.SaveMemberSettings.email, email);
        map.put(WebService.SaveMemberSettings.mobile, mobile);
        map.put(WebService.SaveMemberSettings.password, password);
        CommonMethods.isProgressShow();
        WebApi.setvolleyPost(WebService.SaveMemberSettings.SaveMemberSettingsUrl, vollySaveMemberSettings, ErrorSaveMemberSettings, map);
    }

    Response.Listener<String> vollySaveMemberSettings = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                SaveMemberSettingsModel savemembersettingsmodelResponse = LoganSquare.parse(response, SaveMemberSettingsModel.class);
                CommonMethods.isProgressHide();
                if (savemembersettingsmodelResponse.getResponse().getStatus().equals("1")) {
                    // On success the activity decides where to go next. On failure the server
                    // message is shown and the form stays open for another try.
                    mActivity.clickOfEvents();

                } else {
                    CommonFunctions.myToast(mActivity, "" + savemembersettingsmodelResponse.getResponse().getMessage());
                }
            } catch (Exception e) {
                CommonMethods.isProgressHide();
                e.printStackTrace();
            }
        }
    };
    Response.ErrorListener ErrorSaveMemberSettings = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError arg0) {
            CommonMethods.isProgressHide();
            CommonMethods.setVolleyError(false, arg0);
        }
    };
}
