package com.hd.thermometer.utils.AdUtil;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.hd.thermometer.MyApplication;
import com.hd.thermometer.data.network.response.Config;

/**
 * Banner ads, using the banner id from the loaded config.
 */
public class BannerUtils {

    public static void init(Context context) {
        MobileAds.initialize(context, initializationStatus -> LogUtils.e("ADS banner MobileAds initialized"));
    }

    /**
     * Puts a banner in the container in place of any earlier one and shows the container, so it
     * reads as holding a banner while the banner loads. Without a loaded config no banner is
     * added. The listener may be null.
     */
    public static void addBanner(Activity activity, LinearLayout container, AdListener listener) {
        Config config = MyApplication.getInstance().getConfig();
        if (config == null) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(config.getAdmobBannerId());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
