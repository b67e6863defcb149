/*
 * Walks the customer's subscribe path: the newspaper list and its toolbar search, the date picker
 * a tap opens, then PayBills, checking the result through the api and on MainActivity. Choices
 * pass between screens through shared preferences, which the test reads with prefs(). Two shorter
 * tests cover a failed brand load, by aiming the client at an unreachable address, and the pay
 * button's progress bar.
 */
package com.welriro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.welriro.model.Brand;
import com.welriro.userApp.UI.MainActivity;
import com.welriro.userApp.UI.NewspaperListActivity;
import com.welriro.vendormodel.StoppedSubscription;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Browse, search and subscribe from a date, then the payment screen and home. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeAndPayTest extends ServerTest {

    @Test
    public void searchPickAndSubscribeFromDate() throws Exception {
        int id = registerCustomer("9100000001", "Asha");
        logIn(id, "Asha");
        NewspaperListActivity activity = Robolectric.buildActivity(NewspaperListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null);
        // With no query, the adapter holds all 5 brands the backend returns.
        assertEquals(5, list.getAdapter().getCount());

        ((SearchView) ((Toolbar) activity.findViewById(R.id.custom_toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView()).setQuery("herald", false);
        // The count is checked right after setQuery with no wait, so the filtering has to take
        // effect synchronously; submit is false, so only the typed text filters.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("The Daily Herald", ((Brand) list.getAdapter().getItem(0)).getName());

        // The tap stores the brand's name and id in preferences and opens a DatePickerDialog,
        // which getLatestDialog then returns.
        shadowOf(list).performItemClick(0);
        assertEquals("The Daily Herald", prefs().getString("selected_newspaper", null));
        assertEquals("1", prefs().getString("selected_brand_id", null));
        LocalDate start = LocalDate.now().plusDays(3);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence getMonthValue() - 1; three days ahead keeps the
        // start in the future.
        picker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // PayBills is started only after the subscribe reply, so the test waits for an intent to
        // appear before consuming it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PayBills.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Row 0 is the customer's only subscription, the one the picker created; the backend
        // stores its start date in ISO form with zero padding.
        StoppedSubscription sub = api.getCustomersubscription(id + "").execute().body().getData().get(0);
        assertEquals("active", sub.getStatus());
        assertEquals("1", sub.getBrand_id());
        assertEquals(start.toString(), sub.getStart_date());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity shows the start date unpadded, so day 7 of month 3 appears ending in -3-7
        // and not -03-07.
        assertEquals(start.getYear() + "-" + start.getMonthValue() + "-" + start.getDayOfMonth(),
                ((TextView) home.findViewById(R.id.starteddate)).getText().toString());
    }

    @Test
    public void failedBrandLoadShowsToast() {
        // Nothing listens on port 1 of localhost, so the brand request fails with a connection
        // error; the property is set before the activity is built, so the client reads the failing
        // address.
        System.setProperty("welriro.api.url", "http://localhost:1/api/");
        Robolectric.buildActivity(NewspaperListActivity.class).setup();
        waitUntil(() -> "Failed to load brands".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payBillsShowsPaperAndSendsPayment() {
        // commit() writes synchronously, so PayBills finds the name when it reads preferences
        // during setup.
        prefs().edit().putString("selected_newspaper", "City Times").commit();
        PayBills activity = Robolectric.buildActivity(PayBills.class).setup().get();
        assertEquals("City Times", ((TextView) activity.findViewById(R.id.txt_newspaper)).getText().toString());
        View progress = activity.findViewById(R.id.progressBar);
        activity.findViewById(R.id.paybutton).performClick();
        // The bar turns visible synchronously on the click and turns GONE only once the payment
        // call has answered.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitUntil(() -> progress.getVisibility() == View.GONE);
    }
}
