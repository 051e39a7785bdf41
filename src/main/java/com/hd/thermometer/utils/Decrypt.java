package com.hd.thermometer.utils;

import com.hd.thermometer.data.network.ApiConstant;

/**
 * Stand-in for the app's decoder of the encoded values in ApiConstant. It decodes nothing: every
 * value comes back unchanged, except ApiConstant.BASE_CONFIG_URL, which becomes the placeholder
 * address "http://config.invalid/". That lets ConfigService be built, and a run's JVM proxy
 * setting can send the config request to the stubs/ server, which ignores the host.
 */
public class Decrypt {

    private static final String PLACEHOLDER_CONFIG_URL = "http://config.invalid/";

    public static String decrypt(String value) {
        if (ApiConstant.BASE_CONFIG_URL.equals(value)) {
            return PLACEHOLDER_CONFIG_URL;
        }
        return value;
    }
}
