// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (the ad SDK is not available here).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
