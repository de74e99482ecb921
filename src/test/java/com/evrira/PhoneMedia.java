package com.evrira;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the phone's media player under Robolectric: every media file (the raw music, the splash video) is known
 * to it as an hour-long clip (a looping clip that ends at once would keep the main looper busy), so MediaPlayer.create works as on a device. Set before the Application is created.
 */
public class PhoneMedia implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowMediaPlayer.setMediaInfoProvider(data_source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3600000, 0);
            info.scheduleEventAtOffset(3600000, (player, shadow) -> { });
            return info;
        });
    }
}
