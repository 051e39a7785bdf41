/*
 * Each test starts the stub server, gives the phone the Paris location and stops the server after;
 * main() builds the main screen and idles a second so its start-up work lands. A purchase
 * completes after BillingClient.completeNextPurchaseForTest; without it, tapping subscribe leaves
 * nothing bought. The main screen's start sets the stored purchased flag from billing, in both
 * directions.
 */
package com.hd.thermometer.ui.purchase;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.hd.thermometer.Phone;
import com.hd.thermometer.R;
import com.hd.thermometer.data.prefs.PreferencesManager;
import com.hd.thermometer.ui.main.MainActivity;
import com.hd.thermometer.ui.splash.SplashActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Purchase from the main screen, cancelled flow, onboarding close, restore on start. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        server = Phone.startServer();
        Phone.setUp(48.8534, 2.3488, 300);
    }

    @After
    public void stop() {
        Phone.stopServer(server);
    }

    static MainActivity main() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        Phone.idle(1000);
        return m;
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static boolean paid() {
        return new PreferencesManager().isPurchased();
    }

    static void subscribe(Activity p) {
        p.findViewById(R.id.btnSubscribe).performClick();
        Phone.idle(500);
    }

    @Test
    public void buyFromMainScreen() {
        MainActivity m = main();
        assertEquals(View.VISIBLE, shown(m, R.id.ivPurchase));
        // Shown so the test can see the purchase hide it.
        m.findViewById(R.id.layoutBannerAds).setVisibility(View.VISIBLE); // as a loaded banner
        m.findViewById(R.id.ivPurchase).performClick();
        Activity p = Phone.startNext();
        subscribe(p); // the stand-in cancels
        // A cancelled flow stores nothing and keeps the purchase screen open for another try.
        assertFalse(paid() || p.isFinishing());
        assertEquals(View.VISIBLE, shown(m, R.id.ivPurchase));
        BillingClient.completeNextPurchaseForTest();
        subscribe(p);
        assertTrue(paid() && p.isFinishing());
        // Bought from the main screen, the purchase screen finishes without starting another
        // activity.
        assertNull(Phone.startNext());
        assertEquals(View.GONE, shown(m, R.id.ivPurchase));
        assertEquals(View.GONE, shown(m, R.id.layoutBannerAds));
        new PreferencesManager().savePurchased(false);
        m = main(); // billing owns the purchase
        assertTrue(paid());
        assertEquals(View.GONE, shown(m, R.id.ivPurchase));
    }

    @Test
    public void closeOnboardingOpensMain() {
        // The key_onboarding extra marks the purchase screen as onboarding, whose close opens the
        // main screen.
        Activity p = Robolectric.buildActivity(PurchaseActivity.class, new Intent().putExtra("key_onboarding", true)).setup().get();
        p.findViewById(R.id.btnClose).performClick();
        assertTrue(p.isFinishing() && Phone.startNext() instanceof MainActivity);
    }

    @Test
    public void buyOnOnboardingOpensMainOnce() throws Exception {
        SplashActivityTest.launch(0);
        // Built with the intent from SplashActivityTest.after(2000), a completed purchase finishes
        // the screen and opens the main screen.
        Activity p = Robolectric.buildActivity(PurchaseActivity.class, SplashActivityTest.after(2000)).setup().get();
        BillingClient.completeNextPurchaseForTest();
        subscribe(p);
        assertTrue(p.isFinishing() && Phone.startNext() instanceof MainActivity);
        Phone.idle(500); // the main screen's start restores the purchase and announces it
        // The restore the main screen's start announces must not open a second main screen.
        assertNull(Phone.startNext());
    }

    @Test
    public void startRestoresUnpaidFromBilling() {
        main();
        // A stored purchased flag with no purchase in billing is reset on the next start, and the
        // buy icon shows again.
        new PreferencesManager().savePurchased(true);
        MainActivity m = main(); // billing owns nothing
        assertFalse(paid());
        assertEquals(View.VISIBLE, shown(m, R.id.ivPurchase));
    }
}
