/*
 * Assigns a UserViewModel taken from a provider to the package-visible userViewModel field of a
 * LoginActivity. create wraps a provider in a new injector; injectMembers fetches a value and
 * hands it to the static setter.
 */
package com.welriro;

import com.welriro.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public LoginActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new LoginActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // get() is called on every injection, so whether instances are shared depends on the
    // provider's binding.
    injectUserViewModel(instance, userViewModelProvider.get());
  }

  public static void injectUserViewModel(LoginActivity instance, UserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }
}
