/*
 * Exposes a stable LiveData of stopped subscriptions to a screen. loadSubscriptions asks
 * SubscriptionRepository for a new request and copies its single result into that LiveData; the
 * result is null on any error.
 */
package com.welriro.userApp.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welriro.userApp.repository.SubscriptionRepository;
import com.welriro.vendormodel.StoppedSubscription;

import java.util.List;

public class SubscriptionViewModel extends ViewModel {

    private final MutableLiveData<List<StoppedSubscription>> subscriptions = new MutableLiveData<>();
    private final SubscriptionRepository repository = new SubscriptionRepository();

    public LiveData<List<StoppedSubscription>> getSubscriptions() {
        return subscriptions;
    }

    public void loadSubscriptions(String userId) {
        LiveData<List<StoppedSubscription>> liveData = repository.getCustomerSubscriptions(userId);
        // The observer is attached without a lifecycle owner and is not removed here. Each load
        // attaches it to the new LiveData that the repository creates for that call.
        liveData.observeForever(response -> subscriptions.setValue(response));
    }
}
