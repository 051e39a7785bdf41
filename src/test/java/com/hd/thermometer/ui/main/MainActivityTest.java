/*
 * Drives MainActivity under Robolectric against the stub server: each test starts the server and
 * gives the phone the Paris location and a 31.2° battery, and stops the server after. Helpers
 * launch the screen, click views and idle the main looper so posted work and io results land, join
 * several views' texts for one assertion, and read the dialogs and activities the screen opens.
 * Tests cover weather and units, a failed load and retry, device temperatures, location
 * permission, fixes and settings, the update prompt and the exit dialog's rating.
 */
package com.hd.thermometer.ui.main;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE;
import static androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hd.thermometer.Phone;
import com.hd.thermometer.R;
import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.data.prefs.PreferencesManager;
import com.hsalf.smilerating.SmileRating;
import com.kingfisher.easy_sharedpreference_library.SharedPreferencesManager;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Matches one CPU text as texts() joins it: N/A or a number with one decimal and a degree
     * sign, then the separator.
     */
    private static final String CPU = "(N/A|\\d+\\.\\d°)\\|";
    private StubServer server;
    private MainActivity a;

    @Before
    public void up() throws Exception {
        server = Phone.startServer();
        Phone.setUp(48.8534, 2.3488, 312); // Paris: 288.71 K, clear sky, 01d, 67 %, 3.1 m/s
    }

    @After
    public void down() {
        Phone.stopServer(server);
    }

    private void launch() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Phone.idle(100);
    }

    private String texts(int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(((TextView) a.findViewById(id)).getText()).append('|');
        return b.toString();
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(View v) {
        v.performClick();
        Phone.idle(100);
    }

    private void click(int id) {
        click(a.findViewById(id));
    }

    private void awaitWeather() {
        Phone.await(() -> texts(R.id.tvOutside).length() > 1);
    }

    @Test
    public void weatherAndUnitSwitch() {
        launch();
        awaitWeather();
        // 288.71 K less 273.15 is 15.56 °C, shown cut to 15°; 3.1 m/s times 3.6 is 11.16 km/h,
        // shown as 11.
        assertEquals("Paris, FR|15°|Clear sky|67%|11Km/h|", texts(R.id.tvCity, R.id.tvOutside, R.id.tvDescreption, R.id.tvHumidity, R.id.tvWind));
        assertEquals(R.drawable.ic_weather_01d, shadowOf(((ImageView) a.findViewById(R.id.ivIconWeather)).getDrawable()).getCreatedFromResId());
        a.showTempCPU(45);
        click(R.id.llChange);
        // In Fahrenheit the battery 31.2 becomes 88.16, shown 88.2°; CPU 45 becomes 113.0°;
        // outside 15.56 becomes 60.0, shown 60°; switching back restores the Celsius texts.
        assertEquals("°F|°C|88.2°|113.0°|60°|", texts(R.id.tvBig, R.id.tvSmall, R.id.tvPin, R.id.tvCPU, R.id.tvOutside));
        click(R.id.llChange);
        assertEquals("°C|°F|31.2°|45.0°|15°|", texts(R.id.tvBig, R.id.tvSmall, R.id.tvPin, R.id.tvCPU, R.id.tvOutside));
    }

    @Test
    public void noWeatherThenTryAgain() throws Exception {
        server.stop(); // the proxy points at a closed port: requests fail
        launch();
        Phone.await(() -> !shown(R.id.progressBarOutside));
        assertTrue(shown(R.id.layoutNoInternet));
        assertFalse(shown(R.id.rlInfo));
        // The new server takes a new port and repoints the proxy to it, so the retry can succeed.
        server = Phone.startServer();
        click(R.id.tvTryAgain);
        awaitWeather();
        assertTrue(shown(R.id.rlInfo));
    }

    @Test
    public void deviceTemperaturesAndRefresh() {
        launch();
        assertEquals("31.2°|", texts(R.id.tvPin));
        assertTrue(texts(R.id.tvCPU).matches(CPU)); // depends on the machine's sensor
        a.showTempCPU(0);
        assertEquals("N/A|", texts(R.id.tvCPU));
        // Switched to Fahrenheit first, a battery reading of 250 tenths, 25.0 °C, is read on
        // refresh and shown as 77.0° (25 × 1.8 + 32).
        click(R.id.llChange);
        Phone.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 250));
        click(R.id.layoutRefresh);
        assertEquals("77.0°|", texts(R.id.tvPin));
        assertTrue(texts(R.id.tvCPU).matches(CPU));
    }

    @Test
    public void denialShowsSettingsSnackbar() {
        String[] perms = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        shadowOf(Phone.app()).denyPermissions(perms);
        launch();
        // Denied permissions make the screen open a permission request activity; the test builds
        // it and answers -1 for both, the platform's denied result.
        Activity dexter = Phone.startNext();
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, perms, new int[]{-1, -1});
        Phone.idle(500);
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view in the main window carries the settings button text, the snackbar's
        // action.
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(R.string.permission_rationale_settings_button_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void withoutLastLocationFirstFixLoadsWeatherAndUpdatesStopWithScreen() {
        ShadowLocationManager lm = shadowOf(Phone.app().getSystemService(LocationManager.class));
        // Without a last known location the screen has to wait, and the simulated fix alone must
        // load the weather.
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        lm.simulateLocation(fix);
        awaitWeather();
        // Updates stay registered while the screen lives, and tearing it down removes every
        // listener.
        assertFalse(lm.getLocationUpdateListeners().isEmpty());
        c.pause().stop().destroy();
        assertTrue(lm.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void gpsOffAsksLocationSettings() {
        ShadowLocationManager lm = shadowOf(Phone.app().getSystemService(LocationManager.class));
        lm.setLocationEnabled(false);
        launch();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Action and request code are joined so one assertion checks both: the location settings
        // screen, asked for with code 199.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS + 199, r.intent.getAction() + r.requestCode);
        lm.setLocationEnabled(true);
        // Coming back with location on and RESULT_OK lets the weather load.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
        awaitWeather();
        lm.setLocationEnabled(false);
        lm.removeProvider(LocationManager.GPS_PROVIDER);
        launch();
        assertEquals("Your device doesn't support GPS", ShadowToast.getTextOfLatestToast());
    }

    private void config(int versionApp) {
        // Prefs must be initialised before a PreferencesManager is made; the saved config carries
        // the version to compare and the package p that store links use.
        SharedPreferencesManager.init(Phone.app(), true);
        PreferencesManager p = new PreferencesManager();
        p.saveConfig(Config.newBuilder().versionApp(versionApp).likeApp("p").build());
        p.setTime(System.currentTimeMillis()); // fresh, so the app uses it
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(AlertDialog d, int button) {
        click(d.getButton(button));
    }

    private String next() {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getAction() + " " + i.getData();
    }

    @Test
    public void updatePrompt() {
        // A newer versionApp than the installed one shows the update dialog; the negative button
        // only closes it, and after a fresh launch the positive one opens the store page of
        // package p.
        config(2); // installed versionCode is 1
        launch();
        press(dialog(), BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        launch();
        press(dialog(), BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW + " market://details?id=p", next());
    }

    private AlertDialog back() {
        a.onBackPressed();
        Phone.idle(100);
        return dialog();
    }

    private void rate(int smile) {
        ((SmileRating) back().findViewById(R.id.smileRating)).setSelectedSmile(smile);
    }

    @Test
    public void exitDialogAndRating() throws Exception {
        // A versionApp equal to the installed one shows no update dialog, so the first dialog seen
        // is the exit one.
        config(1);
        launch();
        assertNull(dialog());
        AlertDialog d = back();
        press(d, BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        Thread.sleep(500); // CommonUtil.isDoubleClick's window
        // A bad rating opens a chooser, with no data, and still marks the app reviewed.
        rate(SmileRating.BAD);
        assertEquals(Intent.ACTION_CHOOSER + " null", next());
        PreferencesManager p = new PreferencesManager();
        assertTrue(p.isReviewed());
        p.saveReviewed(false);
        // With reviewed reset, a great rating opens the store page instead and marks it reviewed
        // again.
        rate(SmileRating.GREAT);
        assertEquals(Intent.ACTION_VIEW + " market://details?id=p", next());
        assertTrue(p.isReviewed());
        // Once reviewed, the exit dialog has no rating; its positive button finishes the activity.
        d = back();
        assertNull(d.findViewById(R.id.smileRating));
        assertFalse(a.isFinishing());
        press(d, BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }
}
