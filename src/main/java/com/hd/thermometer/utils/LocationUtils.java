/*
 * Static helpers over the system LocationManager: checking whether GPS exists and is on, sending
 * the user to location settings, and reading a position. Latitude and longitude each come from a
 * separate scan of last known locations, so two calls can read different fixes if a newer one
 * arrives in between. Nothing here requests a fresh fix; a position exists only if some enabled
 * provider has one cached.
 */
package com.hd.thermometer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.List;

public class LocationUtils {

    /**
     * Reports whether the device has a GPS provider at all, switched on or not. Without a location
     * service it returns false.
     */
    public static boolean hasGPSDevice(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return false;
        List<String> providers = locationManager.getAllProviders();
        return providers != null && providers.contains(LocationManager.GPS_PROVIDER);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The null check short-circuits, so a missing service gives false instead of an exception.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens the system location settings; the result comes back to the activity under requestCode.
     */
    public static void enableLoc(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    /**
     * 0 when no enabled provider has a last known location.
     */
    public static double getLatitude(Context context) {
        Location location = getLastLocation(context);
        // 0 is also a real latitude, so a missing fix cannot be told from the equator by the value
        // alone.
        return location == null ? 0 : location.getLatitude();
    }

    public static double getLongtitude(Context context) {
        Location location = getLastLocation(context);
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * The newest last known location over the enabled providers; null without permission.
     */
    private static Location getLastLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return null;
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers. An empty list leaves best null.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the fix with the greatest time. For example, gps at 1000 and network at
                // 2000 gives the network fix. On equal times the first one seen stays.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
