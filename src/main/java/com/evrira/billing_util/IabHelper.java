/*
 * Wraps the billing service's static calls for setup, listing queries, purchases and consumption.
 * Each public async method posts its work to a main-looper Handler and reports to its listener
 * from there, so the work itself also runs on the main thread. Failures come back as IabResult
 * codes, not as exceptions. After dispose, the posted tasks still run but no longer call their
 * listeners.
 */
package com.evrira.billing_util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's in-app billing service (API 3): setup, inventory query, purchase and
 * consumption. Answers come back on the main looper through the listeners.
 */
public class IabHelper {
    /**
     * Store response codes; IABHELPER_BAD_RESPONSE is this helper's own code for a reply whose
     * JSON could not be parsed.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_BAD_RESPONSE = -1002;

    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    static final int API_VERSION = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    String mPackageName;
    /**
     * mSetupDone is set by startSetup and cleared by dispose; mDisposed stops listener calls once
     * dispose has run.
     */
    boolean mSetupDone = false;
    boolean mDisposed = false;
    /**
     * Tied to the main looper, so every listener call runs on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public IabHelper(Context ctx) {
        mPackageName = ctx.getApplicationContext().getPackageName();
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Only in-app item support is checked; subscription support is not.
        int response = IInAppBillingService.isBillingSupported(API_VERSION, mPackageName, ITEM_TYPE_INAPP);
        final IabResult result = response == BILLING_RESPONSE_RESULT_OK
                ? new IabResult(response, "Setup successful.")
                : new IabResult(response, "Error checking for billing v3 support.");
        // Recorded before the listener runs, because the listener is only posted and called later.
        mSetupDone = result.isSuccess();
        post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(result);
            }
        });
    }

    /** Looks up the store listings of the skus, as in-app items and as subscriptions. */
    public Inventory queryInventory(List<String> skus) throws IabException {
        Inventory inv = new Inventory();
        for (String itemType : new String[] { ITEM_TYPE_INAPP, ITEM_TYPE_SUBS }) {
            Bundle querySkus = new Bundle();
            // putStringArrayList takes an ArrayList, so the list is copied into one for each type.
            querySkus.putStringArrayList(IInAppBillingService.ITEM_ID_LIST, new ArrayList<String>(skus));
            Bundle skuDetails = IInAppBillingService.getSkuDetails(API_VERSION, mPackageName, itemType, querySkus);
            int response = skuDetails.getInt(IInAppBillingService.RESPONSE_CODE);
            if (response != BILLING_RESPONSE_RESULT_OK)
                throw new IabException(response, "Error refreshing inventory (querying prices of items).");
            ArrayList<String> details = skuDetails.getStringArrayList(IInAppBillingService.DETAILS_LIST);
            try {
                for (String json : details)
                    inv.addSkuDetails(new SkuDetails(json));
            } catch (JSONException e) {
                throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
            }
        }
        return inv;
    }

    /**
     * The result starts as OK and is replaced by the exception's result on failure, in which case
     * the listener gets a null inventory.
     */
    public void queryInventoryAsync(final List<String> skus, final QueryInventoryFinishedListener listener) {
        post(new Runnable() {
            public void run() {
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                Inventory inv = null;
                try {
                    inv = queryInventory(skus);
                } catch (IabException e) {
                    result = e.getResult();
                }
                if (!mDisposed)
                    listener.onQueryInventoryFinished(result, inv);
            }
        });
    }

    /**
     * A non-OK response, or purchase data that fails to parse, reaches the listener with a null
     * Purchase; an unparseable reply is reported as IABHELPER_BAD_RESPONSE.
     */
    public void launchPurchaseFlow(Activity act, final String sku, final String itemType, final String extraData,
                                   final OnIabPurchaseFinishedListener listener) {
        post(new Runnable() {
            public void run() {
                Bundle answer = IInAppBillingService.buy(API_VERSION, mPackageName, sku, itemType, extraData);
                int response = answer.getInt(IInAppBillingService.RESPONSE_CODE);
                IabResult result;
                Purchase purchase = null;
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    result = new IabResult(response, "Unable to buy item");
                } else {
                    try {
                        purchase = new Purchase(itemType, answer.getString(IInAppBillingService.INAPP_PURCHASE_DATA),
                                answer.getString(IInAppBillingService.INAPP_DATA_SIGNATURE));
                        result = new IabResult(response, "Success");
                    } catch (JSONException e) {
                        result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                    }
                }
                if (!mDisposed)
                    listener.onIabPurchaseFinished(result, purchase);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        post(new Runnable() {
            public void run() {
                // The purchase is consumed through its token; its sku is used only in the message.
                int response = IInAppBillingService.consumePurchase(API_VERSION, mPackageName, purchase.getToken());
                IabResult result = response == BILLING_RESPONSE_RESULT_OK
                        ? new IabResult(response, "Successful consume of sku " + purchase.getSku())
                        : new IabResult(response, "Error consuming sku " + purchase.getSku());
                if (!mDisposed)
                    listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /**
     * Only sets flags, so results already posted are dropped instead of delivered.
     */
    public void dispose() {
        mDisposed = true;
        mSetupDone = false;
    }

    /**
     * Codes without a case fall to the default, for example 2 gives "2:Unknown".
     */
    public static String getResponseDesc(int code) {
        switch (code) {
            case BILLING_RESPONSE_RESULT_OK: return "0:OK";
            case BILLING_RESPONSE_RESULT_USER_CANCELED: return "1:User Canceled";
            case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE: return "3:Billing Unavailable";
            case BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE: return "4:Item unavailable";
            case BILLING_RESPONSE_RESULT_DEVELOPER_ERROR: return "5:Developer Error";
            case BILLING_RESPONSE_RESULT_ERROR: return "6:Error";
            case BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED: return "7:Item Already Owned";
            case BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED: return "8:Item not owned";
            case IABHELPER_BAD_RESPONSE: return "-1002:Bad response received";
            default: return code + ":Unknown";
        }
    }

    void post(Runnable r) {
        mHandler.post(r);
    }
}
