/*
 * Builds the slides of a swipeable hint tutorial shown before an eye test or a training exercise.
 * The constructor uses a numeric type code to fill two parallel arrays of equal length: hint
 * strings from resources and drawable ids, where index i of one pairs with index i of the other. A
 * ViewPager then calls getCount, instantiateItem and destroyItem, in that role order.
 * instantiateItem builds each page on demand as a RelativeLayout holding either text alone or an
 * image plus a bottom-aligned text strip, with placement chosen by type code and page index. The
 * layout object itself is the page key that isViewFromObject and destroyItem receive back.
 */
package com.dalbenex.eyecareplus.activity.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.utils.Constants;

/**
 * Keeps no views between calls; every page is rebuilt in instantiateItem and dropped in
 * destroyItem, so only the two arrays and the type code last for the adapter's lifetime.
 */
public class HintsPagerAdapter extends PagerAdapter {

	/**
	 * Hint strings, which may carry HTML markup because each one is passed through Html.fromHtml;
	 * stays null when the constructor's type code matches no branch.
	 */
	private String[] textsHints = null;
	/**
	 * Drawable ids parallel to textsHints; its length alone sets the page count, so every branch
	 * must size both arrays alike or instantiateItem will index past the shorter one.
	 */
	private int[] hintImages = null;
	/**
	 * Type code from the constructor; instantiateItem compares it with named constants, bare
	 * numbers and the thresholds 8 and 12 to choose a page layout.
	 */
	private int mType = 0;
	/**
	 * Text view layout params, replaced by a fresh object on every instantiateItem call, so rules
	 * added for one page never carry over to the next.
	 */
	private ViewGroup.LayoutParams params;
	
	/**
	 * Pixel margins read from dimension resources on each image page; they are fields but only
	 * used within the call that sets them.
	 */
	int topMargin, topMarginMain;
	Context context;
	
