package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google Play Billing's BillingClient, which no registry here serves. There is no
 * store behind it: every purchase flow answers unpaid (BILLING_UNAVAILABLE) through the listener.
 */
public final class BillingClient {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    /** Receives the outcome of a purchase flow. */
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode);
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Starts buying the product: unpaid, at once. */
    public int launchBillingFlow(Activity activity, String productId) {
        // The listener runs at once, inside this call. Play Billing reports purchases later and
        // returns a BillingResult, not an int.
        listener.onPurchasesUpdated(BILLING_UNAVAILABLE);
        return BILLING_UNAVAILABLE;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
