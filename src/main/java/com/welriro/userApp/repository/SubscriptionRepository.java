/*
 * Wraps the customer subscription request in LiveData. The constructor fetches the ApiService
 * once, and each call to getCustomerSubscriptions starts a fresh request and returns a new
 * LiveData that gets its value later. A response with an error status, a missing body or a network
 * failure is published as null, so observers must treat null as an error and not as an empty list.
 */
package com.welriro.userApp.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welriro.api.ApiClient;
import com.welriro.api.ApiService;
import com.welriro.vendormodel.StoppedSubscription;
import com.welriro.vendormodel.StoppedSubscriptionResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionRepository {
    private final ApiService apiService;

    public SubscriptionRepository() {
        apiService = ApiClient.getApiService();
    }

    public LiveData<List<StoppedSubscription>> getCustomerSubscriptions(String userId) {
        MutableLiveData<List<StoppedSubscription>> subscriptionsLiveData = new MutableLiveData<>();

        // The LiveData is returned before this request finishes, and its value stays unset until
        // one of the two callbacks runs.
        apiService.getCustomersubscription(userId).enqueue(new Callback<StoppedSubscriptionResponse>() {
            @Override
            public void onResponse(Call<StoppedSubscriptionResponse> call, Response<StoppedSubscriptionResponse> response) {
                // Both checks are needed because a successful status can still arrive with no
                // body; whatever getData returns is passed on as-is.
                if (response.isSuccessful() && response.body() != null) {
                    subscriptionsLiveData.setValue(response.body().getData());
                } else {
                    subscriptionsLiveData.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<StoppedSubscriptionResponse> call, Throwable t) {
                subscriptionsLiveData.setValue(null);
            }
        });

        return subscriptionsLiveData;
    }
}
