// Stand-in for Google Mobile Ads' RequestConfiguration (the ad SDK is not available here): blank
// ads are served to every device, so the test device ids are not kept.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static class Builder {

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
