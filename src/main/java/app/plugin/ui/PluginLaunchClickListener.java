/*
 * Click listener that starts the install job for the parsed song info on the guide fragment,
 * ignoring the clicked view.
 */
package app.plugin.ui;

import android.view.View;

import java.util.List;

import app.plugin.PluginPatterns;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PluginLaunchClickListener implements View.OnClickListener {
    public final PluginGuideFragment fragment;
    public final PluginPatterns.ParsedSongInfo info;

    public PluginLaunchClickListener(PluginGuideFragment pluginGuideFragment, PluginPatterns.ParsedSongInfo parsedSongInfo) {
        this.fragment = pluginGuideFragment;
        this.info = parsedSongInfo;
    }

    @Override
    public final void onClick(View view) {
        List<String> entries = PluginGuideFragment.usageSteps;
        PluginGuideFragment fragment = this.fragment;
        // The job runs in the fragment's lifecycle scope, so leaving the screen cancels an install
        // that has not finished.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstallHereJob(fragment, info, null));
    }
}
