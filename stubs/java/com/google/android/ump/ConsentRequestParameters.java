// Stand-in for Google's User Messaging Platform ConsentRequestParameters (the consent service is
// not available here): an empty parameter set.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
