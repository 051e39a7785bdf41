package com.hd.thermometer;

import android.app.Activity;
import android.widget.TextView;

import com.hd.thermometer.ui.main.MainActivity;
import com.hd.thermometer.ui.purchase.PurchaseActivity;
import com.hd.thermometer.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A run of the app (README: "Run"): Phone does the phone's part with the latitude and longitude
 * given, SplashActivity is launched, and each activity the app starts is built; on the purchase
 * screen it taps close, as a user who declines. Surefire's default includes don't match this name,
 * so the tests don't run it.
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
    public void run() {
        Phone.setUp(Double.parseDouble(System.getProperty("run.latitude")), Double.parseDouble(System.getProperty("run.longitude")), 312);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity[] main = new MainActivity[1];
        Phone.await(() -> {
            for (Activity activity = Phone.startNext(); activity != null; activity = Phone.startNext()) {
                System.out.println("started " + activity.getClass().getSimpleName());
                if (activity instanceof PurchaseActivity) activity.findViewById(R.id.btnClose).performClick();
                if (activity instanceof MainActivity) main[0] = (MainActivity) activity;
            }
            return main[0] != null && text(main[0], R.id.tvOutside).length() > 0;
        });
        System.out.println("city:        " + text(main[0], R.id.tvCity));
        System.out.println("outside:     " + text(main[0], R.id.tvOutside) + " " + text(main[0], R.id.tvBig));
        System.out.println("description: " + text(main[0], R.id.tvDescreption));
        System.out.println("humidity:    " + text(main[0], R.id.tvHumidity));
        System.out.println("wind:        " + text(main[0], R.id.tvWind));
        System.out.println("battery:     " + text(main[0], R.id.tvPin));
        System.out.println("cpu:         " + text(main[0], R.id.tvCPU));
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
