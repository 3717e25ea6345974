/*
 * Binds the workout plan detail layout: a FrameLayout root, an activate button, close and
 * plan-icon images, a nested loader binding, a benefits list and a scroll view of the app's
 * swipeable classes, four texts and two LinearLayout groups. inflate builds the tree and delegates
 * to bind. bind resolves twelve ids in a fixed order and throws naming the first one absent. The
 * layout_loading view is found as a plain View and wrapped in its own LayoutLoaderBinding, so this
 * class holds a nested binding rather than that view.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.customview.SwipeableNestedScrollView;
import com.dalbenex.eyecareplus.customview.SwipeableRecyclerView;
import com.google.android.material.button.MaterialButton;

public final class FragmentWorkoutPlanDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPlanIcon;

  /**
   * Holds the binding built from the layout_loading view, not the view itself.
   */
  @NonNull
  public final LayoutLoaderBinding layoutLoading;

  /**
   * A child LinearLayout found by id, distinct from the FrameLayout rootView.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * The generic lookup results are cast to the custom swipeable classes when assigned, so a view
   * with this id but of another class throws ClassCastException in bind.
   */
  @NonNull
  public final SwipeableRecyclerView rvBenefits;

  @NonNull
  public final SwipeableNestedScrollView scrollView;

  @NonNull
  public final TextView tvCurrentPlan;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewGroupHeader;

  private FragmentWorkoutPlanDetailBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnActivate, @NonNull ImageView imgClose,
      @NonNull ImageView imgPlanIcon, @NonNull LayoutLoaderBinding layoutLoading,
      @NonNull LinearLayout layoutRoot, @NonNull SwipeableRecyclerView rvBenefits,
      @NonNull SwipeableNestedScrollView scrollView, @NonNull TextView tvCurrentPlan,
      @NonNull TextView tvFooter, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewGroupHeader) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.imgClose = imgClose;
    this.imgPlanIcon = imgPlanIcon;
    this.layoutLoading = layoutLoading;
    this.layoutRoot = layoutRoot;
    this.rvBenefits = rvBenefits;
    this.scrollView = scrollView;
    this.tvCurrentPlan = tvCurrentPlan;
    this.tvFooter = tvFooter;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewGroupHeader = viewGroupHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView below attaches and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workout_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutPlanDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still holding the id just searched for;
    // e.g. if img_plan_icon is absent, btn_activate and img_close are found and the message names
    // img_plan_icon.
    missingId: {
      id = R.id.btn_activate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_plan_icon;
      ImageView imgPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanIcon == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Taken as a plain View because it is handed to LayoutLoaderBinding.bind next rather than
      // stored.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; anything it throws
      // propagates straight out of this method before layout_root and the later ids are checked.
      LayoutLoaderBinding binding_layoutLoading = LayoutLoaderBinding.bind(layoutLoading);

      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.rv_benefits;
      SwipeableRecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      SwipeableNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_current_plan;
      TextView tvCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlan == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // These id names also appear in other layouts; the search runs only under this root, so the
      // match comes from this tree.
      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_group_header;
      LinearLayout viewGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupHeader == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the nested binding is passed in place of
      // the raw loader view.
      return new FragmentWorkoutPlanDetailBinding((FrameLayout) rootView, btnActivate, imgClose,
          imgPlanIcon, binding_layoutLoading, layoutRoot, rvBenefits, scrollView, tvCurrentPlan,
          tvFooter, tvSubtitle, tvTitle, viewGroupHeader);
    }
    // Converts the numeric id that broke the block into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
