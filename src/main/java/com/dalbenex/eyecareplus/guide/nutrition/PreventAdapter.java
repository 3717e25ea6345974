/*
 * Turns a nutrition type, chosen at construction, into a short list of styled text cells. The
 * constructor calls defineThumnIds first, so the title array is in place before getCount or
 * getView read it. The typeface is also loaded once in the constructor. Each cell's size, colour
 * and font are set only when it is first created. Background and text are set again on every bind.
 */
package com.dalbenex.eyecareplus.guide.nutrition;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;

public class PreventAdapter extends BaseAdapter {

	private Context mContext;
	
	/**
	 * Assigned only by defineThumnIds; its length is the cell count and its indexes are the
	 * positions.
	 */
	private String[] pTexts = null;

	private int nutritionType;
	private Typeface tTypeface;
	
	public PreventAdapter(Context c, int nType) {
		this.mContext = c;
		this.nutritionType = nType;
		
		defineThumnIds();
		
		// Loaded once and shared by every cell instead of being read from assets on each bind.
		this.tTypeface = Typeface.createFromAsset(this.mContext.getAssets(), "opensans-semibold.ttf");
	}
	
	public int getCount() {
		return this.pTexts.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tView;
		if (convertView == null) {
			tView = new TextView(this.mContext);
			tView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
			tView.setPadding(5, 5, 5, 5);
			
			// getDimension already returns pixels, so passing COMPLEX_UNIT_PX stops the size from
			// being scaled a second time.
			tView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mContext.getResources().getDimension(R.dimen.disease_text_size));
			tView.setTextColor(Color.parseColor("#ffffff"));
			tView.setTypeface(this.tTypeface);
			
		} else {
			tView = (TextView) convertView;
		}
		// Both branches set a colour because a recycled cell may still carry the position 1
		// background. Only position 1 gets the first colour.
		if (position == 1) {
			tView.setBackgroundColor(Color.parseColor("#f74955"));
		} else {
			tView.setBackgroundColor(Color.parseColor("#00a4b2"));
		}
		tView.setText(this.pTexts[position]);
		return tView;
	}

	/**
	 * Types 1, 2, 3, 4 and 6 share one set of three titles. Type 5 uses the same first two but
	 * glaucoma as the third. Any other type assigns nothing.
	 */
	private void defineThumnIds() {
		switch (this.nutritionType) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 6:
			this.pTexts = new String[] {
					this.mContext.getResources().getString(R.string.guide_nutrition_cataracts_title), 
					this.mContext.getResources().getString(R.string.guide_nutrition_dry_eye),
					 this.mContext.getResources().getString(R.string.guide_nutrition_macular_degeneration_title) 
					 };
			
			break;
		case 5:
			this.pTexts = new String[] { 
					this.mContext.getResources().getString(R.string.guide_nutrition_cataracts_title),
					this.mContext.getResources().getString(R.string.guide_nutrition_dry_eye),
					this.mContext.getResources().getString(R.string.guide_nutrition_glaucoma_title) 
				};
			break;

		default:
			break;
		}
	}

}
