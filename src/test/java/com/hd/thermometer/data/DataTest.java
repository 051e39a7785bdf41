/*
 * Tests the data layer through MainPresenter against Phone's stub server. A recording view keeps
 * the last config and weather it gets, and presenter() joins a fresh DataManager over new services
 * and the test's PreferencesManager. The config and weather tests move the stored timestamps to
 * choose between serving stored data and fetching, then close the port to see stored data survive
 * a failed request.
 */
package com.hd.thermometer.data;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.hd.thermometer.Phone;
import com.hd.thermometer.data.network.ConfigService;
import com.hd.thermometer.data.network.NetworkManager;
import com.hd.thermometer.data.network.WeatherService;
import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.data.network.response.CurrentWeather;
import com.hd.thermometer.data.prefs.PreferencesManager;
import com.hd.thermometer.ui.main.MainContract;
import com.hd.thermometer.ui.main.MainPresenter;
import com.kingfisher.easy_sharedpreference_library.SharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * One hour in milliseconds; H / 5 is 720000 ms, twelve minutes.
     */
    static final long H = 3600000;
    PreferencesManager p;
    DataManager dm;
    Config c;
    CurrentWeather w;
    MainContract.View v = new MainContract.View() {
        public void getConfigSuccess(Config x) { c = x; }
        public void showCurrentWeather(CurrentWeather x) { w = x; }
        public void showLoading(boolean l) {}
        public void showTempCPU(float t) {}
    };

    /**
     * Also called from storedStateSurvivesRestart, where a new PreferencesManager over the same
     * stored values plays the part of an app restart.
     */
    @Before
    public void init() {
        SharedPreferencesManager.init(Phone.app(), true);
        p = new PreferencesManager();
    }

    // The data manager as DataModule joins it, with a fresh http client, and the recording view.
    MainPresenter presenter() {
        dm = new DataManager(new NetworkManager(ConfigService.Factory.create(), WeatherService.Factory.create()), p);
        MainPresenter m = new MainPresenter(dm);
        m.takeView(v);
        return m;
    }

    // Stops the server and leaves the proxy pointing at its now closed port.
    static void closePort(StubServer s) throws Exception {
        Phone.stopServer(s);
        // stopServer clears the proxy properties, so requests would bypass the proxy; starting and
        // at once stopping a second server sets them again, to a port nothing listens on.
        Phone.startServer().stop();
    }

    @Test
    public void config() throws Exception {
        StubServer s = Phone.startServer();
        MainPresenter m = presenter();
        long now = System.currentTimeMillis();
        // A config saved one hour ago counts as current: once the view is back it gets the config
        // at once, with trial day 0, while with the view dropped nothing reaches it.
        p.setTime(now - H);
        m.dropView();
        m.getConfig();
        assertNull(c);
        m.takeView(v);
        m.getConfig();
        assertEquals(0, c.getTrialDay());
        // Thirteen hours back the config is old, so the presenter fetches it; the test must wait,
        // and the server's trial day 3 is both shown and stored.
        p.setTime(now - 13 * H);
        c = null;
        m.getConfig();
        Phone.await(() -> c != null);
        assertEquals(3, c.getTrialDay());
        assertEquals(3, p.getConfig().getTrialDay());
        assertFalse(dm.isLoadConfig());
        closePort(s);
        p.setTime(now - 13 * H);
        c = null;
        // With the port closed and the config old again, a new presenter still delivers the stored
        // trial day 3, and isLoadConfig turns true.
        presenter().getConfig();
        Phone.await(() -> c != null);
        assertEquals(3, c.getTrialDay());
        assertTrue(dm.isLoadConfig());
        System.clearProperty("http.proxyHost");
    }

    @Test
    public void weather() throws Exception {
        StubServer s = Phone.startServer();
        System.clearProperty("http.proxyHost"); // only https reaches the server
        // A lookup by city id over https alone, with no config service, answers London.
        assertEquals("London", new NetworkManager(null, WeatherService.Factory.create()).getCurrentWeather(2643743, "en").blockingFirst().getName());
        MainPresenter m = presenter();
        m.loadCurrentWeather(48.8534, 2.3488, "en");
        Phone.await(() -> w != null);
        assertEquals("Paris", w.getName());
        assertEquals("Paris", p.getCurrentWeather().getName());
        assertFalse(dm.isReloadCurrentWeather());
        closePort(s);
        w = null;
        // Right after a successful load, the stored Paris weather is served at once, even for
        // London's coordinates and with the port closed.
        m.loadCurrentWeather(51.5, -0.12, "en");
        assertEquals("Paris", w.getName());
        // Dated twelve minutes back, the stored weather is not served at once; the test waits, and
        // with the port closed the view still ends with Paris.
        p.saveTimeCurrentWeather(System.currentTimeMillis() - H / 5);
        w = null;
        presenter().loadCurrentWeather(51.5, -0.12, "en");
        Phone.await(() -> w != null);
        assertEquals("Paris", w.getName());
        System.clearProperty("http.proxyHost");
    }

    String state() {
        CurrentWeather cw = p.getCurrentWeather();
        return p.getTime() + " " + p.getTimeCurrentWeather() + " " + p.getOpenCount() + " " + p.getCountGoBack() + " "
                + p.isPurchased() + " " + p.isReviewed() + " " + p.getConfig().getTrialDay() + " " + (cw == null ? null : cw.getName());
    }

    @Test
    public void storedStateSurvivesRestart() {
        // Robolectric gives each test a fresh application, so every stored value starts at its
        // default.
        assertEquals("0 0 0 0 false false 0 null", state());
        p.setTime(1);
        p.saveTimeCurrentWeather(2L);
        p.setOpenCount(3);
        p.setCountGoBack(4);
        p.savePurchased(true);
        p.saveReviewed(true);
        p.saveConfig(Config.newBuilder().trialDay(5).build());
        p.saveCurrentWeather(new Gson().fromJson("{\"name\":\"Paris\"}", CurrentWeather.class));
        init();
        assertEquals("1 2 3 4 true true 5 Paris", state());
    }
}
