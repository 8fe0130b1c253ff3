package query;

import search.SearchQuery;

/** Holds the default search query for the play bar; none is set until a search runs. */
public final class QueryHolder {
    public static SearchQuery query;

    private QueryHolder() {}
}
