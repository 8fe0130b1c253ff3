/*
 * Function that passes each JsonObject row to LxSourceCatalog.mapSearchSheet with null as its
 * second argument.
 */
package app.lx;

import json.JsonObject;
import kotlin.jvm.functions.Function1;

public final class SearchSheetMapper implements Function1 {
    @Override
    public final Object invoke(Object o) {
        JsonObject j = (JsonObject) o;
        return LxSourceCatalog.mapSearchSheet(j, null);
    }
}
