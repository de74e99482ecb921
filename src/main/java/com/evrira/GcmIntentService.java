/*
 * Turns incoming cloud-messaging intents into system notifications. onHandleIntent runs on the
 * IntentService worker thread and creates authUtil. For regular "gcm" messages with extras, it
 * passes those extras to sendNotification and afterwards releases the wake lock held by
 * GcmBroadcastReceiver. sendNotification branches on the "type" extra: update requests are shown
 * only for a newer app version, MATCH notices can be suppressed by ids saved in shared
 * preferences, and some types get extra actions or a picture. shouldPlaySound throttles sound and
 * vibration using a timestamp stored through authUtil.
 */
package com.evrira;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.NotificationHelper;
import com.evrira.models.PushNotificationSetting;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a
 * partial wake lock for this service while the service does its work.
 * When the service is finished, it calls {@code completeWakefulIntent()} to release the wake lock.
 */
public class GcmIntentService extends IntentService {

	NotificationCompat.Builder builder;
	private NotificationManager mNotificationManager;
	/**
	 * This is created anew for each message with extras, and sendNotification and shouldPlaySound
	 * rely on it being set first.
	 */
	EvriraAuthUtil authUtil;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		// The intent passed here must be the one the BroadcastReceiver received.
		String messageType = gcm.getMessageType(intent);

		// Empty extras skip all processing, but the wake lock below is still released.
		if (!extras.isEmpty()) {
			authUtil = new EvriraAuthUtil(getApplicationContext());
			/**
			  * Filter messages based on message type; only regular messages are shown.
			  * */
			if ("send_error".equals(messageType)) {
				// Send errors are ignored.
			} else if ("deleted_messages".equals(messageType)) {
				// Deleted-message notices are ignored.
			} else if ("gcm".equals(messageType)) {
				sendNotification(extras);
			}
		}

		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	// Put the message into a notification and post it.

