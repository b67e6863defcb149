/*
 * Starts asynchronous Retrofit requests through the ApiService from ApiClient, one for the brand
 * list and one for a user's subscription, and passes each raw result to the caller's Callback
 * unchanged.
 */
package com.welriro.userApp.repository;

import com.welriro.api.ApiClient;
import com.welriro.api.ApiService;
import com.welriro.model.BrandResponse;

import retrofit2.Callback;

public class BrandRepository {

    public void fetchBrands(Callback<BrandResponse> callback) {
        ApiService apiService = ApiClient.getApiService();
        apiService.getBrands().enqueue(callback);
    }

    public void fetchUserSubscription(String userId, Callback<BrandResponse> callback) {
        ApiService apiService = ApiClient.getApiService();
        apiService.getCustomersubscription2(userId).enqueue(callback);
    }
}
