/*
 * A coroutine body that checks whether a URL serves audio. It opens a connection through
 * AudioProbe with the captured headers and timeout, then reads the leading body bytes. Those bytes
 * and the content type go to isAudioBody. A body judged not to be audio yields false; an audio
 * body goes on to AudioProbe's MP3 duration check, bounded by $maxBytes, and that check's answer
 * is returned.
 */
package app.plugin;

import java.net.HttpURLConnection;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginAudioProbe$accepts$2", f = "PluginAudioProbe.kt", l = {}, m = "invokeSuspend")
public final class AudioProbeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receives the scope object handed to create and is read back as a CoroutineScope when the
    // body runs.
    public Object L$0;
    public final String $url;
    public final Map<String, String> $headers;
    public final int $timeout;
    public final long $maxBytes;

    public AudioProbeAction(String str, Map<String, String> map, int i, long j, Continuation<? super AudioProbeAction> continuation) {
        super(2, (Continuation) continuation);
        this.$url = str;
        this.$headers = map;
        this.$timeout = i;
        this.$maxBytes = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioProbeAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each create call builds a fresh instance from the four captured values, so every run
        // gets its own scope slot.
        AudioProbeAction audioProbeAction = new AudioProbeAction(this.$url, this.$headers, this.$timeout, this.$maxBytes, (Continuation) continuation);
        audioProbeAction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) audioProbeAction;
    }

    /**
     * 探测地址是否返回音频；探测本身出错时视为可用。连接总会断开。
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        String str = this.$url;
        CoroutineScope channelScope = (CoroutineScope) this.L$0;
        // A resumption that carries a failure is rethrown here, before any connection is opened.
        ResultKt.throwOnFailure(obj);
        HttpURLConnection connection = null;
        try {
            AudioProbe audioProbe = AudioProbe.INSTANCE;
            // Opening comes first because both the content type and the header bytes read on the
            // next line come from this connection.
            connection = AudioProbe.openConnection(audioProbe, str, this.$headers, this.$timeout);
            if (!AudioProbe.isAudioBody(audioProbe, connection.getContentType(), AudioProbe.readHeaderBytes(audioProbe, connection))) {
                return Boolean.FALSE;
            }
            // Reached only when isAudioBody accepted the body; the result of verifyMp3Duration is
            // returned as is.
            return AudioProbe.verifyMp3Duration(audioProbe, str, connection, this.$maxBytes);
        } catch (Exception e) {
            return true;
        } finally {
            // The connection stays null if openConnection threw, so there is nothing to disconnect
            // in that case.
            if (connection != null) {
                // Any Throwable from disconnect is swallowed so that it cannot replace the value
                // already being returned.
                try {
                    connection.disconnect();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
