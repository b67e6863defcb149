/*
 * Fragment tab for canceled subscriptions. It reads the user id from the newspaper preferences
 * when its view is created and reloads through getvendorsubscriptions on every onResume. Each
 * successful body replaces customerList and installs a new SubscriptionCancelAdapter in place of
 * the previous one, so the visible rows match the latest reply. An empty list, an error status or
 * a network error shows a Toast.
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

import com.google.firebase.database.DatabaseReference;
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
 * The subscription canceled tab shares the endpoint and the stored vendor id with
 * PaymentNotRecieved, so both tabs show the same data.
 */
public class SubscriptionCancel extends Fragment {

    private RecyclerView recyclerView;
    private SubscriptionCancelAdapter subscriptionCancelAdapter;
    private List<StoppedSubscription> customerList;
    /**
     * Not null, because the preference default is an empty string.
     */
    private String Userid;
    private DatabaseReference databaseReference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab1, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        customerList = new ArrayList<>();
        SharedPreferences prefs = getActivity().getSharedPreferences("newspaper", Context.MODE_PRIVATE);
        // onCreateView runs before onResume, so the id is set before the first fetchCustomers
        // call.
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
        // A Retrofit Call can be executed only once, so a new one is built for each fetch.
        Call<StoppedSubscriptionResponse> call = apiService.getvendorsubscriptions(Userid);

        call.enqueue(new Callback<StoppedSubscriptionResponse>() {
            @Override
            public void onResponse(Call<StoppedSubscriptionResponse> call, Response<StoppedSubscriptionResponse> response) {
                // A tab left before the answer has no context to show it in.
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    // The list is used as the body gives it, with no filtering by cancellation
                    // here, so the server response decides what the tab shows.
                    customerList = response.body().getData();

                    // Check if the list is empty and show a message if true
                    if (customerList.isEmpty()) {
                        Toast.makeText(getContext(), "No user found", Toast.LENGTH_SHORT).show();
                    }

                    // A new adapter per reply, rather than an update to the old one, keeps the
                    // RecyclerView bound to exactly this response's list.
                    subscriptionCancelAdapter = new SubscriptionCancelAdapter(customerList);
                    recyclerView.setAdapter(subscriptionCancelAdapter);
                    subscriptionCancelAdapter.notifyDataSetChanged();
                } else {
                    // An error status or a missing body leaves the previous rows visible and only
                    // shows this message.
                    Toast.makeText(getActivity(), "Failed to retrieve customers", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StoppedSubscriptionResponse> call, Throwable t) {
                // The failure is logged before the isAdded check, so it is recorded even once the
                // tab is detached.
                Log.e("API_ERROR", "Failed: " + t.getMessage());
                if (!isAdded()) return;
                Toast.makeText(getActivity(), "API Error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

}
