package com.mi.schoolsme.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mi.schoolsme.R;

/**
 * A list screen with a delete button under it. Subclasses call super.onCreateView and look up
 * R.id.recyclerView and R.id.btn_delete_this_channel in the view it returns.
 */
public class RecyclerCloneFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_clone, container, false);
    }
}
