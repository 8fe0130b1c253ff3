/*
 * Handles the result of a FoliaProbeRunnable script. On 'ready' it reports true to the render
 * state listener. Otherwise it retries every 500 ms until pageState reaches 30, then reports
 * false.
 */
package app.adapter;

import android.util.Log;
import android.webkit.ValueCallback;

import kotlin.text.StringsKt;
import me.brinobex.music.main.playing.FoliaLyricView;
import kotlin.jvm.functions.Function1;

public final class FoliaReadyCallback implements ValueCallback {
    public final FoliaLyricView lyricView;

    public FoliaReadyCallback(FoliaLyricView foliaLyricView) {
        this.lyricView = foliaLyricView;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String str;
        String str2 = (String) obj;
        FoliaLyricView lyricView = this.lyricView;
        String str3 = null;
        // The script result arrives as a quoted JSON string
        if (str2 != null && (str = StringsKt.trim(str2).toString()) != null) {
            // Whitespace is trimmed before the quotes, so a quoted ready with surrounding spaces
            // still matches. A null result becomes an empty string.
            str3 = StringsKt.trim(str, '\"');
        }
        if (str3 == null) {
            str3 = "";
        }
        if (str3.equals("ready")) {
            Function1 consumer = lyricView.renderStateListener;
            if (consumer != null) {
                consumer.invoke(Boolean.TRUE);
                return;
            }
            return;
        }
        // pageState counts failed probes. At 29, one more probe is posted and the count becomes
        // 30, so the next failure stops retrying and reports false.
        if (lyricView.pageState < 30) {
            Log.d("FoliaLyricView", "folia 探测 #" + lyricView.pageState + ": " + str3);
            lyricView.pageState++;
            lyricView.postDelayed(new FoliaProbeRunnable(lyricView), 500L);
            return;
        }
        Log.w("FoliaLyricView", "folia 渲染层不可用：" + str3);
        Function1 consumer2 = lyricView.renderStateListener;
        if (consumer2 != null) {
            consumer2.invoke(Boolean.FALSE);
        }
    }
}
