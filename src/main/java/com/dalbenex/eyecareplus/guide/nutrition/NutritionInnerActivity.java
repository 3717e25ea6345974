/*
 * Shows one food's detail page, chosen by the integer "nutrition_type" extra (1 to 6). It colours
 * the toolbar and hints header, sets the food image, fills a vitamin grid from VitaminAdapter, and
 * links three eye-condition labels and each grid cell to DescriptionActivity using a
 * "from_nutrition" string key. onCreate reads the type before anything else uses it. applyTheme
 * then sets headerTitle, which onResume passes to tracking and onStart folds into fullTitle for
 * the App Indexing action. onStop ends that action with the same title and URI. A single
 * descriptionIntent is reused for every click, and its extra is overwritten before each launch.
 */
package com.dalbenex.eyecareplus.guide.nutrition;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.guide.science.DescriptionActivity;

public class NutritionInnerActivity extends BaseActivity{

    public GoogleApiClient client;
    public Uri viewUri;
    /**
     * The initial 1 is always overwritten in onCreate. A missing extra gives 0, which matches no
     * case in applyTheme or the grid handler: the title stays empty, the colours and image stay as
     * laid out, and grid taps do nothing.
     */
    public int nutritionType = 1;
    /**
     * One Intent is shared by all listeners; putExtra replaces the same key each time, so a launch
     * carries only the value just set.
     */
    public Intent descriptionIntent;
    public TextView preventTitleView;
    public TextView vitaminTitleView;
    public ImageView foodImage;
    public RelativeLayout hintsHeader;
    public Toolbar toolbar;
    /**
     * Set by applyTheme to a food title, or "" for an unmatched type. It is read by the header
     * text, by tracking in onResume and by fullTitle in onStart.
     */
    public String headerTitle;
    public String fullTitle;

