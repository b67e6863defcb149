/*
 * Hands ViewModelProvider a UserViewModel built on the repository passed to the constructor, so
 * every model this factory creates shares that one repository.
 */
package com.welriro.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welriro.Repository.UserRepository;

/**
 * Creates UserViewModel around the given repository; any other class is rejected.
 */
public class UserViewModelFactory implements ViewModelProvider.Factory {
    private final UserRepository userRepository;

    public UserViewModelFactory(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The check is on the requested type, so asking for ViewModel itself also yields a
        // UserViewModel.
        if (modelClass.isAssignableFrom(UserViewModel.class)) {
            return (T) new UserViewModel(userRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
