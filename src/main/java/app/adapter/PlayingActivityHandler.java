/*
 * Declares one callback through which an implementer receives a PlayingActivity instance.
 */
package app.adapter;

import me.brinobex.music.main.playing.PlayingActivity;

public interface PlayingActivityHandler {
    void injectPlayingActivity(PlayingActivity playingActivity);
}
