/*
 * Offers three ways forward from the splash screen: log in, register, or create an account.
 * initcomponents runs from onViewCreated, hides the activity's header children, tints the
 * create-account text and the go button with the community colours, and sets the click listeners.
 * Register and go both open LoginFragment with a bundle whose "login" value tells them apart, and
 * go also passes any typed email. Create-account opens SignupFragment with no bundle.
 */
package com.mi.schoolsme.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mi.schoolsme.R;

/**
 * this fragment is shown after the splash and leads to login or signup
 */
public  class Splash2Fragment extends BaseFragment {

    EditText et_email;
    ImageView iv_go;
    TextView tv_create_acc,tv_register;
    int sdk = Build.VERSION.SDK_INT;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_after_splash, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once onCreateView has returned the inflated layout, so every findViewById below
        // searches a complete view.
        initcomponents(view);

    }
    // initialise the variavles and UI
    private void initcomponents(View v) {

        mActivity.GoneHeaderChilds();
        iv_go = (ImageView) v.findViewById(R.id.iv_go);
        et_email = (EditText) v.findViewById(R.id.et_email);
        tv_register = (TextView) v.findViewById(R.id.tv_register);
        tv_create_acc = (TextView) v.findViewById(R.id.tv_create_acc);
        tv_create_acc.setBackgroundColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_COLOR));
        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setColor(Color.parseColor(mActivity.SELECTED_COMMUNITY_BUTTON_COLOR));
        gdDefault.setCornerRadius(100);
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            iv_go.setBackgroundDrawable(gdDefault);
        } else {
            iv_go.setBackground(gdDefault);
        }

        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b=new Bundle();
                // "reg_key" marks the register route, while the go button puts "login" under the
                // same key.
                b.putString("login","reg_key");
                mActivity.pushFragments(b,new LoginFragment(),true );
            }
        });

        tv_create_acc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first, because the email field may still have focus when the
                // user leaves for sign-up.
                methods.hideSoftKeyboard();
                mActivity.pushFragments(null,new SignupFragment(),true );

            }
        });

        iv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle b=new Bundle();
                b.putString("login","login");
                if(et_email.getText().toString().trim().length()>0)
                    b.putString("email",et_email.getText().toString().trim());

                mActivity.pushFragments(b,new LoginFragment(),true );
            }
        });
    }
}
