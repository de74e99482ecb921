/*
 * Shows the user's notifications in a pull-to-refresh list. The first page loads at offset 0,
 * older pages append when the list is scrolled to its end, and newer items are prepended on
 * refresh. The notifications list is the adapter's backing list, so every handler changes it in
 * place and then calls notifyDataSetChanged. When the user data has show_ads set, placeholder rows
 * of type "Ad" are inserted into that same list, and the views built for them are kept in
 * fb_native_ads. The adapter hands those views back for ad rows. render only runs after the first
 * successful load, and it creates the views and adapter that the paging and refresh handlers use
 * later.
 */
package com.evrira;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.EndlessScrollListener;
import com.evrira.helpers.NotificationHelper;
import com.evrira.models.EvriraNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationListActivity extends BaseActivity {
    /**
     * Sent to the refresh endpoint. It is set from the first load and updated by every successful
     * refresh.
     */
    public int last_notification_visit;
    public List<EvriraNotification> notifications;
    public NotificationsListAdapter list_adapter;
    /**
     * Set in handleData before render wires up the scroll listener, so loadMore never unboxes it
     * while it is null.
     */
    public Boolean has_more_notifications;
    /**
     * Keeps a second page request from starting while one is still in flight.
     */
    public Boolean loading_more = false;
    public View notification_list_loader;
    public ListView refreshable_listview;
    public SwipeRefreshLayout refreshable_listview_refresh_layout;
    
    /**
     * Holds one entry per ad row inserted by addAdsToNotifications, so its size equals the number
     * of ad rows in notifications.
     */
    Map<String, ViewGroup> fb_native_ads = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        inflator_layout_resource = R.layout.refreshable_listview_inflator_layout;
        super.onCreate(savedInstanceState);
        renderNewPageHeader("Notifications");

        // First load
        application.getApiService().getNotificationsList(0, new Callback<JsonObject>() {
            // The list is only built once this first response succeeds. On failure a toast is
            // shown and no list is set up.
            @Override
            public void success(JsonObject jsonElements, Response response) {
                handleData(jsonElements);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * processServerResponse sees every response. The list fields are filled, and the list
     * rendered, only when status is "SUCCESS".
     */
    public void handleData(JsonObject jsonElements) {
        processServerResponse(jsonElements, true, null);

        if (jsonElements.get("status").getAsString().equals("SUCCESS")) {
            notifications = new Gson().fromJson(jsonElements.get("notifications"), new TypeToken<List<EvriraNotification>>() {
            }.getType());
            
            // Ads are inserted once, into the first page only. Pages added later by loadMore or
            // refresh get no new ad rows.
            if(current_user_data!=null && current_user_data.show_ads)
                addAdsToNotifications();
            
            has_more_notifications = jsonElements.get("has_more_notifications").getAsBoolean();
            last_notification_visit = jsonElements.get("last_notification_visit").getAsInt();
            render();
        }
    }

    /**
     * The placeholder carries only its type and the key that getView uses to find its view in
     * fb_native_ads.
     */
    public EvriraNotification getNewAdObj(String key) {
        EvriraNotification ad_obj = new EvriraNotification();
        ad_obj.item_type = "Ad";
        ad_obj.fan_id_id = key;
        return ad_obj;
    }

    /**
     * The insert at index 7 runs first so that the later insert at index 1 shifts it rather than
     * the reverse. With 10 notifications the result is N0, ad 2, N1 to N6, ad 1, N7 to N9. With 2
     * to 7 items only the index-1 ad is added, and with fewer than 2 none is added. Each ad view
     * is inflated without a parent and cached for reuse by the adapter.
     */
    public void addAdsToNotifications() {
        if (notifications.size()>=8) {
            notifications.add(7, getNewAdObj("FB_PLACEMENT_ID_1"));
            ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.native_ad_container, null,false);
            renderFbNativeAd("FB_PLACEMENT_ID_1", view, R.layout.notification_list_native_ad);
            fb_native_ads.put("FB_PLACEMENT_ID_1", view);
        }
        if (notifications.size()>=2) {
            notifications.add(1, getNewAdObj("FB_PLACEMENT_ID_2"));
            ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.native_ad_container, null,false);
            renderFbNativeAd("FB_PLACEMENT_ID_2", view, R.layout.notification_list_native_ad);
            fb_native_ads.put("FB_PLACEMENT_ID_2", view);
        }
    }

    public void render() {
        notification_list_loader = getLayoutInflater().inflate(R.layout.notification_list_loader, null,false);
        refreshable_listview = (ListView) findViewById(R.id.refreshable_listview);
        refreshable_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                EvriraNotification evrira_notification = (EvriraNotification) refreshable_listview.getItemAtPosition(i);

                // Ad rows ignore clicks. For a notification, the read mark is sent without waiting
                // for its result and the target screen opens at once.
                if (evrira_notification.item_type.equals("Notification")) {
                    application.getApiService().markNotificationAsRead(evrira_notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                    startActivity(NotificationHelper.getIntentFromNotification(com.evrira.NotificationListActivity.this, evrira_notification.getBundle()));
                }

            }
        });

        // loadMore's own guards stop repeated triggers once there are no more pages or a request
        // is pending.
        refreshable_listview.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loadMore();
            }
        });


        // Empty header view.
        refreshable_listview.addHeaderView(new View(this));
        // The adapter wraps the notifications list itself, so the later changes to that list reach
        // the view after notifyDataSetChanged.
        list_adapter = new NotificationsListAdapter(com.evrira.NotificationListActivity.this, notifications);

        refreshable_listview.setAdapter(list_adapter);

        // Empty list handling.
        TextView empty_list_item = (TextView) findViewById(R.id.empty_list_item);
        empty_list_item.setText("No notifications found.");
        refreshable_listview.setEmptyView(empty_list_item);

        refreshable_listview_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refreshable_listview_refresh_layout);
        refreshable_listview_refresh_layout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        refreshable_listview_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off as soon as the request is sent, not when its response
                // arrives.
                refreshNotificationsList(last_notification_visit);
                refreshable_listview_refresh_layout.setRefreshing(false);
            }
        });

        main_loader.setVisibility(View.GONE);
        refreshable_listview_refresh_layout.setVisibility(View.VISIBLE);
    }

    /**
     * The offset counts only real notifications. For example, 20 notifications plus 2 ad rows make
     * a list of 22 and an offset of 20. The footer loader is added as a non-selectable row while
     * the request runs.
     */
    public void loadMore() {
        if (has_more_notifications && !loading_more) {
            loading_more = true;
            refreshable_listview.addFooterView(notification_list_loader, null, false);
            application.getApiService().getNotificationsList(notifications.size()-fb_native_ads.size(), new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonElements, Response response) {
                    handleMoreNotificationsResponse(jsonElements);
                }

                @Override
                public void failure(RetrofitError error) {
                    loading_more = false;
                    refreshable_listview.removeFooterView(notification_list_loader);
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * New items are appended at the end. The pending flag and footer are cleared whatever the
     * status, so the next scroll to the end can try again.
     */
    public void handleMoreNotificationsResponse(JsonObject json_response) {
        processServerResponse(json_response, true, null);

        if (json_response.get("status").getAsString().equals("SUCCESS")) {
            List<EvriraNotification> more_notifications = new Gson().fromJson(json_response.get("notifications"), new TypeToken<List<EvriraNotification>>() {
            }.getType());
            for (EvriraNotification evriraNotification : more_notifications) {
                notifications.add(evriraNotification);
            }

            has_more_notifications = json_response.get("has_more_notifications").getAsBoolean();

            list_adapter.notifyDataSetChanged();
        }

        loading_more = false;
        refreshable_listview.removeFooterView(notification_list_loader);
    }

    public void refreshNotificationsList(int last_notification_item_id) {
        application.getApiService().getRefreshNotificationListData(last_notification_item_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json_response, Response response) {
                handleRefreshNotificationListResponse(json_response);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each returned item is inserted at index 0 in turn, which reverses their order at the top: a
     * response [A, B] gives B, A, then the old items. The pass below keeps the first occurrence of
     * each notification id from the top and drops later copies. A fresh copy therefore replaces an
     * older one already in the list.
     */
    public void handleRefreshNotificationListResponse(JsonObject json_response) {
        processServerResponse(json_response, true, null);

        if (json_response.get("status").getAsString().equals("SUCCESS")) {
            List<EvriraNotification> more_notifications = new Gson().fromJson(json_response.get("notifications"), new TypeToken<List<EvriraNotification>>() {
            }.getType());
            // The visit marker is updated on every successful response, even one with no new
            // items.
            last_notification_visit = json_response.get("last_notification_visit").getAsInt();

            if (more_notifications!=null && more_notifications.size()>0) {
                for (EvriraNotification evriraNotification : more_notifications) {
                    notifications.add(0, evriraNotification);
                }

                // Removing duplicates.

                List<Integer> id_played = new ArrayList<>();

                Iterator<EvriraNotification> iterator = notifications.iterator();
                while(iterator.hasNext()) {
                    EvriraNotification evriraNotification = iterator.next();
                    // The id is recorded for every row, ads included, but only "Notification" rows
                    // are ever removed.
                    if(evriraNotification.item_type.equals("Notification") && id_played.contains(evriraNotification.id))
                    {
                        iterator.remove();
                    }
                    id_played.add(evriraNotification.id);
                }

                list_adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Ad rows return the view cached for their key. If no view is found for the key, a new
     * container is inflated and rendered with the "FB_PLACEMENT_ID_3" key each time, and it is not
     * cached.
     */
    public class NotificationsListAdapter extends ArrayAdapter<EvriraNotification> {

        public NotificationsListAdapter(Context context, List<EvriraNotification> notifications) {
            super(context, 0, notifications);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EvriraNotification model = getItem(position);

            if (model.item_type.equals("Ad")) {

                ViewGroup ad_container = fb_native_ads.get(model.fan_id_id);
                if(ad_container==null) {
                    ad_container = (ViewGroup) getLayoutInflater().inflate(R.layout.native_ad_container, parent,false);
                    renderFbNativeAd("FB_PLACEMENT_ID_3",ad_container,R.layout.notification_list_native_ad);
                }
                return  ad_container;

            }
            else {
                // The tag marks rows inflated here. Any recycled view without a tag is replaced
                // with a fresh notification row instead of being reused.
                if (convertView == null || convertView.getTag()==null) {
                    convertView = getLayoutInflater().inflate(R.layout.notification_list_item, parent, false);
                    convertView.setTag("Notification");
                }

                TextView last_name = (TextView) convertView.findViewById(R.id.notification_message);
                last_name.setText(model.message);

                TextView notification_time = (TextView) convertView.findViewById(R.id.notification_time);
                notification_time.setText(model.creation_time_string);

                Picasso.with(NotificationListActivity.this)
                        .load(model.image_link)
                        .into((ImageView) convertView.findViewById(R.id.notification_image));

                // A null read flag is treated as read and gets the normal background. Only an
                // explicit false gets the unread background.
                if(model.read!=null && !model.read) {
                    convertView.setBackgroundResource(R.drawable.unread_notification_state_background);
                }
                else {
                    convertView.setBackgroundResource(R.drawable.notification_state_background);
                }

            }

            return convertView;
        }

    }
}
