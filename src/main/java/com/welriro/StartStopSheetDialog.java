/*
 * Bottom sheet that stops the current user's subscription from today. Cancel only dismisses the
 * sheet. OK formats today's date and sends it with the user_id from the "newspaper" preferences to
 * stopSubscription, then reports the outcome in a toast and the log. The user id is read when the
 * view is created, so the sheet needs an attached activity at that point.
 */
package com.welriro;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welriro.api.ApiClient;
import com.welriro.api.ApiService;
import com.welriro.model.SubscriptionResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartStopSheetDialog extends BottomSheetDialogFragment {

    TextView dateTextView ;
    /**
     * Holds an empty string when no user_id was stored, and it is sent as it is.
     */
    private String Userid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.stop_start_sub_bottom_sheet,container,false);

        Button ok = v.findViewById(R.id.ok);
        Button cancel = v.findViewById(R.id.cancel);
        Userid = getActivity()
                .getSharedPreferences("newspaper", Context.MODE_PRIVATE)
                .getString("user_id", "");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.getInstance uses the device's default time zone, so "today" is the
                // local date.
                Calendar calendar = Calendar.getInstance();
                // The date is sent as yyyy-MM-dd, for example 2-digit month and day like "-03-07".
                // Formatting uses Locale.US, so the digits are ASCII whatever the device's locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String todayDate = sdf.format(calendar.getTime());
                ApiService apiService = ApiClient.getApiService();
                // The request runs asynchronously. Its callbacks run after onClick returns,
                // possibly after the sheet is gone, which is why the isAdded checks below exist.
                Call<SubscriptionResponse> call = apiService.stopSubscription(Userid, todayDate);
                call.enqueue(new Callback<SubscriptionResponse>() {
                    @Override
                    public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
                        // The sheet is dismissed on success, on a false status and on an HTTP
                        // error alike. Only the toast text differs. A sheet closed meanwhile shows
                        // nothing.
                        if (!isAdded()) return;
                        if (response.isSuccessful()){
                            SubscriptionResponse result = response.body();

                            // A false status counts as a failure even with a 2xx code, and the
                            // server's message is shown in either case.
                            if (result != null && result.status) {
                                Toast.makeText(getContext(),"Success: "+ result.message,Toast.LENGTH_SHORT).show();
                                Log.d("API", "Success: " + result.message);
                                dismiss();
                            } else {
                                Toast.makeText(getContext(),"Failed: "+ (result != null ? result.message : "No response body"),Toast.LENGTH_SHORT).show();
                                Log.d("API", "Failed: " + (result != null ? result.message : "No response body"));
                                dismiss();
                            }
                        }else {
                            Toast.makeText(getContext(),"Server error:: "+response.code(),Toast.LENGTH_SHORT).show();
                            Log.e("API", "Server error: " + response.code());
                            dismiss();
                        }
                    }
                    @Override
                    public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                        // Logging comes before the isAdded check, so network failures are recorded
                        // even after the sheet has closed. Unlike onResponse, this path does not
                        // dismiss the sheet, which stays open for another try or for Cancel.
                        Log.e("API", "Failure: " + t.getMessage());
                        if (!isAdded()) return;
                        Toast.makeText(getContext(), "Failure: " + t.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });

            }
        });

        return v;
    }



}
