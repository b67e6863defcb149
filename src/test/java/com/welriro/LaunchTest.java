/*
 * Robolectric tests of the launch flow, run without a server. routeFromSplash writes a login_type
 * and login pair, or nothing, to the "newspaper" preferences, opens SplashActivity and advances
 * the main looper's clock to see which screen it starts and when. clickOnChooser taps one button
 * of ChooseUserTypeActivity and returns the screen it starts.
 */
package com.welriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.welriro.userApp.UI.MainActivity;
import com.welriro.vendoepayment.VendorPaymentMainActivity;
import com.welriro.vendor.VendorLoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash screen routes by the stored login; the chooser opens either login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashRoutesByStoredLoginAfterItsDelay() {
        // Type "1" leads to the vendor screens and "2" to the customer ones; login must be "true"
        // to reach the home screen, and any other value, even an empty one, goes to that side's
        // login.
        assertEquals(ChooseUserTypeActivity.class.getName(), routeFromSplash(null, null));
        assertEquals(VendorPaymentMainActivity.class.getName(), routeFromSplash("1", "true"));
        assertEquals(VendorLoginActivity.class.getName(), routeFromSplash("1", ""));
        assertEquals(MainActivity.class.getName(), routeFromSplash("2", "true"));
        assertEquals(LoginActivity.class.getName(), routeFromSplash("2", "false"));
    }

    @Test
    public void chooserOpensCustomerOrVendorLogin() {
        assertEquals(LoginActivity.class.getName(), clickOnChooser(R.id.customer));
        assertEquals(VendorLoginActivity.class.getName(), clickOnChooser(R.id.vendor));
    }

    private static String routeFromSplash(String loginType, String login) {
        // clear() drops what an earlier call stored, so each case sees only its own keys.
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("newspaper", Context.MODE_PRIVATE).edit().clear();
        if (loginType != null) {
            editor.putString("login_type", loginType).putString("login", login);
        }
        // commit writes synchronously, so the splash reads the new values.
        editor.commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Nothing has started after two seconds but something has by three, so the splash's delay
        // lies between them.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static String clickOnChooser(int button) {
        Activity chooser = Robolectric.buildActivity(ChooseUserTypeActivity.class).setup().get();
        chooser.findViewById(button).performClick();
        // Both the splash and the chooser finish themselves when they hand over to the next
        // screen.
        assertTrue(chooser.isFinishing());
        return shadowOf(chooser).getNextStartedActivity().getComponent().getClassName();
    }
}
