/*
 * Shows the nutrition guide screen: six food cards and six recipe buttons, all handled by one
 * click handler. The handler starts either the per-food detail screen or the recipes list, and
 * passes an integer "nutrition_type" extra. onCreate sets up the toolbar, applies the shared
 * typefaces, registers this activity as the listener for all twelve views and builds an App
 * Indexing client. onStart connects the client and starts a view action, and onStop ends the same
 * action and disconnects. The title and viewUri fields carry values from onStart to onStop, so
 * onStop relies on onStart having run first.
 */
package com.dalbenex.eyecareplus.guide.nutrition;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.guide.recipes.RecipesListActivity;

public class NutritionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Cached from FontManager in onCreate. Either one may be null; the null checks then leave the
     * matching views in their layout font.
     */
    public Typeface headingTypeface;
    public Typeface regularTypeface;
    /**
     * Set in onStart and read again in onStop, so the start and end actions carry the same title.
     */
    public String title;

    /**
     * Built in onCreate but not connected there; onStart connects it and onStop disconnects it.
     */
    public GoogleApiClient client;
    public Uri viewUri;

    @Override
    public void onClick(View v) {
        // Starts at 2, so any view id not listed below still opens the detail screen, as orange.
        int nutritionType = 2;
        Intent intent = new Intent(this, NutritionInnerActivity.class);
        switch (v.getId()){
            case R.id.nutritionAppleCardview:
                nutritionType = 3;
                break;
            case R.id.nutritionCarrotCardview:
                nutritionType = 1;
                break;
            case R.id.nutritionFishCardview:
                nutritionType = 5;
                break;
            case R.id.nutritionBroccolyCardview:
                nutritionType = 4;
                break;
            case R.id.nutritionOrangeCardview:
                nutritionType = 2;
                break;
            case R.id.nutritionEggCardview:
                nutritionType = 6;
                break;
            case R.id.recipesButtonApple:
            case R.id.recipesButtonBroccoli:
            case R.id.recipesButtonCarrot:
            case R.id.recipesButtonEgg:
            case R.id.recipesButtonFish:
            case R.id.recipesButtonOrange:
                // recipe buttons open the recipes list and keep the default type
                intent = new Intent(this, RecipesListActivity.class);
                break;
            default:
                break;
        }
        // The extra is added for both targets, so the recipes list also receives a value, always
        // 2.
        intent.putExtra("nutrition_type", nutritionType);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated only after this call.
        LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);
        setContentView(R.layout.fragment_nutration);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarNutrition);
        setSupportActionBar(toolbar);
        TextView nutrationText = (TextView) findViewById(R.id.nutrition);
        nutrationText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
        // The back arrow is tinted with SRC_ATOP in the same blue as the title text.
        // getSupportActionBar is non-null here because setSupportActionBar has already run.
        Drawable upArrow = getDrawable(R.drawable.ic_arrow_back_black);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Kept in fields for the null-guarded blocks below. The title text on the next lines takes
        // the regular typeface directly, without a check.
        this.regularTypeface = FontManager.getInstance().getRegularTypeface();
        this.headingTypeface = FontManager.getInstance().getHeadingTypeface();
        nutrationText.setTypeface(FontManager.getInstance().getRegularTypeface());
        TextView nutritionItemEgg = (TextView) findViewById(R.id.nutritionItemEgg);
        TextView nutrationItemApple = (TextView) findViewById(R.id.nutritionItemApple);
        TextView nutrationItemBroccoli = (TextView) findViewById(R.id.nutritionItemBroccoli);
        TextView nutrationItemCarrot = (TextView) findViewById(R.id.nutritionItemCarrot);
        TextView nutrationItemFish = (TextView) findViewById(R.id.nutritionItemFish);
        TextView nutrationItemOrange = (TextView) findViewById(R.id.nutritionItemOrange);
        TextView richInVitaminsTextApple = (TextView) findViewById(R.id.richInVitaminsTextApple);
        TextView richInVitaminsTextEgg = (TextView) findViewById(R.id.richInVitaminsTextEgg);
        TextView richInVitaminsTextApricot = (TextView) findViewById(R.id.richInVitaminsTextCarrot);
        TextView richInVitaminsTextFish = (TextView) findViewById(R.id.richInVitaminsTextFish);
        TextView richInVitaminsTextOrange = (TextView) findViewById(R.id.richInVitaminsTextOrange);
        TextView richInVitaminsTextBroccoli = (TextView) findViewById(R.id.richInVitaminsTextBroccoli);
        CardView orangeCardView = (CardView) findViewById(R.id.nutritionOrangeCardview);
        CardView fishCardView = (CardView) findViewById(R.id.nutritionFishCardview);
        CardView eggCardView = (CardView) findViewById(R.id.nutritionEggCardview);
        CardView broccoliCardView = (CardView) findViewById(R.id.nutritionBroccolyCardview);
        CardView apricotCardView = (CardView) findViewById(R.id.nutritionCarrotCardview);
        CardView appleCardView = (CardView) findViewById(R.id.nutritionAppleCardview);
        // Every card and button shares this activity as its listener; onClick tells them apart by
        // view id.
        orangeCardView.setOnClickListener(this);
        fishCardView.setOnClickListener(this);
        eggCardView.setOnClickListener(this);
        broccoliCardView.setOnClickListener(this);
        apricotCardView.setOnClickListener(this);
        appleCardView.setOnClickListener(this);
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

        // Without a regular typeface the item labels and recipe buttons keep their layout font.
        if(regularTypeface != null) {
            nutritionItemEgg.setTypeface(regularTypeface);
            nutrationItemApple.setTypeface(regularTypeface);
            nutrationItemBroccoli.setTypeface(regularTypeface);
            nutrationItemCarrot.setTypeface(regularTypeface);
            nutrationItemFish.setTypeface(regularTypeface);
            nutrationItemOrange.setTypeface(regularTypeface);
            recipesButtonEgg.setTypeface(regularTypeface);
            recipesButtonOrange.setTypeface(regularTypeface);
            recipesButtonFish.setTypeface(regularTypeface);
            recipesButtonApple.setTypeface(regularTypeface);
            recipesButtonBroccoli.setTypeface(regularTypeface);
            recipesButtonCarrot.setTypeface(regularTypeface);
        }

        // The "rich in vitamins" labels use the heading typeface, kept apart from the regular one.
        if (headingTypeface != null) {
            richInVitaminsTextApple.setTypeface(headingTypeface);
            richInVitaminsTextEgg.setTypeface(headingTypeface);
            richInVitaminsTextApricot.setTypeface(headingTypeface);
            richInVitaminsTextFish.setTypeface(headingTypeface);
            richInVitaminsTextOrange.setTypeface(headingTypeface);
            richInVitaminsTextBroccoli.setTypeface(headingTypeface);
        }

        // Only AppIndex.API is added; the client is used solely for the view actions in onStart
        // and onStop.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(AppIndex.API);
        client = builder.build();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including a return from the detail screen or recipes list, so every
        // return is reported again.
        TrackingService.getInstance().trackScreen(AppItem.FOOD);
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        title = getResources().getString(R.string.guide_nutrition_title);
        // Fixed android-app prefix plus the FOOD path. The detail screen adds "/" and its type to
        // the same prefix, so each food gets a distinct URI from this list screen.
        viewUri = Uri.parse(
                new StringBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app")
                        .append(AppItem.FOOD.getPath()).toString());

        Action action = Action.newAction(
                "http://schema.org/ViewAction",
                title,
                null,
                viewUri);
        // report the view action as started
        AppIndex.AppIndexApi.start(client, action);
    }

    @Override
    public void onStop() {
        // Rebuilt from the title and viewUri stored in onStart, so this end call matches the
        // started action.
        Action action = Action.newAction(
                "http://schema.org/ViewAction",
                title,
                null,
                viewUri);
        // report the view action as ended
        AppIndex.AppIndexApi.end(client, action);
        // The client is disconnected only after the end call, so that call still goes through the
        // connected client.
        client.disconnect();
        super.onStop();
    }

}
