/*
 * Fragment tab listing the bills returned by getPaymentrecievedornot for the user id in the
 * newspaper preferences. onCreateView inflates the shared tab layout and reads the id once.
 * onResume then sends a new request each time the tab becomes visible, so returning to the tab
 * reloads it. Each successful answer gets a new PaymentDoneCustomerAdapter that replaces the
 * RecyclerView's adapter. An empty list, an error status or a network failure is reported with a
 * Toast.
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
import com.welriro.vendormodel.Bill;
import com.welriro.vendormodel.BillsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentDoneCustomerList extends Fragment {

    private RecyclerView recyclerView;
    private PaymentDoneCustomerAdapter customerAdapter;
    /**
     * Replaced by the server's list on each successful response.
     */
    private List<Bill> billList;
    /**
     * Set in onCreateView, which runs before onResume, so fetchCustomers sees it already read. It
     * is an empty string when no user_id is stored.
     */
    private String Userid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab1, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        billList = new ArrayList<>();
        // getActivity is available here because onCreateView only runs while the fragment is
        // attached.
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
        // The empty-string default keeps this message non-null even when no id is stored.
        Log.d("USERID",Userid);
        Call<BillsResponse> call = apiService.getPaymentrecievedornot(Userid);

        call.enqueue(new Callback<BillsResponse>() {
            @Override
            public void onResponse(Call<BillsResponse> call, Response<BillsResponse> response) {
                // A tab left before the answer has no context to show it in.
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    // An empty list still goes on to build a new adapter, so rows from an earlier
                    // load are cleared and a Toast is shown.
                    billList = response.body().getData();
                    // Check if the list is empty and show a message if true
                    if (billList.isEmpty()) {
                        Toast.makeText(getContext(), "No Data found", Toast.LENGTH_SHORT).show();
                    }

                    // A fresh adapter per response keeps the RecyclerView bound to exactly this
                    // response's list.
                    customerAdapter = new PaymentDoneCustomerAdapter(billList);
                    recyclerView.setAdapter(customerAdapter);
                    customerAdapter.notifyDataSetChanged();
                } else {
                    // Reached on an error status or a missing body; the rows from the previous
                    // load stay visible.
                    Toast.makeText(getActivity(), "No Data found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BillsResponse> call, Throwable t) {
                // Logging comes before the isAdded check, so the failure is recorded even after
                // the tab has gone.
                Log.e("API_ERROR", "Failed: " + t.getMessage());
                if (!isAdded()) return;
                Toast.makeText(getActivity(), "API Error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
