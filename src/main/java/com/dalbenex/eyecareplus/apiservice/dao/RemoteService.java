/*
 * Declares the Retrofit HTTP endpoints the app calls. It has form-encoded POSTs for profile
 * backup, feedback and doctor questions, GETs for localized content and quizzes, and a JSON-body
 * POST for patient conditions. Each method returns an unexecuted Call, which the caller must
 * execute or enqueue, and the response body is mapped to the declared type. There are two URL
 * styles: the .json file paths put the language in the path, while /api endpoints take it as the
 * lang query parameter. Paths start with a slash, so Retrofit resolves them from the host root of
 * the base URL.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import com.dalbenex.eyecareplus.apiservice.Advice;
import com.dalbenex.eyecareplus.apiservice.AwarenessQuiz;
import com.dalbenex.eyecareplus.apiservice.DailyTip;
import com.dalbenex.eyecareplus.apiservice.FAQ;
import com.dalbenex.eyecareplus.apiservice.FeedCard;
import com.dalbenex.eyecareplus.apiservice.FirstAidTip;
import com.dalbenex.eyecareplus.apiservice.Food;
import com.dalbenex.eyecareplus.apiservice.PatientConditionsStatus;
import com.dalbenex.eyecareplus.apiservice.PatientConditionsUpdateData;
import com.dalbenex.eyecareplus.apiservice.Quiz;
import com.dalbenex.eyecareplus.apiservice.Recipe;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RemoteService {

    /**
     * Annotation strings such as profile_type are the exact form keys sent; renaming the Java
     * parameter does not change them, but editing the annotation does.
     */
    @FormUrlEncoded
    @POST("/profile")
    Call<Boolean> backupAccount(@Field("profile_type") String profile_type,
                                @Field("profile_id") String profile_id,
                                @Field("token") String token);

    @FormUrlEncoded
    @POST("/feedback")
    Call<Boolean> feedback(@Field("device") String device,
                           @Field("feedback") String feedback,
                           @Field("email") String email,
                           @Field("version") String version,
                           @Field("appKey") String appKey);

    @FormUrlEncoded
    @POST("/askdoctor")
    Call<Boolean> askForAdvice(@Field("question") String question,
                               @Field("age") int age,
                               @Field("gender") Advice.Gender gender,
                               @Field("location") String location);

    /**
     * The lang value is substituted into the path segment, e.g. "en" requests /en/faq.json.
     */
    @GET("/{lang}/faq.json")
    Call<List<FAQ>> getFAQ(@Path("lang") String lang);

    /**
     * Here lang is appended as a ?lang= query parameter, not placed in the path.
     */
    @GET("/api/feed")
    Call<List<FeedCard>> getFeed(@Query("lang") String lang);

    @GET("/api/first-aids")
    Call<List<FirstAidTip>> getFirstAid(@Query("lang") String lang);

    @GET("/api/recipes")
    Call<List<Recipe>> getRecipes(@Query("lang") String lang);

    @GET("/{lang}/recipes/nutrition.json")
    Call<List<Food>> getNutrition(@Path("lang") String lang);

    @GET("/api/daily-tips")
    Call<List<DailyTip>> getDailyTips(@Query("lang") String lang);

    @GET("/api/eye-facts")
    Call<List<String>> getEyeFacts(@Query("lang") String lang);

    @GET("/api/doctors-advices")
    Call<List<Advice>> getDoctorsAdvice(@Query("lang") String lang);

    @GET("/{lang}/quiz/cataracts.json")
    Call<Quiz> getCataractsQuiz(@Path("lang") String lang);

    @GET("/{lang}/quiz/dryeye.json")
    Call<Quiz> getDryEyeQuiz(@Path("lang") String lang);

    @GET("/{lang}/quiz/accommodation.json")
    Call<Quiz> getAccommodationQuiz(@Path("lang") String lang);

    /**
     * Awareness quizzes share the AwarenessQuiz response type, distinct from the Quiz type used by
     * the three quizzes above.
     */
    @GET("/{lang}/quiz/general.json")
    Call<AwarenessQuiz> getGeneralAwarenessQuiz(@Path("lang") String lang);

    @GET("/{lang}/quiz/breathing-awareness.json")
    Call<AwarenessQuiz> getBreathingAwarenessQuiz(@Path("lang") String lang);

    @GET("/{lang}/quiz/cataracts-awareness.json")
    Call<AwarenessQuiz> getCataractsAwarenessQuiz(@Path("lang") String lang);

    @GET("/{lang}/quiz/firstaid-awareness.json")
    Call<AwarenessQuiz> getFirstAidAwarenessQuiz(@Path("lang") String lang);

    @GET("/{lang}/quiz/glaucoma-awareness.json")
    Call<AwarenessQuiz> getGlaucomaAwarenessQuiz(@Path("lang") String lang);

    @GET("/{lang}/quiz/water-awareness.json")
    Call<AwarenessQuiz> getWaterNeedAwarenessQuiz(@Path("lang") String lang);

    /**
     * Not form-encoded: the data object is serialized into the request body by the Retrofit
     * converter.
     */
    @POST("/api/user")
    Call<PatientConditionsStatus> savePatientConditions(@Body PatientConditionsUpdateData data);
}
