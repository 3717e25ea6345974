/*
 * Displays the recipe held by RecipeAdapter.getSelectedRecipe(): a banner image, an HTML
 * description with clickable links, facts, ingredient and step lists, and a vitamin grid. The
 * activity registers itself for scroll callbacks on the ObservableScrollView. For each scroll
 * position it recomputes the toolbar color from an alpha between 0 and 1 and shifts the transition
 * view. onRestoreInstanceState replays that callback, so the toolbar and header match the restored
 * scroll position. Typefaces come from FontManager and are applied only when non-null; otherwise
 * the layout's font stays.
 */
package com.dalbenex.eyecareplus.guide.nutrition.recipes;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.Recipe;
import com.dalbenex.eyecareplus.component.StretchedListView;
import com.dalbenex.eyecareplus.component.ThemeHelper;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.tabs.BaseTabActivity;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class RecipeActivity extends BaseTabActivity implements com.github.ksoichiro.android.observablescrollview.l {

    private ImageView banner;
    private ObservableScrollView scrollView;
    private Typeface textTypeface;
    private Typeface factTypeface;
    private Typeface headerTypeface;
    private Typeface chefTypeface;
    private Typeface bonAppetitTypeface;
    RelativeLayout transitionView;
    private View toolbar;
    /**
     * Scroll distance over which the toolbar alpha rises from 0 to 1, read from a dimension
     * resource.
     */
    private int parallaxHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_recipe);
        // A recipe must already be selected here, because its name and fields are read at once
        // with no null check.
        final Recipe recipe = RecipeAdapter.getSelectedRecipe();
        String title = recipe.getName();
        ((TextView) findViewById(R.id.tRecipesText)).setText(title);

        toolbar = findViewById(R.id.recipesToolbar);

        a((Toolbar) toolbar);
        g().a(true);
        // Alpha 0 here is the value the scroll formula gives at scrollY 0, so the toolbar starts
        // the same as an unscrolled view.
        toolbar.setBackgroundColor(com.github.ksoichiro.android.observablescrollview.o.a(0, getResources().getColor(R.color.darkblue)));

        scrollView = (ObservableScrollView) findViewById(R.id.recipeScroll);
        scrollView.setScrollViewCallbacks(this);

        parallaxHeight = getResources().getDimensionPixelSize(R.dimen.parallax_image_height);

        transitionView = (RelativeLayout) findViewById(R.id.recipesTransitionView);
        banner = (ImageView) findViewById(R.id.recipesBanner);

        ImageView chefImg = (ImageView) findViewById(R.id.recipesChefImage);

        TextView chefText = (TextView) findViewById(R.id.recipesBonAppetitText);

        TextView bonAppetitText = (TextView) findViewById(R.id.bonAppetit);
        bonAppetitTypeface = FontManager.getInstance().getDecorativeTypeface();
        if(bonAppetitTypeface != null)
            bonAppetitText.setTypeface(bonAppetitTypeface);

        // Draws the chef image above its siblings in the same parent.
        chefImg.bringToFront();

        TextView recipeDescription = (TextView) findViewById(R.id.recipesDescription);
        TextView fact1 = (TextView) findViewById(R.id.recipesFact1);
        TextView fact2 = (TextView) findViewById(R.id.recipesFact2);
        TextView fact3 = (TextView) findViewById(R.id.recipesFact3);
        TextView vitamin1 = (TextView) findViewById(R.id.recipesFact1Text);
        TextView vitamin2 = (TextView) findViewById(R.id.recipesFact2Text);
        TextView vitamin3 = (TextView) findViewById(R.id.recipesFact3Text);
        TextView vitaminHeader = (TextView) findViewById(R.id.recipesHeaderTextV);
        TextView recipesHeader = (TextView) findViewById(R.id.recipesHeaderTextR);
        TextView ingridients = (TextView) findViewById(R.id.recipesIngridientsTitle);
        TextView cookingDirections = (TextView) findViewById(R.id.recipesCookingD);

        String description = recipe.getDescription();
        String bannerUrl = recipe.getBanner();

        textTypeface = FontManager.getInstance().getTextTypeface();
        factTypeface = FontManager.getInstance().getHeaderTypeface();
        // Fact and header texts share the header typeface.
        headerTypeface = FontManager.getInstance().getHeaderTypeface();
        chefTypeface = FontManager.getInstance().getCaptionTypeface();

        Recipe.Facts facts = recipe.getFacts();
        recipeDescription.setText(Html.fromHtml(description));
        // Needed for links in the HTML description to respond to taps.
        recipeDescription.setMovementMethod(LinkMovementMethod.getInstance());
        Picasso.a(getApplicationContext()).a(bannerUrl).a(banner);
        // The list must hold at least one map. Within that first map the loop keeps the last pair
        // it visits: with one pair such as "A" to "20", fact1 reads "20%" and vitamin1 ends with "
        // A".
        List<Map<String, String>> vitaminShares = facts.getVitaminShare();
        String vitaminText = "";
        String vitaminShare = "";
        // Only the first vitamin share entry is shown
        for (Map.Entry<String, String> entry : vitaminShares.get(0).entrySet()) {
            vitaminText = entry.getKey();
            vitaminShare = entry.getValue();
        }
        fact1.setText(vitaminShare + "%");
        vitamin1.setText(getResources().getString(R.string.recipes_vitaminShare_one) + " " + vitaminText);
        fact2.setText(String.valueOf(facts.getCalories()));
        fact3.setText(String.valueOf(facts.getMinutes()));
        // With 4 portions this gives the ingredients label, a space, "4x ", another space and the
        // serving label.
        ingridients.setText(getResources().getString(R.string.ingridients) + " " + String.valueOf(facts.getPortions() + "x " + getResources().getString(R.string.recipes_fact_serving)));
        if(factTypeface != null) {
            ingridients.setTypeface(factTypeface);
            cookingDirections.setTypeface(factTypeface);
            fact1.setTypeface(factTypeface);
            fact2.setTypeface(factTypeface);
            fact3.setTypeface(factTypeface);
        }

        if(headerTypeface != null) {
            vitaminHeader.setTypeface(headerTypeface);
        }

        if(chefTypeface != null) {
            chefText.setTypeface(chefTypeface);
        }

        if(textTypeface != null) {
            recipeDescription.setTypeface(textTypeface);
            vitamin1.setTypeface(textTypeface);
            vitamin2.setTypeface(textTypeface);
            vitamin3.setTypeface(textTypeface);
            recipesHeader.setTypeface(textTypeface);
        }

        StretchedListView list = (StretchedListView)findViewById(R.id.recipesSteps);
        // Both lists sit inside the outer scroll view and are set not to act as scroll containers.
        list.setScrollContainer(false);
        list.setAdapter(new RecipeStepsAdapter(this, recipe.getCookingDirections()));

        StretchedListView ingredients = (StretchedListView)findViewById(R.id.recipesIngridients);
        ingredients.setScrollContainer(false);
        ingredients.setAdapter(new RecipeIngredientsAdapter(this, recipe.getIngredients()));

        GridView grid = (GridView) findViewById(R.id.recipesHeaderVitamins);
        grid.setAdapter(new RecipeVitaminsAdapter(this, recipe.getVitamins()));
    }

    /**
     * This callback and n() are left empty; only the scroll-position callback does any work.
     */
    @Override
    public void a(ScrollState scrollState) {

    }

    @Override
    public void n() {

    }

    @Override
    public void a(int scrollY, boolean firstScroll, boolean dragging) {
        int baseColor = getResources().getColor(R.color.darkblue);
        // The ratio is capped at 1: with parallaxHeight 300, scrollY 150 gives 0.5 and scrollY 600
        // gives 1.
        float alpha = Math.min(1, (float) scrollY / parallaxHeight);
        toolbar.setBackgroundColor(com.github.ksoichiro.android.observablescrollview.o.a(alpha, baseColor));
        // Parallax: move the header at half the scroll speed
        com.nineoldandroids.b.a_2.b(transitionView, scrollY / 2);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replays the scroll callback at the restored position, so the toolbar color and header
        // offset match it instead of the alpha-0 start set in onCreate.
        a(scrollView.getCurrentScrollY(), false, false);
    }
}
