/*
 * Shows a read-only summary of the order details that earlier screens saved. It reads the
 * newspaper name from the "newspaper" preference file and the date, address and state from
 * "MyPrefs", then places them in the toolbar title and one text block.
 */
package com.welriro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class DetailActivity extends AppCompatActivity
{
    private SharedPreferences sharedPreferences;
    private TextView dateTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details);

        Toolbar toolbar = findViewById(R.id.custom_toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);




        dateTextView = findViewById(R.id.dateTextView);

        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);


        String selectedNewspaper = getSharedPreferences("newspaper", MODE_PRIVATE).getString("selected_newspaper", "");
        String state = sharedPreferences.getString("state", "");
        String address = sharedPreferences.getString("address", "");
        // A missing key gives the empty string; for example, with no date saved, newspaper
        // "Daily", address "12 Road" and state "Kerala", the text reads "\nDaily\n\n12
        // Road\nKerala India".
        String Date = sharedPreferences.getString("Date", "");

        getSupportActionBar().setTitle(selectedNewspaper);


        dateTextView.setText(Date + "\n" +
                selectedNewspaper + "\n\n" +
                address + "\n" +
                state + " India");



    }
}
