package app.plugin.ui;

import android.view.View;

import java.util.List;

import app.plugin.SongInfoParser;
import kotlinx.coroutines.BuildersKt;

/**
 * Click handler that starts installing the parsed song-info source in the guide fragment.
 */
public final class PluginLaunchClickListener implements View.OnClickListener {
    public final PluginGuideFragment fragment;
    public final SongInfoParser.ParsedSongInfo info;

    public PluginLaunchClickListener(PluginGuideFragment pluginGuideFragment, SongInfoParser.ParsedSongInfo parsedSongInfo) {
        this.fragment = pluginGuideFragment;
        this.info = parsedSongInfo;
    }

    @Override
    public final void onClick(View view) {
        List<String> entries = PluginGuideFragment.ENTRIES;
        PluginGuideFragment fragment = this.fragment;
        // The install runs as an InstallHereJob tied to the fragment, not inside the click
        // callback.
        BuildersKt.launch$default(androidx.lifecycle.s_2.b(fragment), null, null, new InstallHereJob(fragment, info, null), 3);
    }
}
