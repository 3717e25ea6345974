/*
 * Shows the recipe held in RecipesAdapter.selectedRecipe as a detail page. onCreate fills the
 * title, banner, description, fact values, step and ingredient lists and vitamin grid, and applies
 * each FontManager typeface that is not null. The scroll view reports to this activity, and
 * onScrollChanged fades in the toolbar and moves the header view at half the scroll speed. Each
 * resume records a screen view, and onStart starts an App Indexing view action that onStop ends
 * with the same title and URI.
 */
package com.dalbenex.eyecareplus.guide.recipes;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.base.BaseActivity;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.util.FontManager;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.Recipe;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.component.StretchedListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;

public class RecipeActivity extends BaseActivity implements ObservableScrollViewCallbacks {

    /**
     * Typefaces from FontManager; any of them may be null, and then the matching views are left
     * with their layout font.
     */
    public Typeface headerFont, bonAppetitFont, bodyFont, numberFont, recipesBonAppetitFont;
    public ImageView bannerImage;
    public RelativeLayout transitionView;
    public TextView titleText;
    public ObservableScrollView scrollView;
    public View toolbarBackground;
    /**
     * Banner height in pixels, read in onCreate; onScrollChanged uses it as the scroll distance
     * over which the toolbar becomes fully opaque.
     */
    public int parallaxHeight;

    //Action view
    public GoogleApiClient googleApiClient;
    /**
     * actionUri and pageTitle are set in onStart and reused in onStop, so the ended action matches
     * the started one.
     */
    public Uri actionUri;
    public String pageTitle;

