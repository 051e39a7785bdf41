/*
 * Holds at most one app open ad, loads it on request and shows it over the activity most recently
 * started or resumed. The constructor registers for activity lifecycle callbacks, which are used
 * only to track currentActivity. loadAd and showAdIfAvailable share appOpenAd, loadTime,
 * isLoadingAd and isShowingAd: a load is skipped while one is pending or while a fresh ad is held,
 * and an ad counts as available for four hours after loading. Showing starts LoadingAdsActivity as
 * a backdrop and then the ad. The caller's listener runs when the ad is dismissed, fails to show,
 * or is not available.
 */
package com.hd.thermometer.utils.AdUtil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.hd.thermometer.MyApplication;
import com.hd.thermometer.ui.loadingads.LoadingAdsActivity;
import com.hd.thermometer.utils.MessageEvent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads and shows app open ads.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set in onAdLoaded and cleared after a dismissal or a failure to show, so each loaded ad is
     * shown at most once.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Epoch milliseconds of the last successful load; it is 0 before any load, but isAdAvailable
     * also requires appOpenAd to be non-null.
     */
    private long loadTime = 0;
    /**
     * The ad is shown on this activity, not on the activity passed to showAdIfAvailable.
     */
    private Activity currentActivity;

    public AppOpenAdManager(MyApplication myApplication) {
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void showAdIfAvailable(@NonNull final Activity activity, @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
        // While an ad is up, the call returns without running this caller's listener.
        if (isShowingAd) {
            LogUtils.e("The app open ad is already showing.");
            return;
        }
        if (!isAdAvailable()) {
            LogUtils.e("The app open ad is not ready yet.");
            // With no usable ad, the listener runs at once so the caller can go on; SplashActivity
            // opens home this way.
            onShowAdCompleteListener.onShowAdComplete();
            return;
        }
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        LogUtils.e("onAdDismissedFullScreenContent ");
                        appOpenAd = null;
                        isShowingAd = false;

                        onShowAdCompleteListener.onShowAdComplete();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        LogUtils.e("onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        appOpenAd = null;
                        isShowingAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                        // Closes the LoadingAdsActivity backdrop started before show.
                        EventBus.getDefault().post(new MessageEvent("CLOSE_LOADING_ADS",null));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Set before show so that a second call made during the launch is rejected;
        // onAdShowedFullScreenContent sets it again.
        isShowingAd = true;
        ActivityUtils.startActivity(LoadingAdsActivity.class);
        // Shown on currentActivity, which is whichever activity the lifecycle callbacks recorded
        // last.
        appOpenAd.show(currentActivity);
    }

    public void loadAd(Context context) {
        // Skips when a fresh ad is held or a load is pending; an ad older than four hours allows a
        // new load that replaces it.
        if (isAdAvailable() || isLoadingAd) {
            return;
        }
        LogUtils.e("ADS load app open ads");
        isLoadingAd = true;
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        LogUtils.e("onAdLoaded");

                        // Called when an ad has loaded.
                        appOpenAd = ad;
                        isLoadingAd = false;
                        // Marks the start of the four-hour window checked by isAdAvailable.
                        loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        LogUtils.e(loadAdError.toString());
                        // Clearing the flag lets the next loadAd call try again.
                        isLoadingAd = false;
                    }
                };

        AppOpenAd.load(
                context, "YOUR_APP_OPEN_AD_UNIT_ID",
                getAdRequest(),
                loadCallback);
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Checks if the ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // With numHours 4 the limit is 14,400,000 ms, so an ad loaded 3 h 59 min ago (14,340,000
        // ms) still counts as available.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Both start and resume record the activity, so it is already set when showAdIfAvailable
        // needs it.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the current activity itself is destroyed. The next start or resume
        // sets it again.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
