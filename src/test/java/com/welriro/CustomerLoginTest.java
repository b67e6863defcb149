/*
 * Robolectric tests of LoginActivity's two-step OTP login against the test server. The first click
 * of login_button with a phone asks for a code, and a later click with the code verifies it. A
 * success starts MainActivity and stores the customer's id, name and login flags in the
 * "newspaper" preferences; failures show a toast and start nothing.
 */
package com.welriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.welriro.userApp.UI.MainActivity;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerLoginTest extends ServerTest {
    private LoginActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Enters the phone, clicks login and returns the toast. */
    private String requestOtp(String phone) {
        ((EditText) activity.findViewById(R.id.phoneEditText)).setText(phone);
        activity.findViewById(R.id.login_button).performClick();
        // The toast arrives with the server's answer, so the looper is run until one is shown.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Asks for an OTP on the screen, which must not show the code, and returns the code the phone
     * gets: the stand-in answers it in its reply, and a new request replaces the one sent.
     */
    private String textedOtp(String phone) throws IOException {
        assertEquals("OTP Sent", requestOtp(phone));
        return api.sendOtp(phone).execute().body().getOtp();
    }

    private void submitOtp(String otp) {
        ((EditText) activity.findViewById(R.id.otpEditText)).setText(otp);
        activity.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void otpLoginOpensHomeAndStoresCustomer() throws Exception {
        int id = registerCustomer("9100000001", "Asha");
        String otp = textedOtp("9100000001");
        assertEquals(6, otp.length());
        submitOtp(otp);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it pulls, because
        // getNextStartedActivity removes it from the queue.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(id + "", prefs().getString("user_id", null));
        assertEquals("Asha", prefs().getString("name", null));
        assertEquals("true", prefs().getString("login", null));
        // login_type "2" marks a customer login, the value the splash screen routes to
        // MainActivity.
        assertEquals("2", prefs().getString("login_type", null));
    }

    @Test
    public void wrongOtpFails() throws Exception {
        registerCustomer("9100000001", "Asha");
        String otp = textedOtp("9100000001");
        // Clearing the toasts makes the wait below see only the verification result, not the
        // earlier "OTP Sent".
        ShadowToast.reset();
        // Adds one modulo a million and pads to six digits, so the code always differs but keeps
        // its length: 123456 becomes 123457, and 999999 becomes 000000.
        submitOtp(String.format("%06d", (Integer.parseInt(otp) + 1) % 1000000));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("OTP verification failed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownPhoneGetsNoOtp() {
        // The phone is not registered, so the server refuses to send a code.
        assertEquals("Failed to send OTP", requestOtp("9199999999"));
    }

    @Test
    public void signupLinkOpensSignup() {
        activity.findViewById(R.id.signup_redirect_button).performClick();
        assertEquals(SignupActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
