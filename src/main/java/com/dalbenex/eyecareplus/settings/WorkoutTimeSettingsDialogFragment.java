package com.dalbenex.eyecareplus.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.user.UserInfo;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import unnamed.BaseBottomSheetFragment;
import unnamed.FragmentCallback;
import unnamed.FragmentProducer;
import unnamed.LazyFactory;
import unnamed.ResultListener;
import unnamed.UserSession;
import unnamed.ViewBindingHolder;
import unnamed.WorkoutPlanTimes;
import unnamed.WorkoutPlanTypeResolver;
import unnamed.WorkoutTimeAdapter;
import unnamed.WorkoutTimeClickListener;
import unnamed.ts;
import unnamed.yw1;

/**
 * Bottom sheet listing workout times for the signed-in user's plan, with close and save actions.
 */
public final class WorkoutTimeSettingsDialogFragment extends BaseBottomSheetFragment {
    public ViewBindingHolder binding;
    public final Object viewModelLazy;
    public final ArrayList items;

    public WorkoutTimeSettingsDialogFragment() {
        FragmentProducer ownerProducer = new FragmentProducer(this, 11);
        // Created without synchronisation, so it must only be read on the main thread.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyFactory(this, ownerProducer, 13));
        this.items = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view_dialog_fragment_workout_settings = layoutInflater.inflate(R.layout.dialog_fragment_workout_settings, viewGroup, false);
        // id always holds the view checked last, so the exception names the first missing one.
        int id = R.id.btn_save;
        MaterialButton materialButton = (MaterialButton) ts.n(R.id.btn_save, view_dialog_fragment_workout_settings);
        if (materialButton != null) {
            id = R.id.img_close;
            ImageView imageView = (ImageView) ts.n(R.id.img_close, view_dialog_fragment_workout_settings);
            if (imageView != null) {
                id = R.id.rv_time_settings;
                RecyclerView recyclerView = (RecyclerView) ts.n(R.id.rv_time_settings, view_dialog_fragment_workout_settings);
                if (recyclerView != null) {
                    id = R.id.tv_title;
                    TextView textView = (TextView) ts.n(R.id.tv_title, view_dialog_fragment_workout_settings);
                    if (textView != null) {
                        // The layout root must be a NestedScrollView or this cast throws.
                        NestedScrollView nestedScrollView = (NestedScrollView) view_dialog_fragment_workout_settings;
                        this.binding = new ViewBindingHolder(nestedScrollView, materialButton, imageView, recyclerView, 7);
                        return nestedScrollView;
                    }
                }
            }
        }
        // Reached only when a required child is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view_dialog_fragment_workout_settings.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views are dropped with the view hierarchy. binding stays null until onCreateView runs
        // again, so it must not be touched in between.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context contextRequireContext = requireContext();
        ((yw1) this.viewModelLazy).getValue();
        UserInfo userInfo = UserSession.userInfo;
        // With no user info the resolver receives a null plan name.
        String plan = userInfo != null ? userInfo.getPlan() : null;
        List times = WorkoutPlanTimes.forPlan(WorkoutPlanTypeResolver.fromName(plan)).toList();
        WorkoutTimeAdapter adapter = new WorkoutTimeAdapter(contextRequireContext, times, new FragmentCallback(this, 24), new ResultListener(this, 6));
        ((RecyclerView) this.binding.fourthView).setAdapter(adapter);
        ((ImageView) this.binding.thirdView).setOnClickListener(new WorkoutTimeClickListener(this, 0));
        ((MaterialButton) this.binding.secondView).setOnClickListener(new WorkoutTimeClickListener(this, 1));
    }
}
