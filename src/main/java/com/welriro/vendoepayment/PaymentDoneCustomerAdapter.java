/*
 * RecyclerView adapter that renders each Bill as one row of the item_customer layout. A row shows
 * the customer name, the total amount with a rupee sign, and the billing month converted from
 * yyyy-MM-dd into a full English month name and a two-digit year. The list passed to the
 * constructor is kept by reference. PaymentDoneCustomerList builds a new adapter for each response
 * instead of changing this one. Because the rows reuse a generic customer layout, the views named
 * for a mobile number and a start date carry bill data.
 */
package com.welriro.vendoepayment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welriro.R;
import com.welriro.vendormodel.Bill;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PaymentDoneCustomerAdapter extends RecyclerView.Adapter<PaymentDoneCustomerAdapter.CustomerViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder; the adapter never changes it.
     */
    private List<Bill> billList;

    public PaymentDoneCustomerAdapter(List<Bill> billList) {
        this.billList = billList;
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder holder, int position) {
        Bill bill = billList.get(position);
        holder.nameTextView.setText(bill.getCustomer_name());
        // The view named for a mobile number holds the bill total in this adapter.
        holder.mobileTextView.setText("Total Amount: ₹" + bill.getTotal_amount());

        // Show the raw billing month; the start date view stays hidden
        holder.newspaperTextView.setVisibility(View.VISIBLE);
        holder.startDateTextView.setVisibility(View.GONE);
        holder.newspaperTextView.setText("Billing Month: " + bill.getBilling_month());
        holder.startDateTextView.setText("Billing Month: " + bill.getBilling_month());
        // Parse the date
        String dateString = bill.getBilling_month();
        // Locale.ENGLISH keeps the parse independent of the device locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        // Parse the input date string into a Date object
        Date date = null;
        try {
            // parse reads from the start of the string and ignores trailing text, so
            // 2024-03-01T10:00 parses as 2024-03-01. A value that fails to parse is rethrown
            // unchecked from onBindViewHolder.
            date = inputFormat.parse(dateString);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // Create formatters for month and year
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH); // Full month name
        SimpleDateFormat yearFormat = new SimpleDateFormat("yy"); // Last 2 digits of year

        // Format the date into the desired output
        String month = monthFormat.format(date);
        String year = yearFormat.format(date);

        // Set the formatted result
        holder.startDateTextView.setText("Billing Month: " + month + " " + year);

        // Every row shows the same launcher drawable, whatever the bill.
        holder.imageView.setImageResource(R.drawable.ic_launcher_screen);
    }

    @Override
    public int getItemCount() {
        return billList.size();
    }

    /**
     * Looks up the row's five views once when the row is inflated, so binding can set them without
     * searching the layout again.
     */
    public static class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView, mobileTextView, newspaperTextView, startDateTextView;
        ImageView imageView;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            mobileTextView = itemView.findViewById(R.id.mobileTextView);
            newspaperTextView = itemView.findViewById(R.id.newspaperTextView);
            startDateTextView = itemView.findViewById(R.id.startDateTextView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
