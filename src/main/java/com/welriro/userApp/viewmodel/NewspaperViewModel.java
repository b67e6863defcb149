/*
 * Holds the brand list and the latest subscription result for the UI. Each fetch asks
 * NewspaperRepository for a LiveData and forwards its values into this ViewModel's own
 * MutableLiveData. Screens therefore observe the same two getters however many times fetchBrands
 * or subscribeUser is called.
 */
package com.welriro.userApp.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welriro.model.Brand;
import com.welriro.model.SubscriptionData;
import com.welriro.model.SubscriptionResponse;
import com.welriro.userApp.repository.NewspaperRepository;

import java.util.List;

public class NewspaperViewModel extends ViewModel {

    private final MutableLiveData<List<Brand>> brands = new MutableLiveData<>();
    private final MutableLiveData<SubscriptionResponse> subscriptionResult = new MutableLiveData<>();

    private final NewspaperRepository repository = new NewspaperRepository();

    // Getter
    public LiveData<List<Brand>> getBrands() {
        return brands;
    }

    public LiveData<SubscriptionResponse> getSubscriptionResult() {
        return subscriptionResult;
    }

    // Method to fetch brands
    public void fetchBrands() {
        LiveData<List<Brand>> liveData = repository.getBrands();
        // observeForever needs no lifecycle owner, and this class never removes the observer. Each
        // call to fetchBrands attaches another forwarding observer.
        liveData.observeForever(brandList -> brands.setValue(brandList));
    }

    // Method to subscribe a user
    public void subscribeUser(SubscriptionData data) {
        LiveData<SubscriptionResponse> liveData = repository.createSubscription(data);
        // Each value from the repository's LiveData replaces subscriptionResult, so the screen
        // only sees the most recent response.
        liveData.observeForever(response -> subscriptionResult.setValue(response));
    }
}
