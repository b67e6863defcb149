/*
 * Shows the customer's subscriptions and lets them stop one. The view model loads the list for the
 * stored user id. Each time the list arrives, a new adapter is built whose item callback opens a
 * confirmation dialog. Confirming calls the stop endpoint with the subscription id and today's
 * date; on success the list reloads, and the new list comes back through the same observer. Every
 * outcome of the stop call is shown as a toast and written to the log.
 */
package com.welriro.userApp.UI;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welriro.R;
import com.welriro.SubscribedAdapter;
import com.welriro.api.ApiClient;
import com.welriro.api.ApiService;
import com.welriro.model.SubscriptionResponse;
import com.welriro.userApp.viewmodel.SubscriptionViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionActivity extends AppCompatActivity  {
    private RecyclerView recyclerView;
    private SubscriptionViewModel viewModel;
    private SubscribedAdapter subscribedAdapter;
    private String userId;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        sharedPreferences = getSharedPreferences("newspaper", MODE_PRIVATE);
        // Empty string when no user id is stored; it is passed to the view model unchanged.
        userId = sharedPreferences.getString("user_id", "");

        // Toolbar Setup
        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed on the line
        // above.
        getSupportActionBar().setTitle("Subscribed List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // RecyclerView Setup
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);

        // The observer is attached once, before the first load, and also handles every reload that
        // follows a stop.
        observeViewModel();
        viewModel.loadSubscriptions(userId);
    }


    private void observeViewModel() {
        viewModel.getSubscriptions().observe(this, subscriptions -> {
            // A null or empty list only shows a toast and leaves whatever adapter is already set.
            if (subscriptions != null && !subscriptions.isEmpty()) {

                // The item's id becomes a string by concatenation, so 42 becomes "42", which is
                // the form stopApi sends.
                subscribedAdapter = new SubscribedAdapter(subscriptions,subscription -> {showStopSubscriptionDialog(subscription.getId() + "");});
                recyclerView.setAdapter(subscribedAdapter);
                subscribedAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "No subscriptions found", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stops subscription id as of today, formatted yyyy-MM-dd in Locale.US.
     */
    private void stopApi(String id) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Calendar.getInstance uses the device's default time zone, so the date is the local day
        // with zero padding, for example 2025-03-05.
        String todayDate = sdf.format(calendar.getTime());
        // Retrofit instance
        ApiService apiService = ApiClient.getApiService();
        Call<SubscriptionResponse> call = apiService.stopSubscription(id,todayDate);
        call.enqueue(new Callback<SubscriptionResponse>() {
            @Override
            public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
                // There are three outcomes: HTTP success with status true; HTTP success with
                // status false or an empty body; and a non-2xx code. Only the first reloads the
                // list.
                if (response.isSuccessful()) {
                    SubscriptionResponse result = response.body();
                    if (result != null && result.status) {
                        Toast.makeText(SubscriptionActivity.this, "Success: " + result.message, Toast.LENGTH_SHORT).show();
                        Log.d("API", "Success: " + result.message);
                        // Reloaded so the stopped entry shows its new status.
                        viewModel.loadSubscriptions(userId);
                    } else {
                        // When the body is null, a fixed text stands in for the missing server
                        // message.
                        Toast.makeText(SubscriptionActivity.this, "Failed: " + (result != null ? result.message : "No response body"), Toast.LENGTH_SHORT).show();
                        Log.d("API", "Failed: " + (result != null ? result.message : "No response body"));
                    }
                } else {
                    // The HTTP status code is shown because there is no parsed body to report.
                    Toast.makeText(SubscriptionActivity.this, "Server error:: " + response.code(), Toast.LENGTH_SHORT).show();
                    Log.e("API", "Server error: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                // Network or conversion failures leave the list unchanged and do not reload.
                Log.e("API", "Failure: " + t.getMessage());
                Toast.makeText(SubscriptionActivity.this, "Failure: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Asks for confirmation before stopping. The API call starts only on Yes, and Cancel just
     * closes the dialog.
     */
    public void showStopSubscriptionDialog(String Id) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setTitle("Stop Subscription")
                .setMessage("Are you sure you want to stop subscription?")

                // Yes button
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // stopApi only queues the request, so the dialog closes before the reply
                        // arrives.
                        stopApi(Id);
                        dialog.dismiss();
                    }
                })

                // Cancel button
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }
}
