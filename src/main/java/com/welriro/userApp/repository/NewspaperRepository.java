/*
 * Repository over ApiService for the user side. It takes one service from ApiClient when
 * constructed and wraps each request so that a caller can observe its result. Callbacks arrive on
 * the main thread through ApiClient's callback executor, which lets them call setValue directly.
 */
package com.welriro.userApp.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welriro.api.ApiClient;
import com.welriro.api.ApiService;
import com.welriro.model.Brand;
import com.welriro.model.BrandResponse;
import com.welriro.model.SubscriptionData;
import com.welriro.model.SubscriptionResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the brand and subscribe requests into LiveData; each call returns a fresh LiveData that
 * receives one value, null when the request failed.
 */
public class NewspaperRepository {
    /**
     * The service is taken only once, so a later change of the API URL property does not reach
     * this repository.
     */
    private final ApiService apiService;

    public NewspaperRepository() {
        apiService = ApiClient.getApiService();
    }

    public LiveData<List<Brand>> getBrands() {
        MutableLiveData<List<Brand>> brandsLiveData = new MutableLiveData<>();

        apiService.getBrands().enqueue(new Callback<BrandResponse>() {
            @Override
            public void onResponse(Call<BrandResponse> call, Response<BrandResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    brandsLiveData.setValue(response.body().getData());
                } else {
                    // An HTTP error and an empty body both give null, the same as a network
                    // failure, so observers cannot tell these cases apart.
                    brandsLiveData.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<BrandResponse> call, Throwable t) {
                brandsLiveData.setValue(null);
            }
        });

        // Returned before the request finishes, so observers see no value until a callback sets
        // one.
        return brandsLiveData;
    }

    public LiveData<SubscriptionResponse> createSubscription(SubscriptionData data) {
        MutableLiveData<SubscriptionResponse> resultLiveData = new MutableLiveData<>();

        apiService.createSubscription(data).enqueue(new Callback<SubscriptionResponse>() {
            @Override
            public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The whole body is passed on, unlike getBrands, which unwraps its data list.
                    resultLiveData.setValue(response.body());
                } else {
                    resultLiveData.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                resultLiveData.setValue(null);
            }
        });

        return resultLiveData;
    }
}
