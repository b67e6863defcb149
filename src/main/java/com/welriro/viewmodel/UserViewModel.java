/*
 * Exposes the signed-in customer and auth token to the UI by passing every call through to an
 * injected UserRepository. Writes go through setUser, and reads come either as a current value or
 * as an RxJava stream.
 */
package com.welriro.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welriro.Repository.UserRepository;
import com.welriro.vendor.Customer;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;

public class UserViewModel extends ViewModel {
    private final UserRepository userRepository;

    @Inject
    public UserViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * Stores the customer first and the token second as two separate repository calls.
     */
    public void setUser(Customer customer, String token) {
        userRepository.setCustomer(customer);
        userRepository.setToken(token);
    }

    /**
     * Returns the repository's stream so that observers react to later setUser calls; getUser only
     * reads the value held at the moment of the call.
     */
    public Observable<Customer> getUserObservable() {
        return userRepository.getCustomerObservable();
    }

    public Observable<String> getTokenObservable() {
        return userRepository.getTokenObservable();
    }

    public Customer getUser() {
        return userRepository.getCustomer();
    }

    public String getToken() {
        return userRepository.getToken();
    }
}
