/*
 * Dialog helpers that pass the user's choice back through one-method listeners: a brand list
 * dialog, a Material date-range picker and a platform single-date dialog.
 */
package com.welriro.userApp.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.welriro.model.Brand;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Brand and date pickers; every date is handed back as yyyy-MM-dd text.
 */
public class DialogUtil {

    public interface OnBrandSelectedListener {
        void onBrandSelected(Brand brand);
    }

    public interface OnDateRangeSelectedListener {
        void onDateRangeSelected(String startDate, String endDate);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    public static void showBrandSelectionDialog(Activity activity, List<Brand> brands, OnBrandSelectedListener listener) {
        // names is filled in the same order as brands, so the tapped index which picks the
        // matching Brand.
        String[] names = new String[brands.size()];
        for (int i = 0; i < brands.size(); i++) {
            names[i] = brands.get(i).getName();
        }
        // An empty list gives a dialog with a title and no items, so the listener is never called.
        new AlertDialog.Builder(activity)
                .setTitle("Select Newspaper")
                .setItems(names, (dialog, which) -> listener.onBrandSelected(brands.get(which)))
                .show();
    }

    /**
     * The picker reports UTC midnights, so the dates are formatted in UTC to keep the chosen days.
     */
    public static void showDateRangePicker(FragmentManager fragmentManager, OnDateRangeSelectedListener listener) {
        MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker().build();
        picker.addOnPositiveButtonClickListener(selection -> {
            // A new formatter is made on each click, with Locale.US so the digits stay ASCII
            // whatever the device locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            listener.onDateRangeSelected(format.format(new Date(selection.first)),
                    format.format(new Date(selection.second)));
        });
        // The tag names the picker fragment inside the given FragmentManager.
        picker.show(fragmentManager, "DATE_RANGE_PICKER");
    }

    public static void showSingleDatePicker(Context context, OnDateSelectedListener listener) {
        // The dialog opens on today's date in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        // DatePickerDialog months start at 0, so month + 1 is needed: the third month arrives as 2
        // and is written as 03.
        new DatePickerDialog(context, (view, year, month, day) ->
                listener.onDateSelected(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
