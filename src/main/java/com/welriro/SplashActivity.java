/*
 * Shows the splash layout for three seconds, then picks the next screen from the login_type and
 * login values in the "newspaper" preferences. Type "1" goes to the vendor payment screen or the
 * vendor login, and type "2" goes to the customer main screen or the customer login, depending on
 * whether login is "true". Any other value, including a missing one, opens the user-type chooser.
 */
package com.welriro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.FirebaseApp;
import com.welriro.userApp.UI.MainActivity;
import com.welriro.vendoepayment.VendorPaymentMainActivity;
import com.welriro.vendor.VendorLoginActivity;

public class SplashActivity extends Hilt_SplashActivity {

    /**
     * Delay in milliseconds before navigation.
     */
    private static final int SPLASH_DISPLAY_LENGTH = 3000;
    private SharedPreferences sharedPreferences;
    private String logintype,login;
    /**
     * Kept as a field so that onDestroy can remove the posted navigation.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        FirebaseApp.initializeApp(this);
        sharedPreferences = getSharedPreferences("newspaper", MODE_PRIVATE);
        // Both values are read once, before the delay starts. Empty defaults route to the chooser.
        logintype = sharedPreferences.getString("login_type", "");
        login = sharedPreferences.getString("login", "");
        // Delayed navigation to next activity
        handler.postDelayed(() -> {
            Intent mainIntent;
            if ("1".equals(logintype)) {
                if ("true".equals(login)){
                    mainIntent = new Intent(SplashActivity.this, VendorPaymentMainActivity.class);
                }else {
                    mainIntent = new Intent(SplashActivity.this, VendorLoginActivity.class);
                }

            } else if ("2".equals(logintype)) {
                if ("true".equals(login)){
                    mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                }else {
                    mainIntent = new Intent(SplashActivity.this, LoginActivity.class);
                }
            } else {
                mainIntent = new Intent(SplashActivity.this, ChooseUserTypeActivity.class);
            }

            startActivity(mainIntent);
            finish(); // Close SplashActivity
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay drops the pending start of the next screen.
        handler.removeCallbacksAndMessages(null);
    }
}
