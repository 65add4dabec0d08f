package com.renvovik.stream.util;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitUtils {

    public static final String CLIENT_ID = "YOUR_CLIENT_ID";

    /**
     * Retrofit needs a base URL that ends in '/'. The system property fanburst.api, when set,
     * points the app at another server.
     */
    public static final String API = "https://api.fanburst.com/";

    /**
     * Builds a new instance on every call: String bodies come back as text, Gson parses the
     * others, and the RxJava adapter lets endpoints return Observables.
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("fanburst.api", API))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
