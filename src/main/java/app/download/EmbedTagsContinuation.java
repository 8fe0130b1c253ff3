/*
 * Keeps the File, song, String and two flags of a paused DownloadProcessor.embedTags call,
 * together with its label and resumed value. When resumed, it re-enters embedTags on the owning
 * processor.
 */
package app.download;

import app.music.entity.SongEntity;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.service.download.DownloadProcessor", f = "DownloadProcessor.kt", l = {213, 214}, m = "embedTags")
public final class EmbedTagsContinuation extends ContinuationImpl {
    public File L$0;
    public SongEntity L$1;
    public String L$2;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int label;
    public final DownloadProcessor this$0;

    public EmbedTagsContinuation(DownloadProcessor downloadProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = downloadProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls embedTags with null/false placeholders and this
        // object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.embedTags(null, null, false, false, this);
    }
}
