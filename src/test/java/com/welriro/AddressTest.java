/*
 * Robolectric tests of the delivery-address steps, run against the server ServerTest starts for
 * each test. The first test drives StateAndTimeActivity through address, state and a picked date,
 * then builds DetailActivity from the intent it starts and checks the summary. The others show
 * BottomSheetDialog over a DetailActivity, wait for its state and city lists to load from the
 * server, and check what reaches the "MyPrefs" preferences, including when the server is down.
 */
package com.welriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Address, state and date, then the summary; and the address/state/city sheet. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ServerTest {

    @Test
    public void addressStateAndDateShownInSummary() {
        // The newspaper name stored here appears as the second line of the summary.
        prefs().edit().putString("selected_newspaper", "City Times").commit();
        StateAndTimeActivity activity = Robolectric.buildActivity(StateAndTimeActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.address)).setText("12 Beach Road");
        ((Spinner) activity.findViewById(R.id.state_spinner)).setSelection(11);
        // Clicking the date field opens a DatePickerDialog, which ShadowDialog then returns as the
        // latest dialog.
        activity.findViewById(R.id.dateTextView).performClick();
        LocalDate day = LocalDate.now().plusDays(2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, hence the minus one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field shows day/month/year with no leading zeros, so a single-digit day or month
        // stays one digit.
        String date = day.getDayOfMonth() + "/" + day.getMonthValue() + "/" + day.getYear();
        TextView dateView = activity.findViewById(R.id.dateTextView);
        // The field is filled by the picker's callback, so the looper is run until the text
        // matches.
        waitUntil(() -> date.equals(dateView.getText().toString()));
        activity.findViewById(R.id.next).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        // Expected summary: date, newspaper, an empty line, the address, then the state at
        // position 11 followed by the country.
        assertEquals(date + "\nCity Times\n\n12 Beach Road\nKerala India",
                ((TextView) detail.findViewById(R.id.dateTextView)).getText().toString());
    }

    @Test
    public void sheetLoadsStatesAndCitiesAndStoresChoice() {
        BottomSheetDialog sheet = new BottomSheetDialog();
        sheet.show(Robolectric.buildActivity(DetailActivity.class).setup().get().getSupportFragmentManager(), "s");
        waitUntil(() -> sheet.getView() != null);
        Spinner states = sheet.getView().findViewById(R.id.state_spinner);
        Spinner cities = sheet.getView().findViewById(R.id.city_spinner);
        // The server sends four states on load, and the city list holds the three cities of the
        // selected first state.
        waitUntil(() -> states.getCount() == 4 && cities.getCount() == 3);
        assertEquals("Goa", states.getItemAtPosition(3));
        assertEquals("Pune", cities.getItemAtPosition(0));

        states.setSelection(3);
        // Goa has no cities, so the city spinner shows the placeholder entry in their place.
        waitUntil(() -> "No cities available".equals(cities.getItemAtPosition(0)));
        states.setSelection(1);
        waitUntil(() -> "Bengaluru".equals(cities.getItemAtPosition(0)));
        ((TextView) sheet.getView().findViewById(R.id.address)).setText("5 MG Road");
        sheet.getView().findViewById(R.id.next).performClick();
        // Next removes the sheet once the choice is stored, so isAdded going false marks the end.
        waitUntil(() -> !sheet.isAdded());
        SharedPreferences my = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        assertEquals("5 MG Road", my.getString("address", null));
        assertEquals("Karnataka", my.getString("state", null));
        assertEquals("Bengaluru", my.getString("city", null));
    }

    @Test
    public void sheetNextWithoutStatesStoresNothing() {
        // Stopping the server first makes the state load fail, which shows a toast instead of
        // filling the spinners.
        server.stop();
        BottomSheetDialog sheet = new BottomSheetDialog();
        sheet.show(Robolectric.buildActivity(DetailActivity.class).setup().get().getSupportFragmentManager(), "s");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        sheet.getView().findViewById(R.id.next).performClick();
        // With no states loaded, Next neither closes the sheet nor writes any preference.
        assertTrue(sheet.isAdded());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
