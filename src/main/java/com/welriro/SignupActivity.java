/*
 * Registers a new customer. The form collects name, email, phone and address, two spinners pick a
 * state and a city loaded from the API, and a LocationHelper supplies latitude and longitude in
 * the background. fetchStates fills the state spinner, and selecting a state calls fetchCities,
 * which refills the city spinner and sets selectedCityId. The signup button builds a
 * CustomerRequest from whatever fields, ids and coordinates are current at that moment and sends
 * it. On success the returned customer is stored in the "newspaper" preferences with login "true"
 * and login_type "2", which SplashActivity later reads to open MainActivity directly.
 */
package com.welriro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welriro.api.ApiClient;
import com.welriro.api.ApiService;
import com.welriro.location.LocationHelper;
import com.welriro.model.City;
import com.welriro.model.CitysResponse;
import com.welriro.model.CustomerRequest;
import com.welriro.model.CustomerResponse;
import com.welriro.model.State;
import com.welriro.model.StatesResponse;
import com.welriro.userApp.UI.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivity extends AppCompatActivity {
    private EditText nameEditText,emailEditText,phoneEditText,addressEditText;
    private Spinner citySpinner,stateSpinner;
    private Button signupButton;
    private ArrayAdapter<String> stateAdapter;
    private ArrayAdapter<String> cityAdapter;
    /**
     * Both lists hold the objects behind the spinner rows in the same order, so a spinner position
     * indexes straight into them. Each successful fetch replaces the whole list.
     */
    private List<State> stateList = new ArrayList<>();
    private List<City> cityList = new ArrayList<>();
    /**
     * Both ids start at 0 and stay 0 until a selection or a city fetch sets them. signupUser sends
     * whatever they hold, so a form submitted before any selection carries "0".
     */
    private int selectedStateId,selectedCityId;
    /**
     * Written only by the location callback. Until a fix arrives both are 0.0, and signupUser then
     * sends "0.0".
     */
    double longitude,latitude;
    private SharedPreferences sharedPreferences;
    private LocationHelper locationHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // SplashActivity and StartStopSheetDialog read the same preferences file for the login
        // state and user_id.
        sharedPreferences = getSharedPreferences("newspaper", MODE_PRIVATE);
        locationHelper = new LocationHelper(this);

        addressEditText = findViewById(R.id.address);
        phoneEditText = findViewById(R.id.phone);
        nameEditText = findViewById(R.id.name);
        emailEditText = findViewById(R.id.email);
        signupButton= findViewById(R.id.signup_button);
        TextView loginRedirectButton = findViewById(R.id.login_redirect_button);
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signupUser();
            }
        });
        // finish removes the signup screen, so Back from the login screen does not return here.
        loginRedirectButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        });
        stateSpinner = findViewById(R.id.state_spinner1);
        citySpinner = findViewById(R.id.city_spinner1);

        // Initialize State Spinner Adapter
        stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<>());
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);

        // Initialize City Spinner Adapter
        cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<>());
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);

        // Fetch States
        fetchStates();

        // State Selection Listener
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (stateList.isEmpty()) return; // Prevent invalid index access

                // The position maps directly into stateList because stateAdapter was filled from
                // it in the same order. Each new selection starts a fresh city fetch.
                selectedStateId = stateList.get(position).getId();
                fetchCities(selectedStateId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // City Selection Listener
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // While the spinner shows only the "No cities available" placeholder, cityList is
                // empty, so selecting that row leaves selectedCityId at 0.
                if (cityList.isEmpty()) return; // Prevent invalid index access

                selectedCityId = cityList.get(position).getId();
           }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // onError is empty, so a location failure leaves the coordinates at their last values, or
        // at 0.0 if none arrived.
        locationHelper.requestLocationUpdates(new LocationHelper.LocationListener() {
            @Override
            public void onLocationReceived(double lat, double longt) {
                latitude = lat;
                longitude = longt;
            }
            @Override
            public void onError(String errorMessage) {
            }
        });


    }

    /**
     * No field is checked here. Empty strings and zero ids go to the server, which reports
     * problems through the error body that handleErrorResponse parses.
     */
    private void signupUser() {
        String email = emailEditText.getText().toString().trim();
        String name = nameEditText.getText().toString().trim();
        String phone = phoneEditText.getText().toString().trim();
        String address = addressEditText.getText().toString().trim();
        ApiService apiService = ApiClient.getApiService();
        // Numbers become strings by concatenation: latitude 12.5 becomes "12.5" and selectedCityId
        // 7 becomes "7".
        CustomerRequest request = new CustomerRequest(phone,name, email,address,
                latitude+"",longitude+"",selectedCityId+"",selectedStateId+"","3");
        apiService.registerCustomer(request).enqueue(new Callback<CustomerResponse>() {
            @Override
            public void onResponse(Call<CustomerResponse> call, Response<CustomerResponse> response) {
                // A 2xx status alone is not enough. A null body also takes the else branch.
                if (response.isSuccessful() && response.body() != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putString("name", response.body().getCustomer().getName());
                    editor.putString("phone", response.body().getCustomer().getPhone());
                    editor.putString("EMAIL", response.body().getCustomer().getEmail());
                    editor.putString("address", response.body().getCustomer().getAddress());
                    editor.putString("STATE", response.body().getCustomer().getStateId());
                    editor.putString("CITY", response.body().getCustomer().getCityId());
                    // The id is stored as a string, and StartStopSheetDialog reads it back under
                    // the same key.
                    editor.putString("user_id", response.body().getCustomer().getId() + "");
                    editor.putString("login", "true");
                    // login_type "2" marks a customer session, while SplashActivity routes "1" to
                    // the vendor screens.
                    editor.putString("login_type", "2");
                    editor.apply();
                    // Redirect to Main Activity
                    Intent intent = new Intent(SignupActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    try {
                        // Parse API error response
                        String errorBody = response.errorBody().string();
                        handleErrorResponse(errorBody);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SignupActivity.this, "Registration Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerResponse> call, Throwable t) {
                Toast.makeText(SignupActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Function to parse API error response
    private void handleErrorResponse(String errorBody) {
        try {
            JSONObject jsonObject = new JSONObject(errorBody);
            JSONObject errorObject = jsonObject.getJSONObject("error");

            StringBuilder errorMessage = new StringBuilder();

            if (errorObject.has("phone")) {
                errorMessage.append("Phone: ").append(errorObject.getJSONArray("phone").getString(0)).append("\n");
            }
            if (errorObject.has("email")) {
                errorMessage.append("Email: ").append(errorObject.getJSONArray("email").getString(0)).append("\n");
            }

            // Show the error message in a Toast
            Toast.makeText(SignupActivity.this, errorMessage.toString(), Toast.LENGTH_LONG).show();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(SignupActivity.this, "Error parsing response!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A false status counts as a failure just like an HTTP error. On success the adapter is
     * cleared and refilled so its rows stay index-aligned with stateList.
     */
    private void fetchStates() {
        ApiClient.getApiService().getStates().enqueue(new Callback<StatesResponse>() {
            @Override
            public void onResponse(Call<StatesResponse> call, Response<StatesResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isStatus()) {
                    stateList = response.body().getData();

                    List<String> stateNames = new ArrayList<>();
                    for (State state : stateList) {
                        stateNames.add(state.getName()); // Show only names
                    }

                    stateAdapter.clear();
                    stateAdapter.addAll(stateNames);
                    stateAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(SignupActivity.this, "Failed to load states", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StatesResponse> call, Throwable t) {
                Toast.makeText(SignupActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike fetchStates, this method handles a false status inside the success branch, so the
     * message from the body can be shown.
     */
    private void fetchCities(int stateId) {
        ApiClient.getApiService().getCities(stateId).enqueue(new Callback<CitysResponse>() {
            @Override
            public void onResponse(Call<CitysResponse> call, Response<CitysResponse> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // On a false status, or a null or empty list, the placeholder entry is shown,
                    // cityList is emptied and no city is selected.
                    if (!response.body().isStatus() || response.body().getData() == null || response.body().getData().isEmpty()) {
                        Toast.makeText(SignupActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Handle no city case
                        cityList.clear();
                        selectedCityId = 0;
                        cityAdapter.clear();
                        cityAdapter.add("No cities available"); // Show message in spinner
                        cityAdapter.notifyDataSetChanged();
                        return;
                    }

                    cityList = response.body().getData();
                    // The refilled spinner shows the first city, so that city's id becomes the
                    // default without waiting for a selection event.
                    selectedCityId = cityList.get(0).getId();

                    List<String> cityNames = new ArrayList<>();
                    for (City city : cityList) {
                        cityNames.add(city.getName()); // Show only names
                    }

                    cityAdapter.clear();
                    cityAdapter.addAll(cityNames);
                    cityAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(SignupActivity.this, "Failed to load cities. Try again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CitysResponse> call, Throwable t) {
                Toast.makeText(SignupActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }



}
