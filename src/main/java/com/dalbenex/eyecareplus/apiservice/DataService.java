/*
 * Fetches the app's content (feed, guide lists and quizzes) from a content server through Retrofit
 * and keeps every result in two places: a field of the one process-wide instance, and a JSON file
 * named for its kind. Each fetching method sends the language code, stores the response body in
 * its field, writes it through DataDao under its file name, and then calls the given
 * DataServiceCallback. The matching getCached method returns that field and fills it from the same
 * file whenever the field is still null. initialize must run once with a Context before
 * getInstance, which throws otherwise. Pending and answered advice questions live only in DataDao
 * files, which askForAdvice and checkForAnsweredQuestions update.
 */
package com.dalbenex.eyecareplus.apiservice;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.dao.DataDao;
import com.dalbenex.eyecareplus.apiservice.dao.RemoteService;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import contentserver.ContentServer;
import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds the network client and every in-memory cache, so all screens see the same last-fetched
 * data while the process lives.
 */
public class DataService {

    /**
     * Set once by initialize and never reset.
     */
    private static DataService INSTANCE;
    private static final String APP_KEY = "";
    /**
     * Source of the Context used for file reads and resources, and the writer of every cache file.
     */
    private final DataDao dataDao;
    /**
     * Fixed when the instance is built, so a locale change later in the process does not change
     * the language of requests.
     */
    private final String languageCode;

    /**
     * Built lazily on the first request and then reused, so the base URL is resolved only once per
     * instance.
     */
    private RemoteService remoteService = null;
    /**
     * In-memory caches; null means not loaded yet, which makes the matching getCached method try
     * its file again.
     */
    private List<FeedCard> feed = null;
    private List<DailyTip> dailyTips = null;
    private List<String> eyeFacts = null;
    private List<Advice> doctorsAdvice = null;
    private List<FAQ> faqList = null;
    private List<FirstAidTip> firstAidTips = null;
    private List<Recipe> recipes = null;

    /**
     * Quiz caches follow the same null-means-not-loaded rule but are filled through dataDao.read
     * instead of a Gson reader here.
     */
    private Quiz accommodationQuiz = null;
    private Quiz cataractsQuiz = null;
    private AwarenessQuiz cataractsAwarenessQuiz = null;
    private Quiz dryEyeQuiz = null;
    private AwarenessQuiz generalAwarenessQuiz = null;
    private AwarenessQuiz glaucomaAwarenessQuiz = null;
    private AwarenessQuiz firstAidAwarenessQuiz = null;
    private AwarenessQuiz breathingAwarenessQuiz = null;
    private AwarenessQuiz waterNeedAwarenessQuiz = null;
    private List<Food> nutrition = null;

    /**
     * Private so that initialize is the only way to create the instance.
     */
    private DataService(Context context) {
        dataDao = new DataDao(context);
        languageCode = getLanguageCode();
    }

