/*
 * Provides a form for sending an alert with a title, a message and a target group picked from a
 * spinner. The spinner shows the activity's SpinnerDataMain names, and a selection takes the id at
 * the same position in SpinnerDataMainID. Tapping send validates the inputs in order, then
 * SendMessageAPI shows a progress indicator and posts the form through Volley. Every response path
 * hides the indicator again. Status "1" returns to the previous screen; any other status shows the
 * server's message as a toast.
 */
package com.mi.schoolsme.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.mi.schoolsme.models.SendMessageModel;
import com.mi.schoolsme.other.CustomSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendMessageFragment extends BaseFragment implements
        View.OnClickListener {
    ImageView iv_send_message_back;
    TextView tv_send_message_header;
    Button btn_send;
    EditText et_alert_title, et_alert_message;
    CustomSpinner spinner1;

    /**
     * Stays null until the spinner reports a selection; the send check treats null as no community
     * chosen.
     */
    String SelectedGROUPID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_message, container,
                false);
        mActivity.CurrentFragment = "SendMessageFragment";
        initComponents(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initComponents(View v) {
    	
    	mActivity.drawerdisable(true);
        tv_send_message_header = (TextView) v
                .findViewById(R.id.tv_send_message_header);
        tv_send_message_header.setText("Send Alert");

        iv_send_message_back = (ImageView) v
                .findViewById(R.id.iv_send_message_back);
        iv_send_message_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

        et_alert_title = (EditText) v.findViewById(R.id.et_alert_title);
        et_alert_message = (EditText) v.findViewById(R.id.et_alert_message);

        btn_send = (Button) v.findViewById(R.id.btn_send);
        spinner1 = (CustomSpinner) v.findViewById(R.id.spinner1);
        // Any exception while wiring the spinner is printed, and the send button below still gets
        // its listener.
        try {
            MyCustomAdapter adapter = new MyCustomAdapter(mActivity,
                    R.layout.spinner_row, mActivity.SpinnerDataMain);
            spinner1.setAdapter(adapter);
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // Positions in the two activity lists must match; for example, choosing the
                    // third name (position 2) sends SpinnerDataMainID.get(2).
                    SelectedGROUPID = mActivity.SpinnerDataMainID.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        btn_send.setOnClickListener(this);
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
            case R.id.btn_send:
                // Checks run in order and stop at the first failure: title, then message, then
                // group. Only an empty field fails, so a title of two spaces (length 2) is
                // accepted.
                if (et_alert_title.getText().toString().length() < 1) {
                    Toast.makeText(mActivity, "Please enter title.",
                            Toast.LENGTH_SHORT).show();
                } else if (et_alert_message.getText().toString().length() < 1) {
                    Toast.makeText(mActivity, "Please enter message.",
                            Toast.LENGTH_SHORT).show();
                } else if (SelectedGROUPID == null) {
                    Toast.makeText(mActivity, "Please select any Community.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // API Calling for Send Message
                    SendMessageAPI(mActivity.getFromSP("memberid"), SelectedGROUPID, et_alert_title
                            .getText().toString(), et_alert_message.getText()
                            .toString());
                }
                break;
        }
    }

    // Listeners are used for get response api
    // Listener of Send Message
    Response.Listener<String> vollySendMessage = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {

                SendMessageModel sendmessagemodelResponse = LoganSquare.parse(response, SendMessageModel.class);

                // The progress indicator is hidden before the status check, so it closes on both
                // success and failure. The catch hides it too when parsing throws.
                CommonMethods.isProgressHide();
                if (sendmessagemodelResponse.getResponse().getStatus().equals("1")) {
                    // On success the screen is left through the activity's back handling, the same
                    // path as the back arrow.
                    mActivity.onBackPressed();
                } else {
                    // Concatenating with "" turns a null server message into the text "null"
                    // instead of throwing.
                    CommonFunctions.myToast(mActivity,"" + sendmessagemodelResponse.getResponse().getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonMethods.isProgressHide();
            }
        }
    };

    // Error listener of Send Message
    Response.ErrorListener ErrorSendMessage = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError arg0) {
            // Hides the indicator before reporting, so a network failure does not leave it
            // showing.
            CommonMethods.isProgressHide();
            CommonMethods.setVolleyError(false, arg0);
        }
    };

    /**
     * Shows the progress indicator before posting; each listener above is responsible for hiding
     * it.
     */
    public void SendMessageAPI(String memberid, String groupid, String title,
                               String message) {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put(WebService.SendMessage.memberid, memberid);
        map.put(WebService.SendMessage.groupid, groupid);
        map.put(WebService.SendMessage.title, title);
        map.put(WebService.SendMessage.message, message);

        CommonMethods.isProgressShow();
        WebApi.setvolleyPost(WebService.SendMessage.SendMessageUrl,
                vollySendMessage, ErrorSendMessage, map);
    }

    /**
     * Renders both the closed spinner and its dropdown rows with the same layout, which must
     * contain a TextView with id tv_name.
     */
    public class MyCustomAdapter extends ArrayAdapter<String> {

        /**
         * This initial list is replaced in the constructor by the caller's list, so data and the
         * ArrayAdapter's contents are the same list.
         */
        List<String> data = new ArrayList<String>();
        int layout;

        public MyCustomAdapter(Context context, int textViewResourceId,
                               List<String> objects) {
            super(context, textViewResourceId, objects);
            layout = textViewResourceId;
            data = objects;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * Inflates a fresh row on every call and does not reuse convertView; each row shows
         * data.get(position).
         */
        public View getCustomView(int position, View convertView,
                                  ViewGroup parent) {
            LayoutInflater inflater = mActivity.getLayoutInflater();
            View row = inflater.inflate(layout, parent, false);
            TextView label = (TextView) row.findViewById(R.id.tv_name);
            label.setText(data.get(position));
            return row;
        }
    }

}
