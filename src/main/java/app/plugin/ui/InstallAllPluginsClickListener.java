/*
 * Starts a batch install of the guide's recommended plugins from a button click, running
 * InstallAllPluginsJob in the fragment's lifecycle scope.
 */
package app.plugin.ui;

import android.view.View;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.plugin.PluginPatterns;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.ToastUtils;

public final class InstallAllPluginsClickListener implements View.OnClickListener {
    public final PluginGuideFragment fragment;

    public InstallAllPluginsClickListener(PluginGuideFragment pluginGuideFragment) {
        this.fragment = pluginGuideFragment;
    }

    @Override
    public final void onClick(View view) {
        PluginGuideFragment pluginGuideFragment = this.fragment;
        boolean loaded = pluginGuideFragment.loaded;
        // loaded works as an already-started flag; once set, every later click is ignored.
        if (loaded) {
            return;
        }
        List<PluginPatterns.ParsedSongInfo> list = pluginGuideFragment.recommendedPlugins;
        // An empty list only shows a toast and leaves the flag unset, so the user can tap again
        // once the plugins have loaded.
        if (list.isEmpty()) {
            ToastUtils.showShort("推荐插件还没加载出来");
            return;
        }
        // The flag is set and the button disabled before launching, so a fast second tap cannot
        // start a second job.
        pluginGuideFragment.loaded = true;
        View view2 = pluginGuideFragment.installAllButton;
        if (view2 == null) {
            // Clicking before installAllButton has been assigned throws an uninitialized-property
            // exception.
            Intrinsics.throwUninitializedPropertyAccessException("installAllButton");
            throw null;
        } else {
            view2.setEnabled(false);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pluginGuideFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstallAllPluginsJob(list, pluginGuideFragment, null));
        }
    }
}
