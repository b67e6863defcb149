package com.welriro.Repository;

import com.welriro.vendor.Customer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the current customer and token for the whole app; being a singleton means every injection
 * point shares the same subjects.
 */
@Singleton
public class UserRepository {
    /**
     * A BehaviorSubject replays the latest value to new subscribers, so late observers still get
     * the customer that was set earlier.
     */
    private final BehaviorSubject<Customer> customerSubject = BehaviorSubject.create();
    private final BehaviorSubject<String> tokenSubject = BehaviorSubject.create();

    @Inject
    public UserRepository() {
    }

    // Method to set the customer data
    public void setCustomer(Customer customer) {
        // RxJava subjects reject null, so passing a null customer throws instead of clearing the
        // value.
        customerSubject.onNext(customer); // Emit new customer
    }

    // Method to observe customer changes
    public Observable<Customer> getCustomerObservable() {
        // hide() gives callers an Observable only, so they cannot push values into the subject.
        return customerSubject.hide(); // Returns an observable that you can subscribe to
    }

    // Method to get the current customer synchronously
    public Customer getCustomer() {
        // Returns null until setCustomer has been called at least once.
        return customerSubject.getValue(); // Returns the current customer
    }

    // Method to set the authentication token
    public void setToken(String token) {
        tokenSubject.onNext(token); // Emit new token
    }

    // Method to observe token changes
    public Observable<String> getTokenObservable() {
        return tokenSubject.hide(); // Returns an observable that you can subscribe to
    }

    // Method to get the current token synchronously
    public String getToken() {
        // Returns null until setToken has been called; a token is held only in memory and is not
        // stored anywhere else here.
        return tokenSubject.getValue(); // Returns the current token
    }
}
