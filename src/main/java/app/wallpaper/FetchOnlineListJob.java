package app.wallpaper;

import app.adapter.EngineSetter;
import app.adapter.SettingsPredicate;
import app.update.RemoteConfig;

@nb.e_2(c = "me.brinobex.music.theme.WallpaperMedia$fetchOnlineList$2", f = "WallpaperMedia.kt", l = {}, m = "invokeSuspend")
public final class FetchOnlineListJob extends nb.i_2 implements vb.p_2 {
    public FetchOnlineListJob(int arity, lb.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((FetchOnlineListJob) (Object) m((gc.e0_2) scope, (lb.e_2) continuation)).r(hb.t_2.a);
    }

    @Override
    public final lb.e_2<hb.t_2> m(Object scope, lb.e_2<?> continuation) {
        return (lb.e_2<hb.t_2>) (lb.e_2) new FetchOnlineListJob(2, continuation);
    }

    // Fetches wallpaper.txt through RemoteConfig and turns each kept line into an OnlineWallpaper.
    // Returns null when the fetch yields no text.
    @Override
    public final Object r(Object result) {
        hb.l_2.b(result);
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        remoteConfig.getClass();
        String text = remoteConfig.fetchFromAnyHost(RemoteConfig.getClient(), "wallpaper.txt");
        if (text == null) {
            return null;
        }
        ec.v_2 lines = new ec.v_2(text);
        TrimStringMapper trimStringMapper = new TrimStringMapper();
        // Lines are mapped, then filtered by SettingsPredicate(1). Parsed entries are filtered
        // again by EngineSetter(2) before being collected.
        dc.d_2 trimmedLines = dc.i_2.d(new dc.n_2<>(lines, trimStringMapper), new SettingsPredicate(1));
        WallpaperInfoParser wallpaperInfoParser = new WallpaperInfoParser();
        return dc.i_2.g(dc.i_2.d(new dc.n_2<>(trimmedLines, wallpaperInfoParser), new EngineSetter(2)));
    }
}
