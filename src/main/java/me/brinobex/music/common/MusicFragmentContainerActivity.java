/*
 * Hosts fragments in a container activity and keeps a wallpaper on it: WallpaperManager attaches
 * when content changes and again on each resume, and detaches before the base teardown.
 */
package me.brinobex.music.common;

import android.os.Bundle;

import top.wangchenyan.common.ui.activity.FragmentContainerActivity;

import app.wallpaper.WallpaperManager;

public final class MusicFragmentContainerActivity extends InjectableContainerActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        // The base onCreate gets null, not the received bundle, so it sees no saved state.
        super.onCreate(null);
    }

    @Override
    public final void onContentChanged() {
        WallpaperManager.applyToActivity(this);
    }

    @Override
    public final void onDestroy() {
        // Detaches before super.onDestroy, while the activity is still intact.
        WallpaperManager.removeFromActivity(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        WallpaperManager.applyToActivity(this);
    }
}
