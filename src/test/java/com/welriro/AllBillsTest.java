/*
 * Robolectric tests of the AllBills screen against the test server. openLastMonthsBill registers
 * and logs in a customer, subscribes them from the first of last month, waits for the bill list
 * and opens the pay panel on last month's bill. It also sets id, which status() needs in order to
 * ask the server for that customer's first bill.
 */
package com.welriro;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** List all bills, pay one. */
@RunWith(RobolectricTestRunner.class)
public class AllBillsTest extends ServerTest {
    private int id;

    /** Subscribes from the first day of last month, opens the bills and taps last month's bill. */
    private AllBills openLastMonthsBill() throws IOException {
        id = registerCustomer("9100000003", "Chitra");
        logIn(id, "Chitra");
        subscribe(id, "1", YearMonth.now().minusMonths(1).atDay(1).toString());
        AllBills activity = Robolectric.buildActivity(AllBills.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two rows are expected, with last month's bill at position 0.
        waitUntil(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        // The bill is 5 rupees per day of the month: a 31-day month gives ₹155 and a 30-day one
        // ₹150.
        String amount = "\u20b9" + 5 * YearMonth.now().minusMonths(1).lengthOfMonth();
        assertEquals("The Daily Herald", ((TextView) row.findViewById(R.id.nameTextView)).getText());
        assertEquals(amount + "\nunpaid", ((TextView) row.findViewById(R.id.newspaperTextView)).getText());
        row.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_ui).getVisibility());
        assertEquals(amount, ((TextView) activity.findViewById(R.id.txt_pay)).getText());
        return activity;
    }

    private String status() throws IOException {
        return api.getcustomerAllbills(id + "").execute().body().getData().get(0).getStatus();
    }

    @Test
    public void payLastMonthsBill() throws Exception {
        AllBills activity = openLastMonthsBill();
        ((TextView) activity.findViewById(R.id.transactionEditText)).setText("TXN42");
        activity.findViewById(R.id.paybutton).performClick();
        View progress = activity.findViewById(R.id.progressBar);
        // Waiting for the progress bar to hide lets the payment call finish before the server is
        // asked for the status.
        waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals("paid", status());
        assertEquals("Success: Payment successful", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.pay_ui).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The row text changes to paid only once the list has been reloaded, so the looper is run
        // until it does.
        waitUntil(() -> list.getChildCount() == 2 && ((TextView) list.getChildAt(0)
                .findViewById(R.id.newspaperTextView)).getText().toString().endsWith("\npaid"));
    }

    @Test
    public void unreachableServerIsAskedAgainAfterADelayWhileOpen() {
        // No customer is registered here; the helper stops the server, so only the stored login
        // matters.
        logIn(1, "Chitra");
        // Failed loads are counted by the log entries under the API_ERROR tag.
        assertRetriedAfterADelayWhileOpen(AllBills.class, () -> ShadowLog.getLogsForTag("API_ERROR").size());
    }

    @Test
    public void emptyTransactionIdIsRefused() throws Exception {
        AllBills activity = openLastMonthsBill();
        // With the transaction field left empty, the screen refuses before calling the server, so
        // the bill stays unpaid.
        activity.findViewById(R.id.paybutton).performClick();
        assertEquals("Enter Transaction ID", ShadowToast.getTextOfLatestToast());
        assertEquals("unpaid", status());
    }
}
