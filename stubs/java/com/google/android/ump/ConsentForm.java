// Stand-in for Google's User Messaging Platform ConsentForm (the consent service is not available
// here): only its dismissed listener is used.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
