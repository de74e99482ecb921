package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.evrira.billing_util.IabHelper;
import com.evrira.billing_util.IabResult;
import com.evrira.billing_util.Inventory;
import com.evrira.billing_util.Purchase;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Base of the store screens (credits, subscriptions). Subclasses fill skus_list and the two views,
 * then call initIab(); store prices come back through updateViewsFromInventoryData. A purchase is
 * logged on the server, bought in the store, and a paid one is handed to the game server, which
 * credits it; only then is itemPurchaseCompleted called.
 */
public abstract class IabActivity extends BaseActivity {

  public List<String> skus_list = new ArrayList<String>();
  public View purchase_processing_loader_view;
  public View buy_options_view;
  public IabHelper iab_helper;

  public abstract void updateViewsFromInventoryData(Inventory inventory);

  public String getSuccessMessageForSku(String sku) {
    return "Congratulations, Your order has been completed.";
  }

  public void itemPurchaseCompleted(Purchase purchase) {
    Toast.makeText(getApplicationContext(), getSuccessMessageForSku(purchase.getSku()), Toast.LENGTH_LONG).show();
  }

  /**
   * Prices are shown only when the store lists every sku in skus_list; otherwise the layout's
   * texts stay.
   */
  public void initIab() {
    if (iab_helper == null)
      iab_helper = new IabHelper(this);
    iab_helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
      public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess())
          return;
        iab_helper.queryInventoryAsync(skus_list, new IabHelper.QueryInventoryFinishedListener() {
          public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isSuccess() && inventory.hasDetailsFor(skus_list))
              updateViewsFromInventoryData(inventory);
          }
        });
      }
    });
  }

  /**
   * type is the source tag ("Credits" or "Subscription"); subscriptions are bought as such, the
   * rest as in-app items, which are consumed once the server has credited them.
   */
  public void purchaseItem(final String sku, final String referral, String type) {
    final String item_type = type.equals("Subscription") ? IabHelper.ITEM_TYPE_SUBS : IabHelper.ITEM_TYPE_INAPP;
    application.getApiService().paymentAttempt(type, sku, new Callback<JsonObject>() {
      @Override
      public void success(JsonObject json, Response response) {
        processServerResponse(json, false, null);
      }

      @Override
      public void failure(RetrofitError error) {
      }
    });
    if (iab_helper == null)
      initIab();
    showPurchaseProcessing(true);
    iab_helper.launchPurchaseFlow(this, sku, item_type, referral, new IabHelper.OnIabPurchaseFinishedListener() {
      public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
          showPurchaseProcessing(false);
          // A purchase the user backs out of needs no message.
          if (result.getResponse() != IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED)
            Toast.makeText(getApplicationContext(), "Purchase failed: " + result.getMessage(), Toast.LENGTH_LONG).show();
          return;
        }
        notifyServerForPurchase(purchase, referral);
      }
    });
  }

  public void notifyServerForPurchase(final Purchase purchase, String referral) {
    application.getApiService().notifyServeForItemPurchase(purchase.getOriginalJson(), purchase.getSignature(), referral, new Callback<JsonObject>() {
      @Override
      public void success(JsonObject json, Response response) {
        processServerResponse(json, true, null);
        showPurchaseProcessing(false);
        if (!json.get("status").getAsString().equals("SUCCESS"))
          return;
        if (purchase.getItemType().equals(IabHelper.ITEM_TYPE_INAPP)) {
          iab_helper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
            public void onConsumeFinished(Purchase consumed, IabResult result) {
              itemPurchaseCompleted(consumed);
            }
          });
        } else {
          itemPurchaseCompleted(purchase);
        }
      }

      @Override
      public void failure(RetrofitError error) {
        showPurchaseProcessing(false);
        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
      }
    });
  }

  public void showPurchaseProcessing(boolean processing) {
    if (purchase_processing_loader_view != null)
      purchase_processing_loader_view.setVisibility(processing ? View.VISIBLE : View.GONE);
    if (buy_options_view != null)
      buy_options_view.setVisibility(processing ? View.GONE : View.VISIBLE);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (iab_helper != null)
      iab_helper.dispose();
  }
}
