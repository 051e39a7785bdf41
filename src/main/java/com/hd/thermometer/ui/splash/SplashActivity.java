/*
 * Runs the launch screen: it loads the remote or saved config, sets up banner and interstitial
 * ads, gets ad consent and then picks the next screen. On each resume the consent check runs, and
 * once it finishes it posts a polling runnable that ticks every second. After at least two seconds
 * the runnable sends a first-time, unpurchased, online user to the purchase screen. Otherwise it
 * waits up to the four-second cap for an app open ad before opening the main screen. The field
 * duration is the tick counter that these methods share; onPause cancels pending ticks and resets
 * it, so each resume restarts the wait.
 */
package com.hd.thermometer.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.hd.thermometer.MyApplication;
import com.hd.thermometer.R;
import com.hd.thermometer.data.IDataManager;
import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.ui.base.BaseActivity;
import com.hd.thermometer.ui.main.MainActivity;
import com.hd.thermometer.ui.purchase.PurchaseActivity;
import com.hd.thermometer.utils.AdUtil.BannerUtils;
import com.hd.thermometer.utils.AdUtil.GoogleMobileAdsConsentManager;
import com.hd.thermometer.utils.AdUtil.InterstitialUtils;
import com.hd.thermometer.utils.SubscriptionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {

    /**
     * Run calls come at about 0, 1000, 2000, 3000 and 4000 ms, and duration matches each. An ad
     * can be shown only at the 2000 and 3000 ticks, and the 4000 tick goes home.
     */
    private static final int MAX_DURATION = 4000;
    private static final int MIN_DURATION = 2000;

    @Inject
    IDataManager dataManager;

    private Handler handler = new Handler();
    /**
     * This is elapsed time counted by the runnable, not read from a clock: it grows by STEP_UP
     * each tick.
     */
    private int duration = 0;
    private static final int STEP_UP = 1000;

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (duration >= MIN_DURATION) {
                // On a first launch (open count 0), with no purchase and a connection, the user
                // goes to the purchase screen, which also records the open.
                if (dataManager.getOpenCount() == 0 && !dataManager.isPurchased() && NetworkUtils.isConnected()) {
                    goToPurchaseActivity();
                } else {
                    // The runnable waits for an ad only when there is no purchase, the device is
                    // online, duration is under the cap and this is not the launch at open count
                    // 1. Every other case goes straight home.
                    if (!dataManager.isPurchased() && NetworkUtils.isConnected() && duration < MAX_DURATION && dataManager.getOpenCount() != 1) {
                        if (MyApplication.getInstance().getAppOpenAdManager().isAdAvailable()) {
                            // The ad manager calls back after the ad is dismissed, fails to show
                            // or is missing, and home is opened then.
                            MyApplication.getInstance().getAppOpenAdManager().showAdIfAvailable(SplashActivity.this, () -> {
                                goToHomeActivity();
                            });
                        } else {
                            // No ad is loaded yet, so the runnable re-checks in one second; at
                            // 4000 the cap sends the user home.
                            duration += STEP_UP;
                            handler.postDelayed(runnable, STEP_UP);
                        }

                    } else {
                        goToHomeActivity();
                    }
                }

            } else {
                // Still under MIN_DURATION, so the runnable only counts up; for example, 0 becomes
                // 1000 and then 2000.
                duration += STEP_UP;
                handler.postDelayed(runnable, STEP_UP);
            }
        }
    };
    /**
     * Not static, so it guards the SDK setup once per activity instance, even though every
     * onResume reaches initializeMobileAdsSdk.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);


    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer is posted only from requestConsentForm, so every resume restarts the consent
        // check and then the wait.
        requestConsentForm();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels pending ticks so nothing navigates while the screen is paused; resetting
        // duration makes the next resume wait the full minimum again.
        if (runnable != null && handler != null)
            handler.removeCallbacks(runnable);
        duration = 0;
    }

    private void goToHomeActivity() {
        // At open count 1 the open is recorded here; goToPurchaseActivity records it from count 0.
        if (dataManager.getOpenCount() == 1) {
            dataManager.onOpen();
        }
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes the splash, so Back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
    }

    private void goToPurchaseActivity() {
        dataManager.onOpen();
        Intent intent = new Intent(this, PurchaseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("key_onboarding", true);
        this.startActivity(intent);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Injection must run before getConfig, which reads dataManager.
        MyApplication.getInstance().getAppComponent().inject(this);
        SubscriptionManager.getInstance().initBillingClient(this);

        getConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    /**
     * Receives the fetched config or the saved one, which may be null; initAd reads the saved
     * config again and does not use this argument.
     */
    private void getConfigSuccess(Config config) {

        MyApplication.getInstance().setConfig(config);
        initAd();
    }

    private void initAd() {
        // Banners need a saved config and no purchase; interstitials also need the config's
        // isShowInterstitial flag.
        if (dataManager.getConfigLocal() != null && !dataManager.isPurchased()) {
            BannerUtils.init(this);
        }

        if (dataManager.getConfigLocal() != null && dataManager.getConfigLocal().isShowInterstitial() && !dataManager.isPurchased()) {
            InterstitialUtils.getInstance().init(this);
        }

    }


    private void getConfig() {
        if (dataManager.isLoadConfig() && NetworkUtils.isConnected()) {
            // The fetch runs on the io scheduler and both outcomes are handled on the main thread.
            // On error the saved config is used, so ad setup happens either way.
            dataManager.getConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Config>() {
                        @Override
                        public void accept(Config config) throws Exception {
                            // Saving must come before getConfigSuccess, because initAd reads
                            // getConfigLocal rather than the fetched value.
                            dataManager.saveConfig(config);
                            getConfigSuccess(config);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            getConfigSuccess(dataManager.getConfigLocal());
                        }
                    })
                    .subscribeOn(Schedulers.io()).subscribe();
        } else {
            // Config loading is off or the device is offline, so whatever config was saved earlier
            // is used.
            getConfigSuccess(dataManager.getConfigLocal());
        }
    }

    /**
     * If consent already allows ad requests, the SDK starts and the timer is posted at once.
     * Otherwise both happen in the consent callback, whether or not gathering failed.
     */
    private void requestConsentForm() {
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        if (googleMobileAdsConsentManager.canRequestAds()) {
            LogUtils.e("ADS initializeMobileAdsSdk");
            initializeMobileAdsSdk();
            if (runnable != null && handler != null)
                handler.postDelayed(runnable, 0);
            return;
        }
        // Request a consent update.
        googleMobileAdsConsentManager.gatherConsent(
                this,
                consentError -> {
                    if (consentError != null) {
                        // Consent gathering failed.
                        LogUtils.e(String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }
                    LogUtils.e("ADS initializeMobileAdsSdk");
                    initializeMobileAdsSdk();
                    if (runnable != null && handler != null)
                        handler.postDelayed(runnable, 0);
                });
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the first call goes on.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // Ad requests from the devices with these IDs are marked as test requests.
        List<String> testDeviceIds = Arrays.asList("0142867DFFE68066CF5164DB72BF46B4", "2FE5D9F6122340C4D12A03BEE70931DD", "770B15D3C964FA6147B962105A6F055E", "35AE4ABEDD4769BE7CD11DA6F8DDB321");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Runs once the SDK reports that initialization is complete; as in initAd, not once
                // purchased.
                if (!dataManager.isPurchased()) {
                    InterstitialUtils.getInstance().init(SplashActivity.this);
                }
            }
        });
        // App open ads are preloaded only when the open count is above 1, the same case in which
        // the runnable may show one.
        if (dataManager.getOpenCount() > 1)
            MyApplication.getInstance().getAppOpenAdManager().loadAd(this);

    }
}
