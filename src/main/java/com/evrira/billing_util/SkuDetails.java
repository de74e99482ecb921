package com.evrira.billing_util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One store listing, read from the store's JSON: its sku, type, price and title.
 */
public class SkuDetails {
    String mItemType;
    String mSku;
    String mPrice;
    String mTitle;
    String mJson;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        mItemType = itemType;
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        mPrice = o.optString("price");
        mTitle = o.optString("title");
    }

    public String getSku() { return mSku; }
    public String getType() { return mItemType; }
    public String getPrice() { return mPrice; }
    public String getTitle() { return mTitle; }
}
