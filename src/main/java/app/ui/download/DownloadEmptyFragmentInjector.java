package app.ui.download;

/**
 * DownloadEmptyFragment 的 Hilt 注入入口。
 */
public interface DownloadEmptyFragmentInjector {
    /**
     * Called at most once per fragment, because the base class sets its injected flag before
     * calling this.
     */
    void injectDownloadEmptyFragment(DownloadEmptyFragment fragment);
}