	/**
	 * The type code is matched by an if-else chain in which the first equal value wins, so
	 * reordering branches matters if two codes share a value. A code matching no branch leaves
	 * both arrays null and getCount then reports zero pages. Example: the colour blindness code
	 * yields five slides, slide 0 pairing test_colorblind_hint1 with color_blindness_light_hint1.
	 */
	public HintsPagerAdapter(Context context, int testtype, boolean isGlassess) {
		this.context = context;
		this.mType = testtype;
		
		// The test branches from here through the glasses branch share one five-slide pattern: a
		// test-specific intro and second hint, the shared arm-length and head-position hints at
		// indices 2 and 3, then a closing hint at index 4.
		if (testtype == Constants.COLOR_BLINDNESS_TEST)
		{
			textsHints = new String[5];
			textsHints[0] = context.getResources().getString(R.string.test_colorblind_hint1);
			textsHints[1] = context.getResources().getString(R.string.test_colorblind_hint2);
			textsHints[2] = context.getResources().getString(R.string.hint_arm);
			textsHints[3] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[4] = context.getResources().getString(R.string.test_colorblind_hint3);

			hintImages = new int[5];
			hintImages[0] = R.drawable.color_blindness_light_hint1;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.distance_hint;
			hintImages[3] = R.drawable.position_hint;
			hintImages[4] = R.drawable.color_blindness_light_hint;
		}
		else if (testtype == Constants.ASTIGMATISM_TEST)
		{
			textsHints = new String[5];
			textsHints[0] = context.getResources().getString(R.string.test_astigmatism_hint1);
			textsHints[1] = context.getResources().getString(R.string.test_astigmatism_hint2);
			textsHints[2] = context.getResources().getString(R.string.hint_arm);
			textsHints[3] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[4] = context.getResources().getString(R.string.test_astigmatism_hint3);

			hintImages = new int[5];
			hintImages[0] = R.drawable.astigmatism_hint1;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.distance_hint;
			hintImages[3] = R.drawable.position_hint;
			hintImages[4] = R.drawable.astigmatism_hint;
		}
		else if (testtype == Constants.CONTRAST_TEST)
		{
			textsHints = new String[5];
			textsHints[0] = context.getResources().getString(R.string.test_contrast_hint1);
			textsHints[1] = context.getResources().getString(R.string.test_contrast_hint2);
			textsHints[2] = context.getResources().getString(R.string.hint_arm);
			textsHints[3] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[4] = context.getResources().getString(R.string.test_contrast_hint3);

			hintImages = new int[5];
			hintImages[0] = R.drawable.contrast_sensitivity_hint1;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.distance_hint;
			hintImages[3] = R.drawable.position_hint;
			hintImages[4] = R.drawable.contrast_sensitivity_hint;
		}
		else if (testtype == Constants.CENTRAL_VISION_TEST)
		{
			textsHints = new String[5];
			textsHints[0] = context.getResources().getString(R.string.test_central_vision_hint1);
			textsHints[1] = context.getResources().getString(R.string.test_central_vision_hint2);
			textsHints[2] = context.getResources().getString(R.string.hint_arm);
			textsHints[3] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[4] = context.getResources().getString(R.string.test_central_vision_hint3);

			hintImages = new int[5];
			hintImages[0] = R.drawable.central_vision_hint1;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.distance_hint;
			hintImages[3] = R.drawable.position_hint;
			hintImages[4] = R.drawable.central_vision_hint;
		}
		else if (testtype == Constants.VISUAL_ACUITY_TEST)
		{
			textsHints = new String[5];
			textsHints[0] = context.getResources().getString(R.string.test_visual_hint1);
			textsHints[1] = context.getResources().getString(R.string.test_visual_hint2);
			textsHints[2] = context.getResources().getString(R.string.hint_arm);
			textsHints[3] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[4] = context.getResources().getString(R.string.test_visual_hint3);

			hintImages = new int[5];
			hintImages[0] = R.drawable.visual_acuity_hint1;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.distance_hint;
			hintImages[3] = R.drawable.position_hint;
			hintImages[4] = R.drawable.visual_acuity_hint;
		}
		else if (testtype == Constants.RED_DESATURATION_TEST)
		{
			textsHints = new String[5];
			textsHints[0] = context.getResources().getString(R.string.test_red_desaturation_hint1);
			textsHints[1] = context.getResources().getString(R.string.test_red_desaturation_hint2);
			textsHints[2] = context.getResources().getString(R.string.hint_arm);
			textsHints[3] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[4] = context.getResources().getString(R.string.test_red_desaturation_hint3);

			hintImages = new int[5];
			hintImages[0] = R.drawable.red_desaturation_hint1;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.distance_hint;
			hintImages[3] = R.drawable.position_hint;
			hintImages[4] = R.drawable.red_desaturation_hint;
		}
		else if (testtype == Constants.DUOCHROME_TEST)
		{
			textsHints = new String[5];
			textsHints[0] = context.getResources().getString(R.string.test_duochrome_hint1);
			textsHints[1] = context.getResources().getString(R.string.test_duochrome_hint2);
			textsHints[2] = context.getResources().getString(R.string.hint_arm);
			textsHints[3] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[4] = context.getResources().getString(R.string.test_duochrome_hint3);

			hintImages = new int[5];
			hintImages[0] = R.drawable.duochrome_acuity_hint1;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.distance_hint;
			hintImages[3] = R.drawable.position_hint;
			hintImages[4] = R.drawable.duochrome_hint;
		}
		else if (testtype == Constants.GLASSESS_TEST)
		{
			textsHints = new String[5];
			textsHints[0] = context.getResources().getString(R.string.test_glassess_hint1);
			textsHints[1] = context.getResources().getString(R.string.test_glassess_hint2);
			textsHints[2] = context.getResources().getString(R.string.hint_arm);
			textsHints[3] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[4] = context.getResources().getString(R.string.test_duochrome_hint3);

			hintImages = new int[5];
			hintImages[0] = R.drawable.glasses_hint_icon;
			hintImages[1] = R.drawable.wear_glasses;
			hintImages[2] = R.drawable.distance_hint;
			hintImages[3] = R.drawable.position_hint;
			hintImages[4] = R.drawable.duochrome_hint;
		}
		else if (testtype == 27)
		{
			textsHints = new String[2];
			textsHints[0] = context.getResources().getString(R.string.test_quiz_hint);
			textsHints[1] = context.getResources().getString(R.string.test_accommodation_hint);
			
			hintImages = new int[2];
			hintImages[0] = R.drawable.quiz_hint;
			hintImages[1] = R.drawable.swipe_hint;
		}
		else if (testtype == 28)
		{
			textsHints = new String[2];
			textsHints[0] = context.getResources().getString(R.string.test_accommodation_hint1);
			textsHints[1] = context.getResources().getString(R.string.test_accommodation_hint);
			
			hintImages = new int[2];
			hintImages[0] = R.drawable.accommodation_hint;
			hintImages[1] = R.drawable.swipe_hint;
		}
		else if (testtype == 30)
		{
			textsHints = new String[3];
			textsHints[0] = context.getResources().getString(R.string.test_color_arrangement_hint);
			textsHints[1] = context.getResources().getString(R.string.test_color_arrangement_hint1);
			textsHints[2] = context.getResources().getString(R.string.test_color_arrangement_hint2);
			
			hintImages = new int[3];
			hintImages[0] = R.drawable.color_blindness_hint1;
			hintImages[1] = R.drawable.color_blindness_hint;
			hintImages[2] = R.drawable.color_blindness_hint;
		}
		else if (testtype == 29)
		{
			textsHints = new String[2];
			textsHints[0] = context.getResources().getString(R.string.test_accommodation_dry_eye_hint);
			textsHints[1] = context.getResources().getString(R.string.test_accommodation_hint);
			
			hintImages = new int[2];
			hintImages[0] = R.drawable.red_eye_hint;
			hintImages[1] = R.drawable.swipe_hint;
		}
		else if (testtype == 34)
		{
			textsHints = new String[2];
			textsHints[0] = context.getResources().getString(R.string.test_cataract_hint);
			textsHints[1] = context.getResources().getString(R.string.test_accommodation_hint);
			
			hintImages = new int[2];
			hintImages[0] = R.drawable.cataract_hint;
			hintImages[1] = R.drawable.swipe_hint;
		}
		else if (testtype == 33)
		{
			textsHints = new String[2];
			textsHints[0] = context.getResources().getString(R.string.test_cataract_awareness_hint);
			textsHints[1] = context.getResources().getString(R.string.test_accommodation_hint);
			
			hintImages = new int[2];
			hintImages[0] = R.drawable.cataract_awareness_hint;
			hintImages[1] = R.drawable.swipe_hint;
		}
		else if (testtype == 31)
		{
			textsHints = new String[2];
			textsHints[0] = context.getResources().getString(R.string.test_glaucoma_hint);
			textsHints[1] = context.getResources().getString(R.string.test_accommodation_hint);
			
			hintImages = new int[2];
			hintImages[0] = R.drawable.glaucoma_hint;
			hintImages[1] = R.drawable.swipe_hint;
		}
		else if (testtype == Constants.RANDOM_MOVE_TRAINING)
		{
			textsHints = new String[4];
			textsHints[0] = context.getResources().getString(R.string.training_randommove_hint1);
			textsHints[1] = context.getResources().getString(R.string.hint_arm);
			textsHints[2] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[3] = context.getResources().getString(R.string.training_randommove_hint2);
			
			hintImages = new int[4];
			hintImages[0] = R.drawable.random_move_hint1;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.position_hint;
			hintImages[3] = R.drawable.follow_object_hint;
		}
		else if (testtype == Constants.LEFT_RIGHT_MOVE_TRAINING)
		{
			textsHints = new String[4];
			textsHints[0] = context.getResources().getString(R.string.training_leftrightmove_hint1);
			textsHints[1] = context.getResources().getString(R.string.hint_arm);
			textsHints[2] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[3] = context.getResources().getString(R.string.training_leftrightmove_hint2);
			
			hintImages = new int[4];
			hintImages[0] = R.drawable.left_right_hint1;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.position_hint;
			hintImages[3] = R.drawable.follow_object_hint;
		}
		else if (testtype == Constants.CIRCLE_FOCUS_TRAINING)
		{
			textsHints = new String[4];
			textsHints[0] = context.getResources().getString(R.string.training_circle_focus_hint1);
			textsHints[1] = context.getResources().getString(R.string.hint_arm);
			textsHints[2] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[3] = context.getResources().getString(R.string.training_circle_focus_hint2);
			
			hintImages = new int[4];
			hintImages[0] = R.drawable.circle_focus_hint1;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.position_hint;
			hintImages[3] = R.drawable.object_focus_hint;
		}
		else if (testtype == Constants.BLINKING_TRAINING)
		{
			textsHints = new String[3];
			textsHints[0] = context.getResources().getString(R.string.training_blinking_name);
			textsHints[1] = context.getResources().getString(R.string.blinking_hint1_text);
			textsHints[2] = context.getResources().getString(R.string.blinking_hint2_text);
			
			hintImages = new int[3];
			hintImages[0] = R.drawable.hint_blinking;
			hintImages[1] = R.drawable.hint5;
			hintImages[2] = R.drawable.hint8;
		}
		else if (testtype == Constants.CLOSING_TIGHT_TRAINING)
		{
			textsHints = new String[4];
			textsHints[0] = context.getResources().getString(R.string.training_closing_tight_hint);
			textsHints[1] = context.getResources().getString(R.string.training_closing_tight_hint1);
			textsHints[2] = context.getResources().getString(R.string.training_closing_tight_hint2);
			textsHints[3] = context.getResources().getString(R.string.training_closing_tight_hint3);
			
			hintImages = new int[4];
			hintImages[0] = R.drawable.hint_close_tight_icon;
			hintImages[1] = R.drawable.hint6;
			hintImages[2] = R.drawable.hint7;
			hintImages[3] = R.drawable.eyes_open;
		}
		else if (testtype == Constants.CLOSED_EYE_MOVE_TRAINING)
		{
			textsHints = new String[4];
			textsHints[0] = context.getResources().getString(R.string.training_closed_eye_move_hint);
			textsHints[1] = context.getResources().getString(R.string.training_closed_eye_hint2);
			textsHints[2] = context.getResources().getString(R.string.training_closed_eye_hint3);
			textsHints[3] = context.getResources().getString(R.string.training_closed_eye_hint1);
			
			hintImages = new int[4];
			hintImages[0] = R.drawable.hint_eye_move;
			hintImages[1] = R.drawable.hint2;
			hintImages[2] = R.drawable.hint4;
			hintImages[3] = R.drawable.sound_on;
		}
		else if (testtype == Constants.PALMING_TRAINING)
		{
			// Seven slides; instantiateItem's palming case shows indices 0, 1, 4 and 5 as wrapped
			// images and indices 2, 3 and 6 as images stretched over the space above the text.
			textsHints = new String[7];
			textsHints[0] = context.getResources().getString(R.string.training_palming_name);
			textsHints[1] = context.getResources().getString(R.string.training_palming_hint_wash_hands);
			textsHints[2] = context.getResources().getString(R.string.training_palming_hint1);
			textsHints[3] = context.getResources().getString(R.string.training_palming_hint2);
			textsHints[4] = context.getResources().getString(R.string.training_palming_hint3);
			textsHints[5] = context.getResources().getString(R.string.training_palming_hint4);
			textsHints[6] = context.getResources().getString(R.string.training_closed_eye_hint1);
			
			hintImages = new int[7];
			hintImages[0] = R.drawable.hint_palming;
			hintImages[1] = R.drawable.wash_hands;
			hintImages[2] = R.drawable.hint1;
			hintImages[3] = R.drawable.hint3;
			hintImages[4] = R.drawable.hint3;
			hintImages[5] = R.drawable.five_times;
			hintImages[6] = R.drawable.sound_on;
		}
		else if (testtype == Constants.TWO_OBJECTS)
		{
			textsHints = new String[5];
			textsHints[0] = context.getResources().getString(R.string.training_two_objects_hint);
			textsHints[1] = context.getResources().getString(R.string.training_two_objects_hint3);
			textsHints[2] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[3] = context.getResources().getString(R.string.training_two_objects_hint1);
			textsHints[4] = context.getResources().getString(R.string.training_two_objects_hint2);
			
			hintImages = new int[5];
			hintImages[0] = R.drawable.two_objects_trans;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.position_hint;
			hintImages[3] = R.drawable.two_objects_hint1;
			hintImages[4] = R.drawable.two_objects_hint2;
		}
		else if (testtype == Constants.TIBETAN_TRAINING)
		{
			textsHints = new String[7];
			textsHints[0] = context.getResources().getString(R.string.training_tibetan_frag);
			textsHints[1] = context.getResources().getString(R.string.training_two_objects_hint3);
			textsHints[2] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[3] = context.getResources().getString(R.string.training_tibetan_hint1);
			textsHints[4] = context.getResources().getString(R.string.training_tibetan_hint2);
			textsHints[5] = context.getResources().getString(R.string.training_tibetan_hint3);
			textsHints[6] = context.getResources().getString(R.string.training_tibetan_hint4);
			
			hintImages = new int[7];
			hintImages[0] = R.drawable.tibetan_hint1;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.position_hint;
			hintImages[3] = R.drawable.tibetan_hint3;
			hintImages[4] = R.drawable.tibetan_hint4;
			hintImages[5] = R.drawable.tibetan_hint2;
			hintImages[6] = R.drawable.tibetan_hint2;
		}
		else if (testtype == Constants.COMPLEXONE)
		{
			// Eight slides combining earlier exercises; instantiateItem right-aligns index 3 here
			// (distance_hint) and index 4 in the second complex branch (position_hint).
			textsHints = new String[8];
			textsHints[0] = context.getResources().getString(R.string.training_complex1_hint1);
			textsHints[1] = context.getResources().getString(R.string.training_palming_hint_wash_hands);
			textsHints[2] = context.getResources().getString(R.string.training_complex1_palming_hint);
			textsHints[3] = context.getResources().getString(R.string.training_two_objects_hint3);
			textsHints[4] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[5] = context.getResources().getString(R.string.training_complex1_tibetan_hint);
			textsHints[6] = context.getResources().getString(R.string.tibetan_relax_blinking);
			textsHints[7] = context.getResources().getString(R.string.tibetan_relax_palming);
			
			hintImages = new int[8];
			hintImages[0] = R.drawable.complex_hint;
			hintImages[1] = R.drawable.wash_hands;
			hintImages[2] = R.drawable.hint_palming;
			hintImages[3] = R.drawable.distance_hint;
			hintImages[4] = R.drawable.position_hint;
			hintImages[5] = R.drawable.tibetan_hint1;
			hintImages[6] = R.drawable.hint_blinking;
			hintImages[7] = R.drawable.hint_palming;
		}
		else if (testtype == Constants.COMPLEXTWO)
		{
			textsHints = new String[8];
			textsHints[0] = context.getResources().getString(R.string.training_complex1_hint1);
			textsHints[1] = context.getResources().getString(R.string.training_palming_hint_wash_hands);
			textsHints[2] = context.getResources().getString(R.string.training_complex1_palming_hint);
			textsHints[3] = context.getResources().getString(R.string.training_two_objects_hint3);
			textsHints[4] = context.getResources().getString(R.string.hint_keep_head);
			textsHints[5] = context.getResources().getString(R.string.training_randommove_hint1);
			textsHints[6] = context.getResources().getString(R.string.tibetan_relax_blinking);
			textsHints[7] = context.getResources().getString(R.string.tibetan_relax_palming);
			
			hintImages = new int[8];
			hintImages[0] = R.drawable.complex2_hint;
			hintImages[1] = R.drawable.wash_hands;
			hintImages[2] = R.drawable.hint_palming;
			hintImages[3] = R.drawable.distance_hint;
			hintImages[4] = R.drawable.position_hint;
			hintImages[5] = R.drawable.random_move_hint1;
			hintImages[6] = R.drawable.hint_blinking;
			hintImages[7] = R.drawable.hint_palming;
		}
		else if (testtype == Constants.FIVE_MINUTE_TRAINING)
		{
			textsHints = new String[7];
			textsHints[0] = context.getResources().getString(R.string.training_five_min_hint1);
			textsHints[1] = context.getResources().getString(R.string.training_palming_hint_wash_hands);
			textsHints[2] = context.getResources().getString(R.string.training_five_min_warm_up_hint);
			textsHints[3] = context.getResources().getString(R.string.training_five_min_closed_eye_hint);
			textsHints[4] = context.getResources().getString(R.string.training_five_min_circle_focus_hint);
			textsHints[5] = context.getResources().getString(R.string.training_five_min_close_tight_training_hint);
			textsHints[6] = context.getResources().getString(R.string.training_five_min_finish_blinking_training_hint);
			
			hintImages = new int[7];
			hintImages[0] = R.drawable.five_minute_hint;
			hintImages[1] = R.drawable.wash_hands;
			hintImages[2] = R.drawable.hint_palming;
			hintImages[3] = R.drawable.hint_eye_move;
			hintImages[4] = R.drawable.circle_focus_hint1;
			hintImages[5] = R.drawable.hint_close_tight_icon;
			hintImages[6] = R.drawable.hint_blinking;
		}
		else if (testtype == 21)
		{
			textsHints = new String[9];
			textsHints[0] = context.getResources().getString(R.string.training_five_min_hint1);
			textsHints[1] = context.getResources().getString(R.string.training_palming_hint_wash_hands);
			textsHints[2] = context.getResources().getString(R.string.training_five_min_warm_up_hint);
			textsHints[3] = context.getResources().getString(R.string.training_five_min_closed_eye_hint);
			textsHints[4] = context.getResources().getString(R.string.training_seven_min_tibetan_training_hint);
			textsHints[5] = context.getResources().getString(R.string.training_seven_min_two_objects_training_hint);
			textsHints[6] = context.getResources().getString(R.string.training_five_min_circle_focus_hint);
			textsHints[7] = context.getResources().getString(R.string.training_five_min_blinking_training_hint);
			textsHints[8] = context.getResources().getString(R.string.training_seven_min_finish_palming_training_hint);
			
			hintImages = new int[9];
			hintImages[0] = R.drawable.seven_minute_hint;
			hintImages[1] = R.drawable.wash_hands;
			hintImages[2] = R.drawable.hint_palming;
			hintImages[3] = R.drawable.hint_eye_move;
			hintImages[4] = R.drawable.tibetan_hint1;
			hintImages[5] = R.drawable.two_objects_trans;
			hintImages[6] = R.drawable.circle_focus_hint1; 
			hintImages[7] = R.drawable.hint_blinking; 
			hintImages[8] = R.drawable.hint_palming; 
		}
		else if (testtype == 22)
		{
			// Code 22 is the longest list at twelve slides; the shared complex case in
			// instantiateItem covers indices 0 to 12, which is enough for it.
			textsHints = new String[12];
			textsHints[0] = context.getResources().getString(R.string.training_five_min_hint1);
			textsHints[1] = context.getResources().getString(R.string.training_palming_hint_wash_hands);
			textsHints[2] = context.getResources().getString(R.string.training_five_min_warm_up_hint);
			textsHints[3] = context.getResources().getString(R.string.training_ten_min_random_move_training_hint);
			textsHints[4] = context.getResources().getString(R.string.training_five_min_circle_focus_hint);
			textsHints[5] = context.getResources().getString(R.string.training_five_min_blinking_training_hint);
			textsHints[6] = context.getResources().getString(R.string.training_seven_min_tibetan_training_hint);
			textsHints[7] = context.getResources().getString(R.string.training_seven_min_two_objects_training_hint);
			textsHints[8] = context.getResources().getString(R.string.training_five_min_closed_eye_hint);
			textsHints[9] = context.getResources().getString(R.string.training_ten_min_circle_focus_hint);
			textsHints[10] = context.getResources().getString(R.string.training_five_min_blinking_training_hint);
			textsHints[11] = context.getResources().getString(R.string.training_seven_min_finish_palming_training_hint);
			
			hintImages = new int[12];
			hintImages[0] = R.drawable.ten_minute_hint;
			hintImages[1] = R.drawable.wash_hands;
			hintImages[2] = R.drawable.hint_palming;
			hintImages[3] = R.drawable.random_move_hint1;
			hintImages[4] = R.drawable.circle_focus_hint1;
			hintImages[5] = R.drawable.hint_blinking;
			hintImages[6] = R.drawable.tibetan_hint1;
			hintImages[7] = R.drawable.two_objects_trans;
			hintImages[8] = R.drawable.hint_eye_move;
			hintImages[9] = R.drawable.circle_focus_hint1;
			hintImages[10] = R.drawable.hint_blinking;
			hintImages[11] = R.drawable.hint_palming;
		}
		else if (testtype == 23)
		{
			// Codes 23 and 24 share the distance and look-centre slides; their first-case handling
			// in instantiateItem covers indices 0 to 3.
			textsHints = new String[3];
			textsHints[0] = context.getResources().getString(R.string.training_pattertfocus_hint1);
			textsHints[1] = context.getResources().getString(R.string.training_two_objects_hint3);
			textsHints[2] = context.getResources().getString(R.string.training_pattertfocus_hint2);
			
			hintImages = new int[3];
			hintImages[0] = R.drawable.pattern_hint;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.look_center_hint;
		}
		else if (testtype == 24)
		{
			textsHints = new String[3];
			textsHints[0] = context.getResources().getString(R.string.training_light_flicker_hint);
			textsHints[1] = context.getResources().getString(R.string.training_two_objects_hint3);
			textsHints[2] = context.getResources().getString(R.string.training_pattertfocus_hint2);
			
			hintImages = new int[3];
			hintImages[0] = R.drawable.flicker_hint;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.look_center_hint;
		}
		else if (testtype == 25)
		{
			textsHints = new String[4];
			textsHints[0] = context.getResources().getString(R.string.training_moving_object_hint);
			textsHints[1] = context.getResources().getString(R.string.training_two_objects_hint3);
			textsHints[2] = context.getResources().getString(R.string.training_randommove_hint2);
			textsHints[3] = context.getResources().getString(R.string.training_moving_object_hint4);
			
			hintImages = new int[4];
			hintImages[0] = R.drawable.moving_object_hint;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.follow_object_hint;
			hintImages[3] = R.drawable.moving_object_hint4;
		}
		else if (testtype == 32)
		{
			// All three slides of code 32 reuse the same drawable, so only the text changes
			// between pages.
			textsHints = new String[3];
			textsHints[0] = context.getResources().getString(R.string.training_hue_hint);
			textsHints[1] = context.getResources().getString(R.string.training_hue_hint2);
			textsHints[2] = context.getResources().getString(R.string.training_hue_hint3);
			
			hintImages = new int[3];
			hintImages[0] = R.drawable.hue_training_hint2;
			hintImages[1] = R.drawable.hue_training_hint2;
			hintImages[2] = R.drawable.hue_training_hint2;
		}
		else if (testtype == 26)
		{
			// Code 26 has nine slides and is matched by none of the numeric checks in
			// instantiateItem's layout chain.
			textsHints = new String[9];
			textsHints[0] = context.getResources().getString(R.string.training_stereogram_hint);
			textsHints[1] = context.getResources().getString(R.string.training_two_objects_hint3);
			textsHints[2] = context.getResources().getString(R.string.training_stereogram_hint3);
			textsHints[3] = context.getResources().getString(R.string.training_stereogram_hint4);
			textsHints[4] = context.getResources().getString(R.string.training_stereogram_hint5);
			textsHints[5] = context.getResources().getString(R.string.training_stereogram_hint6);
			textsHints[6] = context.getResources().getString(R.string.training_stereogram_hint7);
			textsHints[7] = context.getResources().getString(R.string.training_stereogram_hint8);
			textsHints[8] = context.getResources().getString(R.string.training_stereogram_hint9);
			
			hintImages = new int[9];
			hintImages[0] = R.drawable.stereogram_hint;
			hintImages[1] = R.drawable.distance_hint;
			hintImages[2] = R.drawable.hint_palming;
			hintImages[3] = R.drawable.distance_hint;
			hintImages[4] = R.drawable.distance_hint;
			hintImages[5] = R.drawable.distance_hint;
			hintImages[6] = R.drawable.distance_hint;
			hintImages[7] = R.drawable.distance_hint;
			hintImages[8] = R.drawable.distance_hint;
		}
	}
	
