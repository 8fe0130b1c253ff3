/*
 * Keeps the values of a paused DownloadProcessor.downloadBlocking call in its fields: an
 * Application, a song, a File, a Closeable, two Strings, a long, two flags and an int. It also
 * holds the resumed value and the label, so the call can continue from where it stopped.
 */
package app.download;

import android.app.Application;

import app.music.entity.SongEntity;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.service.download.DownloadProcessor", f = "DownloadProcessor.kt", l = {153, 166, 176}, m = "downloadBlocking")
public final class DownloadBlockingContinuation extends ContinuationImpl {
    public Application L$0;
    public SongEntity L$1;
    public File L$2;
    public Closeable L$3;
    public String L$4;
    public String L$5;
    public long J$0;
    public boolean Z$0;
    public boolean Z$1;
    public int I$0;
    public Object result;
    public int label;
    public final DownloadProcessor this$0;

    public DownloadBlockingContinuation(DownloadProcessor downloadProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = downloadProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // Sets the sign bit of label and re-enters the static downloadBlocking. It passes the
        // processor first, null/false placeholders for the other arguments, and this object as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return DownloadProcessor.downloadBlocking(this.this$0, null, null, false, false, this);
    }
}
