/*
 * Fragment tab that lists the subscriptions returned by getvendorsubscriptions for the user id in
 * the newspaper preferences. The id is read once in onCreateView. Each onResume starts a new
 * request, so the list reloads whenever the tab comes back into view. A successful reply is
 * wrapped in a new PaymentNotRecievedAdapter that takes the RecyclerView's place, and the isAdded
 * checks drop callbacks that arrive after the fragment is detached.
 */
package com.welriro.vendoepayment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welriro.R;
import com.welriro.api.ApiClient;
import com.welriro.api.ApiService;
import com.welriro.vendormodel.StoppedSubscription;
import com.welriro.vendormodel.StoppedSubscriptionResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The payment not received tab requests the stored vendor's subscriptions, the same request made
 * by SubscriptionCancel.
 */
public class PaymentNotRecieved extends Fragment {

    private RecyclerView recyclerView;
    private PaymentNotRecievedAdapter paymentNotRecievedAdapter;
    /**
     * Replaced with the response's list on each successful reply, and the new adapter is built
     * over that list.
     */
    private List<StoppedSubscription> customerList;
    /**
     * An empty string when no user_id is stored; the request is still sent with it.
     */
    private String Userid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab1, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        customerList = new ArrayList<>();
        // Same file and key that SharedPrefUtils.getUserId reads, opened directly here.
        SharedPreferences prefs = getActivity().getSharedPreferences("newspaper", Context.MODE_PRIVATE);
        Userid = prefs.getString("user_id", "");



        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        fetchCustomers(); // Refresh the list when returning to this fragment
    }

    private void fetchCustomers() {
        ApiService apiService = ApiClient.getApiService();
        // A Retrofit Call can only be executed once, so each fetch builds a new one.
        Call<StoppedSubscriptionResponse> call = apiService.getvendorsubscriptions(Userid);

        call.enqueue(new Callback<StoppedSubscriptionResponse>() {
            @Override
            public void onResponse(Call<StoppedSubscriptionResponse> call, Response<StoppedSubscriptionResponse> response) {
                // A tab left before the answer has no context to show it in.
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    customerList = response.body().getData();

                    // Check if the list is empty and show a message if true
                    if (customerList.isEmpty()) {
                        Toast.makeText(getContext(), "No user found", Toast.LENGTH_SHORT).show();
                    }

                    paymentNotRecievedAdapter = new PaymentNotRecievedAdapter(customerList);
                    recyclerView.setAdapter(paymentNotRecievedAdapter);
                    paymentNotRecievedAdapter.notifyDataSetChanged();
                } else {
                    // Reached on an error status or a missing body; earlier rows stay on screen
                    // and only this message appears.
                    Toast.makeText(getActivity(), "Failed to retrieve customers", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StoppedSubscriptionResponse> call, Throwable t) {
                // Logged before the isAdded check so the failure is recorded even for a detached
                // tab.
                Log.e("API_ERROR", "Failed: " + t.getMessage());
                if (!isAdded()) return;
                Toast.makeText(getActivity(), "API Error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

}
