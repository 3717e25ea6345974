/*
 * Builds one card per Recipes entry. Each card shows a thumbnail loaded through the shared image
 * loader, with the recipe name in upper case drawn over it. Tapping a card starts RecipesActivity
 * and passes every field of that recipe as extras under the Constants keys. A ViewHolder stored in
 * the view's tag caches the two child views and the bound recipe's title, description and thumb
 * URL, so recycled cards skip the findViewById calls.
 */
package com.dalbenex.eyecareplus.guide.recipes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.utils.imageloader.ImageLoaderActivity;

import java.util.ArrayList;

public class CardsAdapter extends BaseAdapter {

	Activity activity;
	private Typeface helvetica;
	
	/**
	 * Held by reference, so positions index straight into the caller's list.
	 */
	private ArrayList<Recipes> ricipesAllData = null;
	
	public CardsAdapter(ArrayList<Recipes> data, Activity a) {
		
			this.ricipesAllData = data;
			this.activity = a;
			this.helvetica = Typeface.createFromAsset(this.activity.getAssets(), "helvetica-neue-bold.ttf");
			
	}

	@Override
	public int getCount() {
		return ricipesAllData.size() != 0 ? ricipesAllData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Recipes object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
			
		View view = convertView;
		// Final so the click listener can read it. Title and description are read from it when the
		// click happens, not when the card is bound.
		final ViewHolder holder;
		
		if (view == null) {
			holder = new ViewHolder();
			view = this.activity.getLayoutInflater().inflate(R.layout.activity_recipes_cards, parent, false);
			view.setTag(holder);
			
			holder.textView = (TextView) view.findViewById(R.id.recipes_card_textview);
			holder.imageView = (ImageView) view.findViewById(R.id.recipes_card_imageview);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		holder.title = this.ricipesAllData.get(position).getName();
		holder.thumb = this.ricipesAllData.get(position).getThumb();
		holder.desc = this.ricipesAllData.get(position).getDecsription();
		
		// A new listener replaces the old one on every bind. A recycled card therefore opens the
		// recipe now shown, not the one it showed before.
		view.findViewById(R.id.recipes_card_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent n = new Intent(activity, RecipesActivity.class);
				
				n.putExtra(Constants.EXTRA_KEY_TITLE, holder.title);
				n.putExtra(Constants.EXTRA_KEY_DESCRIPTION, holder.desc);
				// These values come from the list at the position captured for this bind. The
				// ArrayList arguments go through the Serializable overload of putExtra.
				n.putExtra(Constants.EXTRA_KEY_IMAGE_URL, ricipesAllData.get(position).getBanner());
				n.putExtra(Constants.EXTRA_KEY_INGRIDIENTS, ricipesAllData.get(position).getIngridients());
				n.putExtra(Constants.EXTRA_KEY_VITAMIN_SHARE, ricipesAllData.get(position).getVitaminShare());
				n.putExtra(Constants.EXTRA_KEY_FACTS, ricipesAllData.get(position).getFacts());
				n.putExtra(Constants.EXTRA_KEY_STEPS, ricipesAllData.get(position).getSteps());
				n.putExtra(Constants.EXTRA_KEY_VITAMINS, ricipesAllData.get(position).getVitamins());
				
				activity.startActivity(n);
			}
		});

		// Uses the static loader, options and listener held by ImageLoaderActivity, so those must
		// be set up before any card is bound.
		ImageLoaderActivity.imageLoader.displayImage(holder.thumb, holder.imageView, ImageLoaderActivity.options, ImageLoaderActivity.animateFirstListener);
		
		// toUpperCase with no argument uses the default locale.
		holder.textView.setText(holder.title.toUpperCase());
		
		if (helvetica != null) {
			holder.textView.setTypeface(helvetica);
		}
		
		// Moves the title above its siblings in the parent, so it draws over the image.
		holder.textView.bringToFront();
		
		return view;
	}
	
	private class ViewHolder {
		
		public ImageView imageView;
		public TextView textView;
		
		private String title;
		private String desc;
		private String thumb;
	}

}
