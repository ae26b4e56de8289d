/*
 * Builds a Retrofit service for the form-encoded endpoints in InserUserApi, with XML response
 * conversion, full request and response body logging, and 60-second connect and read timeouts.
 * Each instance makes its own OkHttp client and service.
 */
package com.velviza.rewards.apiclass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ApiClient {
    public static final String BASE_URL = "https://service.example/Huuuge-Casino-Service.asmx/";
    private InserUserApi apiService;
    private int apiTimeOut =60;

    public ApiClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        httpClient.readTimeout(apiTimeOut, TimeUnit.SECONDS);
        httpClient.connectTimeout(apiTimeOut, TimeUnit.SECONDS);
        // A JVM system property "api.base_url", when set, overrides BASE_URL; Retrofit rejects a
        // base URL that does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base_url", BASE_URL))
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .client(httpClient.build())
                .build();
        apiService = retrofit.create(InserUserApi.class);
    }

   public InserUserApi getApiService() {
        return apiService;
    }

    /**
     * Returns the active network's info, or null when none is active, so callers test the result
     * for null rather than a boolean.
     */
    public static NetworkInfo isNetworkAvailble(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

}
