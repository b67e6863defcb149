/*
 * Runs a two-step phone login: the first tap on the login button asks the server to send a
 * one-time code to the entered number, and after that succeeds the same button submits the phone
 * and code for verification. The otpSent flag decides which step a tap takes; only the send
 * callbacks change it. A successful verification hands the customer and token to the user view
 * model and keeps subscriptions to its user and token streams in a composite disposable. It then
 * writes the session to the "newspaper" preferences file and replaces this screen with the main
 * screen.
 */
package com.welriro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.welriro.Repository.UserRepository;
import com.welriro.api.ApiClient;
import com.welriro.api.ApiService;
import com.welriro.model.OtpResponse;
import com.welriro.model.VerifyOtpResponse;
import com.welriro.userApp.UI.MainActivity;
import com.welriro.vendor.Customer;
import com.welriro.viewmodel.UserViewModel;
import com.welriro.viewmodel.UserViewModelFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Both fields are bound in onCreate, and every click handler and callback reads them, so they
     * must be assigned before the listeners can fire.
     */
    private TextInputEditText otpEditText, phoneEditText;

    /**
     * onCreate reassigns this field from a ViewModelProvider, so after onCreate every callback
     * uses the provider's instance.
     */
    @Inject
    UserViewModel userViewModel;
    /**
     * Starts false so the first tap sends a code; a successful send sets it true and a network
     * failure on send resets it.
     */
    Boolean otpSent=false;
    private ProgressBar progressBar;
    /**
     * Collects the user and token subscriptions made after a successful verification.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        UserRepository userRepository = new UserRepository();
        UserViewModelFactory factory=new UserViewModelFactory(userRepository);
        // Scoping the view model to this activity means a configuration change returns the same
        // instance instead of building a new one through the factory.
        userViewModel=new ViewModelProvider(this,factory).get(UserViewModel.class);


        otpEditText = findViewById(R.id.otpEditText);
        phoneEditText = findViewById(R.id.phoneEditText);
        Button loginButton = findViewById(R.id.login_button);
        progressBar = findViewById(R.id.progressBar);


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at tap time, so a phone number edited after the code was
                // sent is the one verified.
                if(otpSent){
                    String phone = phoneEditText.getText().toString().trim();
                    String otp = otpEditText.getText().toString().trim();
                    verifyOtp(phone, otp);
                }else{
                    loginUser();
                }
            }
        });
        // Finishing here means pressing back from the signup screen does not return to this login
        // screen.
        findViewById(R.id.signup_redirect_button).setOnClickListener(view -> {
            startActivity(new Intent(this, SignupActivity.class));
            finish();
        });
    }

    /**
     * Hides the code field before requesting, so a repeated send starts from the phone-only state;
     * the call is enqueued, so under Retrofit's Android defaults the callbacks run on the main
     * thread and can touch views.
     */
    private void loginUser() {
        String phone = phoneEditText.getText().toString().trim();
        otpEditText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        ApiService apiService = ApiClient.getApiService();
        Call<OtpResponse> call = apiService.sendOtp(phone);

        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                progressBar.setVisibility(View.GONE);

                // A 2xx status with an empty body is treated as a failed send and leaves otpSent
                // false.
                if (response.isSuccessful() && response.body() != null) {
                    otpEditText.setVisibility(View.VISIBLE);
                    otpSent=true;
                    Toast.makeText(LoginActivity.this, "OTP Sent", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(LoginActivity.this, "Failed to send OTP", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                // A network error returns the screen to the phone-only state so the next tap sends
                // again.
                otpEditText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                otpSent=false;
                Toast.makeText(LoginActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * No check for an empty code happens here; whatever the field holds is sent with the phone.
     */
    private void verifyOtp(String phone, String otp) {
        progressBar.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getApiService();
        Call<VerifyOtpResponse> call = apiService.verifyOtp(phone, otp);

        call.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    VerifyOtpResponse otpResponse = response.body();

                    // Each argument dereferences the response's customer object, so the body must
                    // include one; the values are copied in the constructor's argument order.
                    Customer customer = new Customer(otpResponse.getCustomer().getId(),
                            otpResponse.getCustomer().getPhone(),
                            otpResponse.getCustomer().getName(),
                            otpResponse.getCustomer().getEmail(),
                            otpResponse.getCustomer().getAddress(),
                            otpResponse.getCustomer().getLatitude(),
                            otpResponse.getCustomer().getLongitude(),
                            otpResponse.getCustomer().getCity_id(),
                            otpResponse.getCustomer().getState_id());
                    String token = otpResponse.getToken();

                    // The view model receives the new session before the two subscriptions below
                    // are made.
                    userViewModel.setUser(customer, token);

                    // Work is subscribed on the io scheduler but observed on the main thread,
                    // because the success handler shows a toast.
                    disposable.add(userViewModel.getUserObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(updatedUser -> {
                                        Toast.makeText(LoginActivity.this, "Welcome: " + updatedUser.getName(), Toast.LENGTH_SHORT).show();
                                    },
                                    throwable -> {
                                        Log.e("MainActivity", "Error observing user data", throwable);
                                    }));

                    disposable.add(userViewModel.getTokenObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(updatedToken -> {
                                        Log.d("MainActivity", "Token Updated");
                                    },
                                    throwable -> {
                                        Log.e("MainActivity", "Error observing token", throwable);
                                    }));

                    // Save User Data in SharedPreferences
                    SharedPreferences sharedPreferences = getSharedPreferences("newspaper", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", otpResponse.getToken());
                    // Appending an empty string turns the id into text, e.g. id 42 is stored as
                    // "42"; PayBills reads this key back from the same file.
                    editor.putString("user_id", otpResponse.getCustomer().getId() + "");
                    editor.putString("name", otpResponse.getCustomer().getName());
                    editor.putString("phone", otpResponse.getCustomer().getPhone());
                    editor.putString("address", otpResponse.getCustomer().getAddress());
                    // Both flags are stored as strings, so any reader must compare them as text.
                    editor.putString("login", "true");
                    editor.putString("login_type", "2");
                    // apply updates the in-memory values at once and writes to disk in the
                    // background, so the next screen can read them immediately.
                    editor.apply();

                    // Navigate to the main screen
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // Finishing removes login from the back stack, so back from the main screen
                    // does not reopen it.
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "OTP verification failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                // otpSent stays true after a verification error, so the next tap retries
                // verification instead of sending a new code.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
