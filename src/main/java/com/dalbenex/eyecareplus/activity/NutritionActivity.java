/*
 * Lists six foods as cards, each with a vitamin caption and a recipes button, using the app theme
 * and fonts. Every card and every button uses the same onClick. onClick picks the next screen from
 * the clicked view's id and passes the food type as the int extra "nutrition_type".
 */
package com.dalbenex.eyecareplus.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.component.ThemeHelper;
import com.dalbenex.eyecareplus.guide.nutrition.recipes.NutritionInnerActivity;
import com.dalbenex.eyecareplus.guide.nutrition.recipes.RecipesListActivity;
import com.dalbenex.eyecareplus.guide.nutrition.recipes.NutritionType;
import com.dalbenex.eyecareplus.util.FontManager;

public class NutritionActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Application context taken in onCreate.
	 */
	Context appContext;

	Typeface headerTypeface;
	Typeface bodyTypeface;
	Typeface highlightTypeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeHelper.apply(this);
		setContentView(R.layout.fragment_nutration);

		appContext = getApplicationContext();

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbarNutrition);
		setSupportActionBar(toolbar);

		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		
		headerTypeface = FontManager.getInstance().getTitleTypeface();
		bodyTypeface = FontManager.getInstance().getCaptionTypeface();
		highlightTypeface = FontManager.getInstance().getHighlightTypeface();
		
		TextView nutritionTextView = (TextView) findViewById(R.id.nutrition);
		nutritionTextView.setTypeface(FontManager.getInstance().getTitleTypeface());
		
		TextView eggText = (TextView) findViewById(R.id.nutritionItemEgg);
		TextView appleText = (TextView) findViewById(R.id.nutritionItemApple);
		TextView broccoliText = (TextView) findViewById(R.id.nutritionItemBroccoli);
		TextView carrotText = (TextView) findViewById(R.id.nutritionItemCarrot);
		TextView fishText = (TextView) findViewById(R.id.nutritionItemFish);
		TextView orangeText = (TextView) findViewById(R.id.nutritionItemOrange);
		
		TextView appleVitamins = (TextView) findViewById(R.id.richInVitaminsTextApple);
		TextView eggVitamins = (TextView) findViewById(R.id.richInVitaminsTextEgg);
		TextView carrotVitamins = (TextView) findViewById(R.id.richInVitaminsTextCarrot);
		TextView fishVitamins = (TextView) findViewById(R.id.richInVitaminsTextFish);
		TextView orangeVitamins = (TextView) findViewById(R.id.richInVitaminsTextOrange);
		TextView broccoliVitamins = (TextView) findViewById(R.id.richInVitaminsTextBroccoli);
		
		// Each card and each recipes button registers this activity as its listener, so all twelve
		// kinds of click arrive in onClick.
		CardView nutritionItemOrange = (CardView) findViewById(R.id.nutritionOrangeCardview);
        CardView nutritionItemFish = (CardView) findViewById(R.id.nutritionFishCardview);
        CardView nutritionItemEgg = (CardView) findViewById(R.id.nutritionEggCardview);
        CardView nutritionItemBroccoli = (CardView) findViewById(R.id.nutritionBroccolyCardview);
        CardView nutritionItemCarrot = (CardView) findViewById(R.id.nutritionCarrotCardview);
        CardView nutritionItemApple = (CardView) findViewById(R.id.nutritionAppleCardview);
        

        nutritionItemOrange.setOnClickListener(this);
        nutritionItemFish.setOnClickListener(this);
        nutritionItemEgg.setOnClickListener(this);
        nutritionItemBroccoli.setOnClickListener(this);
        nutritionItemCarrot.setOnClickListener(this);
        nutritionItemApple.setOnClickListener(this);
        
        Button recipesButtonEgg = (Button) findViewById(R.id.recipesButtonEgg);
		Button recipesButtonOrange = (Button) findViewById(R.id.recipesButtonOrange);
		Button recipesButtonFish = (Button) findViewById(R.id.recipesButtonFish);
		Button recipesButtonApple = (Button) findViewById(R.id.recipesButtonApple);
		Button recipesButtonBroccoli = (Button) findViewById(R.id.recipesButtonBroccoli);
		Button recipesButtonCarrot = (Button) findViewById(R.id.recipesButtonCarrot);
		
		recipesButtonEgg.setOnClickListener(this);
		recipesButtonOrange.setOnClickListener(this);
		recipesButtonFish.setOnClickListener(this);
		recipesButtonApple.setOnClickListener(this);
		recipesButtonBroccoli.setOnClickListener(this);
		recipesButtonCarrot.setOnClickListener(this);
		
		
		// Fonts are set only when FontManager returned a typeface; otherwise the views keep their
		// layout fonts.
		if (headerTypeface != null){
			eggText.setTypeface(headerTypeface);
			appleText.setTypeface(headerTypeface);
			broccoliText.setTypeface(headerTypeface);
			carrotText.setTypeface(headerTypeface);
			fishText.setTypeface(headerTypeface);
			orangeText.setTypeface(headerTypeface);
			
			
			recipesButtonEgg.setTypeface(headerTypeface);
			recipesButtonOrange.setTypeface(headerTypeface);
			recipesButtonFish.setTypeface(headerTypeface);
			recipesButtonApple.setTypeface(headerTypeface);
			recipesButtonBroccoli.setTypeface(headerTypeface);
			recipesButtonCarrot.setTypeface(headerTypeface);
		}
		
		// The same guard applies to the caption face used on the vitamin texts.
		if(bodyTypeface != null){
			appleVitamins.setTypeface(bodyTypeface);
			eggVitamins.setTypeface(bodyTypeface);
			carrotVitamins.setTypeface(bodyTypeface);
			fishVitamins.setTypeface(bodyTypeface);
			orangeVitamins.setTypeface(bodyTypeface);
			broccoliVitamins.setTypeface(bodyTypeface);
		}
	}

	@Override
	public void onClick(View v) {
		// Starting values are ORANGE and the detail screen; each card case keeps that screen and
		// sets its own food type.
		int nutritionType = NutritionType.ORANGE;
		Intent intent = new Intent(this, NutritionInnerActivity.class);

		// For example, a tap on the fish card sends FISH to NutritionInnerActivity.
		switch (v.getId()) {
			case R.id.nutritionOrangeCardview: {
				nutritionType = NutritionType.ORANGE;
				break;
			}
			case R.id.nutritionFishCardview: {
				nutritionType = NutritionType.FISH;
				break;
			}
			case R.id.nutritionEggCardview: {
				nutritionType = NutritionType.EGG;
				break;
			}
			case R.id.nutritionBroccolyCardview: {
				nutritionType = NutritionType.BROCCOLI;
				break;
			}
			case R.id.nutritionCarrotCardview: {
				nutritionType = NutritionType.CARROT;
				break;
			}
			case R.id.nutritionAppleCardview: {
				nutritionType = NutritionType.APPLE;
				break;
			}
			// Any recipes button switches the target to RecipesListActivity and leaves
			// nutritionType at its starting ORANGE value.
			case R.id.recipesButtonApple:
			case R.id.recipesButtonBroccoli:
			case R.id.recipesButtonCarrot:
			case R.id.recipesButtonEgg:
			case R.id.recipesButtonFish:
			case R.id.recipesButtonOrange:
				intent = new Intent(this, RecipesListActivity.class);
				break;
			// Any other id keeps the starting detail screen and ORANGE.
			default:
				break;
		}

		// The chosen type is passed as an int extra under the key "nutrition_type".
		intent.putExtra("nutrition_type", nutritionType);
		startActivity(intent);
	}

}
