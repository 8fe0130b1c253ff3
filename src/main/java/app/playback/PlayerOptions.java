package app.playback;

import androidx.media3.common.PlaybackParameters;

import app.settings.AppSettings;

/**
 * Playback speed and pitch from the saved settings ("变速变调" page), applied when the player
 * controller starts and whenever a slider changes.
 */
public final class PlayerOptions {
    private PlayerOptions() {
    }

    public static PlaybackParameters defaults() {
        AppSettings settings = AppSettings.INSTANCE;
        float speed = AppSettings.playbackSpeedPercent.read(settings, AppSettings.PROPERTIES[15]) / 100f;
        float pitch = Math.max(50, Math.min(200, AppSettings.playbackPitchPercent.read(settings, AppSettings.PROPERTIES[14]))) / 100f;
        // With compensation a speed change keeps the pitch; without it the pitch moves with the
        // speed, as on a record player.
        if (!AppSettings.playbackPitchCompensation.read(settings, AppSettings.PROPERTIES[16])) {
            pitch *= speed;
        }
        return new PlaybackParameters(speed, pitch);
    }
}
