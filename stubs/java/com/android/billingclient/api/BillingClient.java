// Stand-in for Google Play Billing's BillingClient (the billing service is not available here).
// It answers as an unpaid user: nothing is owned and a purchase flow ends as USER_CANCELED, unless
// a test called completeNextPurchaseForTest() first. Listener callbacks are posted on the main
// looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }

    /**
     * Purchases owned per application instance: one per process on a device, a new one for each
     * Robolectric test.
     */
    private static final Map<Context, List<Purchase>> OWNED = new WeakHashMap<>();

    private static boolean completeNextPurchase;

    private final Context appContext;
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(Context appContext, PurchasesUpdatedListener listener) {
        this.appContext = appContext;
        this.listener = listener;
    }

    /**
     * TEST ONLY. The next launchBillingFlow (from any client) reports OK with a purchased,
     * unacknowledged Purchase of the first product in its params; that purchase is owned
     * afterwards. Used once, then purchase flows end as cancelled again.
     */
    public static void completeNextPurchaseForTest() {
        completeNextPurchase = true;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned()) {
            if (purchase.productType.equals(params.productType)) purchases.add(purchase);
        }
        handler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        handler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (completeNextPurchase) {
            completeNextPurchase = false;
            ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
            Purchase purchase = new Purchase(details.getProductId(), details.productType, UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED, false);
            owned().add(purchase);
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
        } else {
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        }
        // The flow itself was shown; its outcome goes to the PurchasesUpdatedListener.
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        List<Purchase> purchases = owned();
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchases.set(i, new Purchase(purchase.getProducts().get(0), purchase.productType, purchase.getPurchaseToken(), purchase.getPurchaseState(), true));
            }
        }
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    private List<Purchase> owned() {
        List<Purchase> purchases = OWNED.get(appContext);
        if (purchases == null) {
            purchases = new ArrayList<>();
            OWNED.put(appContext, purchases);
        }
        return purchases;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context.getApplicationContext(), listener);
        }
    }
}
