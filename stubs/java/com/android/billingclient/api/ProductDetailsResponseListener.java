// Stand-in for Google Play Billing's ProductDetailsResponseListener (the billing service is not
// available here).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
