package com.evrira;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the phone's media player under Robolectric: every media file (the raw music, the splash video) is known
 * to it as a short clip, so MediaPlayer.create works as on a device. Set before the Application is created.
 */
public class PhoneMedia implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowMediaPlayer.setMediaInfoProvider(data_source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }
}
