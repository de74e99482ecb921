/*
 * Loads the user's settings from the server and builds a two-tab screen from them. The Profile tab
 * holds editable account, profile, preference and team rows plus device-only switches. The
 * Notifications tab holds stop/resume buttons and sound switches for each notification type, and
 * it is built only when first selected. handleData parses the response into the map and list
 * fields that every render method reads, so those fields must be filled before initiateTabs and
 * renderProfileTab run. Edits go to the server through callApiAndUpdateSettings or the
 * notification endpoints, and most successful saves call finish plus gotoSettings so the screen is
 * rebuilt from a fresh fetch.
 */
package com.evrira;

import android.content.Context;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.FacebookException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.Country;
import com.evrira.models.PushNotificationSetting;
import com.evrira.models.Region;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingsActivity extends BaseActivity {

    /**
     * Keyed by server field names such as "firstname" or "country_id". Each entry becomes a
     * tappable row that opens renderEditPopup. handleData replaces the whole map, so the render
     * methods always read the latest fetch.
     */
    public Map<String, String> user_fields = new HashMap<>();
    public Map<String, String> user_data_fields = new HashMap<>();
    /**
     * Each value is compared with 1 to set its switch, so any other integer shows as off.
     */
    public Map<String, Integer> user_preference_fields = new HashMap<>();
    public Map<String, String> team_fields = new HashMap<>();
    public List<Country> countries;
    public List<Region> regions;
    public AlertDialog edit_field_dialog;
    public Boolean has_google_authentication;
    public List<PushNotificationSetting> push_notification_settings;
    /**
     * The index of the chosen option (0, 1 or 2) is sent to the server, not the label text.
     */
    public CharSequence[] select_stop_till_time_options = {"8 Hours", "3 Days", "1 Week"};
    public String app_update_message;

    public CallbackManager callbackManager;
    /**
     * Filled from the response key spelled "faceboook_connected". While false, the Profile tab
     * shows the connect button.
     */
    public boolean faceboook_connected;
    /**
     * Lets only the first login success of this activity instance send the connect request.
     */
    public boolean callback_received_from_facebook = false;
    public String facebook_access_token = "";
    public List<String> facebook_read_permissions = Arrays.asList("public_profile", "email", "user_friends", "user_location", "user_birthday");
    /**
     * Read only by handleUpdateResponse.
     */
    public boolean team_name_change_allowed;
    public String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When restored from saved state, this instance finishes and a fresh settings screen is
        // started; the rest of onCreate still runs on this instance.
        if (savedInstanceState != null) {
            reload();
        }

        // Tabs are not built here, because their titles are only known once the server data
        // arrives; handleData calls initiateTabs.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        super.onCreate(savedInstanceState);

        this.headerTooltip("Change your username, team name (only season break), profile details and other things here.");
        this.renderNewPageHeader("Settings");

        // Until this call returns, the screen shows only the base layout and header. On failure
        // only a toast appears and no tabs are ever built.
        application.getApiService().settingsActivity(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject s, Response response) {
                handleData(s);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(SettingsActivity.this.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Restarts the screen so all data is fetched again. The int overload passes a tab index to
     * gotoSettings, and handleData selects the tab named by the "default_tab_index" intent extra.
     */
    public void reload(){
        finish();
        gotoSettings();
    }

    public void reload(int tab_index){
        finish();
        gotoSettings(tab_index);
    }


    /**
     * processServerResponse runs on every response. The fields are filled only when status is
     * "SUCCESS". Every key must be present, because JsonObject.get returns null for a missing key
     * and the getAs call on it then throws.
     */
    public void handleData(JsonObject s) {
        processServerResponse(s, true, null);

        if (s.get("status").getAsString().equals("SUCCESS")) {
            this.has_google_authentication = s.get("has_google_authentication").getAsBoolean();
            this.faceboook_connected = s.get("faceboook_connected").getAsBoolean();
            // Gson needs a TypeToken subclass to keep the generic element type, which erasure
            // would otherwise drop.
            this.push_notification_settings = new Gson().fromJson(s.get("push_notification_settings"), new TypeToken<List<PushNotificationSetting>>() {}.getType());

            this.user_fields = new Gson().fromJson(s.get("user_fields"), new TypeToken<Map<String, String>>() {}.getType());
            this.user_data_fields = new Gson().fromJson(s.get("user_data_fields"), new TypeToken<Map<String, String>>() {}.getType());
            this.user_preference_fields = new Gson().fromJson(s.get("user_preference_fields"), new TypeToken<Map<String, Integer>>() {}.getType());
            this.team_fields = new Gson().fromJson(s.get("team_fields"), new TypeToken<Map<String, String>>() {}.getType());

            this.countries = (List<Country>) new Gson().fromJson(s.get("countries"), new TypeToken<List<Country>>() {}.getType());
            this.regions = (List<Region>) new Gson().fromJson(s.get("regions"), new TypeToken<List<Region>>() {}.getType());

            this.team_name_change_allowed = s.get("team_name_change_allowed").getAsBoolean();
            this.app_update_message = s.get("app_update_message").getAsString();


            // Must follow the parsing of push_notification_settings, because it iterates that
            // list.
            this.updateSettingsInAccount();


            // Titles and weights pair up by index, so the two tabs get equal width.
            tab_titles = Arrays.asList("Profile", "Notifications");
            tab_weights = Arrays.asList(1, 1);
            this.initiateTabs();

            // Only the Profile tab is built now; the Notifications tab waits for onPageSelected.
            this.renderProfileTab();

            // -1 means the extra is absent. For example, an extra of 1 moves the pager to
            // Notifications.
            if(this.getIntent().getIntExtra("default_tab_index", -1) != -1){
                tabs_pager.setCurrentItem(this.getIntent().getIntExtra("default_tab_index", -1));
            }
        }
    }


    public void renderProfileTab(){
        // Marked first because onPageSelected builds tab 1 only after tab 0 is marked rendered.
        tab_pages_is_rendered.set(0, true);

        LinearLayout final_wrap_div = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        // The placeholder loader is removed before the real content is added.
        final_wrap_div.removeView(final_wrap_div.findViewById(R.id.initial_loader));

        View view = this.getLayoutInflater().inflate(R.layout.settings_profile_tab_layout, final_wrap_div, false);

        //App update message if any
        if(this.app_update_message.equalsIgnoreCase("")){
            ((TextView) view.findViewById(R.id.current_app_version)).setText("V " + ApplicationHelper.getAppVersionName(this.getApplicationContext()));
            // An empty update message means no newer version, so only the current version label is
            // shown.
            view.findViewById(R.id.newer_version_available_wrap).setVisibility(View.GONE);
        }
        else {
            // The update block shows the installed version name and the message rendered as HTML,
            // and its button opens the store page.
            view.findViewById(R.id.newer_version_available_wrap).setVisibility(View.VISIBLE);
            view.findViewById(R.id.current_app_version).setVisibility(View.GONE);

            ((TextView) view.findViewById(R.id.latest_version_code)).setText("V " + ApplicationHelper.getAppVersionName(this.getApplicationContext()));
            ((TextView) view.findViewById(R.id.latest_version_changes_msg)).setText(Html.fromHtml(this.app_update_message));
            view.findViewById(R.id.update_app_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoAppPlayStore();
                }
            });
        }

        //Facebook connect button
        if (!this.faceboook_connected){
            // The connect button appears only while the account is not linked.
            view.findViewById(R.id.settings_connect_facebook_button).setVisibility(View.VISIBLE);
            view.findViewById(R.id.settings_connect_facebook_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    connectFacebook();
                }
            });
        }
        else {
            view.findViewById(R.id.settings_connect_facebook_button).setVisibility(View.GONE);
        }


        //Render user fields
        this.renderUserFields((LinearLayout) view.findViewById(R.id.user_fields_container));

        //Render user preference fields
        this.renderUserPreferencesFields((LinearLayout) view.findViewById(R.id.user_preference_fields_container));

        //Render team_fields
        this.renderTeamFields((LinearLayout) view.findViewById(R.id.user_fields_container));

        //Render Local settings
        this.renderLocalSettings((LinearLayout) view.findViewById(R.id.user_preference_fields_container));

        //Render Sound Settings
        if(this.isEnabledInPreference("use_background_sound", true)){
            // The sound row appears only when the "use_background_sound" preference is enabled,
            // which defaults to true.
            this.renderSoundSettings((LinearLayout) view.findViewById(R.id.user_preference_fields_container));
        }

        // The finished view is attached only after every row has been added.
        final_wrap_div.addView(view);
    }


    /**
     * Initializes the SDK and a fresh callbackManager, then starts a read-permission login
     * followed by a publish-permission login. The login results come back through
     * onActivityResult, which forwards them to callbackManager so this callback fires.
     */
    public void connectFacebook() {
        //Initialize the Facebook account
        com.facebook.FacebookSdk.sdkInitialize(this.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, facebook_read_permissions);
        LoginManager.getInstance().logInWithPublishPermissions(this, Collections.singletonList("publish_actions"));

        //Get the Facebook Callback
        LoginManager.getInstance().registerCallback(callbackManager, new com.facebook.FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Only the first success is handled. Its token goes to the connect endpoint with 0
                // as the first argument, and the reply is passed to handleFacebookConnectResponse.
                if(!callback_received_from_facebook){
                    callback_received_from_facebook = true;   //Haack to avoid multiple calls back to back
                    facebook_access_token = loginResult.getAccessToken().getToken();

                    showLoadingDialog("Connecting facebook..");
                    application.getApiService().userFacebookConnectLeagueSelectionActivity(0, facebook_access_token, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject s, Response response) {
                            handleFacebookConnectResponse(s);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dismissLoadingDialog();
                            Toast.makeText(SettingsActivity.this.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            // Cancel and error do nothing, so the connect button stays visible.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }


    public void renderLocalSettings(LinearLayout user_fields_container){
        LinearLayout row = (LinearLayout) this.getLayoutInflater().inflate(R.layout.settings_user_preference_fields_row, user_fields_container, false);

        ((TextView) row.findViewById(R.id.field_name)).setText("Auto refresh chatbox");

        Switch sw = (Switch) row.findViewById(R.id.preference_switch);
        // This switch is local only. It is stored in the "com.evrira" shared preferences with a
        // default of true and is never sent to the server.
        sw.setChecked(isBooleanEnabledInPreference("user_allows_sockets", true));
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply() writes asynchronously, so the toast confirms the change without waiting
                // for the write.
                getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("user_allows_sockets", isChecked).apply();
                Toast.makeText(SettingsActivity.this, "Settings changed successfully", Toast.LENGTH_LONG).show();
            }
        });
        user_fields_container.addView(row);
    }


    /**
     * Adds a device-only switch, stored under "allow_background_sound" with a default of true.
     * Changing it also starts or pauses the shared background player at once.
     */
    public void renderSoundSettings(LinearLayout user_fields_container){
        LinearLayout row = (LinearLayout) this.getLayoutInflater().inflate(R.layout.settings_user_preference_fields_row, user_fields_container, false);

        ((TextView) row.findViewById(R.id.field_name)).setText("Allow Background Sound");

        Switch sw = (Switch) row.findViewById(R.id.preference_switch);
        sw.setChecked(isBooleanEnabledInPreference("allow_background_sound", true));
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("allow_background_sound", isChecked).apply();

                if(isChecked){
                    // The null check skips the player when it does not exist. The isPlaying checks
                    // mean start runs only when paused and pause runs only when playing.
                    if (application.bg_music_player != null && ! application.bg_music_player.isPlaying()) {
                        application.bg_music_player.start();
                    }
                }
                else {
                    if (application.bg_music_player != null && application.bg_music_player.isPlaying()) {
                        application.bg_music_player.pause();
                    }
                }
                Toast.makeText(SettingsActivity.this, "Settings changed successfully", Toast.LENGTH_LONG).show();
            }
        });
        user_fields_container.addView(row);
    }


    /**
     * Builds one row per team field in the same layout as user fields. For country_id, the value
     * is treated as a 1-based index into countries: "3" shows countries.get(2).name. A null value
     * is shown as it is.
     */
    public void renderTeamFields(LinearLayout user_fields_container){
        for (final Map.Entry<String, String> entry : this.team_fields.entrySet()) {
            LinearLayout row = (LinearLayout) this.getLayoutInflater().inflate(R.layout.settings_user_fields_row, user_fields_container, false);
            ((TextView) row.findViewById(R.id.field_name)).setText(this.getSettingsTitle(entry.getKey()));

            ((TextView) row.findViewById(R.id.field_value)).setText(
                    entry.getKey().equals("country_id") && entry.getValue() != null ? countries.get(Integer.parseInt(entry.getValue())-1).name : entry.getValue()
            );


            // The final entry is captured at render time, so the popup opens with the value from
            // the last fetch. After a save, the reload rebuilds the rows with the new values.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    renderEditPopup(entry.getKey(), entry.getValue());
                }
            });

            user_fields_container.addView(row);
        }
    }



    /**
     * Each switch change sends "1" or "0" under the mapped API key with reload set to false. A
     * successful save therefore keeps the switch where the user left it, while a failed status
     * reloads tab 0 and resets it to the server state.
     */
    public void renderUserPreferencesFields(LinearLayout user_fields_container){
        for (final Map.Entry<String, Integer> entry : this.user_preference_fields.entrySet()) {
            LinearLayout row = (LinearLayout) this.getLayoutInflater().inflate(R.layout.settings_user_preference_fields_row, user_fields_container, false);

            ((TextView) row.findViewById(R.id.field_name)).setText(this.getSettingsTitle(entry.getKey()));

            Switch sw = (Switch) row.findViewById(R.id.preference_switch);
            sw.setChecked(entry.getValue() == 1);
            sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    callApiAndUpdateSettings(getApiTypeFromType(entry.getKey()), isChecked ? "1" : "0", false);
                }
            });

            user_fields_container.addView(row);
        }
    }



    /**
     * Builds the same tappable rows as renderTeamFields, using the user fields and the same
     * 1-based country lookup.
     */
    public void renderUserFields(LinearLayout user_fields_container){
        for (final Map.Entry<String, String> entry : this.user_fields.entrySet()) {
            LinearLayout row = (LinearLayout) this.getLayoutInflater().inflate(R.layout.settings_user_fields_row, user_fields_container, false);

            ((TextView) row.findViewById(R.id.field_name)).setText(this.getSettingsTitle(entry.getKey()));
            ((TextView) row.findViewById(R.id.field_value)).setText(
                    entry.getKey().equals("country_id") && entry.getValue() != null ? countries.get(Integer.parseInt(entry.getValue())-1).name : entry.getValue()
            );

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    renderEditPopup(entry.getKey(), entry.getValue());
                }
            });

            user_fields_container.addView(row);
        }
    }


    /**
     * Copies each setting's is_muted flag into authUtil under its mapped key. renderSwitch later
     * reads these flags to set the sound switches.
     */
    public void updateSettingsInAccount(){
        for (PushNotificationSetting pn_setting : this.push_notification_settings) {
            authUtil.setSettings(pn_setting.getAMSettingType(), pn_setting.is_muted);
        }
    }


    /**
     * Returns is_stopped of the first setting whose type matches. An unknown type gives false, so
     * the Stop button is shown for it.
     */
    public Boolean isPushNotificationSettingStopped(String notification_type){
        for (PushNotificationSetting pn_setting : this.push_notification_settings) {
            if(pn_setting.type.equals(notification_type)) return pn_setting.is_stopped;
        }

        return false;
    }





    /**
     * Builds the Notifications tab once, on first selection. Tab 0 is marked rendered only after
     * handleData has parsed the data, so that check also confirms the data is loaded.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        //Skip if already rendered
        if(tab_pages_is_rendered.get(position)) return;

        if (position == 1 && tab_pages_is_rendered.get(0)) {
            tab_pages_is_rendered.set(position, true); //Mark this as rendered
            LinearLayout final_wrap_div = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
            final_wrap_div.removeView(final_wrap_div.findViewById(R.id.initial_loader));

            View tab_view = this.getLayoutInflater().inflate(R.layout.settings_notifications_tab, final_wrap_div, false);

            renderSwitches(tab_view);
            renderNotifications(tab_view);

            final_wrap_div.addView(tab_view);
        }
    }


    /**
     * Covers five notification types, each with its own pair of stop and resume button ids.
     */
    public void renderNotifications(View tab_view) {
        renderSetting(R.id.forum_notification_stop, R.id.forum_notification_resume, "FORUM", tab_view);
        renderSetting(R.id.match_notification_stop, R.id.match_notification_resume, "MATCH", tab_view);
        renderSetting(R.id.outbid_notification_stop, R.id.outbid_notification_resume, "OUTBID", tab_view);
        renderSetting(R.id.bid_to_seller_notification_stop, R.id.bid_to_seller_notification_resume, "BID_TO_SELLER", tab_view);
        renderSetting(R.id.bookmarked_player_deadline_notification_stop, R.id.bookmarked_player_deadline_notification_resume, "BOOKMARKED_PLAYER_DEADLINE", tab_view);
    }

    /**
     * Exactly one of the two buttons is visible, chosen from the setting's stopped state. Stop
     * opens the duration dialog. Resume sends the type to settingsStopNotificationsFragment, and
     * handleUpdateResponse reloads onto tab 1 on success.
     */
    public void renderSetting(int stopButton_id, int resumeButton_id, String settingType, View tab_view) {
        if(isPushNotificationSettingStopped(settingType)){
            tab_view.findViewById(resumeButton_id).setVisibility(View.VISIBLE);
            tab_view.findViewById(stopButton_id).setVisibility(View.GONE);
        }
        else {
            tab_view.findViewById(stopButton_id).setVisibility(View.VISIBLE);
            tab_view.findViewById(resumeButton_id).setVisibility(View.GONE);
        }


        tab_view.findViewById(stopButton_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectStopTillTimeDialog(settingType);
            }
        });


        tab_view.findViewById(resumeButton_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog("Saving Setting");
                application.getApiService().settingsStopNotificationsFragment(settingType, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject s, Response response) {
                        handleUpdateResponse(s);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        Toast.makeText(SettingsActivity.this.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }



    /**
     * The first option ("8 Hours") is checked by default. OK sends the checked position, so "1
     * Week" sends 2. Cancel closes the dialog without a request.
     */
    public void showSelectStopTillTimeDialog(final String settingType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Stop notification for")
                .setSingleChoiceItems(select_stop_till_time_options, 0, null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        // The dialog object is still readable after dismiss, so the checked
                        // position can be taken afterwards.
                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        callServerForStopPushNotificationSetting(selectedPosition, settingType);
                    }
                }).setNegativeButton("Cancel", null);

        builder.show();
    }


    public void callServerForStopPushNotificationSetting(int selectedOption, String settingType) {
        showLoadingDialog("Saving Setting");

        // The option index is sent as a string, for example "0" for eight hours.
        application.getApiService().callServerForStopPushNotificationSetting(settingType, String.valueOf(selectedOption), new Callback<JsonObject>() {
            @Override
            public void success(JsonObject s, Response response) {
                handleUpdateResponse(s);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On success the screen reloads onto tab 1 in both branches, whatever team_name_change_allowed
     * holds, so the buttons reflect the new stopped state. Without success nothing reloads.
     */
    public void handleUpdateResponse(JsonObject s) {
        processServerResponse(s, true, null);

        if (s.get("status").getAsString().equals("SUCCESS")) {
            if(team_name_change_allowed){
                reload(1);
            }
            else {
                reload(1);
            }
        }
    }



    /**
     * Sets up one sound switch for each of the same five notification types.
     */
    public void renderSwitches(View tab_view) {
        renderSwitch(R.id.forum_notification_sound, "FORUM", tab_view);
        renderSwitch(R.id.match_started_notification_sound, "MATCH", tab_view);
        renderSwitch(R.id.outbid_notification_sound, "OUTBID", tab_view);
        renderSwitch(R.id.bid_to_seller_notification_sound, "BID_TO_SELLER", tab_view);
        renderSwitch(R.id.bookmarked_player_deadline_notification_sound, "BOOKMARKED_PLAYER_DEADLINE", tab_view);
    }


    public void renderSwitch(final int switch_id, final String settingType, View tab_view) {
        // Maps the server type to the key that authUtil stores, the same mapping
        // updateSettingsInAccount uses when saving the flags.
        String amSettingType = PushNotificationSetting.getAMSettingType(settingType);

        Switch sw = (Switch) tab_view.findViewById(switch_id);
        // On means not muted: a stored muted flag of true shows the switch off.
        sw.setChecked(authUtil.getSettings(amSettingType) ? false : true);

        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on unmutes and turning off mutes. Neither authUtil nor the screen is
                // updated here, so the stored flags refresh only when handleData runs again.
                String method_name = isChecked ? "disableMutePushNotificationSetting" : "enableMutePushNotificationSetting";

                Map<String, String> data = new HashMap<>();
                data.put("setting_type", settingType);

                application.getApiService().userMuteNotifications(data, method_name, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject s, Response response) {
                        processServerResponse(s, true, null);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }



    /**
     * Unknown keys fall through unchanged. For example, "nickname" is shown as "nickname".
     */
    public String getSettingsTitle(String type){
        switch (type){
            case "firstname":
                type = "First Name";
                break;

            case "lastname":
                type = "Last Name";
                break;

            case "email":
                type = "Email";
                break;

            case "gender":
                type = "Gender";
                break;

            case "college":
                type = "College";
                break;

            case "city":
                type = "City";
                break;

            case "country_id":
                type = "Country";
                break;

            case "allow_facebook_id_request":
                type = "Allow Facebook ID requests";
                break;

            case "allow_whatsapp_id_request":
                type = "Allow Whatsapp ID requests";
                break;

            case "be_invisible":
                type = "Hide Online Status";
                break;

            case "hide_fb_image":
                type = "Hide Profile Picture from public";
                break;

            case "mail_subscription":
                type = "Receive Mails";
                break;

            case "unsubscribe_ads_preference":
                type = "Don't Show me Ads!";
                break;

            case "show_brand_sponsorship":
                type = "Show me Brand Sponsorships";
                break;

            case "team_name":
                type = "Team Name";
                break;
        }

        return type;
    }


    /**
     * Maps a field key to the form-style request key Model[attribute]. mail_subscription and
     * unsubscribe_ads_preference go under User, not UserPreference. Unknown keys are sent as they
     * are.
     */
    public String getApiTypeFromType(String type){
        switch (type){
            case "firstname":
                type = "User[firstname]";
                break;

            case "lastname":
                type = "User[lastname]";
                break;

            case "email":
                type = "User[email]";
                break;

            case "gender":
                type = "UserData[gender]";
                break;

            case "college":
                type = "UserData[college]";
                break;

            case "city":
                type = "UserData[city]";
                break;

            case "country_id":
                type = "UserData[country_id]";
                break;

            case "allow_facebook_id_request":
                type = "UserPreference[allow_facebook_id_request]";
                break;

            case "allow_whatsapp_id_request":
                type = "UserPreference[allow_whatsapp_id_request]";
                break;

            case "be_invisible":
                type = "UserPreference[be_invisible]";
                break;

            case "hide_fb_image":
                type = "UserPreference[hide_fb_image]";
                break;

            case "mail_subscription":
                type = "User[mail_subscription]";
                break;

            case "unsubscribe_ads_preference":
                type = "User[unsubscribe_ads_preference]";
                break;

            case "show_brand_sponsorship":
                type = "UserPreference[show_brand_sponsorship]";
                break;

            case "team_name":
                type = "Team[name]";
                break;
        }

        return type;
    }



    public void renderEditPopup(String type, String old_value){
        // Inflated with no parent because the view becomes the dialog content.
        View settings_popup = this.getLayoutInflater().inflate(R.layout.settings_edit_profile_popup, null);
        ((TextView) settings_popup.findViewById(R.id.settings_title)).setText(this.getSettingsTitle(type));

        // Country and gender use a spinner in place of the text field; every other field edits
        // free text.
        if(type.equals("country_id") || type.equals("gender")){
            settings_popup.findViewById(R.id.settings_edit_text_value).setVisibility(View.GONE);
            settings_popup.findViewById(R.id.settings_spinner_value).setVisibility(View.VISIBLE);
            Spinner spinner = (Spinner) settings_popup.findViewById(R.id.settings_spinner_value);

            if(type.equals("country_id")){
                // ArrayAdapter shows each Country through its toString. The stored 1-based id
                // minus 1 selects the matching position.
                spinner.setAdapter(new ArrayAdapter(SettingsActivity.this, android.R.layout.simple_spinner_dropdown_item, countries));
                if(old_value != null) spinner.setSelection(Integer.parseInt(old_value)-1);

                settings_popup.findViewById(R.id.settings_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the selected Country's id, not its position, as a string.
                        callApiAndUpdateSettings(getApiTypeFromType(type), "" + ((Country) spinner.getSelectedItem()).id, true);
                    }
                });

            }
            else {
                //Case of Gender
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.settings_edit_profile_gender_category, android.R.layout.simple_spinner_item);

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);

                if(old_value != null) {
                    // "MALE" selects index 0 and any other value selects index 1. The saved value
                    // is the selected item's text from the resource array.
                    spinner.setSelection(old_value.equals("MALE") ? 0 : 1);
                }

                settings_popup.findViewById(R.id.settings_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callApiAndUpdateSettings(getApiTypeFromType(type), spinner.getSelectedItem().toString(), true);
                    }
                });
            }
        }
        else {
            //Rest of the case
            ((EditText) settings_popup.findViewById(R.id.settings_edit_text_value)).setText(old_value);

            // The save handlers do not dismiss the dialog. A successful save reloads the activity,
            // while a failed request leaves the dialog open after the toast.
            settings_popup.findViewById(R.id.settings_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callApiAndUpdateSettings(getApiTypeFromType(type), ((EditText) settings_popup.findViewById(R.id.settings_edit_text_value)).getText().toString(), true);
                }
            });
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(settings_popup);

        edit_field_dialog = alert.create();
        edit_field_dialog.setCanceledOnTouchOutside(true);
        edit_field_dialog.show();
    }




    /**
     * Sends a single-field map. A success with the reload flag false leaves the screen as it is.
     * Any other outcome reloads tab 0: a popup edit (flag true) always reloads, and a switch
     * toggle reloads only when the status is not "SUCCESS".
     */
    public void callApiAndUpdateSettings(String field_name, String field_value, boolean force_reload_on_success_displayed_to_user){
        Map<String, String> edit_settings_data = new HashMap<>();
        edit_settings_data.put(field_name, field_value);

        this.showLoadingDialog("Saving...");

        application.getApiService().userEditProfileUpdate(edit_settings_data, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject s, Response response) {
                processServerResponse(s, true, null);

                if(s.get("status").getAsString().equals("SUCCESS")){
                    // The server's own message is shown only on success.
                    Toast.makeText(SettingsActivity.this, s.get("message").getAsString(), Toast.LENGTH_LONG).show();
                }

                if (s.get("status").getAsString().equals("SUCCESS") && !force_reload_on_success_displayed_to_user){
                    //No reload required
                }
                else {
                    reload(0);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // callbackManager exists only after connectFacebook has run. Otherwise any result just
        // dismisses the loading dialog.
        if(callbackManager != null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        else {
            dismissLoadingDialog();
        }
    }


    /**
     * On success the settings screen restarts, so the Profile tab is rebuilt from a fresh fetch of
     * the connection state.
     */
    public void handleFacebookConnectResponse(JsonObject s){
        processServerResponse(s, true, null);

        if (s.get("status").getAsString().equals("SUCCESS")) {
            finish();
            gotoSettings();
        }
    }
}
