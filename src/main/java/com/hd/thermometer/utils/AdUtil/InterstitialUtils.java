package com.hd.thermometer.utils.AdUtil;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.hd.thermometer.MyApplication;
import com.hd.thermometer.data.network.response.Config;

/**
 * Keeps one interstitial ad loaded, using the interstitial id from the loaded config.
 */
public class InterstitialUtils {
    private static InterstitialUtils instance;

    /**
     * Null until a load succeeds; cleared when the ad is shown, so each ad is shown once.
     */
    private InterstitialAd interstitialAd;
    /**
     * Blocks a second load while one is in flight.
     */
    private boolean isLoading = false;

    public interface AdCloseListener {
        void onAdClosed();
    }

    private InterstitialUtils() {
    }

    public static InterstitialUtils getInstance() {
        if (instance == null) {
            instance = new InterstitialUtils();
        }
        return instance;
    }

    /**
     * Loads an interstitial unless one is already loaded or loading. Without a loaded config, or
     * with its interstitials off, nothing is loaded.
     */
    public void init(Context context) {
        Config config = MyApplication.getInstance().getConfig();
        if (config == null || !config.isShowInterstitial() || interstitialAd != null || isLoading) {
            return;
        }
        isLoading = true;
        InterstitialAd.load(context, config.getAdmobInstertitialId(), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        isLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        LogUtils.e("Interstitial failed to load: " + loadAdError.getMessage());
                        isLoading = false;
                    }
                });
    }

    /**
     * Shows the loaded interstitial on the top activity; does nothing when none is loaded. The
     * listener is called when the ad is dismissed, and the next ad is loaded then.
     */
    public void showInterstitialAd(AdCloseListener listener) {
        if (interstitialAd == null) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                init(activity);
            }
        });
        ad.show(activity);
    }
}
