/*
 * Shows a pay-bill screen for the newspaper chosen earlier, read from the "newspaper" preferences
 * file, and submits a payment when the pay button is tapped. onCreate shows the payment section,
 * fills the newspaper label and wires the button. payBill enqueues the request built from the
 * screen's text and reports the outcome with a log line and a toast.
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

import com.welriro.api.ApiClient;
import com.welriro.model.BillingDetail;
import com.welriro.model.PaymentResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayBills extends AppCompatActivity {
    private List<BillingDetail> billingDetails;
    LinearLayout list_item;
    LinearLayout pay_ui;

    private String Userid;
    private Button paybutton;
    private EditText transactionEditText;
    TextView txt_newspaper;
    TextView txt_pay;
    ImageView imageViewQR;
    private ProgressBar progressBar;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_bills);

        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        list_item = findViewById(R.id.list_item);
        pay_ui = findViewById(R.id.pay_ui);

        setSupportActionBar(toolbar);
        // Only the payment section is shown on this screen; the list section stays hidden.
        pay_ui.setVisibility(View.VISIBLE);
        list_item.setVisibility(View.GONE);

        getSupportActionBar().setTitle("Pay Bill");
        // Up navigation is turned off, so the toolbar shows no back arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);


        sharedPreferences = getSharedPreferences("newspaper", MODE_PRIVATE);
        // Falls back to an empty string when nothing was selected, leaving the label blank.
        String subs = sharedPreferences.getString("selected_newspaper", "");

        paybutton = findViewById(R.id.paybutton);
        transactionEditText = findViewById(R.id.transactionEditText);
        txt_newspaper = findViewById(R.id.txt_newspaper);
        txt_pay = findViewById(R.id.txt_pay);
        imageViewQR = findViewById(R.id.imageViewQR);
        progressBar = findViewById(R.id.progressBar);

        txt_newspaper.setText(subs);

        // Reads the id written at login, or an empty string if none is stored.
        Userid = getSharedPreferences("newspaper", MODE_PRIVATE).getString("user_id", "");

        paybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transaction field's text fills both the first and third arguments, and the
                // amount is txt_pay's displayed text, passed without parsing.
                payBill(transactionEditText.getText().toString(), txt_pay.getText().toString(), transactionEditText.getText().toString());
            }
        });
    }

    private void payBill(String billID, String amount, String transactionID) {
        progressBar.setVisibility(View.VISIBLE);
        // The payment method is fixed to "razorpay"; the call is queued, so the callbacks run on
        // the main thread and may update views.
        Call<PaymentResponse> call = ApiClient.getApiService().submitPayment(billID, amount, "razorpay", transactionID);

        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                progressBar.setVisibility(View.GONE);
                // Three outcomes: a non-2xx status or empty body shows the HTTP code, a false
                // status shows the server message as a failure, and a true status shows it as
                // success; the screen stays open in every case.
                if (response.isSuccessful() && response.body() != null) {
                    PaymentResponse paymentResponse = response.body();
                    if (paymentResponse.isStatus()) {
                        Log.d("Payment", "Success: " + paymentResponse.getMessage());
                        Toast.makeText(PayBills.this, "Success: " + paymentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("Payment", "Failed: " + paymentResponse.getMessage());
                        Toast.makeText(PayBills.this, "Failed: " + paymentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e("Payment", "Server returned error");
                    Toast.makeText(PayBills.this, "Server error:: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                // A network error hides the spinner and shows the exception message; nothing
                // retries the payment.
                progressBar.setVisibility(View.GONE);
                Log.e("Payment", "Error: " + t.getMessage());
                Toast.makeText(PayBills.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
