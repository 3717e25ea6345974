/*
 * Shows one recipe's detail screen using only intent extras, with no network access or parsing of
 * its own. onCreate styles the action bar title and builds the fading-header layout through
 * FadingActionBarHelper. It then reads the description, the banner URL and the list extras in the
 * shapes RecipesJsonParser produces. Scalar facts go straight into text views, the banner goes to
 * the inherited image loader, and the steps, ingredients and vitamins each go to their own
 * adapter. Fonts are loaded from assets and applied only when the Typeface is non-null.
 */
package com.dalbenex.eyecareplus.guide.recipes;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.component.StretchedListView;
import com.dalbenex.eyecareplus.component.TypefaceSpan;
import com.dalbenex.eyecareplus.utils.imageloader.ImageLoaderActivity;
import com.manuelpeinado.fadingactionbar.FadingActionBarHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Detail screen for one recipe. All of its data arrives as intent extras whose keys share the
 * "com.dalbenex.eyecareplus.guide.recipes_" prefix. The lists are expected in the shapes
 * RecipesJsonParser builds.
 */
public class RecipesActivity extends ImageLoaderActivity{
	/**
	 * Typefaces loaded from assets during onCreate and applied to individual views; they are kept
	 * as fields but only read within onCreate.
	 */
	private Typeface helvetica;
	private Typeface openSansLigth;
	private Typeface openSansSemiBold;
	private Typeface pacifico;
	private Typeface openSansRegular;
	/**
	 * Built in onCreate; createView and initActionBar must both run before the findViewById calls
	 * below can find the header or content views.
	 */
	private FadingActionBarHelper helper;
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set action bar title
		 String titleText = getIntent().getStringExtra("com.dalbenex.eyecareplus.guide.recipes_TITLE");
	     // The title extra is wrapped so a TypefaceSpan can cover its full length. SpannableString
	     // needs a non-null source, so a missing TITLE extra makes this constructor fail.
	     SpannableString titleSpan = new SpannableString(titleText);
	     titleSpan.setSpan(new TypefaceSpan(this, "opensans-light.ttf"), 0,titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	  
	    
	    // set icon and custom title text fonts and color in action bar
		ActionBar actionBar = getActionBar();
		actionBar.setIcon(R.drawable.back);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setTitle(titleSpan);
		// Rebuilding a SpannableString from the current title keeps the font span set above and
		// adds a white colour span over the whole text, so the title carries both styles.
		Spannable mSpannableTitle = new SpannableString(actionBar.getTitle());
		mSpannableTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mSpannableTitle.length(),
		    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		actionBar.setTitle(mSpannableTitle);
		actionBar.setIcon(R.drawable.back);
		actionBar.setDisplayHomeAsUpEnabled(false);
		// set fading action bar views, data and initialize fading action bar
		helper = (FadingActionBarHelper) new FadingActionBarHelper()
    		.actionBarBackground(new ColorDrawable(Color.parseColor("#00b4c2")))
    		.headerLayout(R.layout.header_recipes)
    		.contentLayout(R.layout.activity_recipes_details)
    		.headerOverlayLayout(R.layout.header_overflow_recipes);
    	 // Inflates the header, overlay and content layouts into one view tree. It must be set as
    	 // the content view before the findViewById calls, which would otherwise return null.
    	 setContentView(helper.createView(getApplicationContext()));
    	 helper.initActionBar(this);
        // get views to set data or change fonts and attributes
		ImageView recipesBanner = (ImageView) findViewById(R.id.recipesBanner);
		ImageView recipesBonAppetitImage = (ImageView) findViewById(R.id.recipesChefImage);
		final TextView bonAppetitText = (TextView) findViewById(R.id.recipesBonAppetitText);
		final TextView bonAppetit = (TextView) findViewById(R.id.bonAppetit);
		pacifico = Typeface.createFromAsset(getAssets(), "Pacifico.ttf");
		if(pacifico!=null){
			bonAppetit.setTypeface(pacifico);
		}
		
		recipesBonAppetitImage.bringToFront();
		final TextView recipesDescription = (TextView) findViewById(R.id.recipesDescription);
		final TextView recipesFact1 = (TextView) findViewById(R.id.recipesFact1);
		final TextView recipesFact2 = (TextView) findViewById(R.id.recipesFact2);
		final TextView recipesFact3 = (TextView) findViewById(R.id.recipesFact3);
		final TextView recipesFact1Text = (TextView) findViewById(R.id.recipesFact1Text);
		final TextView recipesFact2Text = (TextView) findViewById(R.id.recipesFact2Text);
		final TextView recipesFact3Text = (TextView) findViewById(R.id.recipesFact3Text);
		final TextView recipesHeaderTextV = (TextView) findViewById(R.id.recipesHeaderTextV);
		final TextView recipesHeaderTextR = (TextView) findViewById(R.id.recipesHeaderTextR);
		final TextView recipesIngridientsTitle = (TextView) findViewById(R.id.recipesIngridientsTitle);
		final TextView recipesCookingD = (TextView) findViewById(R.id.recipesCookingD);
		
		
		//get data from intents
		String descriptionText = getIntent().getStringExtra("com.dalbenex.eyecareplus.guide.recipes_DESCRIPTION");
		String image_url = getIntent().getStringExtra("com.dalbenex.eyecareplus.guide.recipes_IMAGE_URL");
		openSansLigth = Typeface.createFromAsset(getAssets(),"opensans-light.ttf");
		openSansSemiBold = Typeface.createFromAsset(getAssets(),"opensans-semibold.ttf");
		helvetica = Typeface.createFromAsset(getAssets(),"helvetica-neue-bold.ttf");
		openSansRegular = Typeface.createFromAsset(getAssets(),"OpenSans-Regular.ttf");
		// options is inherited from ImageLoaderActivity. The same placeholder drawable is shown
		// while loading, for an empty URL and on failure, and loaded images are cached in memory
		// and on disc.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ny)
		.showImageForEmptyUri(R.drawable.ny)
		.showImageOnFail(R.drawable.ny)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.build();
		
		// The unchecked casts rely on the sender putting exactly these list shapes in the intent.
		// A different type fails here with ClassCastException, and a missing extra gives null,
		// which later calls then dereference.
		ArrayList<HashMap<String, String>> ingridients = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("com.dalbenex.eyecareplus.guide.recipes_INGRIDIENTS");
		ArrayList<HashMap<String, String>> vitaminsShare = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("com.dalbenex.eyecareplus.guide.recipes_VITAMIN_SHARE");
		ArrayList<HashMap<String, String>> facts = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("com.dalbenex.eyecareplus.guide.recipes_FACTS");
		ArrayList<String> steps = (ArrayList<String>) getIntent().getSerializableExtra("com.dalbenex.eyecareplus.guide.recipes_STEPS");
		ArrayList<String> vitamins = (ArrayList<String>) getIntent().getSerializableExtra("com.dalbenex.eyecareplus.guide.recipes_VITAMINS");
		
		
		
		
		
		// set description, banner image and badge vitamin data
		recipesDescription.setText(Html.fromHtml(descriptionText));
		// LinkMovementMethod makes links in the HTML description respond to taps.
		recipesDescription.setMovementMethod(LinkMovementMethod.getInstance());
		imageLoader.displayImage(image_url, recipesBanner, options, animateFirstListener);
		String vitaminName = "";
		String vitaminAmout = "";
		// Only the first vitamin-share map is read, so that list must have at least one entry. If
		// the map has several keys, the last one visited wins, and HashMap iteration order is
		// unspecified. With {"A": "30"} the views show "30%" and the vitamin-share label followed
		// by " A".
		for (Map.Entry<String, String> entry :vitaminsShare.get(0).entrySet()) {
			 vitaminName= entry.getKey();
			 vitaminAmout= entry.getValue();
		}
		recipesFact1.setText(vitaminAmout+"%");
		recipesFact1Text.setText(getResources().getString(R.string.recipes_vitaminShare_one)+" "+vitaminName);
		// facts holds a single map built by RecipesJsonParser with calories, minutes and portions
		// keys. String.valueOf turns a missing key into the text "null".
		recipesFact2.setText(String.valueOf(facts.get(0).get(RecipesJsonParser.KEY_CALORIES)));
		recipesFact3.setText(String.valueOf(facts.get(0).get(RecipesJsonParser.KEY_MINUTES)));
		// For portions "4" this builds the ingredients label, then " 4x ", then the serving label,
		// all in one string.
		recipesIngridientsTitle.setText(getResources().getString(R.string.ingridients)+" "
		+String.valueOf(facts.get(0).get(RecipesJsonParser.KEY_PORTIONS)+"x"
		+" "+getResources().getString(R.string.recipes_fact_serving)));
		
		// set text fonts
		if(openSansSemiBold != null){
		 recipesIngridientsTitle.setTypeface(openSansSemiBold);
		 recipesCookingD.setTypeface(openSansSemiBold);
		 recipesFact1.setTypeface(openSansSemiBold);
		 recipesFact2.setTypeface(openSansSemiBold);
		 recipesFact3.setTypeface(openSansSemiBold);
		}
		if(helvetica != null){
		 recipesHeaderTextV.setTypeface(helvetica);
		}
		if(openSansRegular != null){
		 bonAppetitText.setTypeface(openSansRegular);
		}
		if(openSansLigth != null){
		 recipesDescription.setTypeface(openSansLigth);
		 recipesFact1Text.setTypeface(openSansLigth);
		 recipesFact2Text.setTypeface(openSansLigth);
		 recipesFact3Text.setTypeface(openSansLigth);
		 recipesHeaderTextR.setTypeface(openSansLigth);
		}
		
		//initialize steps listview and adapter
		StretchedListView listSteps = (StretchedListView) findViewById(R.id.recipesSteps);listSteps.setScrollContainer(false);
		listSteps.setAdapter(new StepsAdapter(RecipesActivity.this,steps));
		
		//initialize ingridients listview and adapter
	    StretchedListView listIngridients = (StretchedListView) findViewById(R.id.recipesIngridients);listIngridients.setScrollContainer(false);
	    listIngridients.setAdapter(new IngridientsAdapter(RecipesActivity.this, ingridients));
	    
	    //initialize vitamins gridview and adapter
	    GridView recipesHeaderVitamins=(GridView)findViewById( R.id.recipesHeaderVitamins);
	    // VitaminAdapter shows at most the first three vitamins and reacts to taps on them.
	    recipesHeaderVitamins.setAdapter(new VitaminAdapter(RecipesActivity.this,vitamins));
	    
     
        }
	
	
	
	
	@Override
    public void onBackPressed() {
          super.onBackPressed();
    }

}
