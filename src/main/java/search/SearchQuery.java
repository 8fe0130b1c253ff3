package search;

/**
 * A search query: its kind. The play bar's suppliers only read the holder's default one
 * (QueryHolder.query) before returning their value.
 */
public final class SearchQuery {
    public final String type;

    public SearchQuery(String type) {
        this.type = type;
    }
}
