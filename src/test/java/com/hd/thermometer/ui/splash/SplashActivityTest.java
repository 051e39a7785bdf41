/*
 * Robolectric tests of where the splash screen leads, chosen by the stored open count and the
 * network. launch seeds preferences and runs a SplashActivity through its lifecycle, after idles
 * and pops one started intent, and count reads the open count back; AdsTest reuses all three
 * through a static import.
 */
package com.hd.thermometer.ui.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.hd.thermometer.Phone;
import com.hd.thermometer.R;
import com.hd.thermometer.data.prefs.PreferencesManager;
import com.hd.thermometer.ui.main.MainActivity;
import com.hd.thermometer.ui.purchase.PurchaseActivity;
import com.kingfisher.easy_sharedpreference_library.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Launches the splash at this open count; saved config and weather are fresh, so no request is made. */
    public static SplashActivity launch(int count) throws Exception {
        Phone.setUp(48.85, 2.35, 300);
        // Preferences must be bound to this test's application before any PreferencesManager is
        // built.
        SharedPreferencesManager.init(Phone.app(), true);
        PreferencesManager p = new PreferencesManager();
        p.setTime(System.currentTimeMillis());
        p.saveTimeCurrentWeather(System.currentTimeMillis());
        p.setOpenCount(count);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** After ms more: the newest activity started (they come newest first), or null. */
    public static Intent after(long ms) {
        Phone.idle(ms);
        // Each call removes the intent it returns, so repeated calls walk back through older
        // starts.
        return shadowOf(Phone.app()).getNextStartedActivity();
    }

    public static int count() {
        return new PreferencesManager().getOpenCount();
    }

    @Test
    public void firstOpenOnlineGoesToPurchaseAfterTwoSeconds() throws Exception {
        launch(0);
        // Nothing at 1900 ms and an intent 100 ms later pins the hop to exactly 2000 ms.
        assertNull(after(1900));
        Intent i = after(100);
        assertEquals(PurchaseActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("key_onboarding", false));
        // The splash raised the stored count from 0 to 1.
        assertEquals(1, count());
    }

    @Test
    public void offlineFirstOpenGoesToMainWithoutBanner() throws Exception {
        // Must run before launch so the splash already sees no active network.
        shadowOf(Phone.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch(0);
        Intent i = after(2000);
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        MainActivity m = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        // Lets tasks posted during setup run; an empty banner layout then shows that none was
        // added.
        Phone.idle(100);
        assertEquals(0, ((ViewGroup) m.findViewById(R.id.layoutBannerAds)).getChildCount());
    }
}
