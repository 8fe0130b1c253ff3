/*
 * Callback through which FoliaInitCallback passes the Folia playing activity to its generated
 * component.
 */
package app.adapter;

import me.brinobex.music.main.playing.FoliaPlayingActivity;

public interface FoliaActivityCallback {
    void attach(FoliaPlayingActivity foliaPlayingActivity);
}
