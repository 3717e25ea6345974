/*
 * Turns a view inflated from one of this app's layouts into its typed binding object. The static
 * table maps each R.layout id to a dense local id from 1 to 71, and getDataBinder looks that
 * number up, picks one of two switches by range, checks that the view's tag names the same layout
 * and then builds the matching binding. Class initialisation fills the table before any lookup can
 * run, so the two methods share no other state. collectDependencies hands the library's
 * base-adapters mapper back to the BinderMapper machinery. The View[] overload accepts the same
 * ids but never builds a binding.
 */
package com.dalbenex.eyecareplus;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalbenex.eyecareplus.customview.SwipeableScrollView;
import com.dalbenex.eyecareplus.customview.TimerTextView;
import com.dalbenex.eyecareplus.trainings.pattern.ProgressButtonGLSurfaceView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivitySplashBinding;
import unnamed.ActivityWorkoutBinding;
import unnamed.AdviewNativeAdBinding;
import unnamed.BinderMapper;
import unnamed.BindingIds;
import unnamed.DialogFragmentGamingHoursBinding;
import com.dalbenex.eyecareplus.databinding.DialogFragmentGoalBinding;
import com.dalbenex.eyecareplus.databinding.DialogFragmentHintsBinding;
import com.dalbenex.eyecareplus.databinding.DialogFragmentTrainingCancelBinding;
import unnamed.DialogFragmentTrainingCancelLandBinding;
import com.dalbenex.eyecareplus.databinding.DialogFragmentWorkoutPlanBinding;
import com.dalbenex.eyecareplus.databinding.DialogFragmentWorkoutSettingsBinding;
import com.dalbenex.eyecareplus.databinding.FragmentFavoritesInfoBinding;
import com.dalbenex.eyecareplus.databinding.FragmentFeedBinding;
import com.dalbenex.eyecareplus.databinding.FragmentFreeGoldBinding;
import com.dalbenex.eyecareplus.databinding.FragmentIntroBinding;
import com.dalbenex.eyecareplus.databinding.FragmentNoConnectionBinding;
import com.dalbenex.eyecareplus.databinding.FragmentRateAppBinding;
import com.dalbenex.eyecareplus.databinding.FragmentSettingsBinding;
import com.dalbenex.eyecareplus.databinding.FragmentStartTrainingBinding;
import com.dalbenex.eyecareplus.databinding.FragmentStatisticsBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingAbdominalBreathBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingBlinkingBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingBlurryGaborBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingCircleFocusBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingClosedEyeMoveBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingClosingTightBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingColorStripesBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingColorfulPathBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingCrossMoveBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingFocusShiftBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingGaborBlinkingBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingGaborPatchesBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingGrowingGaborBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingGrowingPatternBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingHeadAndShouldersBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingHeadTiltBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingJueyinMassageBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingKaleidoscopeBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingMandelbrotBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingMergeImagesBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingMidchestBreathBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingNearFarBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingNeckTurnBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingObjectAnimationBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingPalmingBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingPatternFocusBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingRhythmicBreathingBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingShaoyinMassageBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingShoulderAndSpineBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingShoulderShrugsBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingSingleNostrilBreathBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingSkullCleanserBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingSplittingGaborBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingTearFilmBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingTearPlugBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingThreePartBreathBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingThumbTwistBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingUpperchestBreathBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingYingYangBinding;
import com.dalbenex.eyecareplus.databinding.FragmentTrainingYinyangFlickerBinding;
import com.dalbenex.eyecareplus.databinding.FragmentWorkoutDemoBinding;
import com.dalbenex.eyecareplus.databinding.FragmentWorkoutInstructionBinding;
import com.dalbenex.eyecareplus.databinding.FragmentWorkoutPlanDetailBinding;
import com.dalbenex.eyecareplus.databinding.FragmentWorkoutSummaryBinding;
import com.dalbenex.eyecareplus.databinding.ItemNativeAdBinding;
import com.dalbenex.eyecareplus.databinding.ItemShareBinding;
import com.dalbenex.eyecareplus.databinding.ItemTrainingFilterBinding;
import com.dalbenex.eyecareplus.databinding.ItemWorkoutPlanBinding;
import com.dalbenex.eyecareplus.databinding.ItemWorkoutTimeSettingBinding;
import unnamed.LayoutBinding;
import com.dalbenex.eyecareplus.databinding.LayoutTrainingControlsBinding;
import unnamed.SingleTextBinding;
import unnamed.Texts;

/**
 * Holds no instance fields; every instance reads the single static table, so instances differ in
 * nothing. The table values and the case numbers in getDataBinder must agree one for one, or a
 * layout maps to the wrong binding class or to none.
 */
