/*
 * Coroutine body that fetches the remote recommendation text and turns it into a list of parsed
 * entries. invoke builds a fresh copy through create and runs it at once. The text is split into
 * lines, and each line goes through TextMapper. Lines rejected by IsValidLineFilter are dropped,
 * and null SongInfoParser results are skipped, so the list holds only lines that parsed.
 */
package app.plugin;

import app.adapter.TextMapper;
import app.update.RemoteConfig;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginRecommendRepository$load$2", f = "PluginRecommendRepository.kt", l = {}, m = "invokeSuspend")
public final class PluginRecommendLoad extends SuspendLambda implements Function2<Object, Object, Object> {
    public PluginRecommendLoad(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PluginRecommendLoad) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PluginRecommendLoad(2, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        String fromAnyHost = remoteConfig.readText(RemoteConfig.getClient(), "cajian.txt");
        // The result is null, not a list, when readText gives no text.
        if (fromAnyHost == null) {
            return null;
        }
        Regex pattern = PluginPatterns.URL_PATTERN;
        Sequence<String> lines = StringsKt.lineSequence(fromAnyHost);
        TextMapper textMapper = new TextMapper(1);
        // The sequence is lazy; toList drives every step over all lines in one pass.
        return SequencesKt.toList(SequencesKt.mapNotNull(SequencesKt.filter(SequencesKt.map(lines, textMapper), new IsValidLineFilter()), new SongInfoParser(0)));
    }
}
