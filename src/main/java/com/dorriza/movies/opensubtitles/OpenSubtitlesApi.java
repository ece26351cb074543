/*
 * Declares the single search call and builds a Retrofit client for it whose JSON results Gson maps
 * to Opensub and whose callbacks run on the main thread.
 */
package com.dorriza.movies.opensubtitles;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The OpenSubtitles REST search, at the system property "opensubtitles.url". */
public interface OpenSubtitlesApi {
    /**
     * Example: imdbid "1234567" requests search/imdbid-1234567 under the base URL.
     */
    @GET("search/imdbid-{imdbid}")
    Call<List<Opensub>> search(@Path("imdbid") String imdbid);

    static OpenSubtitlesApi create() {
        // The property is read on each create, so it must be set before the search click.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("opensubtitles.url", "https://rest.opensubtitles.org/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(OpenSubtitlesApi.class);
    }
}
