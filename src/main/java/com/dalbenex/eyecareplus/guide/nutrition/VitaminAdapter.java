/*
 * Turns a vitamin type, chosen at construction, into a set of fixed-size image cells. The
 * constructor fills the drawable id array first, then reads the cell width and height from
 * dimension resources. getView uses both: it sizes and crops new cells and sets the image for the
 * position on every bind.
 */
package com.dalbenex.eyecareplus.guide.nutrition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalbenex.eyecareplus.R;

public class VitaminAdapter extends BaseAdapter {

	private Context mContext;

	private int vitaminType;
	
	/**
	 * Drawable resource ids, boxed as Integer and unboxed again when passed to setImageResource.
	 */
	private Integer[] mThumbIds = null;
	private int h;
	private int w;

	public VitaminAdapter(Context c, int type) {
		this.mContext = c;
		this.vitaminType = type;
		
		this.defineThumnIds();
		
		// getDimensionPixelSize rounds to whole pixels, as layout params need.
		this.h = this.mContext.getResources().getDimensionPixelSize(R.dimen.vitamins_height);
		this.w = this.mContext.getResources().getDimensionPixelSize(R.dimen.vitamins_width);
		
	}

	public int getCount() {
		return this.mThumbIds.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(this.mContext);
			// Size and scale type are set only on new cells. Recycled ones keep them, so only the
			// image changes per bind.
			imageView.setLayoutParams(new AbsListView.LayoutParams(this.w, this.h));
			// CENTER_CROP fills the whole w by h cell and trims whatever overflows.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource(this.mThumbIds[position]);
		return imageView;
	}
	
	/**
	 * Types 1, 2 and 4 give the same four images. Type 3 gives four with b12 where lz would be.
	 * Type 5 gives six and type 6 gives seven. Any other type assigns nothing.
	 */
	private void defineThumnIds() {
		switch (this.vitaminType) {
			case 1:
				this.mThumbIds = new Integer[] {
						R.drawable.a, 
						R.drawable.b6, 
						R.drawable.c, 
						R.drawable.lz };
				break;
			case 2:
				this.mThumbIds = new Integer[] {
						R.drawable.a, 
						R.drawable.b6, 
						R.drawable.c, 
						R.drawable.lz };
				break;
			case 3:
				this.mThumbIds = new Integer[] {
						R.drawable.a, 
						R.drawable.b6, 
						R.drawable.b12, 
						R.drawable.c
				};
				break;
			case 4:
				this.mThumbIds = new Integer[] {
						R.drawable.a, 
						R.drawable.b6, 
						R.drawable.c, 
						R.drawable.lz };
				break;
			case 5:
				this.mThumbIds = new Integer[] {
						R.drawable.a, 
						R.drawable.b6, 
						R.drawable.b12, 
						R.drawable.e, 
						R.drawable.d, 
						R.drawable.vitmain_omega3
				};
				break;
			case 6:
				this.mThumbIds = new Integer[] {
						R.drawable.a, 
						R.drawable.b6, 
						R.drawable.b12, 
						R.drawable.c, 
						R.drawable.e, 
						R.drawable.d, 
						R.drawable.lz 
						};
				break;
			default:
				break;
		}
	}
	

}
