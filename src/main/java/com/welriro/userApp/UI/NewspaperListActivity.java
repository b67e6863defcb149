/*
 * Lists the available newspapers from NewspaperViewModel and lets the customer subscribe to one.
 * Tapping a row saves the brand's name, price and id in the shared "newspaper" preferences, then
 * opens a date picker. A chosen date is sent with the stored user id as an active subscription.
 * When the view model reports success, the date is saved as the subscription date and PayBills
 * opens; otherwise a toast is shown. A search box filters the list through the adapter.
 */
package com.welriro.userApp.UI;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.welriro.NewspaperListAdapter;
import com.welriro.PayBills;
import com.welriro.R;
import com.welriro.model.Brand;
import com.welriro.model.SubscriptionData;
import com.welriro.userApp.viewmodel.NewspaperViewModel;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class NewspaperListActivity extends AppCompatActivity{
    private NewspaperViewModel viewModel;
    private ListView newspaperListView;
    private ProgressBar progress_circular;
    private SharedPreferences sharedPreferences;
    /**
     * Value held until a date is picked; a picked date has the form year-month-day, for example
     * 2024-3-7.
     */
    private String selectedDate = "2024";
    private List<Brand> brands;
    private NewspaperListAdapter adapter;
    private String userId, selectedBrandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_newslist);

        viewModel = new ViewModelProvider(this).get(NewspaperViewModel.class);
        sharedPreferences = getSharedPreferences("newspaper", MODE_PRIVATE);
        userId = sharedPreferences.getString("user_id", "");
        // Starts as the last saved brand; tapping a row overwrites it before any subscription is
        // sent.
        selectedBrandId = sharedPreferences.getString("selected_brand_id", "");
        progress_circular = findViewById(R.id.progress_circular);
        newspaperListView = findViewById(R.id.listView);
        newspaperListView.setDivider(null);

        // Toolbar Setup
        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull would throw if no action bar existed; the toolbar installed just above
        // supplies one.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Newspapers");

        setupObservers();
        viewModel.fetchBrands();
    }

    /**
     * The search box filters the list by name; typing before the brands load does nothing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already runs on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.filter(newText);
                }
                // Before the first brand list arrives, adapter is null and typing filters nothing.
                return true;
            }
        });
        return true;
    }

    /**
     * Shows the spinner, then reacts to two view-model results. The first is the brand list, which
     * builds a new adapter and row-click handler each time it arrives. The second is the
     * subscription outcome.
     */
    private void setupObservers() {
        progress_circular.setVisibility(View.VISIBLE);
        viewModel.getBrands().observe(this, brandList -> {
            // A null list keeps the spinner visible and only shows a toast.
            if (brandList != null) {
                progress_circular.setVisibility(View.GONE);
                brands = brandList;
                // A new adapter replaces the old one on each emission, so search filters whichever
                // list arrived last.
                adapter = new NewspaperListAdapter(this, brands);
                newspaperListView.setAdapter(adapter);
                newspaperListView.setOnItemClickListener((parent, view, position, id) -> {
                    // The same brand's id is saved again as a string inside saveBrandSelection.
                    selectedBrandId = String.valueOf(brands.get(position).getId());
                    saveBrandSelection(brands.get(position));
                });
            } else {
                Toast.makeText(this, "Failed to load brands", Toast.LENGTH_SHORT).show();
            }
        });


        viewModel.getSubscriptionResult().observe(this, result -> {
            // Only a non-null result whose status is true counts as success; anything else shows
            // the failure toast.
            if (result != null && result.status) {
                // The saved value is the picker's text, for example 2025-1-9, without zero
                // padding.
                sharedPreferences.edit().putString("date_subscription", selectedDate).apply();
                startActivity(new Intent(this, PayBills.class));
            } else {
                Toast.makeText(this, "Subscription failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Saves the brand's name, price and id under fixed keys, then asks for a start date. The
     * subscription is sent only after a date is picked.
     */
    private void saveBrandSelection(Brand brand) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("selected_newspaper", brand.getName());
        editor.putString("selected_newspaper_price", brand.getPrice());
        editor.putString("selected_brand_id", String.valueOf(brand.getId()));
        editor.apply();

        showDatePicker();
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date; cancelling it sends nothing.
        new DatePickerDialog(this, (view, year, month, day) -> {
            // The picker's month is zero-based, hence the +1. Neither month nor day is padded, so
            // 5 March 2025 becomes 2025-3-5.
            selectedDate = year + "-" + (month + 1) + "-" + day;
            if (selectedDate.equals("2024")) {
                Toast.makeText(this, "Please select a valid date", Toast.LENGTH_SHORT).show();
            } else {
                createSubscription();
            }
        }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Builds an active subscription from selectedDate, the stored user id and the tapped brand's
     * id. The record id and timestamps stay unset, and the outcome arrives through
     * getSubscriptionResult.
     */
    private void createSubscription() {
        SubscriptionData data = new SubscriptionData();
        data.start_date = selectedDate;
        data.status = "active";
        data.customer_id = userId;
        data.brand_id = selectedBrandId;
        viewModel.subscribeUser(data);
    }
}
