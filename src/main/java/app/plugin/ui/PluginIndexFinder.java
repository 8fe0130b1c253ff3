/*
 * Finds a song's position in the detail fragment's list by media id. Each song is turned into a
 * playable for the current request's plugin, and its mediaId is compared with the given id. The
 * first match wins; -1 is returned when there is no request or no match.
 */
package app.plugin.ui;

import app.plugin.PluginDetailTarget;
import app.plugin.PluginMedia;
import app.plugin.PluginSong;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PluginIndexFinder implements Function1 {
    public final PluginDetailFragment fragment;

    public PluginIndexFinder(PluginDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        String id = (String) obj;
        id.getClass();

        PluginDetailTarget target = this.fragment.getRequest();
        if (target != null) {
            // Example: with songs [a, b, c] and b's mediaId equal to id, the loop returns 1.
            int index = 0;
            for (PluginSong song : this.fragment.getSongs()) {
                PluginMedia.INSTANCE.getClass();
                String playableId = PluginMedia.INSTANCE.buildPlayable(target.pluginId, song).mediaId;
                if (Intrinsics.areEqual(playableId, id)) {
                    return Integer.valueOf(index);
                }
                index++;
            }
        }
        return -1;
    }
}
