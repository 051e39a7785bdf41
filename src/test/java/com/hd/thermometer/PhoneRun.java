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
import android.widget.TextView;

import com.hd.thermometer.ui.main.MainActivity;
import com.hd.thermometer.ui.purchase.PurchaseActivity;
import com.hd.thermometer.ui.splash.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's part of a run (README: "Run"): a battery broadcast, the location permissions granted,
 * a last known location from the command line, the launcher activity, time passing, and each
 * activity the app starts built as the system would. On the purchase screen it taps close, as a
 * user who declines. Surefire's default includes don't match this name, so tests don't run it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRun {

    public static void main(String[] args) {
        System.setProperty("run.latitude", args.length > 0 ? args[0] : "48.8566");
        System.setProperty("run.longitude", args.length > 1 ? args[1] : "2.3522");
        Result result = JUnitCore.runClasses(PhoneRun.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(System.getProperty("run.latitude")));
        location.setLongitude(Double.parseDouble(System.getProperty("run.longitude")));
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = null;
        TextView outside = null;
        for (int step = 0; step < 300 && (outside == null || outside.getText().length() == 0); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                Activity activity = start(next);
                System.out.println("started " + activity.getClass().getSimpleName());
                if (activity instanceof PurchaseActivity) {
                    activity.findViewById(R.id.btnClose).performClick();
                } else if (activity instanceof MainActivity) {
                    main = (MainActivity) activity;
                    outside = main.findViewById(R.id.tvOutside);
                }
            }
        }
        if (main == null) throw new AssertionError("the main screen never opened");
        System.out.println("city:        " + text(main, R.id.tvCity));
        System.out.println("outside:     " + text(main, R.id.tvOutside) + " " + text(main, R.id.tvBig));
        System.out.println("description: " + text(main, R.id.tvDescreption));
        System.out.println("humidity:    " + text(main, R.id.tvHumidity));
        System.out.println("wind:        " + text(main, R.id.tvWind));
        System.out.println("battery:     " + text(main, R.id.tvPin));
        System.out.println("cpu:         " + text(main, R.id.tvCPU));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
