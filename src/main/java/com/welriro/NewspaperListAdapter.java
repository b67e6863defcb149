/*
 * Shows brands in a list with a name and price per row and narrows the rows by a case-insensitive
 * name search. The constructor keeps a copy of the starting brands as the search source, while the
 * list passed in is the one displayed. filter clears and refills that displayed list, so the
 * caller's list changes along with it.
 */
package com.welriro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welriro.model.Brand;

import java.util.ArrayList;
import java.util.List;

public class NewspaperListAdapter extends ArrayAdapter<Brand> {

    private final Context context;
    private final List<Brand> originalList;
    private final List<Brand> filteredList;

    public NewspaperListAdapter(Context context, List<Brand> brands) {
        super(context, 0, brands);
        // The copy is fixed at construction, so brands added to the caller's list afterwards are
        // lost on the next filter.
        this.originalList = new ArrayList<>(brands);
        this.filteredList = brands;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_adapter, parent, false);
        }

        Brand brand = filteredList.get(position);

        TextView newspaper_price = convertView.findViewById(R.id.newspaper_price);
        TextView newspaperName = convertView.findViewById(R.id.newspaper_name);
        ImageView newspaperImageView = convertView.findViewById(R.id.newspaperImageView);

        newspaperName.setText(brand.getName());
        // The price is followed by a fixed unit label, e.g. a price of 5 shows as "5   1 piece".
        newspaper_price.setText(brand.getPrice() + "   1 piece");

        // Every row gets the same drawable whatever the brand.
        newspaperImageView.setImageResource(R.drawable.toi);

        return convertView;
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    public void filter(String query) {
        query = query.toLowerCase();
        // Example: with brands "Times" and "Hindu", the query "TI" lowercases to "ti" and keeps
        // only "Times"; an empty query restores all brands.
        filteredList.clear();

        if (query.isEmpty()) {
            filteredList.addAll(originalList);
        } else {
            for (Brand brand : originalList) {
                if (brand.getName().toLowerCase().contains(query)) {
                    filteredList.add(brand);
                }
            }
        }
        notifyDataSetChanged();  // Refresh the list
    }
}
