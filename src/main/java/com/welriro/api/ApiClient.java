package com.welriro.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService. The base URL comes from the system property "welriro.api.url", read on
 * every call; the Retrofit instance is rebuilt only when that URL changes.
 */
public class ApiClient {
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/api/";
    private static Retrofit retrofit;
    private static String currentBaseUrl;

    public static synchronized ApiService getApiService() {
        // Retrofit requires a base URL ending in "/", as the default does.
        String baseUrl = System.getProperty("welriro.api.url", DEFAULT_BASE_URL);
        // A changed property takes effect on the next call; a new service proxy is created on
        // every call either way.
        if (retrofit == null || !baseUrl.equals(currentBaseUrl)) {
            // Callbacks are posted to the main thread, as Retrofit does on a device.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            currentBaseUrl = baseUrl;
        }
        return retrofit.create(ApiService.class);
    }
}
