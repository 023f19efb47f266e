/*
 * Stand-in for the store's billing service, which these machines lack. It always answers unpaid:
 * nothing is owned, and a purchase request is refused as billing unavailable.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public class UnpaidStore extends IInAppBillingService.Stub {
    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle owned = new Bundle();
        owned.putInt("RESPONSE_CODE", RESULT_OK);
        owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        return owned;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle refused = new Bundle();
        refused.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
        return refused;
    }
}
