/*
 * Requests the same /api/feed endpoint as RemoteService, typed as one String instead of FeedCard
 * objects.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SimpleRemoteService {

    @GET("/api/feed")
    Call<String> getFeed(@Query("lang") String lang);
}