	private void sendNotification(Bundle extras) {

		String msg = extras.getString("message");
		String type = extras.getString("type");

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
		mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		// This is the default small icon; the branches below swap in action_bar on versions before
		// Lollipop.
		int small_icon = R.drawable.action_bar_silhouette;
		final int color_primary = Color.parseColor("#BC3636");

		// A message without a type posts nothing.
		if(type != null) {

			if (type.equals("UPDATE_REQUEST_NOTIFICATION")) {
				int new_app_version = 0;
				// A missing new_app_version stays 0. The notice is shown only if the version
				// exceeds getAppVersion: 57 against an installed 56 is shown, but 56 is not.
				if (extras.getString("new_app_version") != null) {
					new_app_version = Integer.parseInt(extras.getString("new_app_version"));
				}
				if (new_app_version <= ApplicationHelper.getAppVersion(this)) {
					return;
				}
				PendingIntent notify_intent = NotificationHelper.getPendingIntentForNotification(this, extras);

				// big icon setting
				Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
				// small icon setting
				small_icon = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
								R.drawable.action_bar_silhouette : R.drawable.action_bar;

				mBuilder.setSmallIcon(small_icon);
				mBuilder.setColor(color_primary);
				mBuilder.setLargeIcon(bm);

				mBuilder.setContentTitle(extras.getString("title", "Evrira"));
				mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
				mBuilder.setContentText(msg);
				mBuilder.addAction(R.drawable.update_app_push_notification, "Update Now", notify_intent);
				mBuilder.setContentIntent(notify_intent);

			} else {

				// intent_id defaults to 0 when absent. A MATCH notice is skipped when this id
				// equals match_one_id or match_two_id saved in the com.evrira preferences, and
				// unsaved slots read -1.
				int intent_id = 0;
				if (extras.getString("intent_id") != null) {
					intent_id = Integer.parseInt(extras.getString("intent_id"));
				}

				if(type.equalsIgnoreCase("MATCH")){
					SharedPreferences settings = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
					int match_one_id = settings.getInt("match_one_id", -1);
					int match_two_id  = settings.getInt("match_two_id", -1);
					if(match_one_id == intent_id || match_two_id == intent_id){
						return;
					}
				}

				PendingIntent notify_intent = NotificationHelper.getPendingIntentForNotification(this, extras);

				// big icon setting
				Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
				// small icon setting
				small_icon = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
						small_icon : R.drawable.action_bar;

				mBuilder.setSmallIcon(small_icon);
				mBuilder.setColor(color_primary);
				mBuilder.setLargeIcon(bm);

				// Revenge actions require type MATCH, an intent_id and can_play_revenge_match
				// exactly "true". Show Match reuses notify_intent, while Revenge opens
				// RevengeChallengeActivity for that match. Request code 0 with FLAG_UPDATE_CURRENT
				// means an existing PendingIntent for that activity and code is updated with these
				// extras.
				if (type.equalsIgnoreCase("MATCH") && extras.getString("intent_id") != null && extras.getString("can_play_revenge_match") != null && "true".equals(extras.getString("can_play_revenge_match"))) {
					Intent intent = new Intent(this, RevengeChallengeActivity.class);
					intent.putExtra("match_id", Integer.parseInt(extras.getString("intent_id")));
					intent.putExtra("referral", "PUSH_NOTIFICATION_ACTION_CLICK");
					PendingIntent play_match = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					mBuilder.addAction(R.drawable.go_to_match_pn_icon, "Show Match", notify_intent);
					mBuilder.addAction(R.drawable.play_match_pn_icon, "Revenge", play_match);
				}

				mBuilder.setContentTitle(extras.getString("title", "Evrira"));
				mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
				mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
				mBuilder.setContentText(msg);
				mBuilder.setContentIntent(notify_intent);

				// DIWALI_OFFER replaces the big-text style set above with a banner picture, using
				// the message as its summary.
				if (type.equalsIgnoreCase("DIWALI_OFFER")) {
					NotificationCompat.BigPictureStyle bsty = new NotificationCompat.BigPictureStyle();
					bsty.setSummaryText(msg);
					Bitmap bmp = ((BitmapDrawable) getResources().getDrawable(R.drawable.diwali_banner)).getBitmap();
					bsty.bigPicture(bmp);

					mBuilder.setStyle(bsty)
							.build();
				}
			}

			Notification notification = mBuilder.build();

			// Sound and vibration are added only when an account exists, getSettings returns false
			// for the setting type mapped from this push type, and shouldPlaySound allows it. The
			// play time is then stored, which starts the next throttle window.
			if(authUtil != null && authUtil.account != null && !authUtil.getSettings(PushNotificationSetting.getAMSettingTypeFromPushNotificationType(type))) {
				if (shouldPlaySound(type)) {
					notification.defaults |= Notification.DEFAULT_SOUND;
					// Following Android's pattern format, this waits 0 ms, vibrates 100 ms, pauses
					// 200 ms and then vibrates 300 ms.
					notification.vibrate = new long[] {0, 100, 200, 300};
					long curr = System.currentTimeMillis() / 1000L;
					authUtil.setNotificationSoundPlayedAt(curr);
				}
			}
			// Lights, auto-cancel on tap and the show-lights flag apply to every notification that
			// reaches this point.
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			// The id comes from the type, and posting under an id that is already showing replaces
			// that notification.
			mNotificationManager.notify(NotificationHelper.getNotificationId(type), notification);

		}
	}

	private boolean shouldPlaySound(String type) {
        long lastPlayed = authUtil.getNotificationSoundPlayedAt();
        long curr = System.currentTimeMillis() / 1000L;
        // OUTBID always plays, bypassing the throttle.
        if(type.equals("OUTBID")) return true;
        // Otherwise more than 300 seconds must have passed. If the sound last played at 1000 and
        // it is now 1250, the gap is 250, so the notification is silent; at 1301 the gap is 301,
        // so the sound plays.
        return curr - lastPlayed > 300L;
    }
}
