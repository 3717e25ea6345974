/*
 * Shows one nutrition entry chosen by the "nutrition_type" intent extra, where each value from 1
 * to 6 selects a header title, image and header background color. onCreate finds the views and
 * applies the type. It then attaches one shared click listener to the cataract, dry eye and
 * macular degeneration texts and fills a grid through NutritionGridAdapter. The show methods read
 * string resources and open VitaminInfoDialog with the current type. The vitamin methods pass a
 * title, story and found-in text, while the disease methods pass an uppercased title and
 * description. Each listener is built with the activity itself.
 */
package com.dalbenex.eyecareplus.guide.nutrition.recipes;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ac;
import androidx.appcompat.widget.Toolbar;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.component.ThemeHelper;
import com.dalbenex.eyecareplus.util.FontManager;

public class NutritionInnerActivity extends ac {

    /**
     * Starts at 1, but onCreate overwrites it from the intent, which gives 0 when the extra is
     * missing.
     */
    int nutritionType = 1;
    private TextView preventTitle;

    private TextView vitaminTitle;
    private RelativeLayout headerLayout;
    Context context;
    private ImageView nutritionImage;
    boolean fromStatus = false;
    /**
     * Needs nutritionImage and headerLayout already found, because each case writes to them;
     * onCreate looks them up before calling it. A type outside 1 to 6, such as the fallback 0,
     * reaches the empty default: the title stays empty, and the header color and image keep their
     * layout values.
     */
    private void applyNutritionType(int nutritionType) {
        String title = "";
        switch (nutritionType) {
            case 1:
                title = getResources().getString(R.string.guide_nutrition_carrot_title);
                // Type 1 clears the background resource and then sets the carrot drawable
                // directly, while the other types set a resource id.
                nutritionImage.setBackgroundResource(0);
                headerLayout.setBackgroundColor(Color.parseColor("#092d3d"));
                nutritionImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.nutrition_carrot));
                break;
            case 2:
                title = getResources().getString(R.string.guide_nutrition_orange_title);
                // Types 2 and 3 share one header color, as do types 5 and 6.
                headerLayout.setBackgroundColor(Color.parseColor("#00b2c1"));
                nutritionImage.setBackgroundResource(R.drawable.nutrition_orange);
                break;
            case 3:
                title = getResources().getString(R.string.guide_nutrition_apple_title);
                headerLayout.setBackgroundColor(Color.parseColor("#00b2c1"));
                nutritionImage.setBackgroundResource(R.drawable.nutrition_apple);
                break;
            case 4:
                title = getResources().getString(R.string.guide_nutrition_broccoli_title);
                headerLayout.setBackgroundColor(Color.parseColor("#3c3443"));
                nutritionImage.setBackgroundResource(R.drawable.nutrition_broccoli);
                break;
            case 5:
                title = getResources().getString(R.string.guide_nutrition_fish_title);
                headerLayout.setBackgroundColor(Color.parseColor("#fcc53b"));
                nutritionImage.setBackgroundResource(R.drawable.nutrition_fish);
                break;
            case 6:
                title = getResources().getString(R.string.guide_nutrition_egg_title);
                headerLayout.setBackgroundColor(Color.parseColor("#fcc53b"));
                nutritionImage.setBackgroundResource(R.drawable.nutrition_egg);
                break;
        default:
        }
        // Runs for every type, including unknown ones, so the header always gets a click listener
        // and its text is always replaced, possibly with an empty string.
        this.findViewById(R.id.hintsHeader).setOnClickListener(new HeaderClickListener(this));
        TextView headerText = (TextView) findViewById(R.id.headerTextHints);
        headerText.setText(title);
        headerText.setTypeface(FontManager.getInstance().getTitleTypeface());
    }


    /**
     * Reads strings from the given context rather than from this activity, so the caller decides
     * whose resources are used. The found-in text goes with the title and story into the
     * five-argument dialog overload.
     */
    public void showVitaminA(Context context) {
        String title = context.getResources().getString(R.string.guide_nutrition_a_vitamin_title);
        String story = context.getResources().getString(R.string.guide_nutrition_a_vitamin_story_text);
        String found = context.getResources().getString(R.string.guide_nutrition_a_foundin_text);
        VitaminInfoDialog.show(context, nutritionType, title, story, found);
    }

    /**
     * Like showVitaminA, each vitamin method differs only in the three string resource ids it
     * reads.
     */
    public void showVitaminB6(Context context) {
        String title = context.getResources().getString(R.string.guide_nutrition_b6_vitamin_title);
        String story = context.getResources().getString(R.string.guide_nutrition_b6_story_text);
        String found = context.getResources().getString(R.string.guide_nutrition_b6_foundin_text);
        VitaminInfoDialog.show(context, nutritionType, title, story, found);
    }

    public void showVitaminB12(Context context) {
        String title = context.getResources().getString(R.string.guide_nutrition_b12_vitamin_title);
        String story = context.getResources().getString(R.string.guide_nutrition_b12_story_text);
        String found = context.getResources().getString(R.string.guide_nutrition_b12_foundin_text);
        VitaminInfoDialog.show(context, nutritionType, title, story, found);
    }


    public void showVitaminC(Context context) {
        String title = context.getResources().getString(R.string.guide_nutrition_c_vitamin_title);
        String story = context.getResources().getString(R.string.guide_nutrition_c_story_text);
        String found = context.getResources().getString(R.string.guide_nutrition_c_foundin_text);
        VitaminInfoDialog.show(context, nutritionType, title, story, found);
    }

    public void showVitaminD(Context context) {
        String title = context.getResources().getString(R.string.guide_nutrition_d_vitamin_title);
        String story = context.getResources().getString(R.string.guide_nutrition_d_story_text);
        String found = context.getResources().getString(R.string.guide_nutrition_d_foundin_text);
        VitaminInfoDialog.show(context, nutritionType, title, story, found);
    }


    public void showVitaminE(Context context) {
        String title = context.getResources().getString(R.string.guide_nutrition_e_vitamin_title);
        String story = context.getResources().getString(R.string.guide_nutrition_e_story_text);
        String found = context.getResources().getString(R.string.guide_nutrition_e_foundin_text);
        VitaminInfoDialog.show(context, nutritionType, title, story, found);
    }

    public void showLutein(Context context) {
        String title = context.getResources().getString(R.string.guide_nutrition_lz_vitamin_title);
        String story = context.getResources().getString(R.string.guide_nutrition_lz_story_text);
        String found = context.getResources().getString(R.string.guide_nutrition_lz_foundin_text);
        VitaminInfoDialog.show(context, nutritionType, title, story, found);
    }

    public void showOmega(Context context) {
        String title = context.getResources().getString(R.string.guide_nutrition_omega_vitamin_title);
        String story = context.getResources().getString(R.string.guide_nutrition_omega_story_text);
        String found = context.getResources().getString(R.string.guide_nutrition_omega_foundin_text);
        VitaminInfoDialog.show(context, nutritionType, title, story, found);
    }

    /**
     * The disease methods use this activity's resources and the four-argument dialog overload,
     * with no found-in text. Title and story are uppercased using the default locale, so that
     * locale's casing rules apply.
     */
    public void showMacularDegeneration(){
        String disease = getResources().getString(R.string.guide_nutrition_macular_degeneration_title);
        String desc = getResources().getString(R.string.guide_nutrition_macular_degeneration_story);
        disease = disease.toUpperCase();
        desc = desc.toUpperCase();
        VitaminInfoDialog.show(this, nutritionType, disease, desc);
    }

    public void showGlaucoma(){
        String disease = getResources().getString(R.string.guide_nutrition_glaucoma_title);
        String desc = getResources().getString(R.string.guide_nutrition_glaucoma_story);
        disease = disease.toUpperCase();
        desc = desc.toUpperCase();
        VitaminInfoDialog.show(this, nutritionType, disease, desc);
    }

    public void showDryEye(){
        String disease = getResources().getString(R.string.guide_nutrition_dry_eye);
        String desc = getResources().getString(R.string.guide_nutrition_dry_eye_story);
        disease = disease.toUpperCase();
        desc = desc.toUpperCase();
        VitaminInfoDialog.show(this, nutritionType, disease, desc);
    }



    public void showCataracts(){
        String disease = getResources().getString(R.string.guide_nutrition_cataracts_title);
        String desc = getResources().getString(R.string.guide_nutrition_cataracts_story);
        disease = disease.toUpperCase();
        desc = desc.toUpperCase();
        VitaminInfoDialog.show(this, nutritionType, disease, desc);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_nutrition);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarInnerNutrition);
        // Alpha 0 makes the toolbar's background drawable fully transparent.
        toolbar.getBackground().setAlpha(0);

        a(toolbar);
        g().a(true);


        // Read before applyNutritionType and the grid adapter, both of which depend on it.
        nutritionType = getIntent().getIntExtra("nutrition_type", 0);
        fromStatus = getIntent().getBooleanExtra("fromStatus", false);
        nutritionImage = (ImageView) findViewById(R.id.nutritionImage);

        preventTitle = (TextView) findViewById(R.id.preventTitle);
        vitaminTitle = (TextView) findViewById(R.id.vitaminTitle);
        headerLayout = (RelativeLayout) findViewById(R.id.hintsHeader);
        vitaminTitle.setTypeface(FontManager.getInstance().getTitleTypeface());
        preventTitle.setTypeface(FontManager.getInstance().getTitleTypeface());
        applyNutritionType(nutritionType);
        // Assigned after applyNutritionType, so that call cannot rely on this field.
        context = this;

        TextView catText = (TextView) findViewById(R.id.cataract);
        TextView dryEye = (TextView) findViewById(R.id.dryEye);
        TextView macularDeg = (TextView) findViewById(R.id.macularDeg);

        // One listener instance serves all three disease texts.
        NutritionClickListener diseasesListener = new NutritionClickListener(this);
        catText.setOnClickListener(diseasesListener);
        dryEye.setOnClickListener(diseasesListener);
        macularDeg.setOnClickListener(diseasesListener);

        GridView grid = (GridView) findViewById(R.id.gridview);
        // The grid adapter receives the type read from the intent.
        grid.setAdapter(new NutritionGridAdapter(this, nutritionType));
        grid.setOnItemClickListener(new NutritionItemClickListener(this));
    }
}
