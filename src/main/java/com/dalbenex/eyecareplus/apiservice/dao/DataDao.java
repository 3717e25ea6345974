/*
 * Caches content lists and quiz objects as JSON files in the app's private file storage, with one
 * fixed file name for each kind of data. Each cacheX or saveX method writes through cache, which
 * serializes with Gson and overwrites the file, and the matching getter reads the same name back.
 * List getters deserialize with a TypeToken so Gson knows the element type, while single quiz
 * objects go through getCached with a Class. Failures never propagate: writes are dropped silently
 * and reads return null. The two question lists are the exception and fall back to an empty list.
 * write and read expose the same mechanism for any file name.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.content.Context;
import android.util.Log;

import com.dalbenex.eyecareplus.apiservice.Advice;
import com.dalbenex.eyecareplus.apiservice.AwarenessQuiz;
import com.dalbenex.eyecareplus.apiservice.DailyTip;
import com.dalbenex.eyecareplus.apiservice.FAQ;
import com.dalbenex.eyecareplus.apiservice.FeedCard;
import com.dalbenex.eyecareplus.apiservice.FirstAidTip;
import com.dalbenex.eyecareplus.apiservice.Food;
import com.dalbenex.eyecareplus.apiservice.Quiz;
import com.dalbenex.eyecareplus.apiservice.Recipe;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DataDao {
    /**
     * File names inside the context's private file directory. Each getter must use the same
     * constant as its writer, and passing one of these names to write or read shares that file.
     */
    private static final String CACHE_FEED = "feed.json";
    private static final String CACHE_DAILY_TIPS = "guide-dailytips.json";
    private static final String CACHE_EYE_FACTS = "guide-eyefacts.json";
    private static final String CACHE_ANSWERED_QUESTIONS = "guide-answered-questions.json";
    private static final String CACHE_QUESTIONS_FOR_ADVICE = "guide-questions-for-advice.json";
    private static final String CACHE_DOCTORS_ADVICE = "guide-answers.json";
    private static final String CACHE_FIRST_AID = "guide-firstaid.json";
    private static final String CACHE_RECIPES = "guide-recipes.json";
    private static final String CACHE_NUTRITION = "guide-nutrition.json";
    private static final String CACHE_FAQ = "faq.json";
    private static final String CACHE_ACCOMMODATION_QUIZ = "test-accommodation.json";
    private static final String CACHE_CATARACTS_QUIZ = "test-cataracts.json";
    private static final String CACHE_DRY_EYE_QUIZ = "test-dryeye.json";
    private static final String CACHE_GENERAL_AWARENESS_QUIZ = "test-general.json";
    private static final String CACHE_CATARACTS_AWARENESS_QUIZ = "test-cataracts-awareness.json";
    private static final String CACHE_GLAUCOMA_AWARENESS_QUIZ = "test-glaucoma-awareness.json";
    private static final String CACHE_FIRSTAID_AWARENESS_QUIZ = "test-firstaid-awareness.json";
    private static final String CACHE_BREATHING_AWARENESS_QUIZ = "test-breathing-awareness.json";
    private static final String CACHE_WATERNEED_AWARENESS_QUIZ = "test-waterneed-awareness.json";
    /**
     * Supplies openFileInput and openFileOutput, so all files live in this context's app-private
     * storage.
     */
    public final Context context;

    public DataDao(Context context) {
        this.context = context;
    }

    /**
     * Replaces any earlier feed file with the full new list.
     */
    public void cacheFeed(List<FeedCard> feed) {
        cache(CACHE_FEED, feed);
    }

    /**
     * Returns null if the file does not exist yet, cannot be read or does not parse. This is the
     * only getter that logs the exception before returning.
     */
    public List<FeedCard> getCachedFeed() {
        try {
            FileInputStream fileInputStream = context.openFileInput(CACHE_FEED);
            List<FeedCard> cached = null;
            try {
                // The anonymous TypeToken subclass keeps the generic List<FeedCard> type at
                // runtime, which a plain class literal cannot express, so Gson builds FeedCard
                // elements rather than generic maps.
                cached = new Gson().fromJson(new InputStreamReader(fileInputStream), new TypeToken<List<FeedCard>>() {
                }.getType());
            } finally {
                // The stream is closed in finally, so a parse exception still releases it before
                // the outer catch turns the exception into null.
                fileInputStream.close();
            }
            return cached;
        } catch (Exception e) {
            Log.d("Exception", e.toString());
            return null;
        }
    }

    public void cacheDailyTips(List<DailyTip> dailyTips) {
        cache(CACHE_DAILY_TIPS, dailyTips);
    }

    /**
     * Same read pattern as getCachedFeed, but it returns null on failure without logging.
     */
    public List<DailyTip> getCachedDailyTips() {
        try {
            FileInputStream fileInputStream = context.openFileInput(CACHE_DAILY_TIPS);
            List<DailyTip> cached = null;
            try {
                cached = new Gson().fromJson(new InputStreamReader(fileInputStream), new TypeToken<List<DailyTip>>() {
                }.getType());
            } finally {
                fileInputStream.close();
            }
            return cached;
        } catch (Exception e) {
            return null;
        }
    }

    public void cacheEyeFacts(List<String> eyefacts) {
        cache(CACHE_EYE_FACTS, eyefacts);
    }

    public List<String> getCachedEyeFacts() {
        try {
            FileInputStream fileInputStream = context.openFileInput(CACHE_EYE_FACTS);
            List<String> cached = null;
            try {
                cached = new Gson().fromJson(new InputStreamReader(fileInputStream), new TypeToken<List<String>>() {
                }.getType());
            } finally {
                fileInputStream.close();
            }
            return cached;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same writer as the cacheX methods. The save prefix does not change how the file is
     * written.
     */
    public void saveAnsweredQuestions(List<String> answeredQuestions) {
        cache(CACHE_ANSWERED_QUESTIONS, answeredQuestions);
    }

    /**
     * Unlike the content getters, a missing or unreadable file yields a new empty list, so callers
     * can iterate the result without a null check.
     */
    public List<String> getAnsweredQuestions() {
        try {
            FileInputStream fileInputStream = context.openFileInput(CACHE_ANSWERED_QUESTIONS);
            List<String> answeredQuestions = null;
            try {
                answeredQuestions = new Gson().fromJson(new InputStreamReader(fileInputStream), new TypeToken<List<String>>() {
                }.getType());
            } finally {
                fileInputStream.close();
            }
            return answeredQuestions;
        } catch (Exception e) {
            return new ArrayList<String>();
        }
    }

    public void saveQuestionsForAdvice(List<String> questionsForAdvice) {
        cache(CACHE_QUESTIONS_FOR_ADVICE, questionsForAdvice);
    }

    /**
     * Falls back to an empty list when the file is absent or invalid, the same as
     * getAnsweredQuestions.
     */
    public List<String> getQuestionsForAdvice() {
        try {
            FileInputStream fileInputStream = context.openFileInput(CACHE_QUESTIONS_FOR_ADVICE);
            List<String> questionsForAdvice = null;
            try {
                questionsForAdvice = new Gson().fromJson(new InputStreamReader(fileInputStream), new TypeToken<List<String>>() {
                }.getType());
            } finally {
                fileInputStream.close();
            }
            return questionsForAdvice;
        } catch (Exception e) {
            return new ArrayList<String>();
        }
    }

    public void cacheDoctorsAdvice(List<Advice> doctorsAdvice) {
        cache(CACHE_DOCTORS_ADVICE, doctorsAdvice);
    }

    public List<Advice> getCachedDoctorsAdvice() {
        try {
            FileInputStream fileInputStream = context.openFileInput(CACHE_DOCTORS_ADVICE);
            List<Advice> doctorsAdvice = null;
            try {
                doctorsAdvice = new Gson().fromJson(new InputStreamReader(fileInputStream), new TypeToken<List<Advice>>() {
                }.getType());
            } finally {
                fileInputStream.close();
            }
            return doctorsAdvice;
        } catch (Exception e) {
            return null;
        }
    }

    public void cacheFAQ(List<FAQ> faq) {
        cache(CACHE_FAQ, faq);
    }

    public List<FAQ> getCachedFAQ() {
        try {
            FileInputStream fileInputStream = context.openFileInput(CACHE_FAQ);
            List<FAQ> faq = null;
            try {
                faq = new Gson().fromJson(new InputStreamReader(fileInputStream), new TypeToken<List<FAQ>>() {
                }.getType());
            } finally {
                fileInputStream.close();
            }
            return faq;
        } catch (Exception e) {
            return null;
        }
    }


    public void cacheFirstAidTips(List<FirstAidTip> firstAidTips) {
        cache(CACHE_FIRST_AID, firstAidTips);
    }

    public List<FirstAidTip> getCachedFirstAidTips()  {
        try {
            FileInputStream fileInputStream = context.openFileInput(CACHE_FIRST_AID);
            List<FirstAidTip> firstAidTips = null;
            try {
                firstAidTips = new Gson().fromJson(new InputStreamReader(fileInputStream), new TypeToken<List<FirstAidTip>>() {
                }.getType());
            } finally {
                fileInputStream.close();
            }
            return firstAidTips;
        } catch (Exception e) {
            return null;
        }
    }

    public void cacheRecipes(List<Recipe> recipes) {
        cache(CACHE_RECIPES, recipes);
    }

    public List<Recipe> getCachedRecipes() {
        try {
            FileInputStream fileInputStream = context.openFileInput(CACHE_RECIPES);
            List<Recipe> recipes = null;
            try {
                recipes = new Gson().fromJson(new InputStreamReader(fileInputStream), new TypeToken<List<Recipe>>() {
                }.getType());
            } finally {
                fileInputStream.close();
            }
            return recipes;
        } catch (Exception e) {
            return null;
        }
    }

    public void cacheNutrition(List<Food> foods) {
        cache(CACHE_NUTRITION, foods);
    }

    public List<Food> getCachedNutrition() {
        try {
            FileInputStream fileInputStream = context.openFileInput(CACHE_NUTRITION);
            List<Food> foods = null;
            try {
                foods = new Gson().fromJson(new InputStreamReader(fileInputStream), new TypeToken<List<Food>>(){}.getType() );
            } finally {
                fileInputStream.close();
            }
            return foods;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Quiz and AwarenessQuiz caches hold single objects, not lists, so these pairs use the
     * Class-based getCached instead of a TypeToken.
     */
    public void cacheAccommodationQuiz(Quiz quiz) {
        cache(CACHE_ACCOMMODATION_QUIZ, quiz);
    }

    /**
     * Returns null when this quiz was never cached or its file fails to parse.
     */
    public Quiz getCachedAccommodationQuiz() {
        return getCached(CACHE_ACCOMMODATION_QUIZ, Quiz.class);
    }

    public void cacheCataractsQuiz(Quiz quiz) {
        cache(CACHE_CATARACTS_QUIZ, quiz);
    }

    public Quiz getCachedCataractsQuiz() {
        return getCached(CACHE_CATARACTS_QUIZ, Quiz.class);
    }

    public void cacheCataractsAwarenessQuiz(AwarenessQuiz awarenessQuiz) {
        cache(CACHE_CATARACTS_AWARENESS_QUIZ, awarenessQuiz);
    }

    public AwarenessQuiz getCachedCataractsAwarenessQuiz() {
        return getCached(CACHE_CATARACTS_AWARENESS_QUIZ, AwarenessQuiz.class);
    }

    public void cacheDryEyeQuiz(Quiz quiz) {
        cache(CACHE_DRY_EYE_QUIZ, quiz);
    }

    public Quiz getCachedDryEyeQuiz() {
        return getCached(CACHE_DRY_EYE_QUIZ, Quiz.class);
    }

    public void cacheGeneralAwarenessQuiz(AwarenessQuiz awarenessQuiz) {
        cache(CACHE_GENERAL_AWARENESS_QUIZ, awarenessQuiz);
    }

    public AwarenessQuiz getCachedGeneralAwarenessQuiz() {
        return getCached(CACHE_GENERAL_AWARENESS_QUIZ, AwarenessQuiz.class);
    }

    public void cacheGlaucomaAwarenessQuiz(AwarenessQuiz awarenessQuiz) {
        cache(CACHE_GLAUCOMA_AWARENESS_QUIZ, awarenessQuiz);
    }

    public AwarenessQuiz getCachedGlaucomaAwarenessQuiz() {
        return getCached(CACHE_GLAUCOMA_AWARENESS_QUIZ, AwarenessQuiz.class);
    }


    public void cacheFirstAidAwarenessQuiz(AwarenessQuiz awarenessQuiz) {
        cache(CACHE_FIRSTAID_AWARENESS_QUIZ, awarenessQuiz);
    }

    public AwarenessQuiz getCachedFirstAidAwarenessQuiz() {
        return getCached(CACHE_FIRSTAID_AWARENESS_QUIZ, AwarenessQuiz.class);
    }


    public void cacheBreathingAwarenessQuiz(AwarenessQuiz awarenessQuiz) {
        cache(CACHE_BREATHING_AWARENESS_QUIZ, awarenessQuiz);
    }

    public AwarenessQuiz getCachedBreathingAwarenessQuiz() {
        return getCached(CACHE_BREATHING_AWARENESS_QUIZ, AwarenessQuiz.class);
    }

    public void cacheWaterNeedAwarenessQuiz(AwarenessQuiz awarenessQuiz) {
        cache(CACHE_WATERNEED_AWARENESS_QUIZ, awarenessQuiz);
    }

    public AwarenessQuiz getCachedWaterNeedAwarenessQuiz() {
        return getCached(CACHE_WATERNEED_AWARENESS_QUIZ, AwarenessQuiz.class);
    }


    /**
     * Serializes data to JSON and writes it as UTF-8 bytes. MODE_PRIVATE replaces the file's
     * previous contents rather than appending, so each call keeps only the latest value. Any
     * Exception from opening, serializing or writing is swallowed, so a caller cannot tell whether
     * the write happened. A null argument is written as the JSON literal null, which reads back as
     * null.
     */
    private <T> void cache(String filename, Object data) {
        try {
            FileOutputStream fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            try {
                fileOutputStream.write(new Gson().toJson(data).getBytes("UTF-8"));
                fileOutputStream.flush();
            } finally {
                // Closing in finally releases the file even when the write throws.
                fileOutputStream.close();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Deserializes the whole file into one instance of classType. A missing file, an I/O error and
     * JSON that does not match the class all end in null, so a null result cannot tell "never
     * cached" apart from "unreadable".
     */
    private <T> T getCached(String filename, Class<T> classType) {
        try {
            FileInputStream fileInputStream = context.openFileInput(filename);
            T response = null;
            try {
                response = new Gson().fromJson(new InputStreamReader(fileInputStream), classType);
            } finally {
                fileInputStream.close();
            }
            return response;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Public entry to cache for any file name. Choosing one of the constant names above overwrites
     * that category's cached data.
     */
    public void write(String filename, Object data) {
        cache(filename, data);
    }

    /**
     * Reads a file written by write or by any cacheX method. Because only a Class is passed, typed
     * list elements need the TypeToken getters instead.
     */
    public <T> T read(String filename, Class<T> classType) {
        return getCached(filename, classType);
    }

    /**
     * Alias for getQuestionsForAdvice, so it has the same empty-list fallback.
     */
    public List<String> questionsForAdvice() {
        return getQuestionsForAdvice();
    }

    /**
     * Alias for getAnsweredQuestions, so it has the same empty-list fallback.
     */
    public List<String> answeredQuestions() {
        return getAnsweredQuestions();
    }
}
