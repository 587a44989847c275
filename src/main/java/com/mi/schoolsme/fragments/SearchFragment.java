/*
 * Shows a search prompt screen with the activity's header hidden. It tints a large search icon in
 * the currently selected community color. Tapping the search text forwards this fragment's
 * arguments to AddOrganizationFragment. "Not now" resets the selected community color and stored
 * selection, then hands control back through clickOfEvents.
 */
package com.mi.schoolsme.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;

public class SearchFragment extends BaseFragment
{
	EditText et_search_box;
	TextView tv_not_now, tv_search_box;
	ImageView iv_search_big;
	RelativeLayout header;

	String is_from_drawer;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_search_new, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Setup runs in onViewCreated, after the layout is inflated, so the findViewById calls on
		// v find their views.
		initcomponents(view);

	}

	private void initcomponents(View v)
	{
		mActivity.drawerdisable(true);
		mActivity.GoneHeaderChilds();

		header = (RelativeLayout) mActivity.findViewById(R.id.header);
		header.setVisibility(View.GONE);

		et_search_box = (EditText) v.findViewById(R.id.et_search_box);
		tv_not_now = (TextView) v.findViewById(R.id.tv_not_now);
		tv_search_box = (TextView) v.findViewById(R.id.tv_search_box);
		iv_search_big = (ImageView) v.findViewById(R.id.iv_search_big);

		// The edit box is disabled; searching starts from the tv_search_box click below instead.
		et_search_box.setEnabled(false);

		Drawable drawable = mActivity.getResources().getDrawable(R.drawable.search_big);

		Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
		// mutate gives this drawable its own state, so the tint is not shared with other places
		// that load search_big.
		wrappedDrawable = wrappedDrawable.mutate();
		DrawableCompat.setTint(wrappedDrawable, Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));

		iv_search_big.setImageDrawable(wrappedDrawable);

		// Requires the fragment to have been created with arguments; without a Bundle this call
		// throws.
		is_from_drawer = getArguments().getString("is_from_drawer");

		tv_search_box.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The same arguments Bundle is reused and passed on, with is_from_drawer put back
				// before the push.
				Bundle args2 = getArguments();
				args2.putString("is_from_drawer", is_from_drawer);
				mActivity.pushFragments(args2, new AddOrganizationFragment(), false);
			}
		});

		tv_not_now.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Sets the static selected color back to this fixed value and repaints the header
				// with it. It then stores the preference values drawer_selected, current_com and
				// Header before calling clickOfEvents.
				MainActivity.SELECTED_COMMUNITY_COLOR = "#E0001B";
				mActivity.header.setBackgroundColor(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR));
				mActivity.setidInSP("drawer_selected", "0");
				mActivity.setidInSP("current_com", "-1");
				mActivity.setidInSP("Header", "Combined View");
				mActivity.clickOfEvents();
			}
		});

	}
}
