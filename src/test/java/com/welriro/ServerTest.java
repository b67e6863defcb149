package com.welriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.welriro.api.ApiClient;
import com.welriro.api.ApiService;
import com.welriro.model.CustomerRequest;
import com.welriro.model.SubscriptionData;
import com.welriro.stubserver.StubServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the tests: each test gets a fresh stand-in server, and the app is pointed at it through
 * its base URL setting.
 */
public abstract class ServerTest {
    protected StubServer server;
    protected ApiService api;

    @Before
    public void startServer() {
        // A device creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.welriro.com.squareup.picasso");
        // Port 0 asks for any free port, and getPort reports the one taken.
        server = new StubServer(0);
        server.start();
        // Must be set before getApiService, so the client points at this server's port.
        System.setProperty("welriro.api.url", "http://localhost:" + server.getPort() + "/api/");
        api = ApiClient.getApiService();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where the app's callbacks arrive, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is ten seconds of real time, because server answers come from other threads
        // on their own schedule.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before checking, so a condition that holds after queued work returns without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The short sleep gives network threads time to post their answers.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given real time, so answers under way arrive. */
    protected static void runLooperFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * With the server down, opens the screen and checks that a failed load is asked again only after
     * three seconds, and no more once the screen is closed; failures counts the failed loads.
     */
    protected void assertRetriedAfterADelayWhileOpen(Class<? extends Activity> screen, IntSupplier failures) {
        server.stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        waitUntil(() -> failures.getAsInt() > 0);
        // A short real-time window shows that no second load happens before the delay.
        runLooperFor(300);
        assertEquals(1, failures.getAsInt());
        // Advancing the looper clock three seconds releases the delayed retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> failures.getAsInt() == 2);
        // Once the screen is destroyed, another three seconds must bring no further load.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        runLooperFor(300);
        assertEquals(2, failures.getAsInt());
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("newspaper", Context.MODE_PRIVATE);
    }

    /** Registers a customer on the server and returns its id. */
    protected int registerCustomer(String phone, String name) throws IOException {
        return api.registerCustomer(new CustomerRequest(phone, name, name + "@example.com", "1 Main Road",
                "0", "0", "1", "1", "3")).execute().body().getCustomer().getId();
    }

    /** Stores a customer's login as LoginActivity does. */
    protected static void logIn(int customerId, String name) {
        // Uses the same keys and values as a customer login, so screens open as that customer
        // without the OTP steps.
        prefs().edit().putString("user_id", customerId + "").putString("name", name)
                .putString("login", "true").putString("login_type", "2").commit();
    }

    /** Subscribes the customer to a brand from the given date and returns the subscription id. */
    protected int subscribe(int customerId, String brandId, String startDate) throws IOException {
        SubscriptionData data = new SubscriptionData();
        data.customer_id = customerId + "";
        data.brand_id = brandId;
        data.start_date = startDate;
        data.status = "active";
        // Returns the id the server gave the new subscription.
        return api.createSubscription(data).execute().body().data.id;
    }
}
