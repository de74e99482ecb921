// Stand-in for the Play Store's in-app billing service (IInAppBillingService, billing API 3),
// called in-process. There is no store here: it lists no products, and a purchase ends unpaid
// (RESPONSE_CODE 6, payment declined). No key is held and nothing is signed. Only tests may set
// paid, to make a purchase go through with a plain test order.
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class IInAppBillingService {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DETAILS_LIST = "DETAILS_LIST";
    public static final String ITEM_ID_LIST = "ITEM_ID_LIST";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = 6;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Tests only: when true a purchase is paid. Default false: every purchase ends unpaid. */
    public static boolean paid = false;

    private static final Map<String, String> owned = new HashMap<String, String>();
    private static int order_count;

    public static int isBillingSupported(int api_version, String package_name, String type) {
        return RESULT_OK;
    }

    /** The store lists none of the skus asked for. */
    public static Bundle getSkuDetails(int api_version, String package_name, String type, Bundle sku_bundle) {
        Bundle answer = new Bundle();
        answer.putInt(RESPONSE_CODE, RESULT_OK);
        answer.putStringArrayList(DETAILS_LIST, new ArrayList<String>());
        return answer;
    }

    /** The purchase screen's answer: unpaid, unless a test set paid. */
    public static synchronized Bundle buy(int api_version, String package_name, String sku, String type, String developer_payload) {
        Bundle answer = new Bundle();
        if (!paid) {
            answer.putInt(RESPONSE_CODE, RESULT_ERROR);
            return answer;
        }
        order_count++;
        String token = "test-purchase-token-" + order_count;
        JSONObject data = new JSONObject();
        try {
            data.put("orderId", "TEST-ORDER-" + order_count);
            data.put("packageName", package_name);
            data.put("productId", sku);
            data.put("purchaseTime", System.currentTimeMillis());
            data.put("purchaseState", 0);
            data.put("developerPayload", developer_payload);
            data.put("purchaseToken", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned.put(token, sku);
        answer.putInt(RESPONSE_CODE, RESULT_OK);
        answer.putString(INAPP_PURCHASE_DATA, data.toString());
        answer.putString(INAPP_DATA_SIGNATURE, "");
        return answer;
    }

    public static synchronized int consumePurchase(int api_version, String package_name, String purchase_token) {
        return owned.remove(purchase_token) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }
}
