/*
 * RecyclerView adapter over a list of StoppedSubscription. It reuses item_customer rows and the
 * holder fields of PaymentDoneCustomerAdapter for other data: the mobile field shows the brand
 * name and the newspaper field shows the status.
 */
package com.welriro.vendoepayment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welriro.R;
import com.welriro.vendormodel.StoppedSubscription;

import java.util.List;

/**
 * Lists subscriptions with the customer, brand, dates and status; the stop date is shown only
 * when the subscription has one. Rows use the paid-bills list's view holder.
 */
public class PaymentNotRecievedAdapter extends RecyclerView.Adapter<PaymentDoneCustomerAdapter.CustomerViewHolder> {

    private List<StoppedSubscription> subscriptionList;

    public PaymentNotRecievedAdapter(List<StoppedSubscription> subscriptionList) {
        // The list is kept by reference, so the owner must call a notify method after changing it.
        this.subscriptionList = subscriptionList;
    }

    @NonNull
    @Override
    public PaymentDoneCustomerAdapter.CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer, parent, false);
        return new PaymentDoneCustomerAdapter.CustomerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentDoneCustomerAdapter.CustomerViewHolder holder, int position) {
        StoppedSubscription subscription = subscriptionList.get(position);

        holder.nameTextView.setText(subscription.getCustomer_name());
        // Every row gets the same drawable, whatever its brand.
        holder.imageView.setImageResource(R.drawable.toi);
        holder.mobileTextView.setText(subscription.getBrand_name());
        String dates = "Start: " + subscription.getStart_date();
        if (subscription.getStop_date() != null) {
            // With a stop date the text has two lines, Start then Stop; without one, only the
            // Start line appears.
            dates += "\nStop: " + subscription.getStop_date();
        }
        // Both fields are set visible on every bind, so a recycled row always shows them.
        holder.startDateTextView.setVisibility(View.VISIBLE);
        holder.startDateTextView.setText(dates);
        holder.newspaperTextView.setVisibility(View.VISIBLE);
        holder.newspaperTextView.setText(subscription.getStatus());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return subscriptionList.size();
    }
}
