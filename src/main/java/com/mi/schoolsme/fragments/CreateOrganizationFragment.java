/*
 * Lets a member recommend an organization by name and city. Once the view exists, the activity
 * header is hidden, and the submit button and icon take the selected community colors. Submit
 * checks both fields with CommonMethods.isAllow, then posts the member id from the activity's
 * stored preferences together with the two values. The response listener parses the reply with
 * LoganSquare and opens a thank-you screen only when the status is "1". Network errors go to
 * CommonMethods.setVolleyError, and the exit link hands control back to the activity's
 * clickOfEvents.
 */
package com.mi.schoolsme.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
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
import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebApi;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.models.FindOranizationModel;

import java.util.HashMap;

public class CreateOrganizationFragment extends BaseFragment {
    RelativeLayout header;
    EditText et_organization_name, et_city;
    Button btn_submit;
    ImageView iv_search_big;
    TextView tv_exit;
    /**
     * Read once when the fragment is created, and used only to pick the background setter that the
     * running platform supports.
     */
    int sdk = Build.VERSION.SDK_INT;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_organization, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here rather than in onCreateView because it looks views up in the view that
        // has just been inflated.
        initcomponents(view);
    }

    private void initcomponents(final View v) {

        mActivity.drawerdisable(true);
        mActivity.GoneHeaderChilds();
        // The header belongs to the activity's layout, not this fragment's view, so it is found
        // through mActivity.
        header = (RelativeLayout) mActivity.findViewById(R.id.header);
        header.setVisibility(View.GONE);
        et_organization_name = (EditText) v.findViewById(R.id.et_organization_name);
        et_city = (EditText) v.findViewById(R.id.et_city);
        btn_submit = (Button) v.findViewById(R.id.btn_submit);
        tv_exit = (TextView) v.findViewById(R.id.tv_exit);
        iv_search_big = (ImageView) v.findViewById(R.id.iv_search_big);

        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_BUTTON_COLOR));
        // The radius is in pixels; combined with the fill color it gives the submit button rounded
        // ends.
        gdDefault.setCornerRadius(80f);

        // setBackground only exists from API 16 (JELLY_BEAN), so older devices need the deprecated
        // setBackgroundDrawable.
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            btn_submit.setBackgroundDrawable(gdDefault);
        } else {
            btn_submit.setBackground(gdDefault);
        }


        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.org);
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same resource drawable.
        wrappedDrawable = wrappedDrawable.mutate();

        DrawableCompat.setTint(wrappedDrawable, Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));
        iv_search_big.setImageDrawable(wrappedDrawable);


        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.clickOfEvents();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String OrgName = et_organization_name.getText().toString();
                String City = et_city.getText().toString();
                // The checks run in order and stop at the first failure, so with both fields empty
                // only the organization message appears.
                if (!CommonMethods.isAllow(OrgName)) {
                    Toast.makeText(mActivity, "Enter Organization name.", Toast.LENGTH_SHORT).show();
                } else if (!CommonMethods.isAllow(City)) {
                    Toast.makeText(mActivity, "Enter City", Toast.LENGTH_SHORT).show();
                }else {
                    // The member id is read from stored preferences at click time, not cached in
                    // the fragment.
                    RecommendAPI(mActivity.getFromSP("memberid"), OrgName, City);
                }
            }
        });
    }

    /**
     * Builds the form fields under the keys from WebService.Recommend and posts them; the result
     * arrives later on one of the two listeners below.
     */
    public void RecommendAPI(String memberid, String orgname, String city) {
        HashMap<String, String> map = new HashMap<>();
        map.put(WebService.Recommend.memberid, memberid);
        map.put(WebService.Recommend.name, orgname);
        map.put(WebService.Recommend.city, city);
        WebApi.setvolleyPost(WebService.Recommend.RecommendUrl, vollyRecommend, ErrorRecommend, map);
    }

    /**
     * Created as a field initializer, so it already exists before any submit can start a request.
     */
    Response.Listener<String> vollyRecommend = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                System.out.println("response Recommend =/? " + response);
                FindOranizationModel findoranizationmodelResponse = LoganSquare.parse(response, FindOranizationModel.class);
                // Any status other than "1" leaves the user on the form without a message, and a
                // parse failure is only printed.
                if (findoranizationmodelResponse.getResponse().getStatus().equals("1")) {
                    mActivity.pushFragments(new ThankyouFragment(), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Response.ErrorListener ErrorRecommend = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError arg0) {
            CommonMethods.setVolleyError(false, arg0);
        }
    };
}
