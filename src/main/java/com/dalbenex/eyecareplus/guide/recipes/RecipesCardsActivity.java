/*
 * Lists recipes as cards. It styles a translucent action bar, then checks the network; if it is
 * available, it starts GETRequest's GetJson task on the recipes feed. The Russian feed is used
 * when the device language is "ru" and the English feed otherwise. Without a network it only shows
 * a toast, so the list stays empty. The request receives the list view, the progress bar and the
 * "recipes" type, and fills the list itself.
 */
package com.dalbenex.eyecareplus.guide.recipes;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.component.TypefaceSpan;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.requests.GETRequest;
import com.dalbenex.eyecareplus.utils.connection.CheckInternetConnection;
import com.dalbenex.eyecareplus.utils.imageloader.ImageLoaderActivity;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.Locale;

public class RecipesCardsActivity extends BaseActivity{
	private SwingBottomInAnimationAdapter swingBottomInAnimationAdapter;
	private ProgressBar tipsProgressBar;
	/**
	 * Passed to GETRequest to tell it which kind of data it is fetching.
	 */
	public static final String requestType="recipes";
	@Override
	public void onCreate(Bundle savedInstanceState){
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_recipes);
		
		// set action bar
		ActionBar actionBar = getActionBar();
		SpannableString titleSpan = new SpannableString(getResources().getString(R.string.recipes));
		titleSpan.setSpan(new TypefaceSpan(this, "OpenSans-Regular.ttf"), 0,titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		actionBar.setTitle(titleSpan);
		
		actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// ARGB colours with partial alpha give a semi-transparent grey bar; the stacked bar uses a
		// higher alpha, so it is less transparent.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33606060")));
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#55606060")));
		final ListView listView = (ListView)findViewById(R.id.activity_googlecards_listview);
		tipsProgressBar=(ProgressBar)findViewById(R.id.tipsProgressBar);
		CheckInternetConnection cic = new CheckInternetConnection();
		if( cic.isNetworkAvailable(
				getApplicationContext())==true){
			// if available lang = ru fetch data from russian endpoint
			if ((Locale.getDefault().getLanguage()).equalsIgnoreCase("ru")) {
				new GETRequest(listView, swingBottomInAnimationAdapter,tipsProgressBar,requestType,this).new GetJson()
				.execute("https://www.recipes-feed.example/ru/recipes/recipes.json");
			}
		// or from english
		else{
			new GETRequest(listView, swingBottomInAnimationAdapter,tipsProgressBar,requestType,this).new GetJson()
			.execute("https://www.recipes-feed.example/en/recipes/recipes.json");
		}
		
		}else{
			Toast.makeText(getApplicationContext(),R.string.no_internet, Toast.LENGTH_LONG).show();
			}
		
	}
	@Override
	public void onBackPressed() {
		 // clear the map of already displayed images
		  ImageLoaderActivity.AnimateFirstDisplayListener.displayedImages.clear();
		  super.onBackPressed();
	}
}
