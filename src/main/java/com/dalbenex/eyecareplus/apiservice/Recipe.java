/*
 * Holds one recipe as parsed from JSON by Gson, including nested facts such as calories and
 * portions, with value-based equality over every field. Gson's @SerializedName maps the JSON keys
 * thumb, desc, cooking-directions and vitamin-share onto differently named fields, while the other
 * fields match by name.
 */
package com.dalbenex.eyecareplus.apiservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Recipe implements Serializable {

    private String name;

    @SerializedName("thumb")
    private String thumbnail;

    private String banner;

    private List<String> vitamins;

    @SerializedName("desc")
    private String description;

    private Facts facts;

    /**
     * Each ingredient is a string-to-string map taken as given from JSON; no keys are checked
     * here.
     */
    private List<Map<String, String>> ingredients;

    @SerializedName("cooking-directions")
    private List<String> cookingDirections;

    /**
     * Two recipes are equal only when they are of exactly the same class and every field is equal
     * or both null; a subclass instance never equals a plain Recipe.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Recipe recipe = (Recipe) o;

        if (name != null ? !name.equals(recipe.name) : recipe.name != null) return false;
        if (thumbnail != null ? !thumbnail.equals(recipe.thumbnail) : recipe.thumbnail != null)
            return false;
        if (banner != null ? !banner.equals(recipe.banner) : recipe.banner != null) return false;
        if (vitamins != null ? !vitamins.equals(recipe.vitamins) : recipe.vitamins != null)
            return false;
        if (description != null ? !description.equals(recipe.description) : recipe.description != null)
            return false;
        if (facts != null ? !facts.equals(recipe.facts) : recipe.facts != null) return false;
        if (ingredients != null ? !ingredients.equals(recipe.ingredients) : recipe.ingredients != null)
            return false;
        // The double negation returns true when both cookingDirections are null or the lists are
        // equal element by element.
        return !(cookingDirections != null ? !cookingDirections.equals(recipe.cookingDirections) : recipe.cookingDirections != null);

    }

    public String getBanner() {
        return banner;
    }

    public List<String> getCookingDirections() {
        return cookingDirections;
    }

    public String getDescription() {
        return description;
    }

    public Facts getFacts() {
        return facts;
    }

    public List<Map<String, String>> getIngredients() {
        return ingredients;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Unlike the other getters, this one turns null into an empty immutable list, but equals and
     * hashCode still use the raw field, so a null and an empty vitamins list make recipes unequal.
     */
    public List<String> getVitamins() {

        if (vitamins == null)
            return Collections.emptyList();

        return vitamins;
    }

    /**
     * Folds the field hashes in order from name to cookingDirections, counting null as 0; with
     * only name set to a string of hash h the result is h times 31 to the seventh, wrapping on int
     * overflow.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (thumbnail != null ? thumbnail.hashCode() : 0);
        result = 31 * result + (banner != null ? banner.hashCode() : 0);
        result = 31 * result + (vitamins != null ? vitamins.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (facts != null ? facts.hashCode() : 0);
        result = 31 * result + (ingredients != null ? ingredients.hashCode() : 0);
        result = 31 * result + (cookingDirections != null ? cookingDirections.hashCode() : 0);
        return result;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCookingDirections(List<String> cookingDirections) {
        this.cookingDirections = cookingDirections;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFacts(Facts facts) {
        this.facts = facts;
    }

    public void setIngredients(List<Map<String, String>> ingredients) {
        this.ingredients = ingredients;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVitamins(List<String> vitamins) {
        this.vitamins = vitamins;
    }

    /**
     * Static, so a Facts value carries no link to an enclosing Recipe and can be built and
     * compared alone.
     */
    public static class Facts implements Serializable {

        private int calories;
        private int minutes;
        private int portions;

        @SerializedName("vitamin-share")
        private List<Map<String, String>> vitaminShare;

        /**
         * Compares the three ints first, then vitaminShare with the same null handling as Recipe.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Facts facts = (Facts) o;

            if (calories != facts.calories) return false;
            if (minutes != facts.minutes) return false;
            if (portions != facts.portions) return false;
            return !(vitaminShare != null ? !vitaminShare.equals(facts.vitaminShare) : facts.vitaminShare != null);

        }

        public int getCalories() {
            return calories;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getPortions() {
            return portions;
        }

        public List<Map<String, String>> getVitaminShare() {
            return vitaminShare;
        }

        @Override
        public int hashCode() {
            // Starts from vitaminShare, then folds in calories, minutes and portions; with null
            // vitaminShare and values 2, 3 and 4 it gives 31 times 65 plus 4, that is 2019.
            int result = vitaminShare != null ? vitaminShare.hashCode() : 0;
            result = 31 * result + calories;
            result = 31 * result + minutes;
            result = 31 * result + portions;
            return result;
        }

        public void setCalories(int calories) {
            this.calories = calories;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        public void setPortions(int portions) {
            this.portions = portions;
        }

        public void setVitaminShare(List<Map<String, String>> vitaminShare) {
            this.vitaminShare = vitaminShare;
        }
    }

}
