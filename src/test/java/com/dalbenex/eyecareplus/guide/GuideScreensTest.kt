/*
 * Exercises the guide screens by starting each activity under Robolectric and clicking through to
 * the next. These are the FAQ, eye facts, the ask-a-doctor form, first aid, nutrition, recipes and
 * science articles. Lists are read through the adapter of the RecyclerView with id scrollable.
 * Waits for server data go through awaitMain, with a condition on that count. Navigation is
 * checked by taking each started intent from the shadow of the launching activity and starting its
 * target with that same intent. The extras therefore pass from list to detail screen as they do in
 * the app.
 */
package com.dalbenex.eyecareplus.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.SpannableStringBuilder
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.apiservice.DataService
import com.dalbenex.eyecareplus.apiservice.awaitMain
import com.dalbenex.eyecareplus.guide.askdoctor.MinMaxInputFilter
import com.dalbenex.eyecareplus.guide.eyefacts.EyeFactActivity
import com.dalbenex.eyecareplus.guide.askdoctor.QuestionActivity
import com.dalbenex.eyecareplus.guide.firstaid.FirstAidListActivity
import com.dalbenex.eyecareplus.guide.firstaid.FirstAidTipActivity
import com.dalbenex.eyecareplus.guide.nutrition.NutritionActivity
import com.dalbenex.eyecareplus.guide.nutrition.NutritionInnerActivity
import com.dalbenex.eyecareplus.guide.recipes.IngridientsAdapter
import com.dalbenex.eyecareplus.guide.recipes.RecipeActivity
import com.dalbenex.eyecareplus.guide.recipes.StepsAdapter
import com.dalbenex.eyecareplus.guide.science.DescriptionActivity
import com.dalbenex.eyecareplus.guide.science.ScienceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GuideScreensTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    /**
     * Sets the target class on the given intent, changing it in place, and runs the full
     * create-to-resume sequence.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get()

    /**
     * The item count of the screen's list, or 0 while no adapter is attached.
     */
    private fun items(activity: Activity) = activity.findViewById<RecyclerView>(R.id.scrollable).adapter?.itemCount ?: 0

    /**
     * Takes the next intent the activity started off its shadow's queue, so a second call returns
     * the one after it.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun faqComesFromTheServerAndSearchFiltersIt() {
        val faq = start(FAQActivity::class.java)
        // Three is the number of FAQ entries the server returns.
        awaitMain { items(faq) == 3 }
        // The search icon reveals the search field.
        faq.findViewById<View>(R.id.search_icon).performClick()
        val search = faq.findViewById<EditText>(R.id.search_query)
        assertEquals(View.VISIBLE, search.visibility)
        search.setText("glasses")
        // The query applies on the keyboard's done action, and "glasses" leaves one entry.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        awaitMain { items(faq) == 1 }
        // Clearing restores the full list and hides the field again.
        faq.findViewById<View>(R.id.clear_icon).performClick()
        awaitMain { items(faq) == 3 }
        assertEquals(View.GONE, search.visibility)
    }

    @Test
    fun eyeFactsComeFromTheServer() {
        // (daily tips, type 0, take the same path; their cache is left empty for the widget's test)
        val facts = start(EyeFactActivity::class.java, Intent().putExtra("com.dalbenex.eyecareplus.guide_EYE_FACT_TYPE", 1))
        awaitMain { items(facts) == 3 }
        // The count is checked outright once the wait returns.
        assertEquals(3, items(facts))
    }

    @Test
    fun offlineTheCachedListIsShownWithANotice() {
        // A first start while online fills the cache that the offline start reads.
        awaitMain { items(start(FAQActivity::class.java)) == 3 }
        // With no active network, the screen must fall back to its cache.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val faq = start(FAQActivity::class.java)
        // There is no wait here, because the cached list is there as soon as the screen starts.
        assertEquals(3, items(faq))
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aQuestionIsSentOnlyWithAgeAndText() {
        val screen = start(QuestionActivity::class.java)
        val send = screen.findViewById<View>(R.id.sendQuestion)
        // With both fields empty, the form refuses to send and asks for them.
        send.performClick()
        assertEquals(app.getString(R.string.ask_doctor_check_fields), ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.askDAgeSpinner).setText("42")
        screen.findViewById<EditText>(R.id.askQuestion).setText("Is reading in the dark bad?")
        send.performClick()
        // Sending closes the form at once, and the question reaches DataService later.
        assertTrue(screen.isFinishing)
        awaitMain { DataService.getInstance().questionsForAdvice.contains("Is reading in the dark bad?") }
        assertTrue(DataService.getInstance().questionsForAdvice.contains("Is reading in the dark bad?"))
        // ages outside 1..100 cannot be typed
        val filter = MinMaxInputFilter("1", "100")
        // Typing 0 after 100 would make 1000, over the maximum, so the filter replaces the typed
        // text with nothing.
        assertEquals("", filter.filter("0", 0, 1, SpannableStringBuilder("100"), 3, 3).toString())
        // Typing 5 after 4 gives 45, inside 1..100, and a null return tells the field to keep the
        // input as typed.
        assertEquals(null, filter.filter("5", 0, 1, SpannableStringBuilder("4"), 1, 1))
    }

    @Test
    fun aTappedFirstAidTipOrRecipeOpensOnItsOwnScreen() {
        val list = start(FirstAidListActivity::class.java)
        awaitMain { items(list) == 2 }
        val rv = list.findViewById<RecyclerView>(R.id.scrollable)
        // A RecyclerView makes no view holders until it is measured and laid out, so without this
        // the lookup below would return null.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        // The second tip in the list is the chemical splash one.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The started intent carries the chosen tip to its own screen.
        val tip = start(FirstAidTipActivity::class.java, next(list))
        assertEquals("Chemical splash", tip.findViewById<TextView>(R.id.tFAText).text.toString())

        val nutrition = start(NutritionActivity::class.java)
        // The carrot button opens the recipe list for carrots.
        nutrition.findViewById<View>(R.id.recipesButtonCarrot).performClick()
        val recipes = start(com.dalbenex.eyecareplus.guide.recipes.RecipesListActivity::class.java, next(nutrition))
        awaitMain { items(recipes) == 2 }
        val recipeList = recipes.findViewById<RecyclerView>(R.id.scrollable)
        recipeList.measure(0, 0); recipeList.layout(0, 0, 1000, 2000)
        // The first recipe in that list is the carrot and orange salad.
        recipeList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val recipe = start(RecipeActivity::class.java, next(recipes))
        assertEquals("Carrot and orange salad", recipe.findViewById<TextView>(R.id.tRecipesText).text.toString())
    }

    @Test
    fun aRecycledRecipeRowShowsItsOwnStepOrIngredient() {
        val adapter = StepsAdapter(app, arrayListOf("Grate the carrots.", "Mix and add the oil."))
        val list = android.widget.ListView(app)
        // The first step's row comes back for the second step, as a scrolled list hands it over.
        val row = adapter.getView(1, adapter.getView(0, null, list), list)
        assertEquals("Mix and add the oil.", row.findViewById<TextView>(R.id.recipesStepText).text.toString())
        // Step labels count from 1, so position 1 reads as step 2.
        assertEquals(app.getString(R.string.recipes_step_label) + " 2", row.findViewById<TextView>(R.id.recipesStepLabel).text.toString())
        // Each ingredient is a one-entry map from name to amount.
        val ingredients = IngridientsAdapter(app, listOf(mapOf("Carrots" to "3"), mapOf("Oranges" to "2")))
        val ingredient = ingredients.getView(1, ingredients.getView(0, null, list), list)
        assertEquals("Oranges", ingredient.findViewById<TextView>(R.id.recipesIngidient).text.toString())
    }

    @Test
    fun foodsAndScienceLeadToTheirArticles() {
        val nutrition = start(NutritionActivity::class.java)
        // The fish card opens the food page with the fish title.
        nutrition.findViewById<View>(R.id.nutritionFishCardview).performClick()
        val food = start(NutritionInnerActivity::class.java, next(nutrition))
        assertEquals(app.getString(R.string.guide_food_fish_title), food.findViewById<TextView>(R.id.headerTextHints).text.toString())
        // The dry eye link on that page opens the article on the disease.
        food.findViewById<View>(R.id.dryEye).performClick()
        val article = start(DescriptionActivity::class.java, next(food))
        assertEquals("Dry eye disease (Diseases)", article.title)

        nutrition.findViewById<View>(R.id.nutritionEggCardview).performClick()
        val egg = start(NutritionInnerActivity::class.java, next(nutrition))
        val vitamins = egg.findViewById<android.widget.GridView>(R.id.gridview)
        // Clicks the third vitamin in the grid, at position 2.
        vitamins.performItemClick(null, 2, 2)
        assertEquals("Vitamins B6 and B12 (Vitamins)", start(DescriptionActivity::class.java, next(egg)).title)

        val science = start(ScienceActivity::class.java)
        val list = science.listView
        // Builds the view for position 2 straight from the adapter and clicks it; the article it
        // opens arrives as an enum extra.
        list.adapter.getView(2, null, list).performClick()
        val opened = next(science)
        assertEquals("STIMULATION", (opened.getSerializableExtra("article") as Enum<*>).name)
        assertEquals("Stimulation (Trainings)", start(DescriptionActivity::class.java, opened).title)
    }
}
