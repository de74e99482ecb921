package com.evrira.billing_util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the store answered to an inventory query: the listings found.
 */
public class Inventory {
    Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();

    Inventory() { }

    /** Returns the listing for the sku, or null when the store does not list it. */
    public SkuDetails getSkuDetails(String sku) { return mSkuMap.get(sku); }

    /** True when the store lists every sku given. */
    public boolean hasDetailsFor(List<String> skus) {
        for (String sku : skus)
            if (!mSkuMap.containsKey(sku)) return false;
        return true;
    }

    void addSkuDetails(SkuDetails d) { mSkuMap.put(d.getSku(), d); }
}
