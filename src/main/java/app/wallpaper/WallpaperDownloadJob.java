/*
 * Coroutine body that downloads an online wallpaper into the "online" subfolder of the wallpaper
 * cache and returns the file's absolute path, or null on failure. The file name comes from
 * WallpaperFiles.cacheFileName(url), so a non-empty file already at that name is returned with no
 * network call. Otherwise it makes a blocking OkHttp call on RemoteConfig's shared client and
 * streams the body into the file. Both success paths call WallpaperFiles.trimCache before
 * returning.
 */
package app.wallpaper;

import kotlin.io.ByteStreamsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.update.RemoteConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "me.brinobex.music.theme.WallpaperMedia$download$2", f = "WallpaperMedia.kt", l = {}, m = "invokeSuspend")
public final class WallpaperDownloadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receives the coroutine scope in create; invokeSuspend never reads it.
    public Object L$0;
    public final String $url;

    public WallpaperDownloadJob(String url, Continuation<? super WallpaperDownloadJob> continuation) {
        super(2, (Continuation) continuation);
        this.$url = url;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WallpaperDownloadJob) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        WallpaperDownloadJob job = new WallpaperDownloadJob(this.$url, (Continuation) continuation);
        job.L$0 = scope;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        WallpaperFiles wallpaperFiles = WallpaperFiles.INSTANCE;
        wallpaperFiles.getClass();
        String url = this.$url;
        String fileName = WallpaperFiles.cacheFileName(url);
        File dir = new File(WallpaperFiles.cacheDir(), "online");
        // The mkdirs result is not checked; if the folder is still missing, opening the output
        // stream throws and ends in the failure path below.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // Reuse a copy that was already downloaded
        if (file.exists() && file.length() > 0L) {
            // The cache is trimmed on a reuse hit as well as after a fresh download.
            WallpaperFiles.trimCache(wallpaperFiles);
            return file.getAbsolutePath();
        }
        Object downloaded;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            RemoteConfig.INSTANCE.getClass();
            OkHttpClient client = RemoteConfig.getClient();
            client.getClass();
            // execute blocks the calling thread until the response arrives.
            Response response = client.newCall(request).execute();
            boolean saved = false;
            try {
                // A non-2xx status or a missing body leaves saved false with nothing written.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        InputStream input = body.byteStream();
                        try {
                            FileOutputStream output = new FileOutputStream(file);
                            try {
                                ByteStreamsKt.copyTo(input, output, 8192);
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(output, e);
                                throw e;
                            }
                            output.close();
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(input, e);
                            throw e;
                        }
                        input.close();
                        // An empty body counts as a failed download.
                        if (file.length() > 0L) {
                            saved = true;
                        }
                    }
                }
            } catch (Throwable e) {
                // The response is closed on both the normal and the exception path, and
                // closeFinally keeps the first exception.
                CloseableKt.closeFinally(response, e);
                throw e;
            }
            response.close();
            downloaded = saved;
        } catch (Throwable e) {
            // Network errors and write errors both become a failure here instead of propagating.
            downloaded = new Result.Failure(e);
        }
        Boolean fallback = Boolean.FALSE;
        if (!(Boolean) (downloaded instanceof Result.Failure ? fallback : downloaded)) {
            // Deleting matters because a truncated file with non-zero length would otherwise pass
            // the reuse check on the next call.
            file.delete();
            return null;
        }
        WallpaperFiles.trimCache(WallpaperFiles.INSTANCE);
        return file.getAbsolutePath();
    }
}
