/*
 * Function0 whose action depends on kind. Kind 0 reloads the guide fragment's recommendations and
 * returns Unit. Any other kind loads local songs with the import context's Context and returns
 * that result.
 */
package app.plugin.ui;

import java.util.List;

import music.local.LocalSongRepository;
import app.backup.BackupImporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchAction implements Function0 {
    public final int kind;
    public final Object payload;

    public SwitchAction(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            // Kind 0 reads the payload as a PluginGuideFragment.
            case 0:
                {
                    PluginGuideFragment pluginGuideFragment = (PluginGuideFragment) payload;
                    List<String> entries = PluginGuideFragment.ENTRIES;
                    pluginGuideFragment.loadRecommend();
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any non-zero kind reads the payload as an ImportContext, and a mismatched
                    // payload fails the cast.
                    BackupImporter.ImportContext importContext = (BackupImporter.ImportContext) payload;
                    return new LocalSongRepository().load(importContext.context);
                }
        }
    }
}
