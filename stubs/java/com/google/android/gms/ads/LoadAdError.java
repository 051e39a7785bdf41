// Stand-in for Google Mobile Ads' LoadAdError (the ad SDK is not available here). Stand-in loads
// never fail, so nothing creates one.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
