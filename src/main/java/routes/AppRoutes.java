package routes;

import account.ui.AccountFragment;
import app.ui.download.DownloadEmptyFragment;
import app.effect.EqualizerFragment;
import app.fragment.HistoryFragment;
import mine.like.SongListFragment;
import music.local.LocalMusicFragment;
import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import me.brinobex.music.main.playing.PlayingActivity;
import app.mine.playlist.ImportFragment;
import app.mine.playlist.PlatformImportFragment;
import app.mine.playlist.PlaylistDetailFragment;
import playlistdetail.PlaylistDetailPage;
import app.plugin.ui.PluginDetailFragment;
import app.plugin.ui.PluginGuideFragment;
import app.plugin.ui.PluginListFragment;
import app.plugin.ui.StrategySettingsFragment;
import kotlin.jvm.internal.Reflection;
import records.RouteRecord;
import app.router.Router;
import app.router.RouterConfig;
import search.SearchFragment;
import playlist.HomeFragment;
import app.wallpaper.WallpaperFragment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Set;

public final class AppRoutes {

    /* ── Helpers ── */

    /**
     * Returns the header, the 16-bit value at bytes 10-11 converted from 48 kHz samples to
     * nanoseconds, and a fixed 80 ms in nanoseconds, the last two as native-order longs.
     */
    public static ArrayList buildPacketList(byte[] encoded) {
        // Bytes 10 and 11 form a little-endian 16-bit count, with byte 11 as the high half. The
        // product is computed as a long before dividing, so even 65535 cannot overflow. For
        // example, bytes 0x38 and 0x01 give 312, and 312 * 1,000,000,000 / 48000 = 6,500,000. The
        // array needs at least 12 bytes or indexing throws.
        int sampleRate = 48000;
        long packetDuration = (long) (((encoded[11] & 0xFF) << 8 | (encoded[10] & 0xFF)))
                * 1_000_000_000L / sampleRate;

        // The first entry is the same header array, not a copy, followed by the two 8-byte values;
        // native order makes their byte layout depend on the device.
        ArrayList list = new ArrayList(3);
        list.add(encoded);
        list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(packetDuration).array());
        list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80_000_000L).array());
        return list;
    }

    /**
     * Returns the frame count (from the low two bits of the first byte, or the second byte)
     * times the per-frame duration chosen by the upper bits of the first byte.
     */
    public static long packetDuration(byte configByte, byte maxFrames) {
        // Masking with 0xFF turns the signed byte into 0–255. The low two bits choose the frame
        // count: 0 gives 1, 1 or 2 give 2, and 3 takes the low six bits of maxFrames, giving 0 to
        // 63.
        int spf = configByte & 0xFF;
        int periodCode = spf & 3;
        int frames;
        if (periodCode != 0) {
            if (periodCode != 1 && periodCode != 2) {
                frames = maxFrames & 63;
            } else {
                frames = 2;
            }
        } else {
            frames = 1;
        }
        // The top five bits, 0 to 31, select the per-frame value. Values of 16 and up give 2500
        // shifted by their low two bits (2500 to 20000), 12 to 15 give 10000 or 20000 by their
        // lowest bit, and values below 12 give 10000, 20000 or 40000, or 60000 when the low bits
        // are 3.
        int parsedValue = spf >> 3;
        int durationCode = parsedValue & 3;

        int frameDuration;
        if (parsedValue >= 16) {
            frameDuration = 2500 << durationCode;
        } else if (parsedValue >= 12) {
            frameDuration = 10000 << (parsedValue & 1);
        } else if (durationCode == 3) {
            frameDuration = 60000;
        } else {
            frameDuration = 10000 << durationCode;
        }
        // For example, 0xFC has low bits 0, so one frame, and top bits 31, so 2500 << 3 = 20000 in
        // total. 0x03 with maxFrames 5 gives five frames of 10000, so 50000.
        return (long) frames * (long) frameDuration;
    }

    /* ── Route registration ── */

    public static final void registerRoutes() {
        // read for its side effect on the router; the value is unused
        RouterConfig config = Router.instance;
        // Each record pairs a URI with the KClass that Reflection.getOrCreateKotlinClass returns
        // for the screen class.
        RouteRecord record = new RouteRecord("app://music/account", Reflection.getOrCreateKotlinClass(AccountFragment.class));
        // Router.routes is a static set shared with the router, and every record below is added to
        // it directly.
        Set routes = Router.routes;
        routes.add(record);
        routes.add(new RouteRecord("app://music/artist/all", Reflection.getOrCreateKotlinClass(app.discover.artist.SearchFragment.class)));
        routes.add(new RouteRecord("app://music/playlist/detail", Reflection.getOrCreateKotlinClass(PlaylistDetailPage.class)));
        routes.add(new RouteRecord("app://music/playlist/square", Reflection.getOrCreateKotlinClass(HomeFragment.class)));
        // Likewise this is app.home2.HomeFragment, not the imported playlist.HomeFragment used for
        // the playlist square.
        routes.add(new RouteRecord("app://music/ranking", Reflection.getOrCreateKotlinClass(app.home2.HomeFragment.class)));
        routes.add(new RouteRecord("app://music/playing_folia", Reflection.getOrCreateKotlinClass(FoliaPlayingActivity.class)));
        routes.add(new RouteRecord("app://music/playing", Reflection.getOrCreateKotlinClass(PlayingActivity.class)));
        routes.add(new RouteRecord("app://music/settings", Reflection.getOrCreateKotlinClass(SettingsActivity.class)));
        routes.add(new RouteRecord("app://music/download_song", Reflection.getOrCreateKotlinClass(DownloadEmptyFragment.class)));
        routes.add(new RouteRecord("app://music/history_song", Reflection.getOrCreateKotlinClass(HistoryFragment.class)));
        routes.add(new RouteRecord("app://music/like_song", Reflection.getOrCreateKotlinClass(SongListFragment.class)));
        routes.add(new RouteRecord("app://music/local_music", Reflection.getOrCreateKotlinClass(LocalMusicFragment.class)));
        routes.add(new RouteRecord("app://music/playlist/platform_import", Reflection.getOrCreateKotlinClass(PlatformImportFragment.class)));
        routes.add(new RouteRecord("app://music/playlist/import", Reflection.getOrCreateKotlinClass(ImportFragment.class)));
        routes.add(new RouteRecord("app://music/my_playlist/detail", Reflection.getOrCreateKotlinClass(PlaylistDetailFragment.class)));
        routes.add(new RouteRecord("app://music/plugin/detail", Reflection.getOrCreateKotlinClass(PluginDetailFragment.class)));
        routes.add(new RouteRecord("app://music/plugin", Reflection.getOrCreateKotlinClass(PluginListFragment.class)));
        routes.add(new RouteRecord("app://music/plugin/guide", Reflection.getOrCreateKotlinClass(PluginGuideFragment.class)));
        routes.add(new RouteRecord("app://music/plugin/source_switch", Reflection.getOrCreateKotlinClass(StrategySettingsFragment.class)));
        routes.add(new RouteRecord("app://music/search", Reflection.getOrCreateKotlinClass(SearchFragment.class)));
        routes.add(new RouteRecord("app://music/sound_effect", Reflection.getOrCreateKotlinClass(EqualizerFragment.class)));
        routes.add(new RouteRecord("app://music/wallpaper", Reflection.getOrCreateKotlinClass(WallpaperFragment.class)));
    }
}
