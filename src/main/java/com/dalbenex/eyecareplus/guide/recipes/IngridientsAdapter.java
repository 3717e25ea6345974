/*
 * Shows a recipe's ingredient list as rows, each with a name and a value. Each list element is a
 * map turned into one row. Even rows get a grey background and odd rows have theirs cleared. The
 * name and value use two typefaces loaded once in the constructor.
 */
package com.dalbenex.eyecareplus.guide.recipes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;

import java.util.List;
import java.util.Map;

public class IngridientsAdapter extends BaseAdapter {
	
	private Context mContext;
	private Typeface openSansLigth;
	private Typeface openSansSemiBold;
	
	/**
	 * Held by reference. The list size is the row count.
	 */
	private List<Map<String, String>> ingridients; 
	
	public IngridientsAdapter(Context c, List<Map<String, String>> ings) {
		this.mContext = c;
		this.ingridients = ings;
		
		this.openSansLigth = Typeface.createFromAsset(this.mContext.getAssets(), "opensans-light.ttf");
		this.openSansSemiBold = Typeface.createFromAsset(this.mContext.getAssets(), "opensans-semibold.ttf");
		
	}
	
	@Override
	public int getCount() {
		return (this.ingridients.size() != 0) ? this.ingridients.size() : 0;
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
		
		// The inflater is looked up again on each call, even when convertView is reused.
		LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	    View ingridientsView;
		if (convertView == null) {
	    	// With a null parent, the layout params of the XML root are dropped, and the list
	    	// falls back to its default row params.
	    	ingridientsView = inflater.inflate(R.layout.recipes_ingridients_item, null);
	    } else {
	    	ingridientsView = convertView;
	    }
	    
	    // Views are looked up on every bind, with no holder caching them.
	    LinearLayout recipesIngidientItemLayout = (LinearLayout) ingridientsView.findViewById(R.id.recipesIngidientItemLayout);
	    
	    TextView recipesIngidient = (TextView) ingridientsView.findViewById(R.id.recipesIngidient);
	    TextView recipesIngidientValue = (TextView) ingridientsView.findViewById(R.id.recipesIngidientValue);	
	    
	    // Even positions get the grey background. Odd ones keep the layout's own background (none),
	    // also on a recycled even row.
	    if (position % 2 == 0) {
	    	recipesIngidientItemLayout.setBackgroundColor(Color.parseColor("#e0e0e0"));
	    } else {
	    	recipesIngidientItemLayout.setBackground(null);
	    }
	    
	    // An empty map leaves both texts as empty strings, so its row shows nothing.
	    String key = "";
	    String value = "";
	    
	    // the last entry of the map is the one shown
	    for (Map.Entry<String, String> entry : this.ingridients.get(position).entrySet()) {
	    	key = entry.getKey();
	    	value = entry.getValue();
	    }

		recipesIngidient.setText(key);
		recipesIngidientValue.setText(value);
		
		// Typefaces are applied on every bind, recycled rows included.
		if (this.openSansLigth != null) {
			recipesIngidient.setTypeface(this.openSansLigth);
		}
		
		if (this.openSansSemiBold != null) {
			recipesIngidientValue.setTypeface(this.openSansSemiBold);
		}
		
		return ingridientsView;
	}

}
