/*
 * Shows a sign-in screen that runs in one of two modes picked by the "login" argument: email and
 * password, or a registration key. onCreateView copies the arguments into emailIntent and
 * loginIntent. initComponents hides the host activity's header and drawer and shows the form for
 * that mode. onClick checks the input and posts a form through WebApi.setvolleyPost. On success,
 * the matching listener saves the member to the database and the activity's shared preferences,
 * subscribes the device to a push channel built from the member id, and then asks the activity to
 * load communities and events. Error listeners hide the progress indicator and pass the Volley
 * error to the shared helper.
 */
package com.mi.schoolsme.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.apis.CommonFunctions;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebApi;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.models.Community;
import com.mi.schoolsme.models.CommunityGroups;
import com.mi.schoolsme.models.Events;
import com.mi.schoolsme.models.LoginModel;
import com.mi.schoolsme.models.Media;
import com.mi.schoolsme.models.Message;
import com.mi.schoolsme.models.NewRegister1Model;
import com.mi.schoolsme.models.NewsFeed;
import com.mi.schoolsme.models.NewsLetter;
import com.mi.schoolsme.models.Notes;
import com.mi.schoolsme.models.UserModel;
import com.parse.ParseAnalytics;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.PushService;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.util.Arrays;
import java.util.HashMap;

public class LoginFragment extends BaseFragment implements View.OnClickListener{
        EditText et_email,et_password,et_reg_key;
        Button btn_login;
        TextView tv_sign_up,tv_not_now,tv_problem_signin,forgot_password;
        RelativeLayout header;

        LinearLayout ll_login_top1,ll_bottom_register,ll_login,ll_reg_key;
        ImageView iv_arrow_back;
        TextInputLayout til_reg_key;
        /**
         * Last trimmed email and registration key read from the form when the button was pressed.
         */
        String email = "", regKey = "";

        /**
         * Read once when the fragment is constructed; initComponents compares it with JELLY_BEAN
         * to choose the background setter.
         */
        int sdk = Build.VERSION.SDK_INT;

        /**
         * Both start empty, so with no arguments the equalsIgnoreCase checks in onClick match
         * neither mode and the login button does nothing.
         */
        String emailIntent = "", loginIntent = "";


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View v = inflater.inflate(R.layout.latest_fragment_login, container, false);
                mActivity.CurrentFragment = "LoginFragment";

                // Each key is checked on its own, so a bundle holding only "email" leaves
                // loginIntent empty.
                Bundle b = getArguments();
                if (b != null && b.containsKey("email")) {
                        emailIntent = b.getString("email");
                }
                if (b != null && b.containsKey("login")) {
                        loginIntent = b.getString("login");
                }

