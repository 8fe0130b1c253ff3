package app.store;

/** SharedPreferences file names of the app's setting stores. */
public final class StoreOptions {
    /** AppSettings. */
    public static final String DEFAULT = "settings";

    /** SourceSwitchSettings. */
    public static final String SOURCE_SWITCH = "source_switch";

    /** SearchHistoryStore. */
    public static final String SEARCH_HISTORY = "search_history";

    private StoreOptions() {
    }
}
