/*
 * Collects a new user's name, email and password, checks them in a fixed order and hands them to
 * the activity's member registration call. onCreateView inflates the layout, records the fragment
 * name on the activity and runs initComponents. initComponents hides the drawer and header,
 * colours the top area and Next button from the activity's selected community colours, and wires
 * the Back and Next listeners. Next runs validate, which reads every field into the upper-case
 * string fields. Only when validate returns true are the names and email stored with setidInSP and
 * RegisterMemberAPI called with those fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.apis.CommonAPICalls;

/**
 * This fragment have work for User Signup
 */
public class SignupFragment extends BaseFragment {

    Button btn_next;
    TextView iv_back, tv_header;
    CommonAPICalls commonApiMain;
    EditText et_firstname, et_lastname, et_email, et_create_password, et_repeat_password, et_mobile;

    /**
     * Filled by validate from the edit texts on each Next tap. The click handler reads them right
     * afterwards, so validate must run before they are used.
     */
    String FIRSTNAME, LASTNAME, EMAIL, CONFIRM_PASSWORD, PASSWORD, MOBILE;
    /**
     * Read once when the fragment is created and compared with JELLY_BEAN to choose between
     * setBackgroundDrawable and setBackground, since setBackground only exists from API 16.
     */
    int sdk = Build.VERSION.SDK_INT;
    RelativeLayout header, ll_signup_top1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.latest_fragment_signup, container, false);
        mActivity.CurrentFragment = "SignupFragment";
        initComponents(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Initialise All the variables and UI
     */
    public void initComponents(View v) {
        // Hide Drawer and top bar
        this.mActivity.drawerdisable(true);
        this.mActivity.GoneHeaderChilds();
        // Looked up on the activity rather than on this fragment's view, because the header bar
        // belongs to the activity layout.
        tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
        header = (RelativeLayout) mActivity.findViewById(R.id.header);


        iv_back = (TextView) v.findViewById(R.id.iv_back);
        commonApiMain = new CommonAPICalls(mActivity);
        btn_next = (Button) v.findViewById(R.id.btn_next);
        btn_next.setClickable(true);
        et_firstname = (EditText) v.findViewById(R.id.et_firstname);
        et_lastname = (EditText) v.findViewById(R.id.et_lastname);
        et_email = (EditText) v.findViewById(R.id.et_email);
        et_create_password = (EditText) v.findViewById(R.id.et_create_password);
        et_repeat_password = (EditText) v.findViewById(R.id.et_repeat_password);
        ll_signup_top1 = (RelativeLayout) v.findViewById(R.id.ll_signup_top1);

        // Color.parseColor throws IllegalArgumentException if the stored value is not a colour
        // string such as #RRGGBB, so both community colours must be set before this fragment
        // opens.
        ll_signup_top1.setBackgroundColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_COLOR));

        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_BUTTON_COLOR));
        gdDefault.setCornerRadius(80);
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            btn_next.setBackgroundDrawable(gdDefault);
        } else {
            btn_next.setBackground(gdDefault);
        }

        // On Click Listener for "Back" Button
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the activity's onBackPressed, the same method the system back
                // key calls.
                mActivity.onBackPressed();
            }
        });

        // On Click Listener for Next Registartion Button
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate shows its own toast on failure, so nothing else happens here when it
                // returns false.
                if (validate()) {
                    // The names and email are stored before the registration call, so they are
                    // kept even if that call fails. The passwords are never stored here.
                    mActivity.setidInSP("firstname", FIRSTNAME);
                    mActivity.setidInSP("lastname", LASTNAME);
                    mActivity.setidInSP("email", EMAIL);
                    btn_next.setClickable(false);
                    // Passes the values validate has just captured, together with the app-wide
                    // identifiers held as statics on MainActivity.
                    mActivity.RegisterMemberAPI(FIRSTNAME, LASTNAME, EMAIL, PASSWORD, MainActivity.CUSTOMAPPID, MainActivity.GENERICID);
                    btn_next.setClickable(true);
                }
            }
        });

    }

    /**
     * validate Registration Fields
     */
    public boolean validate() {

        // The checks run in a fixed order and stop at the first failure, so each tap shows at most
        // one toast. For example, filled names with the password abc12 fail the length check even
        // when the email is empty, and valid stays false. Only when every check passes does the
        // final else set valid to true.
        boolean valid = false;
        FIRSTNAME = et_firstname.getText().toString();
        LASTNAME = et_lastname.getText().toString();
        EMAIL = et_email.getText().toString();
        PASSWORD = et_create_password.getText().toString();
        // All five fields are re-read on every call, so no value lingers from an earlier tap.
        CONFIRM_PASSWORD = et_repeat_password.getText().toString();

        // Validate Name Fields
        if (!methods.isAllow(FIRSTNAME))
            Toast.makeText(mActivity, "First Name is required.", Toast.LENGTH_SHORT).show();
        else if (!methods.isAllow(LASTNAME))
            Toast.makeText(mActivity, "Last Name is required.", Toast.LENGTH_SHORT).show();
            // Validating Password
        else if (!methods.isAllow(PASSWORD))
            Toast.makeText(mActivity, "Password is required.", Toast.LENGTH_SHORT).show();
        else if (PASSWORD.length() < 6)
            Toast.makeText(mActivity, "Password length should be 6-20 characters.", Toast.LENGTH_SHORT).show();
        else if (!PASSWORD.equals(CONFIRM_PASSWORD))
            Toast.makeText(mActivity, "Passwords do not match.", Toast.LENGTH_SHORT).show();
            // Check Email Entered or not
        else if (!methods.isAllow(EMAIL))
            Toast.makeText(mActivity, "Please enter email address.", Toast.LENGTH_SHORT).show();
            // Check valid email address
        else if (!methods.isEmailValid(EMAIL))
            Toast.makeText(mActivity, "Please enter valid email address.", Toast.LENGTH_SHORT).show();
        else
            valid = true;

        return valid;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
