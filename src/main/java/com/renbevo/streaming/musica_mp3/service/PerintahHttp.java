package com.renbevo.streaming.musica_mp3.service;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The track API. Its address is the system property "trackapi.url", read once when this class
 * is first used.
 */
public interface PerintahHttp {

    Retrofit client = new Retrofit.Builder()
            .baseUrl(System.getProperty("trackapi.url", "https://api.soundcloud.com/"))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    @GET("tracks")
    Observable<ResponseBody> getLastest(@Query("client_id") String key, @Query("order") String order,
                                        @Query("limit") String limit);

    /**
     * page 1 is the first page of limit tracks.
     */
    @GET("tracks")
    Observable<ResponseBody> pencarian(@Query("client_id") String key, @Query("q") String cari,
                                       @Query("limit") String limit, @Query("page") String page,
                                       @Query("format") String format);

    @GET("tracks")
    Observable<ResponseBody> genreSearch(@Query("client_id") String key, @Query("genres") String genre,
                                         @Query("order") String order, @Query("limit") String limit);
}
