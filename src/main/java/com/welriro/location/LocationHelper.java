package com.welriro.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Fetches the device location through the framework LocationManager and reports it to a
 * listener on the main thread.
 */
public class LocationHelper {

    /**
     * Receives either coordinates or an error message.
     */
    public interface LocationListener {
        void onLocationReceived(double latitude, double longitude);

        void onError(String message);
    }

    private final Activity activity;
    private final LocationManager locationManager;

    public LocationHelper(Activity activity) {
        this.activity = activity;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Reports the last known location, if any, then one fresh fix. Without a location permission
     * or an enabled GPS or network provider, only onError is called.
     */
    public void requestLocationUpdates(LocationListener listener) {
        // Either fine or coarse permission is enough; the request fails only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onError("Location permission not granted");
            return;
        }

        String provider;
        // GPS is preferred; the network provider is used only when GPS is off.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            listener.onError("No location provider enabled");
            return;
        }

        // The listener may be called twice: once here with a cached fix and again when the fresh
        // fix arrives.
        Location lastKnown = locationManager.getLastKnownLocation(provider);
        if (lastKnown != null) {
            listener.onLocationReceived(lastKnown.getLatitude(), lastKnown.getLongitude());
        }
        // The fresh fix is delivered on the main looper, whichever thread made this call.
        locationManager.requestSingleUpdate(provider,
                location -> listener.onLocationReceived(location.getLatitude(), location.getLongitude()),
                Looper.getMainLooper());
    }
}
