/*
 * Returns a fixed value chosen by kind: Integer 0 for kind 0 and null for every other kind;
 * ImageVisibilityBinder's shorter constructor uses kind 0.
 */
package app.glass;

import kotlin.jvm.functions.Function0;

import query.QueryHolder;

import search.SearchQuery;

public final class ConstantSupplier implements Function0 {
    public final int kind;

    public ConstantSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                SearchQuery searchQuery = QueryHolder.query;
                return null;
        }
    }
}
