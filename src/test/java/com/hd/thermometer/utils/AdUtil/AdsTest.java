package com.hd.thermometer.utils.AdUtil;

import static com.hd.thermometer.ui.splash.SplashActivityTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.hd.thermometer.MyApplication;
import com.hd.thermometer.Phone;
import com.hd.thermometer.R;
import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.data.prefs.PreferencesManager;
import com.hd.thermometer.ui.loadingads.LoadingAdsActivity;
import com.hd.thermometer.ui.main.MainActivity;
import com.hd.thermometer.ui.splash.SplashActivity;
import com.hd.thermometer.utils.MessageEvent;
import com.hd.thermometer.utils.SubscriptionManager;
import com.kingfisher.easy_sharedpreference_library.SharedPreferencesManager;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Reads the field directly; the tests treat null as no interstitial held.
     */
    static Object interstitial() throws Exception {
        Field f = InterstitialUtils.class.getDeclaredField("interstitialAd");
        f.setAccessible(true);
        return f.get(InterstitialUtils.getInstance());
    }

    static MainActivity main(Intent i) {
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        MainActivity m = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        // Idling 100 ms lets the banner load and billing answers, posted to the main looper, reach
        // the activity.
        Phone.idle(100);
        return m;
    }

    @Test
    public void laterOpenShowsAppOpenAdOverLoadingScreenThenMain() throws Exception {
        ActivityController<Activity> earlier = Robolectric.buildActivity(Activity.class).setup();
        launch(2);
        earlier.pause().stop().destroy(); // gone after the splash started: the ad still has the splash
        Intent m = after(2000), i = after(0); // newest first
        assertEquals(LoadingAdsActivity.class.getName(), i.getComponent().getClassName());
        main(m);
        LoadingAdsActivity l = Robolectric.buildActivity(LoadingAdsActivity.class, i).setup().get();
        // A purchase update alone must not close the loading screen; only CLOSE_LOADING_ADS does.
        EventBus.getDefault().post(new MessageEvent("UPDATE_PURCHASE", null));
        assertFalse(l.isFinishing());
        EventBus.getDefault().post(new MessageEvent("CLOSE_LOADING_ADS", null));
        assertTrue(l.isFinishing());
    }

    @Test
    public void appOpenAdOverFourHoursOldIsNotShownAndSplashGoesHomeAtFourSeconds() throws Exception {
        launch(2);
        Phone.idle(0);
        AppOpenAdManager a = MyApplication.getInstance().getAppOpenAdManager();
        assertTrue(a.isAdAvailable());
        Field f = AppOpenAdManager.class.getDeclaredField("loadTime");
        f.setAccessible(true);
        // Backdating the load by 4 h (14,400,000 ms) plus 1 ms puts it just past the age limit, so
        // isAdAvailable turns false.
        f.setLong(a, System.currentTimeMillis() - 4 * 3600000 - 1);
        assertFalse(a.isAdAvailable());
        // Without a usable ad the splash waits 3900 + 100 = 4000 ms, then starts exactly one
        // activity, MainActivity.
        assertNull(after(3900));
        Intent i = after(100);
        assertNull(after(0));
        main(i);
    }

    @Test
    public void secondOpenGoesToMainWithBannerAndInterstitialUntilOneIsClosed() throws Exception {
        launch(1);
        MainActivity m = main(after(2000));
        // Opening with count 1 stores 2.
        assertEquals(2, count());
        ViewGroup b = m.findViewById(R.id.layoutBannerAds);
        assertEquals(View.VISIBLE, b.getVisibility());
        assertTrue(b.getChildAt(0) instanceof AdView);
        View c = m.findViewById(R.id.llChange);
        assertNotNull(interstitial());
        c.performClick();
        assertNull(interstitial()); // shown and closed
        Phone.idle(100);
        assertNotNull(interstitial()); // the next one loaded
        c.performClick();
        assertNotNull(interstitial()); // not shown again
    }

    @Test
    public void purchasedGoesToMainWithoutAnyAd() throws Exception {
        SplashActivity s = launch(2); // billing must own it: each start restores the state from billing
        // Makes the next billing flow succeed, so subscribe below buys and owns the product.
        BillingClient.completeNextPurchaseForTest();
        SubscriptionManager.getInstance().subscribe(s);
        Intent i = after(2000);
        // Only MainActivity starts: a paid user gets no loading-ad screen.
        assertNull(after(0));
        MainActivity m = main(i);
        ViewGroup b = m.findViewById(R.id.layoutBannerAds);
        assertEquals(View.GONE, b.getVisibility());
        assertEquals(0, b.getChildCount());
        // An interstitial may still be held, but tapping llChange leaves it unshown.
        assertNotNull(interstitial());
        m.findViewById(R.id.llChange).performClick();
        assertNotNull(interstitial());
    }

    @Test
    public void configWithInterstitialsOffLoadsAndShowsNone() throws Exception {
        SharedPreferencesManager.init(Phone.app(), true); // this test's app
        // Saved before launch so the screens that follow read interstitials as off.
        new PreferencesManager().saveConfig(Config.newBuilder().isShowBanner(true).isShowInterstitial(false).build());
        launch(1);
        MainActivity m = main(after(2000));
        m.findViewById(R.id.llChange).performClick();
        Phone.idle(100);
        // Null after the tap and an idle means no interstitial was ever loaded.
        assertNull(interstitial());
    }

    @Test
    public void billingAnswerBeforeBannerLoadsAddsNoSecondBanner() throws Exception {
        launch(1);
        // Built without idling, so the first purchase update arrives before the banner's load
        // callback.
        MainActivity m = Robolectric.buildActivity(MainActivity.class, after(2000)).setup().get();
        ViewGroup b = m.findViewById(R.id.layoutBannerAds);
        PreferencesManager p = new PreferencesManager();
        for (boolean paid : new boolean[]{false, true, false}) { // unpaid before the load, bought, undone
            p.savePurchased(paid);
            EventBus.getDefault().post(new MessageEvent("UPDATE_PURCHASE", null));
            Phone.idle(100);
            assertEquals(paid ? View.GONE : View.VISIBLE, b.getVisibility());
            // The count stays 1 through every state change, so the banner is never added a second
            // time.
            assertEquals(1, b.getChildCount());
        }
    }
}
