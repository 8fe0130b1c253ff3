package app.mine.playlist;

/** 返回是否已请求收尾。 */
public final class ImportingFlagProvider implements vb.a_2 {
    public final PlatformImportFragment fragment;

    public ImportingFlagProvider(PlatformImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        // The flag is read fresh on each call, so a stop click made after the import started is
        // still seen.
        return this.fragment.finishing;
    }
}
