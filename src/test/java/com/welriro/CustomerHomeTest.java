/*
 * Robolectric tests of the customer home screen, MainActivity, against the test server. Each test
 * registers a customer, subscribes them to brand "1" from first, stores the login and opens the
 * screen, waiting until the ln view is visible. The report tests pick the brand from a tile's list
 * dialog and choose days in a date picker. They then compare the server's bill for first's month
 * before and after, at 5 per day.
 */
package com.welriro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.RangeDateSelector;
import com.welriro.model.DataItem;
import com.welriro.userApp.UI.MainActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerHomeTest extends ServerTest {
    /** First day of yesterday's month: the subscription starts here and reported days follow it. */
    private final LocalDate first = LocalDate.now().minusDays(1).withDayOfMonth(1);
    private int id;
    private MainActivity activity;

    @Before
    public void open() throws Exception {
        id = registerCustomer("9300000001", "Meera");
        // Because first is taken from yesterday, it always lies before today: on the 1st it is the
        // first of last month, on any other day the first of this month.
        subscribe(id, "1", first.toString());
        logIn(id, "Meera");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for ln to show keeps the tests from clicking tiles before the screen has loaded.
        waitUntil(() -> activity.findViewById(R.id.ln).getVisibility() == View.VISIBLE);
    }

    /** Clicks a home tile and returns the brand list dialog it opens. */
    private ListView brandList(int tile) {
        activity.findViewById(tile).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** The server's bill amount of the subscription for the month of first. */
    private double bill() throws IOException {
        for (DataItem b : api.getcustomerAllbills(id + "").execute().body().getData()) {
            // Billing months are keyed by the ISO form of a month's first day, which is exactly
            // first.toString().
            if (b.getBilling_month().equals(first.toString())) {
                return Double.parseDouble(b.getTotal_amount());
            }
        }
        // Reaching here means the server holds no bill for that month, and the test fails.
        throw new AssertionError("no bill for " + first);
    }

    private static long utc(LocalDate day) {
        // MaterialDatePicker selections are milliseconds at UTC midnight, so days are converted
        // the same way.
        return day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    @Test
    public void homeShowsNameAndSubscribedBrands() {
        assertEquals("Meera", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        ListView list = brandList(R.id.not_req);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("The Daily Herald", list.getAdapter().getItem(0).toString());
    }

    @Test
    public void notRequiredRangeLowersBill() throws Exception {
        double before = bill();
        shadowOf(brandList(R.id.not_req)).performItemClick(0);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DATE_RANGE_PICKER") != null);
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>)
                activity.getSupportFragmentManager().findFragmentByTag("DATE_RANGE_PICKER");
        // The range is set on the picker's private dateSelector field through reflection rather
        // than by tapping the calendar.
        Field selector = MaterialDatePicker.class.getDeclaredField("dateSelector");
        selector.setAccessible(true);
        ((RangeDateSelector) selector.get(picker)).setSelection(new Pair<>(utc(first), utc(first.plusDays(1))));
        picker.requireView().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Product not required reported", ShadowToast.getTextOfLatestToast());
        // The 1e-9 tolerance absorbs rounding from parsing the amount string as a double.
        assertEquals(before - 2 * 5, bill(), 1e-9);
    }

    @Test
    public void notReceivedDayLowersBill() throws Exception {
        double before = bill();
        shadowOf(brandList(R.id.paper_notrecv)).performItemClick(0);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month has one subtracted because DatePicker months count from zero; reporting this
        // single day should take 5 off the bill.
        picker.updateDate(first.getYear(), first.getMonthValue() - 1, first.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not received product reported", ShadowToast.getTextOfLatestToast());
        // The starteddate field then shows the reported day in ISO form.
        assertEquals(first.toString(), ((TextView) activity.findViewById(R.id.starteddate)).getText().toString());
        assertEquals(before - 5, bill(), 1e-9);
    }

    @Test
    public void unreachableServerIsAskedAgainAfterADelayWhileOpen() {
        // Here the failed loads are counted as toasts shown.
        assertRetriedAfterADelayWhileOpen(MainActivity.class, ShadowToast::shownToastCount);
    }
}
