/*
 * Covers the vendor side: OTP login, the three tabs of VendorPaymentMainActivity, and
 * AddCustomerActivity. Vendor 3, reached through phone 9000000003, is the vendor throughout,
 * chosen either by logging in or by writing user_id 3 into preferences. Data is seeded through the
 * api client before a screen is built, and the screen's asynchronous loads are awaited with
 * waitUntil. Each tab's rows come from the RecyclerView that its page fragment shows as its root
 * view. ViewPager2 tags page fragments "f" plus their position, which is how rowNames and the
 * cancelled-tab check find them.
 */
package com.welriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welriro.model.CustomerRequest;
import com.welriro.model.DataItem;
import com.welriro.vendoepayment.PaymentDoneCustomerList;
import com.welriro.vendoepayment.PaymentNotRecieved;
import com.welriro.vendoepayment.SubscriptionCancel;
import com.welriro.vendoepayment.VendorPaymentMainActivity;
import com.welriro.vendor.AddCustomerActivity;
import com.welriro.vendor.VendorLoginActivity;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Vendor login, the three payment tabs, adding a customer. */
@RunWith(RobolectricTestRunner.class)
public class VendorTest extends ServerTest {

    @Test
    public void vendorLogsInWithTheOtpAndOpensPayments() throws Exception {
        Activity login = Robolectric.buildActivity(VendorLoginActivity.class).setup().get();
        // requestOtp leaves the OTP field showing, so the same button now submits the code instead
        // of requesting one.
        String otp = requestOtp(login, "9000000003");
        type(login, R.id.otpEditText, otp);
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishes itself after starting the payments screen, so isFinishing
        // marks the end of the asynchronous login.
        waitUntil(login::isFinishing);

        assertEquals(VendorPaymentMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The vendor's id, 3, is stored as text, and login and login_type are strings too;
        // login_type holds 1 after a vendor login.
        assertEquals("3", prefs().getString("user_id", ""));
        assertEquals("true", prefs().getString("login", ""));
        assertEquals("1", prefs().getString("login_type", ""));
    }

    @Test
    public void wrongOtpShowsTheServersMessage() throws Exception {
        Activity login = Robolectric.buildActivity(VendorLoginActivity.class).setup().get();
        String otp = requestOtp(login, "9000000003");
        // The wrong code is chosen to differ from the real one, since a random six-digit code
        // could itself be 000000.
        type(login, R.id.otpEditText, otp.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_button).performClick();
        // This is the text StubApi sends with its 401 for a mismatched code, shown as the toast
        // unchanged.
        waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        // An empty login flag shows nothing was written to preferences after the failure.
        assertEquals("", prefs().getString("login", ""));
    }

    @Test
    public void tabsShowPaidBillsAndTheVendorsCustomerSubscriptions() throws Exception {
        // Every subscription starts on the first of the current month, so each has exactly one
        // bill month, running up to today.
        String first = LocalDate.now().withDayOfMonth(1).toString();
        int paying = registerCustomer("9100000001", "Asha");
        // Registered through the raw api instead of registerCustomer; the expected names below
        // show none of this customer's rows in vendor 3's tabs.
        int otherVendors = api.registerCustomer(new CustomerRequest("9100000009", "Omar", "omar@example.com",
                "1 Main Road", "0", "0", "1", "1", "4")).execute().body().getCustomer().getId();
        int stopping = registerCustomer("9100000002", "Bala");
        subscribe(paying, "1", first);
        // The paying customer has one subscription and one month, so index 0 is the only bill;
        // paying its own total makes it paid.
        DataItem bill = api.getcustomerAllbills(paying + "").execute().body().getData().get(0);
        api.submitPayment(bill.getId() + "", bill.getTotal_amount() + "", "upi", "T1").execute();
        for (int customer : new int[] {otherVendors, stopping}) {
            // subscribe returns the new subscription's id, passed as text; a stop date of today is
            // accepted because it is not before the start date.
            api.stopSubscription(subscribe(customer, "2", first) + "", LocalDate.now().toString()).execute();
        }
        // Selects vendor 3 directly, without going through login.
        prefs().edit().putString("user_id", "3").commit();

        FragmentActivity main = Robolectric.buildActivity(VendorPaymentMainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Subscription Canceled", tabs.getTabAt(2).getText().toString());

        // Only Asha has a paid bill, so the first tab lists her alone; Bala's stopped subscription
        // produced no payment.
        assertEquals(Arrays.asList("Asha"), rowNames(main, 0));
        for (int tab = 1; tab <= 2; tab++) {
            ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
            assertEquals(Arrays.asList("Asha", "Bala"), rowNames(main, tab));
        }
        // In the cancelled tab, row 1 is Bala's subscription, and its newspaperTextView shows the
        // subscription status, here stopped.
        RecyclerView cancelled = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("f2").getView();
        assertEquals("stopped", ((TextView) cancelled.getChildAt(1).findViewById(R.id.newspaperTextView)).getText());
    }

    @Test
    public void emptyPaymentsShowNoData() {
        // Vendor 3 has no customers yet, so the empty answer is reported with this toast.
        prefs().edit().putString("user_id", "3").commit();
        Robolectric.buildActivity(VendorPaymentMainActivity.class).setup();
        waitUntil(() -> "No Data found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tabsLeftBeforeTheirAnswerShowNothing() {
        prefs().edit().putString("user_id", "3").commit();
        // Each tab fragment is added to a bare FragmentActivity and removed at once, so it is
        // detached while its request is still pending; once the replies arrive they must show no
        // toast.
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        for (Fragment tab : new Fragment[] {new PaymentDoneCustomerList(), new PaymentNotRecieved(), new SubscriptionCancel()}) {
            fm.beginTransaction().add(tab, null).commitNow();
            fm.beginTransaction().remove(tab).commitNow();
        }
        runLooperFor(500);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fabAddsACustomerUnderTheVendor() throws Exception {
        prefs().edit().putString("user_id", "3").commit();
        Activity main = Robolectric.buildActivity(VendorPaymentMainActivity.class).setup().get();
        // The fab only starts AddCustomerActivity; the test builds that activity itself, since
        // Robolectric does not launch started intents.
        main.findViewById(R.id.fab).performClick();
        assertEquals(AddCustomerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Activity add = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        type(add, R.id.etName, "Chitra");
        type(add, R.id.etMobile, "9100000003");
        add.findViewById(R.id.btnSubmit).performClick();
        waitUntil(add::isFinishing);
        assertEquals("Customer added", ShadowToast.getTextOfLatestToast());
        // StubApi's customerSendOtp answers 404 for an unknown phone, so a successful call proves
        // the customer now exists on the backend.
        assertTrue(api.sendOtp("9100000003").execute().isSuccessful());
    }

    @Test
    public void failedRegistrationKeepsTheForm() throws Exception {
        // Registering the phone first makes the form's submission hit the duplicate-phone check.
        registerCustomer("9100000004", "Dev");
        Activity add = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        type(add, R.id.etName, "Dev again");
        type(add, R.id.etMobile, "9100000004");
        add.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast joins the screen's prefix with the backend's phone error, and the form stays
        // open so the user can correct it.
        assertEquals("Failed to add customer: The phone has already been taken.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /**
     * Asks for an OTP on the login screen, which must not show the code, and returns the code the
     * phone gets: the stand-in answers it in its reply, and a new request replaces the one sent.
     */
    private String requestOtp(Activity login, String phone) throws IOException {
        // The same login_button requests the code here and, once the OTP field shows, submits it.
        type(login, R.id.phoneEditText, phone);
        login.findViewById(R.id.login_button).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("OTP Sent", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.otpEditText).getVisibility());
        // No activity has started, so the first click only requested a code and did not log in.
        assertNull(shadowOf(login).peekNextStartedActivity());
        return api.vendorsendOtp(phone).execute().body().getOtp();
    }

    /**
     * EditText extends TextView, so the cast covers the input fields this is used on.
     */
    private static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    /** Waits for the tab's list to fill and returns the customer names of its rows. */
    private static List<String> rowNames(FragmentActivity main, int tab) {
        // The page fragment exists only after ViewPager2 creates it, and its list has children
        // only after the fetch answers and layout runs, so both are checked inside the wait.
        waitUntil(() -> {
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + tab);
            return page != null && ((RecyclerView) page.getView()).getChildCount() > 0;
        });
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("f" + tab).getView();
        List<String> names = new ArrayList<>();
        // Only rows that are laid out are children, so this reads every row only while the whole
        // list fits on the screen.
        for (int row = 0; row < list.getChildCount(); row++) {
            names.add(((TextView) list.getChildAt(row).findViewById(R.id.nameTextView)).getText().toString());
        }
        return names;
    }
}
