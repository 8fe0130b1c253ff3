/*
 * Coroutine body that fetches the remote wallpaper list and turns it into a list of parsed
 * entries. invokeSuspend reads "wallpaper.txt" through RemoteConfig's shared client and splits the
 * text into lines. Each line is trimmed by TrimStringMapper, and lines rejected by a
 * SettingsPredicate are dropped. The remaining lines are parsed by WallpaperInfoParser, and the
 * results are filtered with an EngineSetter before being collected. There is no suspension point,
 * so the body runs straight through in one call.
 */
package app.wallpaper;

import app.adapter.EngineSetter;
import app.adapter.SettingsPredicate;
import app.update.RemoteConfig;
import kotlin.ResultKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "me.brinobex.music.theme.WallpaperMedia$fetchOnlineList$2", f = "WallpaperMedia.kt", l = {}, m = "invokeSuspend")
public final class FetchOnlineListJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public FetchOnlineListJob(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance through create and runs it at once, with Unit as the resume
        // value.
        return ((FetchOnlineListJob) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchOnlineListJob(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resume value carries a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        remoteConfig.getClass();
        String text = remoteConfig.readText(RemoteConfig.getClient(), "wallpaper.txt");
        // A failed read returns null rather than an empty list, so callers can tell "could not
        // read" apart from "no entries".
        if (text == null) {
            return null;
        }
        Sequence lines = StringsKt.lineSequence(text);
        TrimStringMapper trimStringMapper = new TrimStringMapper();
        Sequence trimmedLines = SequencesKt.filter(SequencesKt.map(lines, trimStringMapper), new SettingsPredicate(1));
        WallpaperInfoParser wallpaperInfoParser = new WallpaperInfoParser();
        // The sequence chain is lazy, and toList is what actually runs the mapping and both
        // filters over every line.
        return SequencesKt.toList(SequencesKt.filter(SequencesKt.map(trimmedLines, wallpaperInfoParser), new EngineSetter(2)));
    }
}
