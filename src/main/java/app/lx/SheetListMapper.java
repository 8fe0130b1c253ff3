/*
 * Function that passes each JsonObject row to LxSourceCatalog.mapSheet and returns what it gives
 * back.
 */
package app.lx;

import json.JsonObject;
import kotlin.jvm.functions.Function1;

public final class SheetListMapper implements Function1 {
    @Override
    public final Object invoke(Object o) {
        JsonObject j = (JsonObject) o;
        return LxSourceCatalog.mapSheet(j);
    }
}
