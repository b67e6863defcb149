/*
 * Tests the customer's ways of stopping a subscription: the list screen with its confirm dialog,
 * and StartStopSheetDialog hosted on a DetailActivity. Each test seeds data through the inherited
 * api client, drives the UI, and waits with waitUntil for the asynchronous reply. It then reads
 * the subscription back through the api to check what the backend stored. Toast text is the signal
 * of success or failure, and an absent toast is the signal that nothing was reported.
 */
package com.welriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welriro.userApp.UI.SubscriptionActivity;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The subscription list, stopping one, and the stop-subscription bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class StopSubscriptionTest extends ServerTest {
    /**
     * Evaluated once when the class loads, so every test in a run uses the same start date even if
     * the run crosses midnight.
     */
    private static final String TODAY = LocalDate.now().toString();

    /**
     * Registers a customer, runs the inherited logIn for them, and adds subscriptions to brands 1
     * and 2 in that order; the tests read rows 0 and 1 in that same order.
     */
    private int customerWithSubscriptions() throws IOException {
        int id = registerCustomer("9100000002", "Bina");
        logIn(id, "Bina");
        subscribe(id, "1", TODAY);
        subscribe(id, "2", TODAY);
        return id;
    }

    /**
     * Goes straight to the api and not through the UI, so each status is the one the backend holds
     * after the screen acted.
     */
    private String status(int customerId, int row) throws IOException {
        return api.getCustomersubscription(customerId + "").execute().body().getData().get(row).getStatus();
    }

    /**
     * Clicks the positive button of the most recent dialog; that dialog must be an androidx
     * AlertDialog or the cast fails.
     */
    private static void pressYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listShowsSubscriptionsAndStopsOne() throws Exception {
        int id = customerWithSubscriptions();
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills only after the asynchronous fetch, so the test waits for two row views
        // instead of asserting at once.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("The Daily Herald", ((TextView) list.getChildAt(0).findViewById(R.id.nameTextView)).getText());
        assertEquals("Morning Chronicle", ((TextView) list.getChildAt(1).findViewById(R.id.nameTextView)).getText());

        // Stopping the second row (brand 2) while row 0 stays active shows that the click acts
        // only on its own row's subscription.
        list.getChildAt(1).findViewById(R.id.stopsubscription).performClick();
        pressYes();
        waitUntil(() -> "Success: Subscription stopped".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("active", status(id, 0));
        assertEquals("stopped", status(id, 1));
    }

    @Test
    public void stoppingUnknownSubscriptionShowsServerError() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // No subscription has id 999, so the backend answers 404 and the toast carries that code;
        // the double colon belongs to the expected text.
        activity.showStopSubscriptionDialog("999");
        pressYes();
        waitUntil(() -> "Server error:: 404".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * show() commits the fragment asynchronously, so the sheet has no view until the main looper
     * runs, hence the wait before returning it.
     */
    private static StartStopSheetDialog showSheet() {
        StartStopSheetDialog sheet = new StartStopSheetDialog();
        sheet.show(Robolectric.buildActivity(DetailActivity.class).setup().get().getSupportFragmentManager(), "s");
        waitUntil(() -> sheet.getView() != null);
        return sheet;
    }

    @Test
    public void sheetStopsSubscriptionWithStoredId() throws Exception {
        int id = customerWithSubscriptions();
        assertEquals(1, id); // the sheet stops subscription <user_id>, here subscription 1
        StartStopSheetDialog sheet = showSheet();
        sheet.getView().findViewById(R.id.ok).performClick();
        waitUntil(() -> "Success: Subscription stopped".equals(ShadowToast.getTextOfLatestToast()));
        // The sheet removes itself after a successful reply; isAdded turns false once that removal
        // is committed.
        waitUntil(() -> !sheet.isAdded());
        assertEquals("stopped", status(id, 0));
    }

    @Test
    public void sheetCancelDismissesWithoutCall() throws Exception {
        int id = customerWithSubscriptions();
        StartStopSheetDialog sheet = showSheet();
        sheet.getView().findViewById(R.id.cancel).performClick();
        waitUntil(() -> !sheet.isAdded());
        // No toast and an unchanged status together show that cancel closed the sheet without
        // sending a stop request.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("active", status(id, 0));
    }

    @Test
    public void sheetClosedBeforeTheAnswerStopsWithAsciiDigitsUnderAnArabicLocale() throws Exception {
        int id = customerWithSubscriptions();
        Locale locale = Locale.getDefault();
        // The default locale is switched only around the sheet's part and restored in finally, so
        // later tests and the status lookup run under the original locale.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            StartStopSheetDialog sheet = showSheet();
            sheet.getView().findViewById(R.id.ok).performClick();
            // dismissNow removes the sheet synchronously, before the reply can arrive; the test
            // then expects the stop to reach the backend while no toast appears from the detached
            // sheet.
            sheet.dismissNow();
            // Gives the pending request time to finish and its callback to run before the
            // assertions look for a toast.
            runLooperFor(500);
        } finally {
            Locale.setDefault(locale);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("stopped", status(id, 0));
    }
}
