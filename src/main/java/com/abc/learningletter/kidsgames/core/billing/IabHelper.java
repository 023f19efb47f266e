/*
 * The app's in-app billing helper. It binds the store's billing service, asks whether an item is
 * owned, starts a purchase, and unbinds when disposed. Failures come back as an IabResult or an
 * IabException.
 */
package com.abc.learningletter.kidsgames.core.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

/**
 * A caller runs startSetup first and waits for its listener before calling isOwned, and calls
 * dispose when done.
 */
public class IabHelper {
    /**
     * Response codes used by the store; the negative ones below are the helper's own, so they
     * cannot clash with a store code.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;

    /**
     * The billing API version passed on every call to the store.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String RESPONSE_CODE = "RESPONSE_CODE";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    private final Context mContext;
    /**
     * Set when the store connects, and cleared on disconnect or dispose; launchPurchaseFlow checks
     * it for null before any call.
     */
    private IInAppBillingService mService;
    /**
     * Kept so that dispose can unbind; it is null when bindService failed, so dispose skips the
     * unbind.
     */
    private ServiceConnection mServiceConn;

    public IabHelper(Context context) {
        // The application context is kept, so the binding does not hold on to the activity that
        // built the helper.
        mContext = context.getApplicationContext();
    }

    /**
     * Binds the store's billing service; the listener hears whether in-app billing is supported.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // The listener is called once: from onServiceConnected when the bind goes ahead, or at
        // once below when bindService refuses.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                int response;
                try {
                    // A RemoteException becomes -1001, which is not 0, so the listener is told
                    // that setup failed.
                    response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                listener.onIabSetupFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                        ? "Setup successful." : "Billing is not supported (response " + response + ")."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }
        };
        // From Android 5.0 on, bindService needs an explicit intent, so the store's package is
        // set.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        if (!mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            // Nothing was bound, so the connection is cleared and dispose will not unbind it.
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Asks the store whether the item is owned.
     */
    public boolean isOwned(String sku) throws IabException {
        try {
            // The continuation token is null, so the first page of purchases that the store
            // returns is read.
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
            int response = owned.getInt(RESPONSE_CODE);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error refreshing inventory (response " + response + ").");
            }
            ArrayList<String> items = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            // A missing list counts as not owned, not as an error.
            return items != null && items.contains(sku);
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
        }
    }

    /**
     * Starts the store's purchase screen for the item; its result comes back to the activity's
     * onActivityResult with requestCode. A refusal is returned at once.
     */
    public IabResult launchPurchaseFlow(Activity activity, String sku, int requestCode) {
        // This happens before setup has connected or after dispose.
        if (mService == null) {
            return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        }
        try {
            // An empty developer payload is sent with the buy request.
            Bundle buy = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
            int response = buy.getInt(RESPONSE_CODE);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Unable to buy item (response " + response + ").");
            }
            PendingIntent pendingIntent = buy.getParcelable("BUY_INTENT");
            // The store's pending intent is started with an empty fill-in intent and no flag
            // changes.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
            // Success here means only that the store screen opened; whether the item was bought
            // arrives later in onActivityResult.
            return new IabResult(response, "Purchase started.");
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow.");
        } catch (IntentSender.SendIntentException e) {
            return new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
        }
    }

    public void dispose() {
        if (mServiceConn != null) mContext.unbindService(mServiceConn);
        mServiceConn = null;
        mService = null;
    }
}