    /**
     * A later call with another Context is ignored, because the first instance stays in place.
     */
    public static void initialize(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DataService(context);
        }
    }

    /**
     * Fails fast with IllegalStateException if called before initialize.
     */
    public static DataService getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("service not initialized");
        }
        return INSTANCE;
    }

    /**
     * Every fetch method goes through here, so the first request pays for building Retrofit and
     * resolving the base URL.
     */
    private RemoteService getRemoteService() {
        if (remoteService == null) {
            remoteService = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    // As on a device: the callbacks run on the main thread, where the screens they update live.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(
                            GsonConverterFactory.create(
                                    new Gson()
                            )
                    )
                    .build()
                    .create(RemoteService.class);
        }
        return remoteService;
    }

    /**
     * The content server's address from the settings: the in-process stand-in when
     * content_server_stand_in is set (this machine), else content_server_url.
     */
    private String getBaseUrl() {
        Context context = dataDao.context;
        // ContentServer.start() runs only when the boolean resource is true, and at most once per
        // instance because getRemoteService caches its result.
        return context.getResources().getBoolean(R.bool.content_server_stand_in)
                ? ContentServer.start() : context.getString(R.string.content_server_url);
    }

    /**
     * Sends the data and ignores both the result and any failure; callers get no signal either
     * way.
     */
    public void backupAccount(String name, String email, String log) {
        getRemoteService().backupAccount(name, email, log).enqueue(new Callback<Boolean>() {

            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {

            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

            }
        });
    }

    /**
     * Refreshes the feed from the server, drops cards the user should not see, caches what is left
     * and passes it to the callback.
     */
    public void getFeed(final DataServiceCallback<List<FeedCard>> feedCallback) {
        getRemoteService().getFeed(languageCode).enqueue(new Callback<List<FeedCard>>() {

            @Override
            public void onResponse(Call<List<FeedCard>> call, Response<List<FeedCard>> response) {
                // Retrofit gives a null body on a non-2xx reply or an empty payload, so both cases
                // end in failure here.
                List<FeedCard> feedCards = response.body();
                if (feedCards == null) {
                    // Passing null as the Throwable is harmless because onFailure only calls
                    // feedCallback.failure().
                    onFailure(call, null);
                    return;
                }

                // An explicit Iterator lets cards be removed from the list while walking it
                // without ConcurrentModificationException.
                Iterator<FeedCard> iterator = feedCards.iterator();
                PatientService patientService = PatientService.getInstance();
                while (iterator.hasNext()) {
                    FeedCard feedCard = iterator.next();
                    // A new-app-item card is dropped only when it names an app item and
                    // PatientService already has history for that item, meaning the user has
                    // opened it before.
                    if (FeedCard.Type.NEW_APP_ITEM == feedCard.getType()
                            && feedCard.getAppItem() != null
                            && patientService.getLastHistory(feedCard.getAppItem()) != null) {
                        iterator.remove();
                    }
                    // Blog-post cards are always removed from the list, so they are never shown or
                    // cached.
                    if (FeedCard.Type.NEW_BLOG_POST == feedCard.getType()) {
                        iterator.remove();
                    }
                }

                // The filtered list is cached in memory and on file before the callback runs, so a
                // screen that reads getCachedFeed inside the callback sees the new data.
                feed = feedCards;
                dataDao.write("feed.json", feedCards);
                feedCallback.success(feedCards);
            }

            @Override
            public void onFailure(Call<List<FeedCard>> call, Throwable t) {
                feedCallback.failure();
            }
        });
    }

    /**
     * Returns the memory copy if present; otherwise it parses feed.json once and keeps the result.
     */
    public List<FeedCard> getCachedFeed() {
        if (feed == null) {
            List<FeedCard> list;
            try {
                // openFileInput throws FileNotFoundException before any network fetch has written
                // the file, and that lands in the catch below.
                FileInputStream stream = dataDao.context.openFileInput("feed.json");
                try {
                    Gson gson = new Gson();
                    InputStreamReader reader = new InputStreamReader(stream);
                    Type type = new TypeToken<List<FeedCard>>() {}.getType();
                    list = gson.fromJson(reader, type);
                } finally {
                    // Closes the stream even when Gson throws on malformed JSON.
                    stream.close();
                }
            } catch (Exception e) {
                // Only the feed logs its read failure; the other cached readers drop the exception
                // silently.
                Log.d("Exception", e.toString());
                list = null;
            }
            // A failed read stores null, so the next call tries the file again instead of caching
            // the failure.
            feed = list;
        }
        return feed;
    }

    /**
     * Unlike the feed, a null body counts as success here: an empty list is cached, written and
     * passed on.
     */
    public void getDailyTips(final DataServiceCallback<List<DailyTip>> dailyTipsCallback) {
        getRemoteService().getDailyTips(languageCode).enqueue(new Callback<List<DailyTip>>() {

            @Override
            public void onResponse(Call<List<DailyTip>> call, Response<List<DailyTip>> response) {
                List<DailyTip> dailyTipList = response.body();
                if (dailyTipList == null) {
                    dailyTipList = new ArrayList<>();
                } else {
                    // Reverses the server order before caching, so for [A, B, C] the callback, the
                    // field and the file all hold [C, B, A].
                    Collections.reverse(dailyTipList);
                }
                // Because the reversed list is what gets written, getCachedDailyTips returns the
                // same order later without reversing again.
                dailyTips = dailyTipList;
                dataDao.write("guide-dailytips.json", dailyTipList);
                dailyTipsCallback.success(dailyTipList);
            }

            @Override
            public void onFailure(Call<List<DailyTip>> call, Throwable t) {
                dailyTipsCallback.failure();
            }
        });
    }

    /**
     * Same load-once rule as getCachedFeed, reading guide-dailytips.json; any error leaves the
     * field null so the next call retries.
     */
    public List<DailyTip> getCachedDailyTips() {
        if (dailyTips == null) {
            List<DailyTip> list;
            try {
                FileInputStream stream = dataDao.context.openFileInput("guide-dailytips.json");
                try {
                    Gson gson = new Gson();
                    InputStreamReader reader = new InputStreamReader(stream);
                    Type type = new TypeToken<List<DailyTip>>() {}.getType();
                    list = gson.fromJson(reader, type);
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                list = null;
            }
            dailyTips = list;
        }
        return dailyTips;
    }

    /**
     * Same shape as getDailyTips: a null body becomes an empty list, and a non-null body is
     * reversed before it is cached and handed on.
     */
    public void getEyeFacts(final DataServiceCallback<List<String>> eyeFactsCallback) {
        getRemoteService().getEyeFacts(languageCode).enqueue(new Callback<List<String>>() {

            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                List<String> eyeFactList = response.body();
                if (eyeFactList == null) {
                    eyeFactList = new ArrayList<>();
                } else {
                    Collections.reverse(eyeFactList);
                }
                eyeFacts = eyeFactList;
                dataDao.write("guide-eyefacts.json", eyeFactList);
                eyeFactsCallback.success(eyeFactList);
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                eyeFactsCallback.failure();
            }
        });
    }

    /**
     * Lazily reads guide-eyefacts.json into the field; a missing or unparsable file returns null.
     */
    public List<String> getCachedEyeFacts() {
        if (eyeFacts == null) {
            List<String> list;
            try {
                FileInputStream stream = dataDao.context.openFileInput("guide-eyefacts.json");
                try {
                    Gson gson = new Gson();
                    InputStreamReader reader = new InputStreamReader(stream);
                    Type type = new TypeToken<List<String>>() {}.getType();
                    list = gson.fromJson(reader, type);
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                list = null;
            }
            eyeFacts = list;
        }
        return eyeFacts;
    }

    /**
     * Posts the question with the user's age, gender and country, and records it locally only when
     * the server confirms it was created.
     */
    public void askForAdvice(final String question, int age, Advice.Gender gender) {
        // Sends the default locale's country display name, which is in the device language, not a
        // country code.
        getRemoteService().askForAdvice(question, age, gender, Locale.getDefault().getDisplayCountry()).enqueue(new Callback<Boolean>() {

            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                Boolean created = response.body();
                // Boolean.TRUE.equals treats a null body and false the same way, so nothing is
                // recorded for either.
                if (Boolean.TRUE.equals(created)) {
                    // Appends to the stored pending list and writes it back.
                    // checkForAnsweredQuestions later matches this exact text against the server's
                    // answers.
                    List<String> questions = dataDao.questionsForAdvice();
                    questions.add(question);
                    dataDao.write("guide-questions-for-advice.json", questions);
                }
            }

            // A network failure drops the question without recording it locally.
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
            }
        });
    }

    /**
     * Caches and writes whatever body arrives, including null, and passes it to the callback;
     * checkForAnsweredQuestions turns a null value into failure.
     */
    public void getDoctorsAdvice(final DataServiceCallback<List<Advice>> doctorsAdviceCallback) {
        getRemoteService().getDoctorsAdvice(languageCode).enqueue(new Callback<List<Advice>>() {

            @Override
            public void onResponse(Call<List<Advice>> call, Response<List<Advice>> response) {
                List<Advice> advices = response.body();
                doctorsAdvice = advices;
                dataDao.write("guide-answers.json", advices);
                doctorsAdviceCallback.success(advices);
            }

            @Override
            public void onFailure(Call<List<Advice>> call, Throwable t) {
                doctorsAdviceCallback.failure();
            }
        });
    }

    /**
     * Lazily reads guide-answers.json, which getDoctorsAdvice rewrites on every response.
     */
    public List<Advice> getCachedDoctorsAdvice() {
        if (doctorsAdvice == null) {
            List<Advice> list;
            try {
                FileInputStream stream = dataDao.context.openFileInput("guide-answers.json");
                try {
                    Gson gson = new Gson();
                    InputStreamReader reader = new InputStreamReader(stream);
                    Type type = new TypeToken<List<Advice>>() {}.getType();
                    list = gson.fromJson(reader, type);
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                list = null;
            }
            doctorsAdvice = list;
        }
        return doctorsAdvice;
    }

    /**
     * Read through DataDao each call, with no in-memory copy here.
     */
    public List<String> getAnsweredQuestions() {
        return dataDao.answeredQuestions();
    }

    public List<String> getQuestionsForAdvice() {
        return dataDao.questionsForAdvice();
    }

    /**
     * Fetches the doctors' advice, moves every pending question with a matching answer from the
     * pending list to the answered list, and reports only the advice items answered this time.
     */
    public void checkForAnsweredQuestions(final DataServiceCallback<List<Advice>> doctorsAdviceCallback) {
        getDoctorsAdvice(new DataServiceCallback<List<Advice>>() {

            @Override
            public void success(List<Advice> value) {
                // A null list comes from an empty or non-2xx reply, and it reports failure without
                // touching either stored list.
                if (value == null) {
                    doctorsAdviceCallback.failure();
                    return;
                }
                List<Advice> newAnswers = new ArrayList<>();
                // Both lists are loaded fresh from their files so that the edits below can be
                // written back whole.
                List<String> questions = dataDao.questionsForAdvice();
                List<String> allAnswers = dataDao.answeredQuestions();
                // Iterates a copy because questions.remove inside the loop would otherwise break
                // the iteration over questions.
                for (String question : new ArrayList<>(questions)) {
                    for (Advice advice : value) {
                        // Matching is by exact, case-sensitive text, so any change to the stored
                        // question text stops it from matching.
                        if (question.equals(advice.getQuestion())) {
                            newAnswers.add(advice);
                            allAnswers.add(question);
                            questions.remove(question);
                            // Stops at the first matching advice, so each pending question adds
                            // one item; for pending [a, b] and advice for [b, c], the result is
                            // [advice b], pending [a], answered gains b.
                            break;
                        }
                    }
                }
                // The callback runs before the two files are rewritten, so code inside it that
                // reads the lists from disk still sees the old contents.
                doctorsAdviceCallback.success(newAnswers);
                dataDao.write("guide-questions-for-advice.json", questions);
                dataDao.write("guide-answered-questions.json", allAnswers);
            }

            @Override
            public void failure() {
                doctorsAdviceCallback.failure();
            }
        });
    }

    /**
     * Fetches the FAQ list; a null body is cached, written and passed to success as null.
     */
    public void getFAQ(final DataServiceCallback<List<FAQ>> faqCallback) {
        getRemoteService().getFAQ(languageCode).enqueue(new Callback<List<FAQ>>() {
            @Override
            public void onResponse(Call<List<FAQ>> call, Response<List<FAQ>> response) {
                List<FAQ> faqList = response.body();
                // The local variable shadows the field, so the qualified name is needed to assign
                // the cache.
                DataService.this.faqList = faqList;
                dataDao.write("faq.json", faqList);
                faqCallback.success(faqList);
            }

            @Override
            public void onFailure(Call<List<FAQ>> call, Throwable t) {
                faqCallback.failure();
            }
        });
    }

    /**
     * Lazily reads faq.json into the field; a missing or bad file yields null and a retry on the
     * next call.
     */
    public List<FAQ> getCachedFAQ() {
        if (faqList == null) {
            List<FAQ> list;
            try {
                FileInputStream stream = dataDao.context.openFileInput("faq.json");
                try {
                    Gson gson = new Gson();
                    InputStreamReader reader = new InputStreamReader(stream);
                    Type type = new TypeToken<List<FAQ>>() {}.getType();
                    list = gson.fromJson(reader, type);
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                list = null;
            }
            faqList = list;
        }
        return faqList;
    }

    /**
     * Caches and writes the first-aid tips as received, without reordering or null handling.
     */
    public void getFirstAidTips(final DataServiceCallback<List<FirstAidTip>> recipesCallback) {
        getRemoteService().getFirstAid(languageCode).enqueue(new Callback<List<FirstAidTip>>() {

            @Override
            public void onResponse(Call<List<FirstAidTip>> call, Response<List<FirstAidTip>> response) {
                List<FirstAidTip> firstAidTipList = response.body();
                firstAidTips = firstAidTipList;
                dataDao.write("guide-firstaid.json", firstAidTipList);
                recipesCallback.success(firstAidTipList);
            }

            @Override
            public void onFailure(Call<List<FirstAidTip>> call, Throwable t) {
                recipesCallback.failure();
            }
        });
    }

    /**
     * Lazily reads guide-firstaid.json into the field.
     */
    public List<FirstAidTip> getCachedFirstAidTips() {
        if (firstAidTips == null) {
            List<FirstAidTip> list;
            try {
                FileInputStream stream = dataDao.context.openFileInput("guide-firstaid.json");
                try {
                    Gson gson = new Gson();
                    InputStreamReader reader = new InputStreamReader(stream);
                    Type type = new TypeToken<List<FirstAidTip>>() {}.getType();
                    list = gson.fromJson(reader, type);
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                list = null;
            }
            firstAidTips = list;
        }
        return firstAidTips;
    }

    /**
     * Caches and writes the recipe list exactly as received, null included.
     */
    public void getRecipes(final DataServiceCallback<List<Recipe>> recipesCallback) {
        getRemoteService().getRecipes(languageCode).enqueue(new Callback<List<Recipe>>() {

            @Override
            public void onResponse(Call<List<Recipe>> call, Response<List<Recipe>> response) {
                List<Recipe> recipeList = response.body();
                recipes = recipeList;
                dataDao.write("guide-recipes.json", recipeList);
                recipesCallback.success(recipeList);
            }

            @Override
            public void onFailure(Call<List<Recipe>> call, Throwable t) {
                recipesCallback.failure();
            }
        });
    }

    /**
     * Lazily reads guide-recipes.json into the field.
     */
    public List<Recipe> getCachedRecipes() {
        if (recipes == null) {
            List<Recipe> list;
            try {
                FileInputStream stream = dataDao.context.openFileInput("guide-recipes.json");
                try {
                    Gson gson = new Gson();
                    InputStreamReader reader = new InputStreamReader(stream);
                    Type type = new TypeToken<List<Recipe>>() {}.getType();
                    list = gson.fromJson(reader, type);
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                list = null;
            }
            recipes = list;
        }
        return recipes;
    }

    /**
     * Picks count random questions without changing the caller's list; for 10 questions and count
     * 4 it returns 4 distinct positions of a shuffled copy.
     */
    public static List<QuizQuestion> buildQuiz(List<QuizQuestion> questions, int count) {
        // A count above the list size fails here, while a negative count passes this check and
        // fails in subList with IndexOutOfBoundsException.
        if (count > questions.size()) {
            throw new IllegalArgumentException("There is no enough question to build the quiz.");
        }
        // Shuffles a copy so that the caller's list keeps its order.
        List<QuizQuestion> shuffled = new ArrayList<>(questions);
        Collections.shuffle(shuffled);
        // Returns a view backed by the shuffled copy, so changes to the result write through to
        // that copy and to nothing else.
        return shuffled.subList(0, count);
    }

    /**
     * Caches and writes the quiz as received, so a null body stores null and a later getCached
     * call falls back to the file.
     */
    public void getAccommodationQuiz(final DataServiceCallback<Quiz> quizDataServiceCallback) {
        getRemoteService().getAccommodationQuiz(languageCode).enqueue(new Callback<Quiz>() {

            @Override
            public void onResponse(Call<Quiz> call, Response<Quiz> response) {
                Quiz quiz = response.body();
                accommodationQuiz = quiz;
                dataDao.write("test-accommodation.json", quiz);
                quizDataServiceCallback.success(quiz);
            }

            @Override
            public void onFailure(Call<Quiz> call, Throwable t) {
                quizDataServiceCallback.failure();
            }
        });
    }

    /**
     * Unlike the list readers, the quiz getters delegate the file read to dataDao.read and keep
     * whatever it returns.
     */
    public Quiz getCachedAccommodationQuiz() {
        if (accommodationQuiz == null) {
            accommodationQuiz = dataDao.read("test-accommodation.json", Quiz.class);
        }
        return accommodationQuiz;
    }

    /**
     * A quiz the hint screen downloaded itself (QuizRequest, by its test type) is kept as the
     * getters keep theirs, in memory and file, so its result reads its score texts.
     */
    public void keepQuiz(int testType, String json) {
        // Each known test type maps to the same field and file as its fetch method, so getCached
        // returns this quiz afterwards; any other test type stores nothing.
        Gson gson = new Gson();
        switch (testType) {
            // The assignment inside the call sets the field first and then writes that same
            // object, so memory and file match. A malformed json throws from Gson before either is
            // changed.
            case 27: dataDao.write("test-general.json", generalAwarenessQuiz = gson.fromJson(json, AwarenessQuiz.class)); break;
            case 28: dataDao.write("test-accommodation.json", accommodationQuiz = gson.fromJson(json, Quiz.class)); break;
            case 29: dataDao.write("test-dryeye.json", dryEyeQuiz = gson.fromJson(json, Quiz.class)); break;
            case 31: dataDao.write("test-glaucoma-awareness.json", glaucomaAwarenessQuiz = gson.fromJson(json, AwarenessQuiz.class)); break;
            case 33: dataDao.write("test-cataracts-awareness.json", cataractsAwarenessQuiz = gson.fromJson(json, AwarenessQuiz.class)); break;
            case 34: dataDao.write("test-cataracts.json", cataractsQuiz = gson.fromJson(json, Quiz.class)); break;
        }
    }

    /**
     * Same cache-then-callback flow as the other quiz fetchers, using
     * test-cataracts-awareness.json.
     */
    public void getCataractsAwarenessQuiz(final DataServiceCallback<AwarenessQuiz> quizDataServiceCallback) {
        getRemoteService().getCataractsAwarenessQuiz(languageCode).enqueue(new Callback<AwarenessQuiz>() {

            @Override
            public void onResponse(Call<AwarenessQuiz> call, Response<AwarenessQuiz> response) {
                AwarenessQuiz awarenessQuiz = response.body();
                cataractsAwarenessQuiz = awarenessQuiz;
                dataDao.write("test-cataracts-awareness.json", awarenessQuiz);
                quizDataServiceCallback.success(awarenessQuiz);
            }

            @Override
            public void onFailure(Call<AwarenessQuiz> call, Throwable t) {
                quizDataServiceCallback.failure();
            }
        });
    }

    /**
     * Lazily loads the cataracts awareness quiz, which keepQuiz may also have set.
     */
    public AwarenessQuiz getCachedCataractsAwarenessQuiz() {
        if (cataractsAwarenessQuiz == null) {
            cataractsAwarenessQuiz = dataDao.read("test-cataracts-awareness.json", AwarenessQuiz.class);
        }
        return cataractsAwarenessQuiz;
    }

    /**
     * Fetches the cataracts quiz into the field and file that keepQuiz also uses.
     */
    public void getCataractsQuiz(final DataServiceCallback<Quiz> quizDataServiceCallback) {
        getRemoteService().getCataractsQuiz(languageCode).enqueue(new Callback<Quiz>() {

            @Override
            public void onResponse(Call<Quiz> call, Response<Quiz> response) {
                Quiz quiz = response.body();
                cataractsQuiz = quiz;
                dataDao.write("test-cataracts.json", quiz);
                quizDataServiceCallback.success(quiz);
            }

            @Override
            public void onFailure(Call<Quiz> call, Throwable t) {
                quizDataServiceCallback.failure();
            }
        });
    }

    public Quiz getCachedCataractsQuiz() {
        if (cataractsQuiz == null) {
            cataractsQuiz = dataDao.read("test-cataracts.json", Quiz.class);
        }
        return cataractsQuiz;
    }

    /**
     * Fetches the dry-eye quiz into test-dryeye.json, which keepQuiz also writes.
     */
    public void getDryEyeQuiz(final DataServiceCallback<Quiz> quizDataServiceCallback) {
        getRemoteService().getDryEyeQuiz(languageCode).enqueue(new Callback<Quiz>() {

            @Override
            public void onResponse(Call<Quiz> call, Response<Quiz> response) {
                Quiz quiz = response.body();
                dryEyeQuiz = quiz;
                dataDao.write("test-dryeye.json", quiz);
                quizDataServiceCallback.success(quiz);
            }

            @Override
            public void onFailure(Call<Quiz> call, Throwable t) {
                quizDataServiceCallback.failure();
            }
        });
    }

    public Quiz getCachedDryEyeQuiz() {
        if (dryEyeQuiz == null) {
            dryEyeQuiz = dataDao.read("test-dryeye.json", Quiz.class);
        }
        return dryEyeQuiz;
    }

    /**
     * Fetches the general awareness quiz into test-general.json, which keepQuiz also writes.
     */
    public void getGeneralAwarenessQuiz(final DataServiceCallback<AwarenessQuiz> quizDataServiceCallback) {
        getRemoteService().getGeneralAwarenessQuiz(languageCode).enqueue(new Callback<AwarenessQuiz>() {

            @Override
            public void onResponse(Call<AwarenessQuiz> call, Response<AwarenessQuiz> response) {
                AwarenessQuiz awarenessQuiz = response.body();
                generalAwarenessQuiz = awarenessQuiz;
                dataDao.write("test-general.json", awarenessQuiz);
                quizDataServiceCallback.success(awarenessQuiz);
            }

            @Override
            public void onFailure(Call<AwarenessQuiz> call, Throwable t) {
                quizDataServiceCallback.failure();
            }
        });
    }

    public AwarenessQuiz getCachedGeneralAwarenessQuiz() {
        if (generalAwarenessQuiz == null) {
            generalAwarenessQuiz = dataDao.read("test-general.json", AwarenessQuiz.class);
        }
        return generalAwarenessQuiz;
    }

    /**
     * Fetches the glaucoma awareness quiz into test-glaucoma-awareness.json, which keepQuiz also
     * writes.
     */
    public void getGlaucomaAwarenessQuiz(final DataServiceCallback<AwarenessQuiz> quizDataServiceCallback) {
        getRemoteService().getGlaucomaAwarenessQuiz(languageCode).enqueue(new Callback<AwarenessQuiz>() {

            @Override
            public void onResponse(Call<AwarenessQuiz> call, Response<AwarenessQuiz> response) {
                AwarenessQuiz awarenessQuiz = response.body();
                glaucomaAwarenessQuiz = awarenessQuiz;
                dataDao.write("test-glaucoma-awareness.json", awarenessQuiz);
                quizDataServiceCallback.success(awarenessQuiz);
            }

            @Override
            public void onFailure(Call<AwarenessQuiz> call, Throwable t) {
                quizDataServiceCallback.failure();
            }
        });
    }

    public AwarenessQuiz getCachedGlaucomaAwarenessQuiz() {
        if (glaucomaAwarenessQuiz == null) {
            glaucomaAwarenessQuiz = dataDao.read("test-glaucoma-awareness.json", AwarenessQuiz.class);
        }
        return glaucomaAwarenessQuiz;
    }

    /**
     * keepQuiz has no case for this quiz, so its field and file are filled only here.
     */
    public void getFirstAidAwarenessQuiz(final DataServiceCallback<AwarenessQuiz> quizDataServiceCallback) {
        getRemoteService().getFirstAidAwarenessQuiz(languageCode).enqueue(new Callback<AwarenessQuiz>() {

            @Override
            public void onResponse(Call<AwarenessQuiz> call, Response<AwarenessQuiz> response) {
                AwarenessQuiz awarenessQuiz = response.body();
                firstAidAwarenessQuiz = awarenessQuiz;
                dataDao.write("test-firstaid-awareness.json", awarenessQuiz);
                quizDataServiceCallback.success(awarenessQuiz);
            }

            @Override
            public void onFailure(Call<AwarenessQuiz> call, Throwable t) {
                quizDataServiceCallback.failure();
            }
        });
    }

    public AwarenessQuiz getCachedFirstAidAwarenessQuiz() {
        if (firstAidAwarenessQuiz == null) {
            firstAidAwarenessQuiz = dataDao.read("test-firstaid-awareness.json", AwarenessQuiz.class);
        }
        return firstAidAwarenessQuiz;
    }

    /**
     * Filled only by this fetch; keepQuiz has no case for it.
     */
    public void getBreathingAwarenessQuiz(final DataServiceCallback<AwarenessQuiz> quizDataServiceCallback) {
        getRemoteService().getBreathingAwarenessQuiz(languageCode).enqueue(new Callback<AwarenessQuiz>() {

            @Override
            public void onResponse(Call<AwarenessQuiz> call, Response<AwarenessQuiz> response) {
                AwarenessQuiz awarenessQuiz = response.body();
                breathingAwarenessQuiz = awarenessQuiz;
                dataDao.write("test-breathing-awareness.json", awarenessQuiz);
                quizDataServiceCallback.success(awarenessQuiz);
            }

            @Override
            public void onFailure(Call<AwarenessQuiz> call, Throwable t) {
                quizDataServiceCallback.failure();
            }
        });
    }

    public AwarenessQuiz getCachedBreathingAwarenessQuiz() {
        if (breathingAwarenessQuiz == null) {
            breathingAwarenessQuiz = dataDao.read("test-breathing-awareness.json", AwarenessQuiz.class);
        }
        return breathingAwarenessQuiz;
    }

    /**
     * Filled only by this fetch; keepQuiz has no case for it.
     */
    public void getWaterNeedAwarenessQuiz(final DataServiceCallback<AwarenessQuiz> quizDataServiceCallback) {
        getRemoteService().getWaterNeedAwarenessQuiz(languageCode).enqueue(new Callback<AwarenessQuiz>() {

            @Override
            public void onResponse(Call<AwarenessQuiz> call, Response<AwarenessQuiz> response) {
                AwarenessQuiz awarenessQuiz = response.body();
                waterNeedAwarenessQuiz = awarenessQuiz;
                dataDao.write("test-waterneed-awareness.json", awarenessQuiz);
                quizDataServiceCallback.success(awarenessQuiz);
            }

            @Override
            public void onFailure(Call<AwarenessQuiz> call, Throwable t) {
                quizDataServiceCallback.failure();
            }
        });
    }

    public AwarenessQuiz getCachedWaterNeedAwarenessQuiz() {
        if (waterNeedAwarenessQuiz == null) {
            waterNeedAwarenessQuiz = dataDao.read("test-waterneed-awareness.json", AwarenessQuiz.class);
        }
        return waterNeedAwarenessQuiz;
    }

    /**
     * Caches and writes the food list as received, null included.
     */
    public void getNutrition(final DataServiceCallback<List<Food>> nutritionCallback) {
        getRemoteService().getNutrition(languageCode).enqueue(new Callback<List<Food>>() {

            @Override
            public void onResponse(Call<List<Food>> call, Response<List<Food>> response) {
                List<Food> nutrition = response.body();
                // The local variable shadows the field, so the qualified name is needed to assign
                // the cache.
                DataService.this.nutrition = nutrition;
                dataDao.write("guide-nutrition.json", nutrition);
                nutritionCallback.success(nutrition);
            }

            @Override
            public void onFailure(Call<List<Food>> call, Throwable t) {
                nutritionCallback.failure();
            }
        });
    }

    /**
     * Lazily reads guide-nutrition.json into the field; a failed read returns null and is retried
     * next time.
     */
    public List<Food> getCachedNutrition() {
        if (nutrition == null) {
            List<Food> list;
            try {
                FileInputStream stream = dataDao.context.openFileInput("guide-nutrition.json");
                try {
                    Gson gson = new Gson();
                    InputStreamReader reader = new InputStreamReader(stream);
                    Type type = new TypeToken<List<Food>>() {}.getType();
                    list = gson.fromJson(reader, type);
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                list = null;
            }
            nutrition = list;
        }
        return nutrition;
    }

    /**
     * Sends the message and ignores the result and any failure, so the user gets no delivery
     * confirmation.
     */
    public void feedback(String device, String email, String message) {
        // The first argument joins the model, device, brand and display build strings with single
        // spaces, in addition to the caller's own device text.
        getRemoteService().feedback(
                Build.MODEL + " " + Build.DEVICE + " " + Build.BRAND + " " + Build.DISPLAY,
                device, email, message, ""
        ).enqueue(new Callback<Boolean>() {

            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {

            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

            }
        });
    }

    /**
     * Returns "ru" only for a Russian default locale and "en" for everything else, so a German
     * device gets English content.
     */
    public static String getLanguageCode(){
        if ("ru".equals(Locale.getDefault().getLanguage())) {
            return "ru";
        }
        return "en";
    }
}
