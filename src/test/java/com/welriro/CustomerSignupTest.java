/*
 * Robolectric tests of SignupActivity against the test server. fill types the form and waits until
 * the state spinner holds its four states with Maharashtra selected and the city spinner its
 * cities with Pune selected. Each test then changes the state or leaves it, submits, and checks
 * the toast, the stored preferences and what the server registered.
 */
package com.welriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.welriro.userApp.UI.MainActivity;
import com.welriro.vendor.Customer;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerSignupTest extends ServerTest {
    private SignupActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
    }

    /** Fills the form and waits for the state and city spinners to load. */
    private void fill(String name, String phone, String email) {
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.address)).setText("7 Lake View");
        Spinner states = activity.findViewById(R.id.state_spinner1);
        Spinner cities = activity.findViewById(R.id.city_spinner1);
        // States and cities both come from the server, so the spinners fill only after the looper
        // delivers the replies.
        waitUntil(() -> states.getCount() == 4 && cities.getCount() > 0);
        assertEquals("Maharashtra", states.getSelectedItem());
        assertEquals("Pune", cities.getSelectedItem());
    }

    @Test
    public void signupOpensHomeAndRegistersCustomerInTheChosenStateAndCity() throws Exception {
        fill("Ravi", "9200000001", "ravi@example.com");
        ((Spinner) activity.findViewById(R.id.state_spinner1)).setSelection(2);
        Spinner cities = activity.findViewById(R.id.city_spinner1);
        waitUntil(() -> "Ahmedabad".equals(cities.getSelectedItem()));
        activity.findViewById(R.id.signup_button).performClick();
        Intent[] next = new Intent[1];
        // The one-element array keeps the started intent, which getNextStartedActivity removes
        // from the queue.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Ravi", prefs().getString("name", null));
        assertEquals("9200000001", prefs().getString("phone", null));
        assertEquals("7 Lake View", prefs().getString("address", null));
        assertEquals("true", prefs().getString("login", null));
        assertEquals("2", prefs().getString("login_type", null));
        Customer customer = registered("9200000001");
        assertEquals(customer.getId() + "", prefs().getString("user_id", null));
        assertEquals("ravi@example.com", customer.getEmail());
        // State spinner position 2 is sent as state id 3, and in the next test position 3 is sent
        // as 4.
        assertEquals("3", customer.getState_id());
        assertEquals("6", customer.getCity_id());
    }

    @Test
    public void stateWithoutCitiesSendsNoCity() throws Exception {
        fill("Ravi", "9200000001", "ravi@example.com");
        Spinner states = activity.findViewById(R.id.state_spinner1);
        Spinner cities = activity.findViewById(R.id.city_spinner1);
        states.setSelection(2);
        waitUntil(() -> "Ahmedabad".equals(cities.getSelectedItem()));
        // Moving from a state with cities to one without checks that the earlier city is not kept.
        states.setSelection(3);
        waitUntil(() -> "No cities available".equals(cities.getSelectedItem()));
        activity.findViewById(R.id.signup_button).performClick();
        waitUntil(() -> shadowOf(activity).getNextStartedActivity() != null);
        Customer customer = registered("9200000001");
        assertEquals("4", customer.getState_id());
        // With only the placeholder city shown, the city id sent is "0".
        assertEquals("0", customer.getCity_id());
    }

    /** The customer the server holds for the phone, read through an OTP login. */
    private Customer registered(String phone) throws IOException {
        // The signup reply is not kept, so the registered record is fetched by asking for an OTP
        // and verifying it, since that reply carries the customer.
        return api.verifyOtp(phone, api.sendOtp(phone).execute().body().getOtp()).execute().body().getCustomer();
    }

    @Test
    public void takenPhoneAndEmailShowServerErrors() throws Exception {
        // registerCustomer uses the name plus "@example.com" as the email, so the form below
        // repeats both the phone and the email.
        registerCustomer("9200000001", "Ravi");
        fill("Ravi", "9200000001", "Ravi@example.com");
        activity.findViewById(R.id.signup_button).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast carries both field errors, each as "Field: message".
        assertTrue(toast, toast.contains("Phone: The phone has already been taken."));
        assertTrue(toast, toast.contains("Email: The email has already been taken."));
        // A refused signup starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
