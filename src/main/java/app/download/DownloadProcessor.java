package app.download;

import app.db.DownloadSongDao;
import java.util.Set;

/** The downloader (SongDownloader) under the name the removal code calls it by. */
final class DownloadProcessor {
    /** The keys of the songs downloaded so far; the same set as SongDownloader.downloadedKeys. */
    static final Set<String> completedIds = SongDownloader.downloadedKeys;

    private DownloadProcessor() {
    }

    static DownloadSongDao getDownloadRepository() {
        return SongDownloader.getDownloadRepository();
    }
}
