/*
 * Turns a list of subscription records into rows that all use the item_customer layout. Each row
 * shows the brand name, the start date, a fixed image and the status text. The stop control is
 * shown only when the status is exactly "active". A tap on it passes that row's record to the
 * listener given to the constructor.
 */
package com.welriro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welriro.vendormodel.StoppedSubscription;

import java.util.List;

public class SubscribedAdapter extends RecyclerView.Adapter<SubscribedAdapter.CustomerViewHolder> {

    private List<StoppedSubscription> stoppedSubscriptionList;
    private OnSubscriptionClickListener listener;  // Listener for StopSubscription clicks

    // Constructor to accept the listener
    public SubscribedAdapter(List<StoppedSubscription> stoppedSubscriptionList, OnSubscriptionClickListener listener) {
        this.stoppedSubscriptionList = stoppedSubscriptionList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer, parent, false);
        return new CustomerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        StoppedSubscription stoppedSubscription = stoppedSubscriptionList.get(position);

        // Bind data
        holder.nameTextView.setText(stoppedSubscription.getBrand_name());
        holder.imageView.setImageResource(R.drawable.toi);
        // The start date goes into mobileTextView; the view names come from the reused customer
        // layout, not from what they show.
        holder.mobileTextView.setText(stoppedSubscription.getStart_date());
        holder.newspaperTextView.setVisibility(View.VISIBLE);
        // The comparison is exact and case-sensitive, so a status such as "Active" hides the stop
        // control.
        if (stoppedSubscription.getStatus().equals("active")) {
            holder.stopsubscription.setVisibility(View.VISIBLE);
        } else {
            // Visibility is reset on every bind because rows are recycled, and a row reused from
            // an active record would otherwise keep its stop control.
            holder.stopsubscription.setVisibility(View.GONE);
        }
        holder.newspaperTextView.setText(stoppedSubscription.getStatus());

        // Set click listener for the StopSubscription TextView
        holder.stopsubscription.setOnClickListener(v -> {
            // With a null listener the stop control still appears, but taps do nothing.
            if (listener != null) {
                listener.onStopSubscriptionClicked(stoppedSubscription);  // Trigger callback
            }
        });
    }

    @Override
    public int getItemCount() {
        return stoppedSubscriptionList.size();
    }

    public static class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView, stopsubscription, mobileTextView, newspaperTextView, startDateTextView;
        ImageView imageView;

        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            stopsubscription = itemView.findViewById(R.id.stopsubscription);
            mobileTextView = itemView.findViewById(R.id.mobileTextView);
            newspaperTextView = itemView.findViewById(R.id.newspaperTextView);
            startDateTextView = itemView.findViewById(R.id.startDateTextView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
