/*
 * Robolectric tests of LocationHelper.requestLocationUpdates, each recording what its listener
 * receives into reports as "lat,long" or "error: message". JUnit builds a new instance for each
 * test, so the activity, its LocationManager and reports start fresh each time, with no permission
 * granted. The shadows of the application and the manager grant permissions, switch providers and
 * feed a fix.
 */
package com.welriro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.welriro.location.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign-up screen's location: no permission or no provider ends in onError, else coordinates. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    private final List<String> reports = new ArrayList<>();

    @Test
    public void withoutPermissionReportsAnError() {
        request();
        assertEquals(List.of("error: Location permission not granted"), reports);
    }

    @Test
    public void withoutProviderReportsAnError() {
        // Coarse permission alone passes the permission check, since the error reported next is
        // about the providers.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        request();
        assertEquals(List.of("error: No location provider enabled"), reports);
    }

    @Test
    public void deliversTheFixOfTheEnabledProvider() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Only the network provider is on, and the fix below comes from it.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        request();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        shadowOf(manager).simulateLocation(fix);
        // The fix reaches the listener through the main looper, so the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("18.52,73.85"), reports);
    }

    private void request() {
        new LocationHelper(activity).requestLocationUpdates(new LocationHelper.LocationListener() {
            @Override
            public void onLocationReceived(double latitude, double longitude) {
                // Concatenating the two doubles gives "18.52,73.85" for the test fix.
                reports.add(latitude + "," + longitude);
            }

            @Override
            public void onError(String message) {
                reports.add("error: " + message);
            }
        });
    }
}
