/*
 * Reads a name and a mobile number and sends them to registerCustomer, along with the vendor id
 * kept at login. The screen closes on success. Errors are shown as toasts, and the server's first
 * field message is added when the error body has one.
 */
package com.welriro.vendor;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welriro.R;
import com.welriro.api.ApiClient;
import com.welriro.model.CustomerRequest;
import com.welriro.model.CustomerResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a customer, with only a name and mobile number, under the logged-in vendor.
 */
public class AddCustomerActivity extends AppCompatActivity {

    private EditText etName, etMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_customer);

        etName = findViewById(R.id.etName);
        etMobile = findViewById(R.id.etMobile);
        Button btnSubmit = findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(v -> addCustomer());
    }

    private void addCustomer() {
        String name = etName.getText().toString().trim();
        String phone = etMobile.getText().toString().trim();
        // This is the id VendorLoginActivity stores under user_id in the same newspaper
        // preferences; without a login it is "" and is still sent.
        String vendorId = getSharedPreferences("newspaper", MODE_PRIVATE).getString("user_id", "");
        // Both values are sent trimmed but not checked; every other request field is an empty
        // string.
        CustomerRequest request = new CustomerRequest(phone, name, "", "", "", "", "", "", vendorId);

        ApiClient.getApiService().registerCustomer(request).enqueue(new Callback<CustomerResponse>() {
            @Override
            public void onResponse(Call<CustomerResponse> call, Response<CustomerResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(AddCustomerActivity.this, "Customer added", Toast.LENGTH_SHORT).show();
                    // Closing returns to the screen that opened this one.
                    finish();
                } else {
                    Toast.makeText(AddCustomerActivity.this, "Failed to add customer" + firstError(response), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CustomerResponse> call, Throwable t) {
                // A network failure shows no detail, unlike an HTTP error.
                Toast.makeText(AddCustomerActivity.this, "Failed to add customer", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * ": " and the first message of a {"error":{field:[messages]}} body, or "" when there is none.
     */
    private static String firstError(Response<CustomerResponse> response) {
        try {
            // The error body can be read only once; a null error body or non-JSON text throws and
            // is caught below.
            JSONObject error = new JSONObject(response.errorBody().string()).getJSONObject("error");
            // Takes the first key the JSON object yields: {"error":{"phone":["taken"]}} gives ":
            // taken".
            return ": " + error.getJSONArray(error.keys().next()).getString(0);
        } catch (Exception e) {
            return "";
        }
    }
}