                initComponents(v);
                return v;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);


        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
                super.onActivityCreated(savedInstanceState);

        }

        @Override
        public void onDestroy() {
                super.onDestroy();
        }


        public void initComponents(View v) {

                // The header is hidden twice: once through a lookup in the activity's view tree
                // and once through the activity's own header field.
                mActivity.drawerdisable(true);
                mActivity.GoneHeaderChilds();
                header = (RelativeLayout) mActivity.findViewById(R.id.header);
                header.setVisibility(View.GONE);
                mActivity.header.setVisibility(View.GONE);

                et_email = (EditText) v.findViewById(R.id.et_email);
                et_password = (EditText) v.findViewById(R.id.et_password);
                et_reg_key = (EditText) v.findViewById(R.id.et_reg_key);
                btn_login = (Button) v.findViewById(R.id.btn_login);
                tv_not_now = (TextView) v.findViewById(R.id.tv_not_now);
                tv_problem_signin = (TextView) v.findViewById(R.id.tv_problem_signin);

                ll_login = (LinearLayout) v.findViewById(R.id.ll_login);
                ll_reg_key = (LinearLayout) v.findViewById(R.id.ll_reg_key);
                til_reg_key = (TextInputLayout) v.findViewById(R.id.til_reg_key);
                // The email field is pre-filled only when CommonMethods.isAllow accepts the passed
                // value.
                if (CommonMethods.isAllow(emailIntent)) {
                        et_email.setText(emailIntent);
                }


                // "login" shows the email and password block and "reg_key" shows the key block,
                // ignoring case; any other value leaves both as the layout declares them.
                if (CommonMethods.isAllow(loginIntent)) {
                        if (loginIntent.equalsIgnoreCase("login")) {
                                ll_login.setVisibility(View.VISIBLE);
                                ll_reg_key.setVisibility(View.GONE);
                        } else if (loginIntent.equalsIgnoreCase("reg_key")) {
                                ll_login.setVisibility(View.GONE);
                                ll_reg_key.setVisibility(View.VISIBLE);
                        }

                }

                // Builds a rounded button background in the selected community's button color;
                // Color.parseColor needs a string it can parse, such as "#RRGGBB".
                GradientDrawable gdDefault = new GradientDrawable();
                gdDefault.setColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_BUTTON_COLOR));
                gdDefault.setCornerRadius(80);

                // View.setBackground only exists from API 16 (Jelly Bean), so older devices use
                // the deprecated setBackgroundDrawable with the same drawable.
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                        btn_login.setBackgroundDrawable(gdDefault);
                } else {
                        btn_login.setBackground(gdDefault);
                }


                btn_login.setOnClickListener(this);
                tv_not_now.setOnClickListener(this);
                tv_problem_signin.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
                switch (v.getId()) {

                        case R.id.btn_login:


                                // The email is trimmed but the password is not, so a password of
                                // only spaces still counts as entered. A missing email is reported
                                // before a missing password, and either one stops the request.
                                if (loginIntent.equalsIgnoreCase("login")) {
                                        email = et_email.getText().toString().trim();

                                        if (et_email.getText().toString().trim().length() > 0) {

                                                if (et_password.getText().toString().length() > 0) {

                                                        LoginAPI(email, et_password.getText().toString());
                                                } else {
                                                        Toast.makeText(mActivity, "Please Enter Password.", Toast.LENGTH_SHORT).show();
                                                }
                                        } else {
                                                Toast.makeText(mActivity, "Please enter your username or email address.", Toast.LENGTH_SHORT).show();
                                        }

                                } else if (loginIntent.equalsIgnoreCase("reg_key")) {


                                        // An empty or blank key sends nothing and shows no
                                        // message. A non-empty key is posted with the community id
                                        // stored under LAST_SELECTED_COMMUNITY_ID and the
                                        // activity's GENERICID.
                                        regKey = et_reg_key.getText().toString().trim();

                                        if (et_reg_key.getText().toString().trim().length() > 0) {

                                                NewRegAPI1(regKey, mActivity.getFromSP("LAST_SELECTED_COMMUNITY_ID"), MainActivity.GENERICID);
                                        }

                                }

                                break;

                        case R.id.tv_not_now:
                                // Closes the soft keyboard before going back, so it does not stay
                                // open over the previous screen.
                                CommonMethods.hideSoftKeyboard();
                                mActivity.onBackPressed();

                                break;

                        case R.id.tv_problem_signin:

                                // The help link also follows the mode: login mode pushes
                                // ForgotPasswordFragment, key mode opens the support page in a
                                // browser, and any other mode does nothing.
                                if (loginIntent.equalsIgnoreCase("login")) {
                                        mActivity.pushFragments(null, new ForgotPasswordFragment(), true);
                                } else if (loginIntent.equalsIgnoreCase("reg_key")) {
                                        methods.openLinkInBrowser("http://www.support-site.example/AppSupport.html");
                                }
                                break;
                }



        }



        //-------------------------------GET API'S---------------------//

        public void LoginAPI(String email, String password) {

                // Form keys come from WebService.Login. The progress indicator is shown here, and
                // vollyLogin or ErrorLogin hides it.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(WebService.Login.email, email);
                map.put(WebService.Login.password, password);
                methods.isProgressShow();
                WebApi.setvolleyPost(WebService.Login.LoginUrl, vollyLogin, ErrorLogin, map);

        }

        /**
         * Parses the JSON body with LoganSquare into LoginModel. Status "1" means success; any
         * other status shows the server's message, and appending "" turns a null message into the
         * text "null". A parse failure falls to the outer catch, which hides the progress
         * indicator that would otherwise stay visible.
         */
        Response.Listener<String> vollyLogin = new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                        try {
                                LoginModel loginmodelResponse = LoganSquare.parse(response, LoginModel.class);
                                methods.isProgressHide();
                                if (loginmodelResponse.getResponse().getStatus().equals("1")) {

                                        // The member record is stored in the local database before
                                        // the preference keys are written.
                                        loginmodelResponse.getResponse().getData().save();
                                        parsePushIntegration("InMyDiary" + loginmodelResponse.getResponse().getData().getMemberid());

                                        mActivity.CallDeleteAPI();
                                        mActivity.clickOfEvents();

                                        // Later calls read these keys back:
                                        // GetMemberCommunitiesAPI below gets the member id from
                                        // "memberid", so it must run after this line.
                                        mActivity.setidInSP("memberid", loginmodelResponse.getResponse().getData().getMemberid());
                                        mActivity.setidInSP("firstname", loginmodelResponse.getResponse().getData().getFirstname());
                                        mActivity.setidInSP("lastname", loginmodelResponse.getResponse().getData().getLastname());
                                        mActivity.setidInSP("email", loginmodelResponse.getResponse().getData().getEmail());
                                        mActivity.setidInSP("show", "tabsparent");
                                        mActivity.setidInSP("Header", "Combined View");

                                        // A missing mobile number is stored as an empty string, so
                                        // readers of "mobile" never get a null from this path.
                                        if (loginmodelResponse.getResponse().getData().getMobile() != null) {
                                                mActivity.setidInSP("mobile", loginmodelResponse.getResponse().getData().getMobile());

                                        } else {
                                                mActivity.setidInSP("mobile", "");
                                        }

                                // Failures in the follow-up loads are only logged here and do not
                                // reach the outer catch, because the login data is already saved
                                // by this point.
                                try {
                                        commonApi.callCommonAPIs();

                                        mActivity.GetMemberCommunitiesAPI(mActivity.getFromSP("memberid"), 2);
                                        mActivity.setidInSP("drawer_selected", "0");
                                        mActivity.clickOfEvents();

                                        } catch (Exception e) {
                                                e.printStackTrace();
                                        }

                                } else {
                                        CommonFunctions.myToast(mActivity, loginmodelResponse.getResponse().getMessage() + "");
                                }

                        } catch (Exception e) {
                                methods.isProgressHide();
                                e.printStackTrace();
                        }
                }
        };

        Response.ErrorListener ErrorLogin = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {
                        // The progress indicator is hidden first, then the shared helper turns the
                        // Volley error into user feedback.
                        methods.isProgressHide();
                        methods.setVolleyError(false, arg0);
                }
        };



        /**
         * On status "1", the nine listed tables and all shared preferences are wiped before the
         * new member is saved, so nothing from the earlier user stays behind. The unsubscribe call
         * reads the old "memberid" from preferences, so it has to run before editor.clear(). Any
         * other status shows the server message; a parse failure only hides the progress indicator
         * and logs.
         */
        Response.Listener<String> vollynewReg1 = new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                        try {

                                NewRegister1Model regResponse1 = LoganSquare.parse(response, NewRegister1Model.class);
                                methods.isProgressHide();
                                if (regResponse1.getResponse().getStatus().equals("1")) {

                                        //clear the db
                                        Delete.table(Community.class);
                                        Delete.table(CommunityGroups.class);
                                        Delete.table(Events.class);
                                        Delete.table(Media.class);
                                        Delete.table(Message.class);
                                        Delete.table(NewsFeed.class);
                                        Delete.table(NewsLetter.class);
                                        Delete.table(Notes.class);
                                        Delete.table(UserModel.class);

                                        //clear all shared preference
                                        ParsePush.unsubscribeInBackground("InMyDiary" + mActivity.getFromSP("memberid"));
                                        mActivity.editor.clear();
                                        mActivity.editor.commit();

                                        //save in DB
                                        UserModel userModel = new UserModel();
                                        userModel.setMemberid(regResponse1.getResponse().getData().getMemberid());
                                        userModel.setFirstname(regResponse1.getResponse().getData().getMemberfname());
                                        userModel.setLastname(regResponse1.getResponse().getData().getMemberlname());
                                        userModel.setEmail(regResponse1.getResponse().getData().getMemberemail());
                                        userModel.save();


                                        // Subscribes to the new member's channel after the old one
                                        // was dropped above.
                                        parsePushIntegration("InMyDiary" + regResponse1.getResponse().getData().getMemberid());

                                        //Save sharedpreference
                                        mActivity.setidInSP("memberid", regResponse1.getResponse().getData().getMemberid());
                                        mActivity.setidInSP("firstname", regResponse1.getResponse().getData().getMemberfname());
                                        mActivity.setidInSP("lastname", regResponse1.getResponse().getData().getMemberlname());
                                        mActivity.setidInSP("email", regResponse1.getResponse().getData().getMemberemail());

                                        // Fixed values, the same as those written after a normal
                                        // login.
                                        mActivity.setidInSP("show", "tabsparent");
                                        mActivity.setidInSP("Header", "Combined View");

                                        //call common apiCall
                                        mActivity.CallDeleteAPI();
                                        mActivity.GetMemberCommunitiesAPI(mActivity.getFromSP("memberid"), 2);
                                        mActivity.clickOfEvents();

                                        try {

                                                commonApi.callCommonAPIs();

                                        mActivity.GetMemberCommunitiesAPI(mActivity.getFromSP("memberid"), 2);
                                        mActivity.setidInSP("drawer_selected", "0");
                                        mActivity.clickOfEvents();
                                } catch (Exception e) {
                                e.printStackTrace();
                        }
                                } else {

                                        CommonFunctions.myToast(mActivity, regResponse1.getResponse().getMessage() + "");
                                }

                        } catch (Exception e) {
                                methods.isProgressHide();
                                e.printStackTrace();
                        }
                }


        };

