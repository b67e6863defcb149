/*
 * Home screen for a logged-in customer. It marks the session as logged in, shows the stored name
 * and subscription date, and loads the brands the customer subscribes to into the brands list. The
 * not-required and not-received tiles read that list: each opens a brand picker, then a date-range
 * or single-date picker, and sends the report through ApiHelper. Other tiles open other screens
 * through IntentHelper. Brand loading retries every three seconds after a network failure, until
 * some HTTP response arrives or the activity is destroyed.
 */
package com.welriro.userApp.UI;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welriro.R;
import com.welriro.api.ApiClient;
import com.welriro.api.ApiService;
import com.welriro.model.Brand;
import com.welriro.userApp.repository.BrandRepository;
import com.welriro.userApp.utils.ApiHelper;
import com.welriro.userApp.utils.DialogUtil;
import com.welriro.userApp.utils.IntentHelper;
import com.welriro.vendormodel.StoppedSubscription;
import com.welriro.vendormodel.StoppedSubscriptionResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    TextView name, startedDate;
    LinearLayout newSub,payBill, newPaper, paperNotRecv, notReq, subscriptionList, stopSub,contactUs;
    BrandRepository brandRepo;
    String Userid ;

    ProgressBar progress_circular ;
    LinearLayout ln;
    ArrayList<Brand> brands;
    /**
     * Records which report tile was tapped last: 1 for not required, 0 for not received.
     */
    int notRecvReq = 0;
    // Date ko store karne ke liye variables
    String startDateString,endDateString,selectedDate;
    /**
     * Brand id chosen in the picker, parsed to an int before either report is sent.
     */
    int selectedBrandId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Writes the login flag and login type "2" on every creation; apply() saves them in the
        // background.
        SharedPreferences sharedPreferences = getSharedPreferences("newspaper", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("login", "true");
        editor.putString("login_type", "2");
        editor.apply();

        // initViews must run first, because it binds the views and reads Userid, and
        // setupListeners and fetchBrands both use those.
        initViews();
        setupListeners();

        // Initialize user data
        name.setText(sharedPreferences.getString("name", ""));
        startedDate.setText(sharedPreferences.getString("date_subscription", ""));

        // Initialize brand repository and fetch brands
        brandRepo = new BrandRepository();
        fetchBrands();

        ImageView imageView = findViewById(R.id.newspaperImageView);
        // Picasso loads this fixed image asynchronously into the header view.
        String imageUrl = "https://i.pinimg.com/originals/e0/1e/ff/e01effea34b5cd9ab26501862e256945.jpg";

        Picasso.get()
                .load(imageUrl)
                .into(imageView);

    }

    /**
     * Binds every view field and reads the stored user_id, which defaults to an empty string when
     * none is saved.
     */
    private void initViews() {
        name = findViewById(R.id.name);
        startedDate = findViewById(R.id.starteddate);
        newSub = findViewById(R.id.new_sub);
        newPaper = findViewById(R.id.new_paper);
        paperNotRecv = findViewById(R.id.paper_notrecv);
        notReq = findViewById(R.id.not_req);
        subscriptionList = findViewById(R.id.subscription_list);
        payBill = findViewById(R.id.pay_bill);
        stopSub = findViewById(R.id.stop_sub);
        contactUs = findViewById(R.id.contact_us);
        progress_circular = findViewById(R.id.progress_circular);
        ln = findViewById(R.id.ln);



    // Initialize shared preferences
        SharedPreferences sharedPreferences = getSharedPreferences("newspaper", MODE_PRIVATE);
        Userid = sharedPreferences.getString("user_id", "");

    }

    /**
     * Wires the tiles. new_sub and new_paper open the same list, and subscription_list and
     * stop_sub open the same subscription screen.
     */
    private void setupListeners() {
        payBill.setOnClickListener(v -> IntentHelper.openAllBills(this));
        newSub.setOnClickListener(v -> IntentHelper.openNewspaperList(this));
        newPaper.setOnClickListener(v -> IntentHelper.openNewspaperList(this));
        subscriptionList.setOnClickListener(v -> IntentHelper.openSubscriptionList(this));

        // Tapping does nothing until fetchBrands has added at least one brand, because the picker
        // needs a non-empty list.
        notReq.setOnClickListener(v -> {
            notRecvReq = 1;
            if (brands != null && !brands.isEmpty()) {
                DialogUtil.showBrandSelectionDialog(this, brands, selectedBrand -> {
                    // Integer.parseInt throws NumberFormatException when the id is not a decimal
                    // integer, for example an empty string.
                    selectedBrandId = Integer.parseInt(selectedBrand.getId()); // Yahan brand id mil gaya

                    // The range picker opens only after a brand is chosen, so selectedBrandId is
                    // already set when its callback runs.
                    DialogUtil.showDateRangePicker(getSupportFragmentManager(), (startDate, endDate) -> {
                        // startDate aur endDate me date mil gayi
                        startDateString = startDate;
                        endDateString = endDate;

                        // API call with the selected brand ID
                        ApiHelper.sendNotRequiredProduct(this, startDate, endDate, selectedBrandId);
                    });
                });
            }
        });



        paperNotRecv.setOnClickListener(v -> {
            // The report runs in the same order as the range flow above: brand first, then one
            // date.
            notRecvReq=0;
            if (brands != null && !brands.isEmpty()) {
                DialogUtil.showBrandSelectionDialog(this, brands, selectedBrand -> {
                    selectedBrandId = Integer.parseInt(selectedBrand.getId());

                    DialogUtil.showSingleDatePicker(this, singleDate -> {
                        selectedDate = singleDate;
                        // The picked day replaces the subscription start date shown on screen
                        // before the report is sent.
                        startedDate.setText(singleDate);
                        // API call with the selected brand ID
                        ApiHelper.sendNotReceivedProduct(this, singleDate, selectedBrandId);
                    });
                });
            }
        });
        stopSub.setOnClickListener(v -> IntentHelper.openSubscriptionList(this));
    }

    /**
     * Rebuilds the brand list from the customer's subscriptions. It hides the content, shows the
     * spinner, empties brands in place, then fills the list asynchronously. Clearing on each
     * attempt keeps retries from adding duplicate entries.
     */
    private void fetchBrands() {
        ln.setVisibility(View.GONE);
        progress_circular.setVisibility(View.VISIBLE);
        if (brands == null) {
            brands = new ArrayList<>();
        } else {
            brands.clear();
        }

        ApiService apiService = ApiClient.getApiService();
        // Brands come from the subscription endpoint for Userid; when no id is stored, an empty
        // string is sent.
        Call<StoppedSubscriptionResponse> call = apiService.getCustomersubscription(Userid);
        call.enqueue(new Callback<StoppedSubscriptionResponse>() {
            @Override
            public void onResponse(Call<StoppedSubscriptionResponse> call, Response<StoppedSubscriptionResponse> response) {
                // The spinner is hidden and the content shown on any HTTP response, successful or
                // not.
                progress_circular.setVisibility(View.GONE);
                ln.setVisibility(View.VISIBLE);
                if (response.isSuccessful() && response.body() != null) {
                    // Each subscription becomes one Brand with only an id and a name, so a brand
                    // subscribed twice appears twice in the picker.
                    List<StoppedSubscription> dataItems = response.body().getData();
                    for (StoppedSubscription stoppedSubscription : dataItems) {
                        Brand brand = new Brand();
                        brand.setId(stoppedSubscription.getBrandId());
                        brand.setName(stoppedSubscription.getBrand_name());
                        brands.add(brand);
                    }
                } else {
                    // A non-2xx reply or an empty body leaves brands empty and does not retry.
                    Toast.makeText(MainActivity.this, "Failed to load brands", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StoppedSubscriptionResponse> call, Throwable t) {
                // Asks again after three seconds while the screen is open; each failure shows a toast.
                ln.postDelayed(() -> {
                    // While waiting for a retry, the spinner stays visible and the content stays
                    // hidden, because this path never changes them.
                    if (!isDestroyed()) fetchBrands();
                }, 3000);
                Toast.makeText(MainActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
