package com.renvovik.stream.util;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    public static final String CLIENT_ID = "YOUR_CLIENT_ID";

    /**
     * Retrofit needs a base URL that ends in '/'. The system property fanburst.api, when set,
     * points the app at another server.
     */
    public static final String API = "https://api.fanburst.com/";

    /**
     * Builds a new instance on every call: Gson parses bodies, and the RxJava adapter lets
     * endpoints return Observables.
     */
    public static Retrofit getRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("fanburst.api", API))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit;
    }
}