    public Recipe recipe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recipe);

        // The recipe to show
        recipe = RecipesAdapter.selectedRecipe;

        titleText = (TextView) findViewById(R.id.tRecipesText);
        // The static selectedRecipe must be set before this activity starts; if it is null, this
        // getName() call throws.
        titleText.setText(recipe.getName());

        toolbarBackground = findViewById(R.id.recipesToolbar);
        setSupportActionBar((Toolbar) toolbarBackground);
        // The toolbar starts with alpha 0, so the banner shows through until the user scrolls.
        toolbarBackground.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, ContextCompat.getColor(this,
                R.color.darkblue)));

        scrollView = (ObservableScrollView) findViewById(R.id.recipeScroll);
        // Registers this activity so that onScrollChanged receives each scroll position.
        scrollView.setScrollViewCallbacks(this);

        parallaxHeight = getResources().getDimensionPixelSize(
                R.dimen.parallax_image_height);

        transitionView = ((RelativeLayout) findViewById(R.id.recipesTransitionView));

        bannerImage = (ImageView) findViewById(R.id.recipesBanner);
        ImageView chefImage = (ImageView) findViewById(R.id.recipesChefImage);

        TextView recipesBonAppetitText = (TextView) findViewById(R.id.recipesBonAppetitText);

        TextView bonAppetitText = (TextView) findViewById(R.id.bonAppetit);
        bonAppetitFont = FontManager.getInstance().getBonAppetitTypeface();
        if (bonAppetitFont != null) {
            bonAppetitText.setTypeface(bonAppetitFont);
        }

        // Raises the chef image above its siblings so it is drawn over the banner area.
        chefImage.bringToFront();

        TextView recipesDescription = (TextView) findViewById(R.id.recipesDescription);
        TextView recipesFact1Value = (TextView) findViewById(R.id.recipesFact1);
        TextView recipesFact2Value = (TextView) findViewById(R.id.recipesFact2);
        TextView recipesFact3Value = (TextView) findViewById(R.id.recipesFact3);
        TextView recipesFact1ValueText = (TextView) findViewById(R.id.recipesFact1Text);
        TextView recipesFact2ValueText = (TextView) findViewById(R.id.recipesFact2Text);
        TextView recipesFact3ValueText = (TextView) findViewById(R.id.recipesFact3Text);
        TextView recipesHeaderTextV = (TextView) findViewById(R.id.recipesHeaderTextV);
        TextView recipesHeaderTextR = (TextView) findViewById(R.id.recipesHeaderTextR);
        TextView recipesIngredientsTitle = (TextView) findViewById(R.id.recipesIngridientsTitle);
        TextView recipesCookingD = (TextView) findViewById(R.id.recipesCookingD);

        String description = recipe.getDescription();
        String bannerurl = recipe.getBanner();

        bodyFont = FontManager.getInstance().getBodyTypeface();
        numberFont = FontManager.getInstance().getNumberTypeface();
        headerFont = FontManager.getInstance().getNumberTypeface();
        recipesBonAppetitFont = FontManager.getInstance().getBonAppetitTextTypeface();

        Recipe.Facts recipesFact = recipe.getFacts();

        // The description is HTML, and LinkMovementMethod makes any links in it tappable.
        recipesDescription.setText(Html.fromHtml(description));
        recipesDescription.setMovementMethod(LinkMovementMethod.getInstance());

        // Before Picasso loads the banner URL, one host string in it is swapped for another; a URL
        // without that string loads unchanged. No load callback is passed.
        String newURLImage = bannerurl.replace("203.0.113.10",
                "www.media-host.example");
        Picasso.get()
                .load(newURLImage)
                .into(bannerImage, null);

        // Only the first vitamin share entry is shown
        String vitaminName = "";
        String vitaminValue = "";
        // Each entry of the first map overwrites the previous one, so the pair shown is the last
        // one in the map's iteration order. An empty map leaves both strings empty, and the fact
        // then reads just "%". The list itself must hold at least one map, because get(0) throws
        // on an empty list.
        for (Map.Entry<String, String> entry : recipesFact.getVitaminShare().get(0).entrySet()) {
            vitaminName = entry.getKey();
            vitaminValue = entry.getValue();
        }

        // For a value "12" and a name "C", this shows "12%" over "<vitamin share label> C".
        recipesFact1Value.setText(vitaminValue + "%");
        recipesFact1ValueText.setText(getResources().getString(
                R.string.recipes_vitaminShare_one) + " " + vitaminName);

        recipesFact2Value.setText(String.valueOf(recipesFact.getCalories()));
        recipesFact3Value.setText(String.valueOf(recipesFact.getMinutes()));

        // Builds "<ingredients label> 4x <serving label>" for 4 portions; the count is joined into
        // a string before String.valueOf, which returns that string as is.
        String ingridientsText = getResources().getString(R.string.recipes_ingridients)
                + " "
                + String.valueOf(recipesFact.getPortions() + "x " + getResources().getString(R.string.recipes_fact_serving));
        recipesIngredientsTitle.setText(ingridientsText);

        if (numberFont != null) {
            recipesIngredientsTitle.setTypeface(numberFont);
            recipesCookingD.setTypeface(numberFont);
            recipesFact1Value.setTypeface(numberFont);
            recipesFact2Value.setTypeface(numberFont);
            recipesFact3Value.setTypeface(numberFont);
        }

        if (headerFont != null) {
            recipesHeaderTextV.setTypeface(headerFont);
        }

        if (recipesBonAppetitFont != null) {
            recipesBonAppetitText.setTypeface(recipesBonAppetitFont);
        }

        if (bodyFont != null) {
            recipesDescription.setTypeface(bodyFont);
            recipesFact1ValueText.setTypeface(bodyFont);
            recipesFact2ValueText.setTypeface(bodyFont);
            recipesFact3ValueText.setTypeface(bodyFont);
            recipesHeaderTextR.setTypeface(bodyFont);
        }

        StretchedListView recipesSteps = (StretchedListView) findViewById(R.id.recipesSteps);
        recipesSteps.setScrollContainer(false);
        // The steps are copied into a new ArrayList for their adapter, while the ingredients list
        // goes to its adapter as returned.
        recipesSteps.setStretchedAdapter(new StepsAdapter(this, new ArrayList<>(recipe
                .getCookingDirections())));

        StretchedListView recipesIngridients = (StretchedListView) findViewById(R.id.recipesIngridients);
        recipesIngridients.setScrollContainer(false);
        recipesIngridients.setStretchedAdapter(new IngridientsAdapter(this, recipe
                .getIngredients()));

        GridView recipesGridVitamins = (GridView) findViewById(R.id.recipesHeaderVitamins);
        recipesGridVitamins.setAdapter(new VitaminsAdapter(this, recipe.getVitamins()));

        // Connect to the Google API
        GoogleApiClient.Builder googleApiBuilder = new GoogleApiClient.Builder(this);
        googleApiBuilder.addApi(AppIndex.API);
        // The client is only built here; onStart connects it and onStop disconnects it.
        googleApiClient = googleApiBuilder.build();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reapplies the toolbar alpha and the header offset for the restored scroll position, so
        // the page matches it without waiting for a scroll.
        onScrollChanged(scrollView.getCurrentScrollY(), false, false);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        final int toolbarColor = ContextCompat.getColor(this, R.color.white);
        // The fraction of the banner height scrolled, capped at 1. With parallaxHeight 400,
        // scrollY 100 gives alpha 0.25 and scrollY 600 gives 1. The float cast keeps the division
        // from truncating to 0.
        float ratio = Math.min(1, (float) scrollY / parallaxHeight);
        toolbarBackground.setBackgroundColor(ScrollUtils.getColorWithAlpha(ratio, toolbarColor));
        // Integer division moves the header view half as far as the content for the parallax
        // effect; for example, scrollY 151 gives 75 pixels.
        transitionView.setTranslationY(scrollY / 2);

        titleText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
        Drawable drawableArrow = getDrawable(R.drawable.ic_arrow_back_black);
        // SRC_ATOP tints only the arrow's drawn pixels and keeps its transparent areas.
        drawableArrow.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(drawableArrow);
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the screen under AppItem.RECIPE together with this recipe's name.
        TrackingService.getInstance().trackScreen(AppItem.RECIPE, recipe.getName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connect with Google API
        googleApiClient.connect();

        // Gives "<recipes title>-<recipe name>", which is reused as the action title in onStop.
        pageTitle = getResources().getString(R.string.recipes_title) + "-" + recipe.getName();

        // Action view
        final StringBuilder uriBuilder = ResourceKeyFactory.newBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app");
        actionUri = ResourceKeyFactory.buildUri(AppItem.RECIPE, uriBuilder);
        Action action = Action.newAction(
                "http://schema.org/ViewAction", pageTitle, null, actionUri );
        // Runs after connect(); onStop ends an action built from the same pageTitle and actionUri.
        AppIndex.AppIndexApi.start(googleApiClient, action);
    }

    @Override
    public void onStop() {
        // Record the end of the view action, then disconnect from Google API
        Action action = Action.newAction(
                "http://schema.org/ViewAction", pageTitle, null, actionUri);
        // Rebuilt from the fields set in onStart, so it describes the same view action that was
        // started.
        AppIndex.AppIndexApi.end(googleApiClient, action);
        googleApiClient.disconnect();
        super.onStop();
    }

}