    @Override
    public void onBackPressed() {
        // Closes the screen with finish() and does not call super. The header tap in applyTheme
        // also lands here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition);
        toolbar = (Toolbar) findViewById(R.id.toolbarInnerNutrition);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        // Must come before applyTheme and before the VitaminAdapter is built, since both read
        // nutritionType.
        nutritionType = intent.getIntExtra("nutrition_type", 0);
        intent.getBooleanExtra("fromStatus", false);
        foodImage = (ImageView) findViewById(R.id.nutritionImage);
        preventTitleView = (TextView) findViewById(R.id.preventTitle);
        vitaminTitleView = (TextView) findViewById(R.id.vitaminTitle);
        hintsHeader = (RelativeLayout) findViewById(R.id.hintsHeader);
        vitaminTitleView.setTypeface(FontManager.getInstance().getRegularTypeface());
        preventTitleView.setTypeface(FontManager.getInstance().getRegularTypeface());
        // Depends on toolbar, foodImage and hintsHeader being assigned above; calling it earlier
        // would hit null views.
        applyTheme();
        final TextView cataractTxt = (TextView) findViewById(R.id.cataract);
        final TextView dryEyeTxt = (TextView) findViewById(R.id.dryEye);
        final TextView macularDegTxt = (TextView) findViewById(R.id.macularDeg);
        descriptionIntent = new Intent(this, DescriptionActivity.class);
        // One listener serves the three condition labels and picks the key by view id: "cataract",
        // "dryeye" or "macularDeg".
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.cataract:
                        descriptionIntent.putExtra("from_nutrition", "cataract");
                        startActivity(descriptionIntent);
                        break;
                    case R.id.dryEye:
                        descriptionIntent.putExtra("from_nutrition", "dryeye");
                        startActivity(descriptionIntent);
                        break;
                    case R.id.macularDeg:
                        descriptionIntent.putExtra("from_nutrition", "macularDeg");
                        startActivity(descriptionIntent);
                        break;
                    default:
                        break;
                }
            }
        };
        cataractTxt.setOnClickListener(clickListener);
        dryEyeTxt.setOnClickListener(clickListener);
        macularDegTxt.setOnClickListener(clickListener);
        GridView grid = (GridView) findViewById(R.id.gridview);
        // The adapter gets the same type, and the handler below maps grid positions for that type.
        // Types 1 to 4 handle positions 0 to 3, fish (5) handles 0 to 5 and egg (6) handles 0 to
        // 6; any other position has no case and does nothing.
        grid.setAdapter(new VitaminAdapter(this, nutritionType));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // The outer switch picks the food and the inner switch picks the key for the
                // tapped cell. For example, on the egg page (type 6) position 4 sends "vitamin_e",
                // while on the fish page (type 5) position 4 sends "vitamin_d".
                switch (nutritionType) {
                    case 1:
                        switch (position){
                            case 0:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_a");
                                startActivity(descriptionIntent);
                                break;
                            case 1:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_b6");
                                startActivity(descriptionIntent);
                                break;
                            case 2:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_c");
                                startActivity(descriptionIntent);
                                break;
                            case 3:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_lz");
                                startActivity(descriptionIntent);
                                break;
                        }
                        break;
                    case 2:
                        switch (position){
                            case 0:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_a");
                                startActivity(descriptionIntent);
                                break;
                            case 1:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_b6");
                                startActivity(descriptionIntent);
                                break;
                            case 2:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_c");
                                startActivity(descriptionIntent);
                                break;
                            case 3:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_lz");
                                startActivity(descriptionIntent);
                                break;
                        }
                        break;
                    case 3:
                        switch (position){
                            case 0:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_a");
                                startActivity(descriptionIntent);
                                break;
                            case 1:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_b6");
                                startActivity(descriptionIntent);
                                break;
                            case 2:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_b6");
                                startActivity(descriptionIntent);
                                break;
                            case 3:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_c");
                                startActivity(descriptionIntent);
                                break;
                        }
                        break;
                    case 4:
                        switch (position){
                            case 0:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_a");
                                startActivity(descriptionIntent);
                                break;
                            case 1:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_b6");
                                startActivity(descriptionIntent);
                                break;
                            case 2:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_c");
                                startActivity(descriptionIntent);
                                break;
                            case 3:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_lz");
                                startActivity(descriptionIntent);
                                break;
                        }
                        break;
                    case 5:
                        switch (position){
                            case 0:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_a");
                                startActivity(descriptionIntent);
                                break;
                            case 1:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_b6");
                                startActivity(descriptionIntent);
                                break;
                            case 2:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_b6");
                                startActivity(descriptionIntent);
                                break;
                            case 3:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_e");
                                startActivity(descriptionIntent);
                                break;
                            case 4:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_d");
                                startActivity(descriptionIntent);
                                break;
                            case 5:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_omega");
                                startActivity(descriptionIntent);
                                break;
                        }
                        break;
                    case 6:
                        switch (position){
                            case 0:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_a");
                                startActivity(descriptionIntent);
                                break;
                            case 1:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_b6");
                                startActivity(descriptionIntent);
                                break;
                            case 2:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_b6");
                                startActivity(descriptionIntent);
                                break;
                            case 3:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_c");
                                startActivity(descriptionIntent);
                                break;
                            case 4:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_e");
                                startActivity(descriptionIntent);
                                break;
                            case 5:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_d");
                                startActivity(descriptionIntent);
                                break;
                            case 6:
                                descriptionIntent.putExtra("from_nutrition", "vitamin_lz");
                                startActivity(descriptionIntent);
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Built here but not connected; onStart connects it and onStop disconnects it.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(AppIndex.API);
        client = builder.build();
    }

    /**
     * headerTitle is already set when this runs, because applyTheme runs in onCreate before the
     * first onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A fresh launch and each return from DescriptionActivity are reported here once.
        TrackingService.getInstance().trackScreen(AppItem.FOOD, headerTitle);
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // Joins the guide title and the food title with " - ". For an unmatched type, headerTitle
        // is "", so the title ends in " - ".
        fullTitle = getString(R.string.guide_nutrition_title) + " - " + headerTitle;
        // Adds "/" and the type to the FOOD path, so each food has its own URI; for example,
        // broccoli ends in "/4".
        viewUri = Uri.parse(
                new StringBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app")
                        .append(AppItem.FOOD.getPath())
                        .append("/")
                        .append(nutritionType).toString());

        Action action = Action.newAction(
                "http://schema.org/ViewAction",
                fullTitle,
                null,
                viewUri);
        // report the view action as started
        AppIndex.AppIndexApi.start(client, action);
    }

    @Override
    public void onStop() {
        // Rebuilt from the fullTitle and viewUri stored in onStart, so the end call matches the
        // started action.
        Action action = Action.newAction(
                "http://schema.org/ViewAction",
                fullTitle,
                null,
                viewUri);
        // report the view action as ended
        AppIndex.AppIndexApi.end(client, action);
        // The client is disconnected only after the end call, so that call still goes through the
        // connected client.
        client.disconnect();
        super.onStop();
    }

    public final void applyTheme(){
        // Reset first so a type with no case leaves an empty header text rather than an old value.
        headerTitle = "";
        // Colours are shared between foods: apple reuses the orange colour and egg reuses the fish
        // colour. An unmatched type changes neither the colours nor the image.
        switch (nutritionType) {
            case 1:
                headerTitle = getString(R.string.guide_food_carrot_title);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.nutrition_header_carrot));
                // The carrot case clears the background before setting it; the drawable set two
                // lines later replaces it either way.
                foodImage.setBackgroundResource(0);
                hintsHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.nutrition_header_carrot));
                foodImage.setBackgroundResource(R.drawable.nutrition_carrot);
                break;
            case 2:
                headerTitle = getString(R.string.guide_food_orange_title);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.nutrition_header_orange));
                hintsHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.nutrition_header_orange));
                foodImage.setBackgroundResource(R.drawable.nutrition_orange);
                break;
            case 3:
                headerTitle = getString(R.string.guide_food_apple_title);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.nutrition_header_orange));
                hintsHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.nutrition_header_orange));
                foodImage.setBackgroundResource(R.drawable.nutrition_apple);
                break;
            case 4:
                headerTitle = getString(R.string.guide_food_broccoli_title);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.nutrition_header_broccoli));
                hintsHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.nutrition_header_broccoli));
                foodImage.setBackgroundResource(R.drawable.nutrition_broccoli);
                break;
            case 5:
                headerTitle = getString(R.string.guide_food_fish_title);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.nutrition_header_fish));
                hintsHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.nutrition_header_fish));
                foodImage.setBackgroundResource(R.drawable.nutrition_fish);
                break;
            case 6:
                headerTitle = getString(R.string.guide_food_egg_title);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.nutrition_header_fish));
                hintsHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.nutrition_header_fish));
                foodImage.setBackgroundResource(R.drawable.nutrition_egg);
                break;
        }
        // Registered for every type; tapping the header closes the screen through onBackPressed.
        findViewById(R.id.hintsHeader).setOnClickListener(v -> onBackPressed());
        TextView headerTextHints = (TextView) findViewById(R.id.headerTextHints);
        // Shows headerTitle in the header, which is empty when the type matched no case.
        headerTextHints.setText(headerTitle);
        headerTextHints.setTypeface(FontManager.getInstance().getRegularTypeface());
    }
}