public class DataBinderMapperImpl extends BinderMapper {
    /**
     * Keys are R.layout resource ids and values are local ids 1 to 71, none of them repeated. The
     * initial capacity of 71 equals the number of entries put below, so filling the table needs no
     * growth. Local id 0 is never stored, because a missing key also reads back as 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(71);

    static {
        // Local ids follow the alphabetical order of the layout names: activity_, adview_,
        // dialog_, fragment_, item_, then layout_. Adding a layout means one put here with a fresh
        // number and a case with that same number in the right switch of getDataBinder; 1 to 50 go
        // in the second switch of the method, 51 to 100 in the first.
        layoutIds.put(R.layout.activity_splash, 1);
        layoutIds.put(R.layout.activity_workout, 2);
        layoutIds.put(R.layout.adview_native_ad, 3);
        layoutIds.put(R.layout.dialog_fragment_gaming_hours, 4);
        layoutIds.put(R.layout.dialog_fragment_goal, 5);
        layoutIds.put(R.layout.dialog_fragment_hints, 6);
        // Id 7 is shared by the portrait and landscape variants of this layout: both inflate under
        // the same R.layout id, so one entry serves both, and getDataBinder tells them apart by
        // the tag text.
        layoutIds.put(R.layout.dialog_fragment_training_cancel, 7);
        layoutIds.put(R.layout.dialog_fragment_workout_plan, 8);
        layoutIds.put(R.layout.dialog_fragment_workout_settings, 9);
        layoutIds.put(R.layout.fragment_favorites_info, 10);
        layoutIds.put(R.layout.fragment_feed, 11);
        layoutIds.put(R.layout.fragment_free_gold, 12);
        layoutIds.put(R.layout.fragment_intro, 13);
        layoutIds.put(R.layout.fragment_no_connection, 14);
        layoutIds.put(R.layout.fragment_rate_app, 15);
        layoutIds.put(R.layout.fragment_settings, 16);
        layoutIds.put(R.layout.fragment_start_training, 17);
        layoutIds.put(R.layout.fragment_statistics, 18);
        // Ids 19 to 59 are the training screens. The boundary of 50 falls inside this run, so the
        // training layouts are split across both switches: 19 to 50 in the lower one and 51 to 59
        // in the upper one.
        layoutIds.put(R.layout.fragment_training_abdominal_breath, 19);
        layoutIds.put(R.layout.fragment_training_blinking, 20);
        layoutIds.put(R.layout.fragment_training_blurry_gabor, 21);
        layoutIds.put(R.layout.fragment_training_canvas_animation, 22);
        layoutIds.put(R.layout.fragment_training_circle_focus, 23);
        layoutIds.put(R.layout.fragment_training_closed_eye_move, 24);
        layoutIds.put(R.layout.fragment_training_closing_tight, 25);
        layoutIds.put(R.layout.fragment_training_color_stripes, 26);
        layoutIds.put(R.layout.fragment_training_colorful_path, 27);
        layoutIds.put(R.layout.fragment_training_cross_move, 28);
        layoutIds.put(R.layout.fragment_training_focus_shift, 29);
        layoutIds.put(R.layout.fragment_training_gabor_blinking, 30);
        layoutIds.put(R.layout.fragment_training_gabor_patches, 31);
        layoutIds.put(R.layout.fragment_training_growing_gabor, 32);
        layoutIds.put(R.layout.fragment_training_growing_pattern, 33);
        layoutIds.put(R.layout.fragment_training_head_and_shoulders, 34);
        layoutIds.put(R.layout.fragment_training_head_tilt, 35);
        layoutIds.put(R.layout.fragment_training_jueyin_massage, 36);
        layoutIds.put(R.layout.fragment_training_kaleidoscope, 37);
        layoutIds.put(R.layout.fragment_training_mandelbrot, 38);
        layoutIds.put(R.layout.fragment_training_merge_images, 39);
        layoutIds.put(R.layout.fragment_training_midchest_breath, 40);
        layoutIds.put(R.layout.fragment_training_near_far, 41);
        layoutIds.put(R.layout.fragment_training_neck_turn, 42);
        layoutIds.put(R.layout.fragment_training_object_animation, 43);
        layoutIds.put(R.layout.fragment_training_palming, 44);
        layoutIds.put(R.layout.fragment_training_pattern_focus, 45);
        layoutIds.put(R.layout.fragment_training_rhythmic_breathing, 46);
        layoutIds.put(R.layout.fragment_training_shaoyin_massage, 47);
        layoutIds.put(R.layout.fragment_training_shoulder_and_spine, 48);
        layoutIds.put(R.layout.fragment_training_shoulder_shrugs, 49);
        layoutIds.put(R.layout.fragment_training_single_nostril_breath, 50);
        // Id 51 is the first value that (51 - 1) / 50 places in group 1, so this layout and every
        // one after it are handled in the upper switch, not in the lower switch with the earlier
        // training screens.
        layoutIds.put(R.layout.fragment_training_skull_cleanser, 51);
        layoutIds.put(R.layout.fragment_training_splitting_gabor, 52);
        layoutIds.put(R.layout.fragment_training_tear_film, 53);
        layoutIds.put(R.layout.fragment_training_tear_plug, 54);
        layoutIds.put(R.layout.fragment_training_three_part_breath, 55);
        layoutIds.put(R.layout.fragment_training_thumb_twist, 56);
        layoutIds.put(R.layout.fragment_training_upperchest_breath, 57);
        layoutIds.put(R.layout.fragment_training_ying_yang, 58);
        layoutIds.put(R.layout.fragment_training_yinyang_flicker, 59);
        layoutIds.put(R.layout.fragment_workout_demo, 60);
        layoutIds.put(R.layout.fragment_workout_instruction, 61);
        layoutIds.put(R.layout.fragment_workout_plan_detail, 62);
        layoutIds.put(R.layout.fragment_workout_summary, 63);
        layoutIds.put(R.layout.item_native_ad, 64);
        // Ids 65 and 70 are both bound with SingleTextBinding in getDataBinder; the table still
        // gives them separate numbers because the tag check and the final constructor argument
        // differ.
        layoutIds.put(R.layout.item_plan_benefits, 65);
        layoutIds.put(R.layout.item_share, 66);
        layoutIds.put(R.layout.item_training_filter, 67);
        layoutIds.put(R.layout.item_workout_plan, 68);
        layoutIds.put(R.layout.item_workout_time_setting, 69);
        layoutIds.put(R.layout.layout_favorite_popup, 70);
        // 71 is the largest local id, which makes group 1 the highest group that getDataBinder
        // ever computes: (71 - 1) / 50 = 1.
        layoutIds.put(R.layout.layout_training_controls, 71);
    }

    /**
     * Called by the BinderMapper base to find more mappers. It returns a new one-element list each
     * time, holding a new instance of the data binding library's base-adapters mapper, which
     * shares this class's simple name but lives in an androidx package.
     */
    @Override
    public final List collectDependencies() {
        // An initial capacity of 1 matches the single element added next.
        ArrayList arrayList = new ArrayList(1);
        // The fully qualified name is needed because the simple name DataBinderMapperImpl refers
        // to this class.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Builds the binding for a single-root view. Unknown layouts return null; a known layout whose
     * view has no tag throws RuntimeException, and a tag for another layout throws
     * IllegalArgumentException. Otherwise it maps the tagged child views into an array, casts the
     * slots the binding class needs, constructs it, attaches it to the view and returns it.
     */
    @Override
    public final LayoutBinding getDataBinder(View view, int layoutId) {
        // SparseIntArray.get returns 0 when the key is absent, and no stored value is 0, so
        // localId is 0 exactly when layoutId is not one of this app's 71 layouts.
        int localId = layoutIds.get(layoutId);
        // The null at the end of the method handles a layoutId that is not in the table; only ids
        // from this table reach the tag check.
        if (localId > 0) {
            // The tag holds the text the switches compare against; read once here and reused by
            // every case and every error message.
            Object tag = view.getTag();
            // A missing tag leads to the RuntimeException at the end of the outer else, never to a
            // null result, so a known layout without a tag fails loudly.
            if (tag != null) {
                // Layouts are handled in groups of 50 ids per switch
                int group = (localId - 1) / 50;
                // Group 0 (local ids 1 to 50) goes to the else branch further down; the code right
                // below handles group 1.
                if (group != 0) {
                    // The table holds no id above 71, so group is 0 or 1 for every id it produces;
                    // any higher group returns null.
                    if (group != 1) {
                        return null;
                    }
                    // Handles local ids 51 to 71; each case must carry the same number the static
                    // block gave its layout.
                    switch (localId) {
                        // Id 51 is fragment_training_skull_cleanser in the table.
                        case 51:
                            // Calling equals on the literal keeps the test valid for any tag
                            // object: a tag that is not an equal String gives false and reaches
                            // the throw below instead of a cast error.
                            if ("layout/fragment_training_skull_cleanser_0".equals(tag)) {
                                // The count 7 sizes the returned array for slots 0 to 6, the
                                // highest index read below plus one. The binding class's static
                                // viewsWithIds table is passed in, and slot 0 is the root element.
                                Object[] bindings = LayoutBinding.mapBindings(view, 7, null, FragmentTrainingSkullCleanserBinding.viewsWithIds);
                                // Each cast checks the declared view type of its slot; a layout
                                // whose element at that slot has another type throws
                                // ClassCastException here, before any binding exists.
                                ImageView image4 = (ImageView) bindings[4];
                                TextView text6 = (TextView) bindings[6];
                                TextView text5 = (TextView) bindings[5];
                                TextView text3 = (TextView) bindings[3];
                                View child2 = (View) bindings[2];
                                View child1 = (View) bindings[1];
                                // The constructor takes a null first argument, the root view, and
                                // the cast views in its own parameter order, which is not slot
                                // order: text3 comes after text6, and child2 before child1.
                                FragmentTrainingSkullCleanserBinding binding = new FragmentTrainingSkullCleanserBinding(null, view, image4, text6, text3, child2, child1);
                                // -1L has all 64 bits set, so every bit of dirtyFlags is on before
                                // the first invalidateAll.
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                // Once the root element's plain tag is cleared, the binding is
                                // attached to view through setRootTag; the cast on slot 0 also
                                // checks the root is a ConstraintLayout.
                                binding.setRootTag(view);
                                // Called last, after the binding is attached to the view, right
                                // before it is returned.
                                binding.invalidateAll();
                                return binding;
                            }
                            // The message is built by Texts.concat from the received tag and the
                            // fixed text, so the failure shows the tag that did not match.
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_skull_cleanser is invalid. Received: "));
                        // Id 52; the count 2 covers the root in slot 0 and one image in slot 1.
                        // The root here is cast to LinearLayout, not ConstraintLayout.
                        case 52:
                            if ("layout/fragment_training_splitting_gabor_0".equals(tag)) {
                                // With a count of 2, only slots 0 and 1 exist; reading a higher
                                // slot would throw ArrayIndexOutOfBoundsException.
                                Object[] bindings = LayoutBinding.mapBindings(view, 2, null, FragmentTrainingSplittingGaborBinding.viewsWithIds);
                                ImageView image1 = (ImageView) bindings[1];
                                FragmentTrainingSplittingGaborBinding binding = new FragmentTrainingSplittingGaborBinding(null, view, image1);
                                binding.dirtyFlags = -1L;
                                ((LinearLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_splitting_gabor is invalid. Received: "));
                        // Id 53 follows the same two-slot shape as id 52, with a ConstraintLayout
                        // root.
                        case 53:
                            if ("layout/fragment_training_tear_film_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 2, null, FragmentTrainingTearFilmBinding.viewsWithIds);
                                ImageView image1 = (ImageView) bindings[1];
                                FragmentTrainingTearFilmBinding binding = new FragmentTrainingTearFilmBinding(null, view, image1);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_tear_film is invalid. Received: "));
                        // Id 54 also maps two slots: the root and one image.
                        case 54:
                            if ("layout/fragment_training_tear_plug_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 2, null, FragmentTrainingTearPlugBinding.viewsWithIds);
                                ImageView image1 = (ImageView) bindings[1];
                                FragmentTrainingTearPlugBinding binding = new FragmentTrainingTearPlugBinding(null, view, image1);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_tear_plug is invalid. Received: "));
                        // Id 55 maps ten slots, 0 to 9.
                        case 55:
                            if ("layout/fragment_training_three_part_breath_0".equals(tag)) {
                                // Count 10 covers slots 0 to 9; text9 is the highest slot read.
                                Object[] bindings = LayoutBinding.mapBindings(view, 10, null, FragmentTrainingThreePartBreathBinding.viewsWithIds);
                                ImageView image5 = (ImageView) bindings[5];
                                TextView text7 = (TextView) bindings[7];
                                TextView text8 = (TextView) bindings[8];
                                TextView text9 = (TextView) bindings[9];
                                TextView text3 = (TextView) bindings[3];
                                TextView text6 = (TextView) bindings[6];
                                TextView text4 = (TextView) bindings[4];
                                View child2 = (View) bindings[2];
                                View child1 = (View) bindings[1];
                                // Only image5, text3, text4 and the two plain views go to the
                                // constructor; the casts on slots 6 to 9 still check their types,
                                // so a changed element type there fails at inflation.
                                FragmentTrainingThreePartBreathBinding binding = new FragmentTrainingThreePartBreathBinding(null, view, image5, text3, text4, child2, child1);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_three_part_breath is invalid. Received: "));
                        // Id 56 maps the root and one image, like ids 53 and 54.
                        case 56:
                            if ("layout/fragment_training_thumb_twist_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 2, null, FragmentTrainingThumbTwistBinding.viewsWithIds);
                                ImageView image1 = (ImageView) bindings[1];
                                FragmentTrainingThumbTwistBinding binding = new FragmentTrainingThumbTwistBinding(null, view, image1);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_thumb_twist is invalid. Received: "));
                        // Id 57 has the same shape as id 55 with one slot fewer: the count 9
                        // covers slots 0 to 8.
                        case 57:
                            if ("layout/fragment_training_upperchest_breath_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 9, null, FragmentTrainingUpperchestBreathBinding.viewsWithIds);
                                ImageView image5 = (ImageView) bindings[5];
                                TextView text8 = (TextView) bindings[8];
                                TextView text7 = (TextView) bindings[7];
                                TextView text3 = (TextView) bindings[3];
                                TextView text6 = (TextView) bindings[6];
                                TextView text4 = (TextView) bindings[4];
                                View child2 = (View) bindings[2];
                                View child1 = (View) bindings[1];
                                // The constructor takes the same five views as at id 55, in the
                                // same order.
                                FragmentTrainingUpperchestBreathBinding binding = new FragmentTrainingUpperchestBreathBinding(null, view, image5, text3, text4, child2, child1);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_upperchest_breath is invalid. Received: "));
                        // Id 58 differs from its neighbours: the root in slot 0 is cast to
                        // RelativeLayout and passed to the constructor.
                        case 58:
                            if ("layout/fragment_training_ying_yang_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 2, null, FragmentTrainingYingYangBinding.viewsWithIds);
                                RelativeLayout relative0 = (RelativeLayout) bindings[0];
                                ImageView image1 = (ImageView) bindings[1];
                                FragmentTrainingYingYangBinding binding = new FragmentTrainingYingYangBinding(null, view, relative0, image1);
                                binding.dirtyFlags = -1L;
                                // Here the root's plain tag is cleared through the binding's
                                // rootView field, not through slot 0.
                                binding.rootView.setTag(null);
                                // Instead of setRootTag, the binding is stored on view under the
                                // BindingIds.dataBinding key with View.setTag(int, Object), which
                                // leaves the plain tag free; the same pattern appears at ids 45,
                                // 65, 70 and 71.
                                view.setTag(BindingIds.dataBinding, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_ying_yang is invalid. Received: "));
                        // Id 59 is the last training layout; like id 52 it has a LinearLayout root
                        // and one image.
                        case 59:
                            if ("layout/fragment_training_yinyang_flicker_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 2, null, FragmentTrainingYinyangFlickerBinding.viewsWithIds);
                                ImageView image1 = (ImageView) bindings[1];
                                FragmentTrainingYinyangFlickerBinding binding = new FragmentTrainingYinyangFlickerBinding(null, view, image1);
                                binding.dirtyFlags = -1L;
                                ((LinearLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_yinyang_flicker is invalid. Received: "));
                        // Id 60 maps four slots; the constructor receives text3 and text2, while
                        // image1 is only type-checked by its cast.
                        case 60:
                            if ("layout/fragment_workout_demo_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 4, null, FragmentWorkoutDemoBinding.viewsWithIds);
                                ImageView image1 = (ImageView) bindings[1];
                                TextView text3 = (TextView) bindings[3];
                                TextView text2 = (TextView) bindings[2];
                                FragmentWorkoutDemoBinding binding = new FragmentWorkoutDemoBinding(null, view, text3, text2);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_workout_demo is invalid. Received: "));
                        // Id 61 maps three slots and passes only text2 on.
                        case 61:
                            if ("layout/fragment_workout_instruction_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 3, null, FragmentWorkoutInstructionBinding.viewsWithIds);
                                TextView text2 = (TextView) bindings[2];
                                TextView text1 = (TextView) bindings[1];
                                FragmentWorkoutInstructionBinding binding = new FragmentWorkoutInstructionBinding(null, view, text2);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_workout_instruction is invalid. Received: "));
                        // Id 62 and the ids that return new ...Binding(view) use a constructor
                        // that takes only the view, so slot mapping and tagging happen inside that
                        // class; this case only matches the tag.
                        case 62:
                            if ("layout/fragment_workout_plan_detail_0".equals(tag)) {
                                return new FragmentWorkoutPlanDetailBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_workout_plan_detail is invalid. Received: "));
                        // Id 63 uses the same single-argument form as id 62.
                        case 63:
                            if ("layout/fragment_workout_summary_0".equals(tag)) {
                                return new FragmentWorkoutSummaryBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_workout_summary is invalid. Received: "));
                        // Id 64 uses the single-argument form as well.
                        case 64:
                            if ("layout/item_native_ad_0".equals(tag)) {
                                return new ItemNativeAdBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for item_native_ad is invalid. Received: "));
                        // Id 65 is item_plan_benefits. It is bound with SingleTextBinding, the
                        // same class used for id 70.
                        case 65:
                            if ("layout/item_plan_benefits_0".equals(tag)) {
                                // A count of 1 and a null table map only the root, slot 0, which
                                // must be a TextView; the root is the single text element.
                                TextView text0 = (TextView) LayoutBinding.mapBindings(view, 1, null, null)[0];
                                // The last argument is 0 here and 1 for layout_favorite_popup, the
                                // only value that differs between the two SingleTextBinding cases.
                                SingleTextBinding binding = new SingleTextBinding(null, view, text0, 0);
                                binding.dirtyFlags = -1L;
                                // The root's plain tag is cleared through rootView, then the
                                // binding is stored under the BindingIds.dataBinding key rather
                                // than through setRootTag.
                                binding.rootView.setTag(null);
                                view.setTag(BindingIds.dataBinding, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for item_plan_benefits is invalid. Received: "));
                        // Id 66 maps three slots; slot 2 must be an AppCompatTextView, a TextView
                        // subclass, so a plain TextView there fails the cast.
                        case 66:
                            if ("layout/item_share_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 3, null, ItemShareBinding.viewsWithIds);
                                ImageView image1 = (ImageView) bindings[1];
                                AppCompatTextView text2 = (AppCompatTextView) bindings[2];
                                ItemShareBinding binding = new ItemShareBinding(null, view, image1, text2);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for item_share is invalid. Received: "));
                        // Id 67 has a LinearLayout root; the constructor takes the plain view in
                        // slot 2 before the text in slot 1.
                        case 67:
                            if ("layout/item_training_filter_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 3, null, ItemTrainingFilterBinding.viewsWithIds);
                                View child2 = (View) bindings[2];
                                AppCompatTextView text1 = (AppCompatTextView) bindings[1];
                                ItemTrainingFilterBinding binding = new ItemTrainingFilterBinding(null, view, child2, text1);
                                binding.dirtyFlags = -1L;
                                ((LinearLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for item_training_filter is invalid. Received: "));
                        // Id 68 maps nine slots, 0 to 8, and passes eight views to the
                        // constructor.
                        case 68:
                            if ("layout/item_workout_plan_0".equals(tag)) {
                                // The count of 9 covers image8, the highest slot read.
                                Object[] bindings = LayoutBinding.mapBindings(view, 9, null, ItemWorkoutPlanBinding.viewsWithIds);
                                ImageView image8 = (ImageView) bindings[8];
                                ImageView image3 = (ImageView) bindings[3];
                                ImageView image4 = (ImageView) bindings[4];
                                // Slot 2 must be a MaterialCardView and slot 5 a Space; the
                                // remaining slots are images and texts.
                                MaterialCardView card2 = (MaterialCardView) bindings[2];
                                Space space5 = (Space) bindings[5];
                                TextView text1 = (TextView) bindings[1];
                                TextView text7 = (TextView) bindings[7];
                                TextView text6 = (TextView) bindings[6];
                                // The argument order is image8, image3, image4, card2, space5,
                                // text1, text7, text6; the constructor's parameter order decides
                                // it, not slot order.
                                ItemWorkoutPlanBinding binding = new ItemWorkoutPlanBinding(null, view, image8, image3, image4, card2, space5, text1, text7, text6);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for item_workout_plan is invalid. Received: "));
                        // Id 69 maps six slots; slot 1 must be a SeekBar and slots 3 and 4
                        // MaterialTextViews.
                        case 69:
                            if ("layout/item_workout_time_setting_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 6, null, ItemWorkoutTimeSettingBinding.viewsWithIds);
                                SeekBar seek1 = (SeekBar) bindings[1];
                                MaterialTextView text3 = (MaterialTextView) bindings[3];
                                MaterialTextView text4 = (MaterialTextView) bindings[4];
                                TextView text5 = (TextView) bindings[5];
                                TextView text2 = (TextView) bindings[2];
                                // All five non-root slots are passed, so every mapped child
                                // reaches the binding.
                                ItemWorkoutTimeSettingBinding binding = new ItemWorkoutTimeSettingBinding(null, view, seek1, text3, text4, text5, text2);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for item_workout_time_setting is invalid. Received: "));
                        // Id 70 is layout_favorite_popup, the second SingleTextBinding layout; it
                        // differs from id 65 only in the tag text and the final argument, 1.
                        case 70:
                            if ("layout/layout_favorite_popup_0".equals(tag)) {
                                TextView text0 = (TextView) LayoutBinding.mapBindings(view, 1, null, null)[0];
                                SingleTextBinding binding = new SingleTextBinding(null, view, text0, 1);
                                binding.dirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                view.setTag(BindingIds.dataBinding, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for layout_favorite_popup is invalid. Received: "));
                        // Id 71 is the highest local id. It maps six slots, including a
                        // LottieAnimationView in slot 3 and the app's TimerTextView in slot 2.
                        case 71:
                            if ("layout/layout_training_controls_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 6, null, LayoutTrainingControlsBinding.viewsWithIds);
                                ImageView image5 = (ImageView) bindings[5];
                                ImageView image4 = (ImageView) bindings[4];
                                LottieAnimationView lottie3 = (LottieAnimationView) bindings[3];
                                TextView text1 = (TextView) bindings[1];
                                TimerTextView timer2 = (TimerTextView) bindings[2];
                                // The root in slot 0 is cast to ConstraintLayout and passed to the
                                // constructor as its last argument.
                                ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                                LayoutTrainingControlsBinding binding = new LayoutTrainingControlsBinding(null, view, image5, image4, lottie3, text1, timer2, constraint0);
                                binding.dirtyFlags = -1L;
                                // Like ids 58, 65 and 70, this case clears the plain tag through
                                // rootView and stores the binding under the BindingIds.dataBinding
                                // key.
                                binding.rootView.setTag(null);
                                view.setTag(BindingIds.dataBinding, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for layout_training_controls is invalid. Received: "));
                        // Every id from 51 to 71 has a case, so this is reached only by group-1
                        // ids that the table does not hold.
                        default:
                            return null;
                    }
                } else {
                    // Handles local ids 1 to 50, the ids for which (localId - 1) / 50 is 0.
                    switch (localId) {
                        // Ids 1 to 6 all use the single-argument constructor form, so this switch
                        // only checks the tag for them.
                        case 1:
                            if ("layout/activity_splash_0".equals(tag)) {
                                return new ActivitySplashBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for activity_splash is invalid. Received: "));
                        case 2:
                            if ("layout/activity_workout_0".equals(tag)) {
                                return new ActivityWorkoutBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for activity_workout is invalid. Received: "));
                        case 3:
                            if ("layout/adview_native_ad_0".equals(tag)) {
                                return new AdviewNativeAdBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for adview_native_ad is invalid. Received: "));
                        case 4:
                            if ("layout/dialog_fragment_gaming_hours_0".equals(tag)) {
                                return new DialogFragmentGamingHoursBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for dialog_fragment_gaming_hours is invalid. Received: "));
                        case 5:
                            if ("layout/dialog_fragment_goal_0".equals(tag)) {
                                return new DialogFragmentGoalBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for dialog_fragment_goal is invalid. Received: "));
                        case 6:
                            if ("layout/dialog_fragment_hints_0".equals(tag)) {
                                return new DialogFragmentHintsBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for dialog_fragment_hints is invalid. Received: "));
                        // Id 7 accepts two tags: the landscape variant from the layout-land
                        // resource folder, tested first, and the default variant. Each gets its
                        // own binding class, so callers receive whichever class matches the
                        // variant that was inflated.
                        case 7:
                            // When the landscape tag matches, the default tag is never tested; a
                            // tag matching neither falls through to the throw.
                            if ("layout-land/dialog_fragment_training_cancel_0".equals(tag)) {
                                return new DialogFragmentTrainingCancelLandBinding(view);
                            }
                            if ("layout/dialog_fragment_training_cancel_0".equals(tag)) {
                                return new DialogFragmentTrainingCancelBinding(view);
                            }
                            // The message names only dialog_fragment_training_cancel, even though
                            // two tag forms are accepted.
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for dialog_fragment_training_cancel is invalid. Received: "));
                        // Ids 8 to 13 return to the single-argument form.
                        case 8:
                            if ("layout/dialog_fragment_workout_plan_0".equals(tag)) {
                                return new DialogFragmentWorkoutPlanBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for dialog_fragment_workout_plan is invalid. Received: "));
                        case 9:
                            if ("layout/dialog_fragment_workout_settings_0".equals(tag)) {
                                return new DialogFragmentWorkoutSettingsBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for dialog_fragment_workout_settings is invalid. Received: "));
                        case 10:
                            if ("layout/fragment_favorites_info_0".equals(tag)) {
                                return new FragmentFavoritesInfoBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_favorites_info is invalid. Received: "));
                        case 11:
                            if ("layout/fragment_feed_0".equals(tag)) {
                                return new FragmentFeedBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_feed is invalid. Received: "));
                        case 12:
                            if ("layout/fragment_free_gold_0".equals(tag)) {
                                return new FragmentFreeGoldBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_free_gold is invalid. Received: "));
                        case 13:
                            if ("layout/fragment_intro_0".equals(tag)) {
                                return new FragmentIntroBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_intro is invalid. Received: "));
                        // Id 14 maps six slots, three of which reach the constructor: the Button,
                        // the root ConstraintLayout and the ProgressBar.
                        case 14:
                            if ("layout/fragment_no_connection_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 6, null, FragmentNoConnectionBinding.viewsWithIds);
                                Button button4 = (Button) bindings[4];
                                ImageView image1 = (ImageView) bindings[1];
                                ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                                TextView text2 = (TextView) bindings[2];
                                TextView text3 = (TextView) bindings[3];
                                ProgressBar progress5 = (ProgressBar) bindings[5];
                                // The root from slot 0 is passed explicitly as the second view
                                // argument after view.
                                FragmentNoConnectionBinding binding = new FragmentNoConnectionBinding(null, view, button4, constraint0, progress5);
                                binding.dirtyFlags = -1L;
                                // This case combines both tagging styles: the plain tag is cleared
                                // through rootView, and the binding is still attached with
                                // setRootTag instead of the keyed tag.
                                binding.rootView.setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_no_connection is invalid. Received: "));
                        case 15:
                            if ("layout/fragment_rate_app_0".equals(tag)) {
                                return new FragmentRateAppBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_rate_app is invalid. Received: "));
                        // Id 16 is the largest mapping, with 38 slots from 0 to 37.
                        case 16:
                            if ("layout/fragment_settings_0".equals(tag)) {
                                // The count 38 covers progress37, the highest slot read; slot 0
                                // must be the app's SwipeableScrollView.
                                Object[] bindings = LayoutBinding.mapBindings(view, 38, null, FragmentSettingsBinding.viewsWithIds);
                                ImageView image3 = (ImageView) bindings[3];
                                LinearLayout linear1 = (LinearLayout) bindings[1];
                                SwipeableScrollView scroll0 = (SwipeableScrollView) bindings[0];
                                // Slots 13, 17 and 22 must be SwitchCompat views; the other casts
                                // check text, layout and plain-view slots.
                                SwitchCompat switch22 = (SwitchCompat) bindings[22];
                                SwitchCompat switch17 = (SwitchCompat) bindings[17];
                                SwitchCompat switch13 = (SwitchCompat) bindings[13];
                                TextView text34 = (TextView) bindings[34];
                                TextView text21 = (TextView) bindings[21];
                                TextView text15 = (TextView) bindings[15];
                                TextView text16 = (TextView) bindings[16];
                                TextView text7 = (TextView) bindings[7];
                                TextView text36 = (TextView) bindings[36];
                                TextView text24 = (TextView) bindings[24];
                                TextView text35 = (TextView) bindings[35];
                                TextView text11 = (TextView) bindings[11];
                                TextView text12 = (TextView) bindings[12];
                                TextView text29 = (TextView) bindings[29];
                                TextView text18 = (TextView) bindings[18];
                                TextView text4 = (TextView) bindings[4];
                                TextView text8 = (TextView) bindings[8];
                                TextView text26 = (TextView) bindings[26];
                                TextView text33 = (TextView) bindings[33];
                                View child30 = (View) bindings[30];
                                LinearLayout linear20 = (LinearLayout) bindings[20];
                                LinearLayout linear6 = (LinearLayout) bindings[6];
                                LinearLayout linear23 = (LinearLayout) bindings[23];
                                View child19 = (View) bindings[19];
                                View child5 = (View) bindings[5];
                                ConstraintLayout constraint14 = (ConstraintLayout) bindings[14];
                                LinearLayout linear2 = (LinearLayout) bindings[2];
                                ConstraintLayout constraint10 = (ConstraintLayout) bindings[10];
                                ProgressBar progress37 = (ProgressBar) bindings[37];
                                LinearLayout linear28 = (LinearLayout) bindings[28];
                                View child9 = (View) bindings[9];
                                LinearLayout linear32 = (LinearLayout) bindings[32];
                                View child27 = (View) bindings[27];
                                LinearLayout linear31 = (LinearLayout) bindings[31];
                                LinearLayout linear25 = (LinearLayout) bindings[25];
                                // The constructor takes 29 views: the scroll root, the three
                                // switches, then texts, plain views, linear and constraint layouts
                                // and the progress bar, in its parameter order. Changing the
                                // layout's view types means changing both the casts and this list.
                                FragmentSettingsBinding binding = new FragmentSettingsBinding(null, view, scroll0, switch22, switch17, switch13, text34, text7, text36, text24,
                                        text35, text4, text26, child30, linear20, linear6, linear23, child19, child5, constraint14,
                                        linear2, constraint10, progress37, linear28, child9, linear32, child27, linear31, linear25);
                                binding.dirtyFlags = -1L;
                                // The same mixed tagging as id 14: plain tag cleared through
                                // rootView, binding attached with setRootTag.
                                binding.rootView.setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_settings is invalid. Received: "));
                        case 17:
                            if ("layout/fragment_start_training_0".equals(tag)) {
                                return new FragmentStartTrainingBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_start_training is invalid. Received: "));
                        case 18:
                            if ("layout/fragment_statistics_0".equals(tag)) {
                                return new FragmentStatisticsBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_statistics is invalid. Received: "));
                        case 19:
                            if ("layout/fragment_training_abdominal_breath_0".equals(tag)) {
                                return new FragmentTrainingAbdominalBreathBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_abdominal_breath is invalid. Received: "));
                        // Id 20 has a RelativeLayout root, which is passed to the constructor
                        // together with the image in slot 1.
                        case 20:
                            if ("layout/fragment_training_blinking_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 2, null, FragmentTrainingBlinkingBinding.viewsWithIds);
                                RelativeLayout relative0 = (RelativeLayout) bindings[0];
                                ImageView image1 = (ImageView) bindings[1];
                                FragmentTrainingBlinkingBinding binding = new FragmentTrainingBlinkingBinding(null, view, relative0, image1);
                                binding.dirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_blinking is invalid. Received: "));
                        case 21:
                            if ("layout/fragment_training_blurry_gabor_0".equals(tag)) {
                                return new FragmentTrainingBlurryGaborBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_blurry_gabor is invalid. Received: "));
                        // Id 22 maps just the root, with a count of 1 and no viewsWithIds table,
                        // casting slot 0 to RelativeLayout.
                        case 22:
                            if ("layout/fragment_training_canvas_animation_0".equals(tag)) {
                                RelativeLayout relative0 = (RelativeLayout) LayoutBinding.mapBindings(view, 1, null, null)[0];
                                // The root is the only view the constructor receives.
                                FragmentTrainingCanvasAnimationBinding binding = new FragmentTrainingCanvasAnimationBinding(null, view, relative0);
                                binding.dirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_canvas_animation is invalid. Received: "));
                        // Ids 23 to 36 all use the single-argument form.
                        case 23:
                            if ("layout/fragment_training_circle_focus_0".equals(tag)) {
                                return new FragmentTrainingCircleFocusBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_circle_focus is invalid. Received: "));
                        case 24:
                            if ("layout/fragment_training_closed_eye_move_0".equals(tag)) {
                                return new FragmentTrainingClosedEyeMoveBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_closed_eye_move is invalid. Received: "));
                        case 25:
                            if ("layout/fragment_training_closing_tight_0".equals(tag)) {
                                return new FragmentTrainingClosingTightBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_closing_tight is invalid. Received: "));
                        case 26:
                            if ("layout/fragment_training_color_stripes_0".equals(tag)) {
                                return new FragmentTrainingColorStripesBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_color_stripes is invalid. Received: "));
                        case 27:
                            if ("layout/fragment_training_colorful_path_0".equals(tag)) {
                                return new FragmentTrainingColorfulPathBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_colorful_path is invalid. Received: "));
                        case 28:
                            if ("layout/fragment_training_cross_move_0".equals(tag)) {
                                return new FragmentTrainingCrossMoveBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_cross_move is invalid. Received: "));
                        case 29:
                            if ("layout/fragment_training_focus_shift_0".equals(tag)) {
                                return new FragmentTrainingFocusShiftBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_focus_shift is invalid. Received: "));
                        case 30:
                            if ("layout/fragment_training_gabor_blinking_0".equals(tag)) {
                                return new FragmentTrainingGaborBlinkingBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_gabor_blinking is invalid. Received: "));
                        case 31:
                            if ("layout/fragment_training_gabor_patches_0".equals(tag)) {
                                return new FragmentTrainingGaborPatchesBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_gabor_patches is invalid. Received: "));
                        case 32:
                            if ("layout/fragment_training_growing_gabor_0".equals(tag)) {
                                return new FragmentTrainingGrowingGaborBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_growing_gabor is invalid. Received: "));
                        case 33:
                            if ("layout/fragment_training_growing_pattern_0".equals(tag)) {
                                return new FragmentTrainingGrowingPatternBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_growing_pattern is invalid. Received: "));
                        case 34:
                            if ("layout/fragment_training_head_and_shoulders_0".equals(tag)) {
                                return new FragmentTrainingHeadAndShouldersBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_head_and_shoulders is invalid. Received: "));
                        case 35:
                            if ("layout/fragment_training_head_tilt_0".equals(tag)) {
                                return new FragmentTrainingHeadTiltBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_head_tilt is invalid. Received: "));
                        case 36:
                            if ("layout/fragment_training_jueyin_massage_0".equals(tag)) {
                                return new FragmentTrainingJueyinMassageBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_jueyin_massage is invalid. Received: "));
                        // Id 37 maps the root ConstraintLayout and one text and passes both.
                        case 37:
                            if ("layout/fragment_training_kaleidoscope_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 2, null, FragmentTrainingKaleidoscopeBinding.viewsWithIds);
                                ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                                TextView text1 = (TextView) bindings[1];
                                FragmentTrainingKaleidoscopeBinding binding = new FragmentTrainingKaleidoscopeBinding(null, view, constraint0, text1);
                                binding.dirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_kaleidoscope is invalid. Received: "));
                        case 38:
                            if ("layout/fragment_training_mandelbrot_0".equals(tag)) {
                                return new FragmentTrainingMandelbrotBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_mandelbrot is invalid. Received: "));
                        case 39:
                            if ("layout/fragment_training_merge_images_0".equals(tag)) {
                                return new FragmentTrainingMergeImagesBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_merge_images is invalid. Received: "));
                        // Id 40 has the same nine-slot shape as id 57, but also passes the root
                        // ConstraintLayout, as the second view argument.
                        case 40:
                            if ("layout/fragment_training_midchest_breath_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 9, null, FragmentTrainingMidchestBreathBinding.viewsWithIds);
                                ImageView image5 = (ImageView) bindings[5];
                                ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                                TextView text8 = (TextView) bindings[8];
                                TextView text7 = (TextView) bindings[7];
                                TextView text3 = (TextView) bindings[3];
                                TextView text6 = (TextView) bindings[6];
                                TextView text4 = (TextView) bindings[4];
                                View child2 = (View) bindings[2];
                                View child1 = (View) bindings[1];
                                // The views passed are image5, the root, text3, text4, child2 and
                                // child1; texts 6 to 8 are only type-checked.
                                FragmentTrainingMidchestBreathBinding binding = new FragmentTrainingMidchestBreathBinding(null, view, image5, constraint0, text3, text4, child2, child1);
                                binding.dirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_midchest_breath is invalid. Received: "));
                        case 41:
                            if ("layout/fragment_training_near_far_0".equals(tag)) {
                                return new FragmentTrainingNearFarBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_near_far is invalid. Received: "));
                        // Id 42 maps the root and one image, like ids 53, 54 and 56.
                        case 42:
                            if ("layout/fragment_training_neck_turn_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 2, null, FragmentTrainingNeckTurnBinding.viewsWithIds);
                                ImageView image1 = (ImageView) bindings[1];
                                FragmentTrainingNeckTurnBinding binding = new FragmentTrainingNeckTurnBinding(null, view, image1);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_neck_turn is invalid. Received: "));
                        case 43:
                            if ("layout/fragment_training_object_animation_0".equals(tag)) {
                                return new FragmentTrainingObjectAnimationBinding(view);
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_object_animation is invalid. Received: "));
                        // Ids 44, 48 and 49 share one shape: three slots, with the image in slot 2
                        // passed before the text in slot 1.
                        case 44:
                            if ("layout/fragment_training_palming_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 3, null, FragmentTrainingPalmingBinding.viewsWithIds);
                                ImageView image2 = (ImageView) bindings[2];
                                TextView text1 = (TextView) bindings[1];
                                FragmentTrainingPalmingBinding binding = new FragmentTrainingPalmingBinding(null, view, image2, text1);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_palming is invalid. Received: "));
                        // Id 45 maps a FrameLayout root and, in slot 1, the app's
                        // ProgressButtonGLSurfaceView; both go to the constructor.
                        case 45:
                            if ("layout/fragment_training_pattern_focus_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 2, null, FragmentTrainingPatternFocusBinding.viewsWithIds);
                                ProgressButtonGLSurfaceView surface1 = (ProgressButtonGLSurfaceView) bindings[1];
                                FrameLayout frame0 = (FrameLayout) bindings[0];
                                FragmentTrainingPatternFocusBinding binding = new FragmentTrainingPatternFocusBinding(null, view, surface1, frame0);
                                binding.dirtyFlags = -1L;
                                binding.rootView.setTag(null);
                                // This is the only group-0 case that stores the binding under the
                                // BindingIds.dataBinding key instead of using setRootTag.
                                view.setTag(BindingIds.dataBinding, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_pattern_focus is invalid. Received: "));
                        // Id 46 maps six slots with the same constructor shape as ids 55 and 57:
                        // an image, two texts and two plain views.
                        case 46:
                            if ("layout/fragment_training_rhythmic_breathing_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 6, null, FragmentTrainingRhythmicBreathingBinding.viewsWithIds);
                                ImageView image5 = (ImageView) bindings[5];
                                TextView text3 = (TextView) bindings[3];
                                TextView text4 = (TextView) bindings[4];
                                View child2 = (View) bindings[2];
                                View child1 = (View) bindings[1];
                                FragmentTrainingRhythmicBreathingBinding binding = new FragmentTrainingRhythmicBreathingBinding(null, view, image5, text3, text4, child2, child1);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_rhythmic_breathing is invalid. Received: "));
                        // Id 47 maps the root and one image.
                        case 47:
                            if ("layout/fragment_training_shaoyin_massage_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 2, null, FragmentTrainingShaoyinMassageBinding.viewsWithIds);
                                ImageView image1 = (ImageView) bindings[1];
                                FragmentTrainingShaoyinMassageBinding binding = new FragmentTrainingShaoyinMassageBinding(null, view, image1);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_shaoyin_massage is invalid. Received: "));
                        case 48:
                            if ("layout/fragment_training_shoulder_and_spine_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 3, null, FragmentTrainingShoulderAndSpineBinding.viewsWithIds);
                                ImageView image2 = (ImageView) bindings[2];
                                TextView text1 = (TextView) bindings[1];
                                FragmentTrainingShoulderAndSpineBinding binding = new FragmentTrainingShoulderAndSpineBinding(null, view, image2, text1);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_shoulder_and_spine is invalid. Received: "));
                        case 49:
                            if ("layout/fragment_training_shoulder_shrugs_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 3, null, FragmentTrainingShoulderShrugsBinding.viewsWithIds);
                                ImageView image2 = (ImageView) bindings[2];
                                TextView text1 = (TextView) bindings[1];
                                FragmentTrainingShoulderShrugsBinding binding = new FragmentTrainingShoulderShrugsBinding(null, view, image2, text1);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_shoulder_shrugs is invalid. Received: "));
                        // Id 50, the last id in group 0, maps seven slots; its constructor
                        // receives text3 and text5, while text4 is only cast.
                        case 50:
                            if ("layout/fragment_training_single_nostril_breath_0".equals(tag)) {
                                Object[] bindings = LayoutBinding.mapBindings(view, 7, null, FragmentTrainingSingleNostrilBreathBinding.viewsWithIds);
                                ImageView image6 = (ImageView) bindings[6];
                                TextView text3 = (TextView) bindings[3];
                                TextView text4 = (TextView) bindings[4];
                                TextView text5 = (TextView) bindings[5];
                                View child2 = (View) bindings[2];
                                View child1 = (View) bindings[1];
                                FragmentTrainingSingleNostrilBreathBinding binding = new FragmentTrainingSingleNostrilBreathBinding(null, view, image6, text3, text5, child2, child1);
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(Texts.concat(tag, "The tag for fragment_training_single_nostril_breath is invalid. Received: "));
                        // Every id from 1 to 50 has a case, so this null is reached only by a
                        // group-0 id that the table does not hold.
                        default:
                            return null;
                    }
                }
            } else {
                // Reached only for ids found in the table, so a known layout with a null tag is an
                // error rather than an ignored view.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned when layoutId is not in the table, leaving the view for other mappers such as
        // the one from collectDependencies.
        return null;
    }

    /**
     * Handles layouts that inflate to several root views, but it never builds a binding. It
     * returns null for an empty array, an unknown layout, or a first view that has a tag, and
     * throws otherwise.
     */
    @Override
    public final LayoutBinding getDataBinder(View[] views, int layoutId) {
        // The conditions short-circuit left to right: an empty array never reads views[0], and an
        // unknown layoutId reads as 0 from the table. A null array throws NullPointerException at
        // views.length, and a null first element throws it at getTag.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a known layout whose first view has no tag, which is the same rule the
        // single-view overload applies.
        throw new RuntimeException("view must have a tag");
    }
}
