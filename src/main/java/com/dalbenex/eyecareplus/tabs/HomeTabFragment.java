package com.dalbenex.eyecareplus.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * A tab of the home screens: one list (R.id.workoutFeed, which the home screens scroll with their
 * header), built again each time the tab shows. ARG_INITIAL_POSITION, set by the pager adapters,
 * is the row the list starts at.
 */
public abstract class HomeTabFragment extends Fragment {

    private ObservableRecyclerView list;

    protected abstract RecyclerView.Adapter<?> createAdapter(Context context);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (ObservableRecyclerView) inflater.inflate(R.layout.fragment_home_tab, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle args = getArguments();
        if (args != null) {
            list.scrollToPosition(args.getInt("ARG_INITIAL_POSITION", 0));
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        list.setAdapter(createAdapter(requireContext()));
    }
}
