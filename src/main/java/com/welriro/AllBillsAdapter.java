/*
 * Turns each bill into a row of the item_customer layout showing the brand name, the billing
 * month, the amount with the status beneath it, and a fixed image. Tapping a row passes that row's
 * bill to the OnBillClickListener supplied by the screen. The row count comes straight from the
 * list handed to the constructor.
 */
package com.welriro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welriro.model.DataItem;

import java.util.List;

public class AllBillsAdapter extends RecyclerView.Adapter<AllBillsAdapter.CustomerViewHolder> {

    private List<DataItem> dataItems;
    private OnBillClickListener onBillClickListener;

    // Define an interface for handling item click events
    public interface OnBillClickListener {
        void onBillClick(DataItem item);
    }

    /**
     * The list reference is stored as given, so the adapter shows whatever that list holds when it
     * rebinds.
     */
    public AllBillsAdapter(List<DataItem> dataItems, OnBillClickListener listener) {
        this.dataItems = dataItems;
        this.onBillClickListener = listener;
    }


    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer, parent, false);
        return new CustomerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position)
    {


        DataItem bill = dataItems.get(position);
        holder.nameTextView.setText(bill.getBrand_name());
        holder.imageView.setImageResource(R.drawable.ic_launcher_screen);
        holder.mobileTextView.setText(bill.getBilling_month());
        holder.newspaperTextView.setVisibility(View.VISIBLE);
        // The amount and the status go on two lines of one view; for example, a total of 120 shows
        // as "₹120" with the status on the line below.
        holder.newspaperTextView.setText("\u20b9" + bill.getTotal_amount() + "\n" + bill.getStatus());

        // A new listener is set on every bind and captures the bill for this position, so a
        // recycled row never reports the bill it showed before.
        holder.itemView.setOnClickListener(v -> {
            // With a null listener, taps on a row do nothing.
            if (onBillClickListener != null) {
                onBillClickListener.onBillClick(bill);

            }
        });

    }

    @Override
    public int getItemCount()
    {
        return dataItems.size();
    }

    public static class CustomerViewHolder extends RecyclerView.ViewHolder
    {
        TextView nameTextView, mobileTextView, newspaperTextView, startDateTextView;
        ImageView imageView;

        public CustomerViewHolder(@NonNull View itemView)
        {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            mobileTextView = itemView.findViewById(R.id.mobileTextView);
            newspaperTextView = itemView.findViewById(R.id.newspaperTextView);
            startDateTextView = itemView.findViewById(R.id.startDateTextView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