	/**
	 * Pages are keyed by the layout returned from instantiateItem, so an identity comparison
	 * suffices; the cast assumes every key came from that method.
	 */
	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v == ((RelativeLayout) o);
	}
	
	@Override
	public int getCount() {
		// Counts images rather than texts; returns 0 when the type code matched no branch, so the
		// pager never reaches instantiateItem with null arrays.
		return hintImages != null ? hintImages.length : 0;
	}
	
	/**
	 * True when the size bits of screenLayout are LARGE or bigger; the mask strips the other flags
	 * packed into that field before comparing, since the size constants are ordered. Example: an
	 * XLARGE screen returns true, NORMAL and SMALL return false.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK)
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The fixed background colour stays for most pages; the text-only page and code 30's pages
		// 1 and 2 replace it with white.
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundColor(Color.parseColor("#00a4b2"));
		// The font asset load, array indexing and casts all sit inside this try, so a failure part
		// way leaves a partly built page that is still attached.
		try {
			TextView txt = new TextView(context);
			// fromHtml renders markup in the hint string as styled spans instead of showing the
			// tags as literal text.
			txt.setText(Html.fromHtml(textsHints[position]));
			txt.setBackgroundColor(Color.parseColor("#ffffff"));
			txt.setTextColor(Color.parseColor("#000000"));
			txt.setGravity(Gravity.CENTER);
			
			// The font asset is loaded afresh for every page; if it cannot be read an exception
			// jumps to the catch, skipping the rest of this page.
			Typeface type = Typeface.createFromAsset(context.getAssets(),"opensans-light.ttf");
			txt.setTypeface(type);
			// Full-width text strip whose height wraps the text; on image pages setHeight later
			// fixes the height instead.
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			// For type codes below 8, page 1 shows its text alone on white, anchored to the top
			// with the description text size; that page's entry in hintImages is never displayed.
			if ((position == 1 && mType < 8)) {
				layout.setBackgroundColor(Color.parseColor("#ffffff"));
				txt.setGravity(Gravity.CENTER | Gravity.TOP);
				((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_TOP);
				// getDimensionPixelSize already returns pixels, which is why setTextSize is called
				// with COMPLEX_UNIT_PX rather than letting it scale again.
				int hTextSize = context.getResources().getDimensionPixelSize(R.dimen.hint_desc_text_size);
				// Raw pixel padding, not scaled by screen density.
				txt.setPadding(20, 30, 20, 10);
				txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, hTextSize);
				txt.setLayoutParams(params);
				layout.addView(txt);
			}
			else 
			{
				// Image pages: the image is positioned first, then the text strip is pinned to the
				// bottom and both are added to the layout.
				ImageView imageView = new ImageView(context);
				// CENTER draws the drawable at its own size without scaling; the excluded pages (2
				// for codes below 8, 1 for the rest) keep ImageView's default FIT_CENTER scaling.
				// Example: a code below 8 at page 3 gets CENTER, at page 2 it is scaled to fit.
				if ((position != 2 && mType < 8) || (position != 1 && mType >= 8)) {
					imageView.setScaleType(ScaleType.CENTER);
				}
				
				imageView.setImageResource(hintImages[position]);
				
				RelativeLayout.LayoutParams imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Default top anchoring; any branch below that builds a new params object discards
				// this rule.
				imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				
				// Both margins are re-read on every image page; the branches below derive offsets
				// from them with integer arithmetic in pixels.
				topMargin = context.getResources().getDimensionPixelSize(R.dimen.hint_image_top_margin);
				topMarginMain = context.getResources().getDimensionPixelSize(R.dimen.hint_image_main_top_margin);
				
				// This block is not exclusive with the type-specific chain that follows: if a
				// later branch edits the same object, its setMargins call replaces these margins
				// while its addRule calls add to the rules already set here, and if it builds a
				// new object everything from this block is lost.
				if (mType < 8) {
					if (position == 2) {
						// Page 2 is pushed down by three top margins and to the right edge;
						// example: a 20 px hint_image_top_margin puts it 60 px down.
						imageviewParams.setMargins(100, topMargin * 3, 0, 0);
						imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					}
					else if(position == 4 && mType == Constants.CENTRAL_VISION_TEST) {
						imageviewParams.setMargins(0, topMargin, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
					else {
						imageviewParams.setMargins(0, topMarginMain, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
				}
				
				// Integer arithmetic for the page 1 and 2 margin: a 30 px topMargin gives 30 * 5 /
				// 3 = 50 px, while 20 px gives 100 / 3 = 33 px with the fraction dropped.
				if (mType == 30) {
					if (position == 1 || position == 2) {
						layout.setBackgroundColor(Color.parseColor("#ffffff"));
						imageviewParams.setMargins(0, topMargin * 5 / 3, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						imageviewParams.addRule(RelativeLayout.CENTER_VERTICAL);
					} else {
						imageviewParams.setMargins(0, topMarginMain, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
				}
				else if (mType == Constants.PALMING_TRAINING) {
					// Pages 0, 1, 4 and 5 get a fresh wrapped params object three top margins
					// down, so nothing from the block above survives for them.
					if (position == 0 || position == 1 || position == 5 || position == 4) {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.setMargins(0, topMargin * 3, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					} else {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);						
						// the image fills the space above the text view
						txt.setId(165413213);
						// The fixed id is given to the text view just before this rule refers to
						// it; ABOVE resolves siblings by id during layout, and the text view joins
						// the same layout later in this method.
						imageviewParams.addRule(RelativeLayout.ABOVE, 165413213);
					}
				}
				else if (mType == Constants.RANDOM_MOVE_TRAINING || mType == Constants.LEFT_RIGHT_MOVE_TRAINING) {
					// Pages 0 to 3 take the second case, which covers every slide the constructor
					// gives these two types.
					if (position != 0 && position != 1 && position != 2 && position != 3) {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					} else {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						// The offset is the main margin minus 15 px; example: a 40 px
						// topMarginMain leaves 25 px.
						imageviewParams.setMargins(0, topMarginMain - 15, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						
						// Page 1 holds the distance image and gets ALIGN_PARENT_RIGHT on top of
						// CENTER_HORIZONTAL on the same params.
						if (position == 1) {
							imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						}
					}
				}
				else if (mType == 23 || mType == 25 || mType == 24) {
					// Codes 23, 24 and 25 have three or four slides, so all of them take this
					// reduced-margin case, with page 1 also right-aligned.
					if (position == 0 || position == 1 || position == 2 || position == 3) {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.setMargins(0, topMarginMain - 15, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						
						if (position == 1) {
							imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						}
					} else {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
				}
				else if (mType == Constants.BLINKING_TRAINING) {
					// Blinking pages 1 and 2 get a fresh params object with no margin; only page 0
					// keeps the reduced top offset.
					if (position != 0) {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					} else {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.setMargins(0, topMarginMain - 15, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
				}
				else if (mType == Constants.CIRCLE_FOCUS_TRAINING) {
					// All four circle focus slides take this case; page 1 (distance_hint) is also
					// right-aligned.
					if (position == 0 || position == 1 || position == 2 || position == 3) {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.setMargins(0, topMarginMain - 15, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						
						if (position == 1) {
							imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						}
					} else {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
				}
				else if (mType == Constants.CLOSING_TIGHT_TRAINING) {
					// Page 3 (eyes_open) sits at the main margin minus 10 px; the other pages use
					// half the main margin, for example 45 / 2 = 22 px.
					if (position == 3) {
						imageviewParams.setMargins(0, topMarginMain - 10, 0, 0);
						imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					} else {
						imageviewParams.setMargins(0, topMarginMain / 2, 0, 0);
						imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
				}
				else if (mType == Constants.GLASSESS_TEST) {
					// Page 1 (wear_glasses) gets a small fixed 15 px offset; the other pages use
					// half the main margin. Both cases edit the shared object instead of replacing
					// it.
					if (position == 1) {
						imageviewParams.setMargins(0, 15, 0, 0);
						imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						
						if (position == 2) {
							imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						}
					} else {
						imageviewParams.setMargins(0, topMarginMain / 2, 0, 0);
						imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
				}
				else if (mType == Constants.CLOSED_EYE_MOVE_TRAINING) {
					// Covers all four slides of this type with the reduced top offset and a fresh
					// params object.
					if (position == 0 || position == 1 || position == 2 || position == 3) {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.setMargins(0, topMarginMain - 15, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					} else {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
				}
				else if (mType == Constants.PALMING_TRAINING) {
					if (position == 0 || position == 1 || position == 5 || position == 6) {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.setMargins(0, topMarginMain - 15, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					} else {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
				}
				else if (mType == Constants.TWO_OBJECTS) {
					// All five slides take this case; page 1 is right-aligned like the other
					// distance_hint pages.
					if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4) {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.setMargins(0, topMarginMain - 15, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						
						if (position == 1) {
							imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						}
					} else {
						imageviewParams.setMargins(0, topMarginMain / 2, 0, 0);
						imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
				}
				else if (mType == Constants.TIBETAN_TRAINING) {
					// The index list runs to 10, more than the seven tibetan slides, so every page
					// of this type gets the reduced offset.
					if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5 || position == 6 || position == 7 || position == 8 || position == 9 || position == 10) {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.setMargins(0, topMarginMain - 15, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						
						if (position == 1) {
							imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						}
					} else {
						imageviewParams.setMargins(0, topMarginMain / 2, 0, 0);
						imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
				}
				else if (mType == Constants.COMPLEXONE || mType == Constants.COMPLEXTWO || mType == Constants.FIVE_MINUTE_TRAINING || mType == 21 || mType == 22) {
					if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5 || position == 6 || position == 7 || position == 8 || position == 9 || position == 10 || position == 11 || position == 12) {
						imageviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						imageviewParams.setMargins(0, topMarginMain - 15, 0, 0);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						
						// Right-aligns only the distance_hint slide of the first complex sequence
						// and the position_hint slide of the second.
						if ((position == 3 && mType == Constants.COMPLEXONE) || (position == 4 && mType == Constants.COMPLEXTWO)) {
							imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						}
					} else {
						imageviewParams.setMargins(0, topMarginMain / 2, 0, 0);
						imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					}
				}
				else if (position == 1 && mType < 12) {
					imageviewParams.setMargins(0, topMargin * 3, 0, 0);
					imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				}
				else {
					// Fallback placement: half the main margin with integer division, for example
					// 45 px gives 22 px, centred at the top.
					imageviewParams.setMargins(0, topMarginMain / 2, 0, 0);
					imageviewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					imageviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				}
				
				imageView.setLayoutParams(imageviewParams);
				
				// A fixed strip height from resources, so every image page has a strip of the same
				// height regardless of how long its text is.
				txt.setHeight(context.getResources().getDimensionPixelSize(R.dimen.hints_textview_height));
				txt.setPadding(13, 13, 13, 0);
				
				int hTextSize = context.getResources().getDimensionPixelSize(R.dimen.hint_text_size);
				txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, hTextSize);
				((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				txt.setLayoutParams(params);
				
				// The image is added before the text, so where the two overlap the text strip is
				// drawn on top.
				layout.addView(imageView);
				layout.addView(txt);
			}
		} catch (Exception e) {
			// Errors are only printed; the layout, complete or not, is still attached and
			// returned, so the pager keeps a page for this position.
			e.printStackTrace();
		}

		((ViewPager) container).addView(layout, 0);

		// The layout was inserted at child index 0 of the pager before being returned as the key
		// that isViewFromObject and destroyItem receive.
		return layout;
	}

	/**
	 * Removes the exact layout built for this page; nothing is cached, so a page that scrolls back
	 * into range is rebuilt from the arrays.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}
}
