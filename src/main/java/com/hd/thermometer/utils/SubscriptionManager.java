/*
 * Drives one subscription product through Play Billing: connecting, restoring what the account
 * owns, launching a purchase and recording completed ones. initBillingClient must run before
 * subscribe, because it creates the client and injects the data manager that the callbacks use.
 * Two paths write the purchased flag. restorePurchase sets it from the owned subscriptions after
 * each successful connection, and handlePurchase sets it to true for each completed purchase
 * reported to the listener. The single shared instance keeps whichever client was built last.
 */
package com.hd.thermometer.utils;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.blankj.utilcode.util.LogUtils;
import com.hd.thermometer.MyApplication;
import com.hd.thermometer.data.IDataManager;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Play Billing for the remove-ads subscription. Every change to the saved purchase state is
 * announced with an "UPDATE_PURCHASE" event.
 */
public class SubscriptionManager {

    /**
     * The one product id that the restore scan checks and the subscribe query asks for.
     */
    public static final String PRODUCT_ID = "remove_ads";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SubscriptionManager instance;

    /**
     * Set by initBillingClient through the app component. It is package-visible so the generated
     * injector can assign it.
     */
    @Inject
    IDataManager dataManager;

    /**
     * Replaced on every initBillingClient call; restore, subscribe and acknowledge all use
     * whichever client is current.
     */
    private BillingClient billingClient;

    /**
     * Only completed purchases change state; a cancelled flow or an error is ignored.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        // Several reported purchases are handled one by one, and each completed one posts its own
        // event.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            LogUtils.e("onPurchasesUpdated: " + billingResult.getResponseCode());
        }
    };

    public static SubscriptionManager getInstance() {
        if (instance == null) {
            instance = new SubscriptionManager();
        }
        return instance;
    }

    /**
     * Takes the app's data manager, builds a new client for this screen and, once connected,
     * replaces the saved purchase state with what billing reports as owned.
     */
    public void initBillingClient(Activity activity) {
        // Injection runs on every call, so dataManager is set before any billing callback can read
        // it.
        MyApplication.getInstance().getAppComponent().inject(this);
        // Pending purchases reach the listener as well, but handlePurchase skips them because
        // their state is not PURCHASED.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A non-OK setup result leaves the saved purchase state untouched and posts no
                // event.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    restorePurchase();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                LogUtils.e("onBillingServiceDisconnected");
            }
        });
    }

    private void restorePurchase() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
            // A failed query keeps the saved state and posts no event.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
            boolean purchased = false;
            // An empty list, or only a pending remove_ads purchase, leaves purchased false. The
            // flag therefore turns off whenever billing no longer reports the subscription as
            // purchased.
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains(PRODUCT_ID) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            // Saved and announced even when the value is unchanged, so listeners get an event
            // after every successful restore.
            dataManager.savePurchased(purchased);
            EventBus.getDefault().post(new MessageEvent("UPDATE_PURCHASE", null));
        });
    }

    /**
     * Looks up the subscription's offer, then opens the purchase flow. The outcome arrives in
     * purchasesUpdatedListener.
     */
    public void subscribe(Activity activity) {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_ID)
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product))
                .build();
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            // An empty list means billing returned no details for the product. Nothing is
            // launched, and the caller gets no signal beyond the log.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty()) {
                LogUtils.e("queryProductDetails: " + billingResult.getResponseCode());
                return;
            }
            // Only one product was asked for, so the first entry is that product.
            ProductDetails productDetails = productDetailsList.get(0);
            // The first offer is taken, and its token decides which plan the flow bills.
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offers.get(0).getOfferToken())
                    .build();
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
                    .build();
            // The given activity hosts the purchase screen. The outcome goes to
            // purchasesUpdatedListener, not to this callback.
            billingClient.launchBillingFlow(activity, flowParams);
        });
    }

    /**
     * The purchase is saved and announced right away; acknowledging (needed so Play does not
     * refund it) runs alongside.
     */
    private void handlePurchase(Purchase purchase) {
        // Pending and unspecified purchases return here, so only completed purchases set the flag.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return;
        // Purchases that are already acknowledged, such as ones reported again, skip the
        // acknowledge call.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // The result is only logged. A failed acknowledgement leaves the flag saved below
            // unchanged.
            billingClient.acknowledgePurchase(params, billingResult ->
                    LogUtils.e("acknowledgePurchase: " + billingResult.getResponseCode()));
        }
        // Written before the acknowledgement finishes, so the screens can react at once.
        dataManager.savePurchased(true);
        EventBus.getDefault().post(new MessageEvent("UPDATE_PURCHASE", null));
    }
}
