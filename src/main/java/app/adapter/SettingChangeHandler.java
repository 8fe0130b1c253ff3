/*
 * Function1 whose kind sets the meaning of both target and the argument. Kind 0 saves the lyric
 * auto-hide switch, kind 1 reloads a MineFragment's playlists, and any other kind tests whether a
 * PluginSource has the id held in target. Each branch casts target and the argument, so a
 * mismatched kind fails with ClassCastException.
 */
package app.adapter;

import app.music.entity.UserPlaylistEntity;
import app.plugin.PluginSource;
import app.settings.AppSettings;
import kotlin.Unit;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import mine.home.MineFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingChangeHandler implements Function1 {
    public final int kind;
    public final Object target;

    public SettingChangeHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        switch (kind) {
            case 0:
                LyricAdjustFragment fragment = (LyricAdjustFragment) target;
                boolean booleanValue = (Boolean) obj;
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                AppSettings.playingLrcAutoHide.setValue(appSettings, AppSettings.PROPERTIES[30], booleanValue);
                // The listener may be null; the setting is still saved, but nothing is told of the
                // change.
                LyricAdjustFragment.LyricAdjustListener listener = fragment.getListener();
                if (listener != null) {
                    listener.onToggleMode(booleanValue);
                }
                return Unit.INSTANCE;
            case 1:
                MineFragment mineFragment = (MineFragment) target;
                ((UserPlaylistEntity) obj).getClass();
                mineFragment.loadPlaylists();
                return Unit.INSTANCE;
            default:
                String str = (String) target;
                // areEqual compares null-safely, so a null id matches only a null target.
                if (Intrinsics.areEqual(((PluginSource) obj).getId(), str)) {
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
        }
    }
}
