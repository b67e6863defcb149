/*
 * Two-step vendor login driven by the otpSent flag. The first click requests an OTP for the typed
 * phone number; once that succeeds, every later click logs in with the phone and OTP fields. A
 * successful login writes the token and vendor details into the newspaper preferences, which
 * AddCustomerActivity reads back for user_id. It then opens VendorPaymentMainActivity and closes
 * this screen. Every network callback hides the progress bar and runs on the main thread through
 * ApiClient's executor, so views are updated directly.
 */
package com.welriro.vendor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.welriro.R;
import com.welriro.api.ApiClient;
import com.welriro.model.OtpResponse;
import com.welriro.vendoepayment.VendorPaymentMainActivity;
import com.welriro.vendormodel.LoginRequest;
import com.welriro.vendormodel.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Vendor login: the first click sends an OTP to the phone, the next one logs in with it and
 * stores the vendor session.
 */
public class VendorLoginActivity extends AppCompatActivity {

    private TextInputEditText otpEditText, phoneEditText;
    private ProgressBar progressBar;
    /**
     * Becomes true only on a successful OTP reply and is never reset. It is not kept in saved
     * state, so a recreated activity starts again at the OTP request.
     */
    private boolean otpSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vender_login);

        otpEditText = findViewById(R.id.otpEditText);
        phoneEditText = findViewById(R.id.phoneEditText);
        Button loginButton = findViewById(R.id.login_button);
        progressBar = findViewById(R.id.progressBar);

        loginButton.setOnClickListener(v -> {
            // The phone is read on each click, so a number edited after the OTP was sent is the
            // one used for login.
            String phone = phoneEditText.getText().toString().trim();
            if (otpSent) {
                login(phone, otpEditText.getText().toString().trim());
            } else {
                sendOtp(phone);
            }
        });
    }

    private void sendOtp(String phone) {
        // The OTP field stays hidden until a send succeeds; on failure otpSent stays false and the
        // next click asks again.
        otpEditText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        ApiClient.getApiService().vendorsendOtp(phone).enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    otpEditText.setVisibility(View.VISIBLE);
                    otpSent = true;
                    Toast.makeText(VendorLoginActivity.this, "OTP Sent", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(VendorLoginActivity.this, "Failed to send OTP", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(VendorLoginActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void login(String phone, String otp) {
        progressBar.setVisibility(View.VISIBLE);

        ApiClient.getApiService().login(new LoginRequest(phone, otp)).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                progressBar.setVisibility(View.GONE);
                LoginResponse body = response.body();
                // All four checks are needed because the values below are read directly; a 200
                // reply without a token or vendor goes to errorMessage.
                if (response.isSuccessful() && body != null && body.getToken() != null && body.getVendor() != null) {
                    SharedPreferences.Editor editor = getSharedPreferences("newspaper", MODE_PRIVATE).edit();
                    editor.putString("token", body.getToken());
                    // The numeric id is stored as text.
                    editor.putString("user_id", body.getVendor().getId() + "");
                    editor.putString("name", body.getVendor().getName());
                    editor.putString("phone", body.getVendor().getPhone());
                    editor.putString("login", "true");
                    editor.putString("login_type", "1");
                    // apply writes in the background, so the next activity starts without waiting
                    // for the disk.
                    editor.apply();

                    startActivity(new Intent(VendorLoginActivity.this, VendorPaymentMainActivity.class));
                    finish();
                } else {
                    Toast.makeText(VendorLoginActivity.this, errorMessage(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(VendorLoginActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The server's message from the body, or from the error body of an HTTP error; "Login failed"
     * when neither has one.
     */
    private static String errorMessage(Response<LoginResponse> response) {
        LoginResponse body = response.body();
        // When there is no body, as on an HTTP error, the error body is parsed with Gson as a
        // LoginResponse to reach its message.
        if (body == null && response.errorBody() != null) {
            try {
                body = new Gson().fromJson(response.errorBody().string(), LoginResponse.class);
            } catch (Exception e) {
                // Unreadable or non-JSON error text falls back to the default message.
                body = null;
            }
        }
        // A body whose message is null also gives "Login failed", for example a 200 reply that
        // lacks a token and carries no message.
        return body != null && body.getMessage() != null ? body.getMessage() : "Login failed";
    }
}
