/*
 * Shows vitamin badges in a grid and reacts to taps on them. The constructor caps the item count
 * at three. getView builds fixed-size image tiles whose drawable comes from defineVitamin and
 * whose tag is the raw vitamin string. The adapter itself is each tile's click listener and reads
 * that tag back to choose a NutritionActivity method.
 */
package com.dalbenex.eyecareplus.guide.recipes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.guide.nutrition.NutritionActivity;

import java.util.ArrayList;

public class VitaminAdapter extends BaseAdapter implements View.OnClickListener{
    private Context mContext;
	/**
	 * h and w are the tile height and width in pixels, taken from dimension resources; count is
	 * the number of tiles shown.
	 */
	private int h,w,count=0;
	private String vitaminName;
	private ArrayList<String> vitaminsArray;
	private NutritionActivity na;
    
	public VitaminAdapter(Context c,ArrayList<String> vitaminsArray) {
        mContext = c;
        this.vitaminsArray = vitaminsArray;
        h = mContext.getResources().getDimensionPixelSize(R.dimen.vitamins_height);
        w = mContext.getResources().getDimensionPixelSize(R.dimen.vitamins_width);
        // Only the first three vitamins get tiles: with five entries, count is 3 and only
        // positions 0 to 2 are used.
        if(vitaminsArray.size() <= 3){
        count = vitaminsArray.size();}	
        else{count = 3;}
    }
	

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {  
            imageView = new ImageView(mContext);
            // AbsListView.LayoutParams is used because the tile is a direct child of the grid.
            imageView.setLayoutParams(new AbsListView.LayoutParams(w, h));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(10, 1, 10, 1);
           
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageDrawable(mContext.getResources().getDrawable(defineVitamin(vitaminsArray.get(position))));
        // The tag carries the vitamin string so onClick can tell which tile was tapped.
        imageView.setTag(vitaminsArray.get(position));
        imageView.setOnClickListener(this);
        return imageView;
    }
    
    /**
  	 *@return vitamin drawable - returns vitamin drawable depending on vitamin type
  	 * @param  vitamin - string which defines  vitamin type
  	 */
    private int defineVitamin(String vitamin) {
		// Upper-casing lets "b6" and "B6" match. Z, L and LZ share one drawable, and any code not
		// listed falls back to the vitamin A drawable.
		switch (vitamin.toUpperCase()) {
		case "A":
			return R.drawable.a;
		case "B6":
			return R.drawable.b6;
		case "BS":
			return R.drawable.bs;
		case "C":
			return R.drawable.c;
		case "CA":
			return R.drawable.ca;
		case "D":
			return R.drawable.d;
		case "E":
			return R.drawable.e;
		case "LZ":
			return R.drawable.lz;
		case "FE":
			return R.drawable.fe;
		case "P":
			return R.drawable.p;
		case "OM":
			return R.drawable.vitmain_omega3;
		case "B12":
			return R.drawable.b12;
		case "Z":
			return R.drawable.lz;
		case "L":
			return R.drawable.lz;
		default:
			return R.drawable.a;
		}
	}

	@Override
	public void onClick(View v) {
		System.out.println("clicked");
		ImageView iView = (ImageView) v;
		vitaminName = (String) iView.getTag();
		System.out.println("vitaminName  "+ vitaminName);
		na = new NutritionActivity();
		// Matching is case-insensitive, as in defineVitamin. Codes with no call here, or not
		// listed at all, leave the tap with no effect beyond the log output.
		switch (vitaminName.toUpperCase()) {
		case "A":
			na.vitaminA(mContext);
			break;
		case "B6":
			break;
		case "BS":
			na.vitaminLZ(mContext);
			break;
		case "C":
			na.vitaminC(mContext);
			break;
		case "CA":
			break;
		case "D":
			break;
		case "E":
			na.vitaminE(mContext);
			break;
		case "LZ":
			na.vitaminLZ(mContext);
			break;
		case "FE":
			break;
		case "P":
			na.vitaminP(mContext);
			break;
		case "OM":
			break;
		case "B12":
			break;
		case "Z":
			na.vitaminLZ(mContext);
			break;
		case "L":
			na.vitaminLZ(mContext);
			break;
		}
	}
}
