package com.hd.thermometer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;

import com.hd.thermometer.data.network.ApiConstant;
import com.hd.thermometer.utils.AdUtil.InterstitialUtils;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * What the phone does for the app in a run or a test: the battery broadcast, granted location
 * permissions, a last known location, time passing on the main looper, and building each activity
 * the app starts. The stubs/ server is reached through the JVM proxy settings, with its
 * certificate trusted.
 */
public final class Phone {

    private Phone() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Battery in tenths of a degree Celsius, as BatteryManager reports it. Statics that outlive a
     * test in this JVM are cleared first: activities left on the EventBus, the interstitial, and
     * ButterKnife's click debounce.
     */
    public static void setUp(double latitude, double longitude, int batteryTenths) {
        try {
            for (Field f : new Field[]{EventBus.class.getDeclaredField("defaultInstance"), InterstitialUtils.class.getDeclaredField("instance"), DebouncingOnClickListener.class.getDeclaredField("enabled")}) {
                f.setAccessible(true);
                f.set(null, f.getType() == boolean.class ? true : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Application app = app();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, batteryTenths));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Lets time pass on the main looper, and a little real time for the app's io threads. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Lets time pass until the condition holds; fails after 15 s of real time. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(100);
        }
    }

    /** Builds the next activity the app started, as the system would, or returns null. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the stubs/ server on a free port, points the JVM's http and https proxies at it, and
     * trusts its certificate, as a phone with that certificate installed would.
     */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0, ApiConstant.API_KEY, Paths.get("stubs/server"));
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
        }
        System.setProperty("javax.net.ssl.trustStore", StubServer.KEY_STORE.toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", StubServer.KEY_STORE_PASSWORD);
        return server;
    }

    public static void stopServer(StubServer server) {
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
        server.stop();
    }
}
