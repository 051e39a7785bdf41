// Stand-in for Google Play Billing's PurchasesUpdatedListener (the billing service is not
// available here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /**
     * purchases is null when the flow did not end in a purchase.
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
