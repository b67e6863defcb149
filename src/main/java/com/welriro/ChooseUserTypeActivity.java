/*
 * The first choice screen: it initialises Firebase and then sends the user either to the customer
 * LoginActivity or to VendorLoginActivity, depending on the button tapped. Either button closes
 * this screen after starting the next one, so Back does not return here.
 */
package com.welriro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.firebase.FirebaseApp;
import com.welriro.vendor.VendorLoginActivity;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The annotation together with the generated Hilt_ base class lets Hilt inject this activity's
 * dependencies.
 */
@AndroidEntryPoint
public class ChooseUserTypeActivity extends Hilt_ChooseUserTypeActivity
{

    private static final int SPLASH_DISPLAY_LENGTH = 3000; // Time delay in milliseconds
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseusertype);

        // Initialize Firebase
        FirebaseApp.initializeApp(ChooseUserTypeActivity.this);

        sharedPreferences = getSharedPreferences("newspaper", MODE_PRIVATE);

        // Access UI elements
        Button customer = findViewById(R.id.customer);
        Button vendor = findViewById(R.id.vendor);

        customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ChooseUserTypeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish(); // Finish so the user can't return to this screen
            }
        });

        vendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ChooseUserTypeActivity.this, VendorLoginActivity.class);
                startActivity(intent);
                finish(); // Finish so the user can't return to this screen
            }
        });
    }
}
