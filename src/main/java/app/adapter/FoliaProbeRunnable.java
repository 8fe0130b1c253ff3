/*
 * Runs one readiness probe in the lyric WebView. The script returns 'bridge', 'empty', 'nogl' or
 * 'ready', depending on which check fails first, and FoliaReadyCallback decides whether to probe
 * again.
 */
package app.adapter;

import me.brinobex.music.main.playing.FoliaLyricView;

public final class FoliaProbeRunnable implements Runnable {
    public final FoliaLyricView lyricView;

    public FoliaProbeRunnable(FoliaLyricView foliaLyricView) {
        this.lyricView = foliaLyricView;
    }

    @Override
    public final void run() {
        FoliaLyricView lyricView = this.lyricView;
        lyricView.evaluateJavascript("(function(){var r=document.getElementById('root');if(!window.__pony)return 'bridge';if(!(r&&r.children.length>0))return 'empty';var c=document.createElement('canvas');return c.getContext('webgl2')?'ready':'nogl';})()", new FoliaReadyCallback(lyricView));
    }
}
