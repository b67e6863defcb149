/*
 * Collects a delivery address, a state and a start date, saves them, and moves on to
 * DetailActivity. The state spinner is filled by parsing a JSON string built into the code with
 * Gson. The date comes from a dialog that will not offer days before today. sharedPreferences is
 * opened in onCreate before any listener can fire, so savePreference can rely on it. When Next is
 * pressed, the three values are written to the "MyPrefs" file and this screen is finished.
 */
package com.welriro;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.welriro.model.State;

import java.util.Calendar;
import java.util.List;

public class StateAndTimeActivity extends AppCompatActivity {
    private Spinner stateSpinner;
    private EditText address;
    private SharedPreferences sharedPreferences;
    private List<State> stateList;

    TextView dateTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state);
        Button next =findViewById(R.id.next);
        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // getSupportActionBar is non-null here only because setSupportActionBar ran two lines
        // earlier.
        getSupportActionBar().setTitle("Add Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        address = findViewById(R.id.address);
        stateSpinner = findViewById(R.id.state_spinner);

        // Deserialize the JSON into a StateResponse object
        String jsonString = "{ \"states\": [ { \"name\": \"Andhra Pradesh\" }, { \"name\": \"Arunachal Pradesh\" }, { \"name\": \"Assam\" }, { \"name\": \"Bihar\" }, { \"name\": \"Chhattisgarh\" }, { \"name\": \"Goa\" }, { \"name\": \"Gujarat\" }, { \"name\": \"Haryana\" }, { \"name\": \"Himachal Pradesh\" }, { \"name\": \"Jharkhand\" }, { \"name\": \"Karnataka\" }, { \"name\": \"Kerala\" }, { \"name\": \"Madhya Pradesh\" }, { \"name\": \"Maharashtra\" }, { \"name\": \"Manipur\" }, { \"name\": \"Meghalaya\" }, { \"name\": \"Mizoram\" }, { \"name\": \"Nagaland\" }, { \"name\": \"Odisha\" }, { \"name\": \"Punjab\" }, { \"name\": \"Rajasthan\" }, { \"name\": \"Sikkim\" }, { \"name\": \"Tamil Nadu\" }, { \"name\": \"Telangana\" }, { \"name\": \"Tripura\" }, { \"name\": \"Uttar Pradesh\" }, { \"name\": \"Uttarakhand\" }, { \"name\": \"West Bengal\" }, { \"name\": \"Andaman and Nicobar Islands\" }, { \"name\": \"Chandigarh\" }, { \"name\": \"Dadra and Nagar Haveli and Daman and Diu\" }, { \"name\": \"Lakshadweep\" }, { \"name\": \"Delhi\" }, { \"name\": \"Puducherry\" } ]}";
        Gson gson = new Gson();
        StateResponse stateResponse = gson.fromJson(jsonString, StateResponse.class);
        // stateList holds every parsed state in JSON order, so the spinner lists them in that same
        // order.
        stateList = stateResponse.getStates();

        // Create an ArrayAdapter to display the spinner
        ArrayAdapter<State> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stateList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(adapter);




         dateTextView = findViewById(R.id.dateTextView);

        dateTextView.setOnClickListener(v -> showDatePicker());




        next.setOnClickListener(v->{
            // Values are saved as shown, without checks, so an empty address or a date that was
            // never picked is stored as the view's current text.
            savePreference("address",address.getText().toString());
            savePreference("state", stateSpinner.getSelectedItem().toString());
            savePreference("Date",dateTextView.getText().toString());

            Intent intent = new Intent(this, DetailActivity.class);
            startActivity(intent);
            // finish removes this screen from the back stack, so Back from DetailActivity does not
            // return here.
            finish();
        });

    }
        private void showDatePicker() {
            // The dialog opens on today's year, month and day as read from the device clock.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Create a DatePickerDialog and show it
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    this,
                    (view, selectedYear, selectedMonth, selectedDay) -> {
                        // DatePicker months count from zero, hence the +1. For example, day 7 with
                        // month index 0 gives "7/1/" followed by the year, with no zero padding.
                        String selectedDate = selectedDay + "/" + (selectedMonth + 1) + "/" + selectedYear;
                        dateTextView.setText(selectedDate);
                    },
                    year, month, day
            );

            // Disable past dates
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());

            // The minimum date is set just before showing, to the current time, so today is the
            // earliest day that can be chosen.
            datePickerDialog.show();
        }
    /**
     * Stores one string under the given key; address, state and date all pass through here.
     */
    private void savePreference(String key,String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // DetailActivity can read the new values without waiting.
        editor.apply();
    }
}
