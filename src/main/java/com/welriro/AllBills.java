/*
 * Loads the signed-in customer's bills from the server and lists them, then lets the customer pay
 * one by entering a transaction ID. The screen has two panels, the bill list and the payment form,
 * and the code shows one and hides the other. Tapping a bill in the adapter switches to the form
 * and stores that bill's id and amount in fields. The pay button reads those fields and calls
 * payBill. A successful payment switches back to the list and calls getBill again, so the list is
 * reloaded from the server.
 */
package com.welriro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welriro.api.ApiClient;
import com.welriro.api.ApiService;
import com.welriro.model.BillingDetail;
import com.welriro.model.CustomerBillsResponse;
import com.welriro.model.DataItem;
import com.welriro.model.PaymentResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllBills extends AppCompatActivity
{


    /**
     * Opens the "newspaper" preference file, which supplies both the newspaper title shown on the
     * form and the user id sent with the bill request.
     */
    private SharedPreferences sharedPreferences;
    TextView txt_newspaper;
    TextView txt_pay;

    /**
     * Read once in onCreate from "user_id", or the empty string if that key is absent, and sent
     * with every getBill request.
     */
    private String Userid;


    private ProgressBar progressBar;

    AllBillsAdapter allBillsAdapter;
    ImageView imageViewQR;
    RecyclerView recyclerView;
    /**
     * The two panels that are swapped: list_item holds the bill list and pay_ui holds the payment
     * form. onCreate, a bill tap and a successful payment each show one of them and set the other
     * to GONE.
     */
    LinearLayout list_item,pay_ui;

    /**
     * Both are set only in the bill-click callback, as strings built by concatenating with "".
     * Until a bill is tapped they are null, which is why the pay button checks billID.
     */
    String billID,billTotal_amount;

    private EditText transactionEditText;
    private Button paybutton;

    private List<BillingDetail> billingDetails;

    /**
     * Replaced as a whole on each successful getBill response, and handed to a new adapter.
     */
    private List<DataItem> dataItems;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_bills); // Load layout

        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        list_item=findViewById(R.id.list_item);
        pay_ui=findViewById(R.id.pay_ui);
        recyclerView = findViewById(R.id.recyclerView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("All Bill");

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        sharedPreferences = getSharedPreferences("newspaper", MODE_PRIVATE);

        String subs=sharedPreferences.getString("selected_newspaper", "");


        paybutton = findViewById(R.id.paybutton);
        transactionEditText = findViewById(R.id.transactionEditText);
        txt_newspaper=findViewById(R.id.txt_newspaper);
        txt_pay=findViewById(R.id.txt_pay);


        imageViewQR = findViewById(R.id.imageViewQR);

        progressBar = findViewById(R.id.progressBar);

        txt_newspaper.setText(subs);

        list_item.setVisibility(View.VISIBLE);
        pay_ui.setVisibility(View.GONE);


        Userid = sharedPreferences.getString("user_id", "");



        // Must come after Userid is read, because getBill sends Userid with the request.
        getBill();

        paybutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {


                String transactionID = transactionEditText.getText().toString().trim();


                // Catches a tap on Pay before any bill has been picked, while billID is still
                // null.
                if (billID == null || billID.isEmpty())
                {
                    Toast.makeText(AllBills.this, "Invalid bill selected", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (transactionID.isEmpty())
                {
                    Toast.makeText(AllBills.this, "Enter Transaction ID", Toast.LENGTH_SHORT).show();
                    return;
                }

                // billTotal_amount needs no check of its own because the same click callback sets
                // it together with billID.
                payBill(billID,billTotal_amount,transactionID); // Call payment function
            }
        });

        recyclerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });


    }


    /**
     * Fetches the user's bills asynchronously and shows the progress bar while the request runs.
     * Every successful response builds a new adapter with its own click callback, so a reload
     * after a payment replaces the old rows rather than editing them.
     */
    private void getBill()
    {

        progressBar.setVisibility(View.VISIBLE);

        ApiService apiService = ApiClient.getApiService();

        Call<CustomerBillsResponse> call = apiService.getcustomerAllbills(Userid);


        call.enqueue(new Callback<CustomerBillsResponse>()
        {
            @Override
            public void onResponse(Call<CustomerBillsResponse> call, Response<CustomerBillsResponse>  response)
            {

                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null)
                {

                    dataItems = response.body().getData();

                    // An empty list still falls through to the adapter setup, so the RecyclerView
                    // gets zero rows and no rows from an earlier load remain.
                    if (dataItems.isEmpty())
                    {
                        Toast.makeText(AllBills.this, "No Bills found", Toast.LENGTH_SHORT).show();
                    }

                    allBillsAdapter = new AllBillsAdapter(dataItems, new AllBillsAdapter.OnBillClickListener() {
                        @Override
                        public void onBillClick(DataItem item) {
                            list_item.setVisibility(View.GONE);
                            pay_ui.setVisibility(View.VISIBLE);
                            // Shows the amount after the rupee sign; for example, a total of 250
                            // is displayed as "₹250".
                            txt_pay.setText("\u20b9" + item.getTotal_amount());
                            billTotal_amount = "" + item.getTotal_amount();
                            billID = "" + item.getId();
                            transactionEditText.setText("");
                            transactionEditText.setTag(item.getId());
                        }
                    });

                    recyclerView.setLayoutManager(new LinearLayoutManager(AllBills.this));
                    recyclerView.setAdapter(allBillsAdapter);
                    allBillsAdapter.notifyDataSetChanged();


                } else {

                    Toast.makeText(AllBills.this, response.errorBody().toString(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<CustomerBillsResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("API_ERROR", "Failed: " + t.getMessage());
                // Asks again after three seconds while the screen is open.
                progressBar.postDelayed(() -> {
                    if (!isDestroyed()) getBill();
                }, 3000);
            }

        });
    }

    /**
     * Submits the payment asynchronously with the bill id, the amount, the fixed method "razorpay"
     * and the typed transaction ID. There are four outcomes: a confirmed success returns to a
     * reloaded list, a refusal keeps the form open with the server's message, an HTTP error shows
     * the status code, and a network failure shows the error. Unlike getBill, a failed payment
     * request is not retried.
     */
    private void payBill(String billID, String amount, String transactionID)
    {

        progressBar.setVisibility(View.VISIBLE);


        Call<PaymentResponse> call = ApiClient.getApiService().submitPayment(billID, amount, "razorpay", transactionID);
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response)
            {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null)
                {
                    PaymentResponse paymentResponse = response.body();
                    // isStatus separates a payment the server accepted from a successful HTTP
                    // reply whose body reports a refusal.
                    if (paymentResponse.isStatus())
                    {
                        Log.d("Payment", "Success: " + paymentResponse.getMessage());
                        Toast.makeText(AllBills.this, "Success: " + paymentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // Back to the list, reloaded so the bill shows as paid.
                        pay_ui.setVisibility(View.GONE);
                        list_item.setVisibility(View.VISIBLE);
                        getBill();
                    } else {
                        Log.d("Payment", "Failed: " + paymentResponse.getMessage());
                        Toast.makeText(AllBills.this, "Failed: " + paymentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e("Payment", "Server returned error");
                    Toast.makeText(AllBills.this, "Server error:: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("Payment", "Error: " + t.getMessage());
                Toast.makeText(AllBills.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
