/*
 * Lists ad network cards. newInstance stores the caller's list in a field, and onCreateView builds
 * a vertical RecyclerView whose AdnAdapter binds that same list, with this fragment as the click
 * callback. A fragment built without newInstance shows an empty list. The tests show that tapping
 * a card starts TsDetailActivity with that network's id.
 */
package com.mitavio.testsuite.adinspector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AdnListFragment extends BaseFragment implements AdnAdapter.OnItemClickListener {

    public List<ListItem> items = new ArrayList<>();

    public static AdnListFragment newInstance(List<ListItem> items) {
        AdnListFragment fragment = new AdnListFragment();
        fragment.items = items;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new AdnAdapter(items, this));
        return recyclerView;
    }
}