/* Volley Error for First Register Fragment */

        Response.ErrorListener ErrornewReg1 = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {

                        // Same handling as ErrorLogin: hide progress and pass the error to the
                        // shared helper.
                        methods.isProgressHide();
                        methods.setVolleyError(false, arg0);
                }
        };



        /**
         * Subscribes the device to push channel id unless it is already subscribed, reading the
         * current set from its toString form. Example: "[InMyDiary7]" is stripped to "InMyDiary7",
         * which matches "InMyDiary7" ignoring case and skips the subscribe. "[InMyDiary3,
         * InMyDiary7]" is split on ", " and checked by exact, case-sensitive membership. "[]"
         * always subscribes. When subscribing, it deletes the current installation in the
         * background, subscribes to id, stores the device's ANDROID_ID under "UniqueId" and saves.
         * The app-open event is tracked in every case, and any exception is only logged.
         */
        private void parsePushIntegration(String id) {

                try {

                        boolean isToadd = true;

                        String lastParseSubs = PushService.getSubscriptions(getActivity()).toString();

                        if (!lastParseSubs.equalsIgnoreCase("[]") && lastParseSubs.contains("[") && lastParseSubs.contains("]")) {

                                lastParseSubs = lastParseSubs.replace("[", "");
                                lastParseSubs = lastParseSubs.replace("]", "");

                                if (lastParseSubs.contains(",")) {
                                        String[] arrData = lastParseSubs.split(", ");
                                        if (Arrays.asList(arrData).contains(id))
                                                isToadd = false;
                                } else {
                                        if (lastParseSubs.equalsIgnoreCase(id))
                                                isToadd = false;
                                }
                        }

                        if (isToadd) {

                                ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                                installation.deleteInBackground();

                                ParsePush.subscribeInBackground(id);

                                String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                                        Settings.Secure.ANDROID_ID);
                                android.util.Log.e("LOG", "android id >>" + android_id);

                                installation.put("UniqueId", android_id);
                                installation.saveInBackground();
                        }

                        ParseAnalytics.trackAppOpened(getActivity().getIntent());
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }


        /**
         * Posts the registration key with the community and generic ids using
         * WebService.NewRegister1 field names. The progress indicator shown here is hidden by
         * vollynewReg1 or ErrornewReg1.
         */
        public void NewRegAPI1(String reg_id, String comid, String genericid) {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put(WebService.NewRegister1.registerid, reg_id);
                map.put(WebService.NewRegister1.comid, comid);
                map.put(WebService.NewRegister1.genericid, genericid);

                methods.isProgressShow();

                WebApi.setvolleyPost(WebService.NewRegister1.NewRegisterUrl1, vollynewReg1, ErrornewReg1, map);

        }

}
