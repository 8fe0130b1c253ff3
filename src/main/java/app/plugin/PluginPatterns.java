/*
 * Holds the shared link pattern and the ParsedSongInfo value that SongInfoParser builds from share
 * text.
 */
package app.plugin;

import kotlin.text.Regex;

public final class PluginPatterns {
    /** 匹配文本中的 http(s) 链接。 */
    public static final Regex URL_PATTERN = new Regex("https?://\\S+");

    /**
     * 从分享文本中本地解析出的歌曲信息。
     */
    public static final class ParsedSongInfo {
        public final String title;
        public final String artist;
        public final String album;

        public ParsedSongInfo(String title, String artist, String album) {
            this.title = title;
            this.artist = artist;
            this.album = album;
        }
    }
}
