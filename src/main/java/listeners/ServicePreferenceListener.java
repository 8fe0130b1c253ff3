package listeners;

import android.content.SharedPreferences;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.ExoPlayer;

import app.settings.AppSettings;

import me.brinobex.music.service.MusicService;
import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Applies setting changes to the running service: audio focus when "play with other sound"
 * changes, the effect bypass when sound effects are switched on or off.
 */
public final class ServicePreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MusicService service;

    public ServicePreferenceListener(MusicService service) {
        this.service = service;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (AppSettings.playWithOtherSound.key.equals(key)) {
            ExoPlayer player = service.player;
            if (player != null) {
                // Audio focus is handled only while playing alongside other apps is off.
                boolean handleAudioFocus = !AppSettings.playWithOtherSound.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[9]);
                player.setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus);
            }
        } else if (AppSettings.soundEffectEnabled.key.equals(key)) {
            if (NativeSoundEngine.loaded) {
                NativeSoundEngine.INSTANCE.updateBypass();
            }
        }
    }
}
