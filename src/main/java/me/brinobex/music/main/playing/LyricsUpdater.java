/*
 * Receives a new lyric list for a FoliaPlayingActivity, stores it on the activity so a later
 * WebView setup can replay it, and pushes it straight to the Folia view without checking
 * webViewReady.
 */
package me.brinobex.music.main.playing;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

public final class LyricsUpdater extends FunctionReferenceImpl implements Function1 {
    public LyricsUpdater(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        FoliaPlayingActivity foliaPlayingActivity = (FoliaPlayingActivity) this.receiver;
        foliaPlayingActivity.lyrics = list;

        // Push updated lyrics to the Folia page
        FoliaLyricView flyFolia = foliaPlayingActivity.getBinding().flyFolia;
        flyFolia.setLyrics(list);

        return Unit.INSTANCE;
    }
}
