/*
 * Opens the plugin detail screen through the router, either for an item or for a leaderboard.
 * openDetail picks a plugin source, matching the normalized key first and otherwise taking the
 * first source that has any key. It then puts the source ids and the item fields as extras on a
 * /plugin/detail route and dispatches it. openBoard feeds openDetail with a board's fields.
 */
package app.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.lx.LxLeaderboard;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PluginDetailLauncher {

   public static boolean openDetail(Context context, String kind, String lxKey, String title, String subtitle, String coverUrl, String raw) {
      ArrayList<PluginSourceOption> sources = new ArrayList<>(PluginCatalogService.INSTANCE.loadSources());
      // A null lxKey normalizes to null, which no non-null source key equals, so the search goes
      // straight to the fallback loop.
      String normalizedKey = lxKey != null ? MusicSources.normalizeSource(lxKey) : null;
      // Prefer the source registered under the normalized key
      PluginSourceOption sourceOption = null;
      int size = sources.size();
      for (int i = 0; i < size; i++) {
         PluginSourceOption option = sources.get(i);
         if (option.lxKey != null && Intrinsics.areEqual(option.lxKey, normalizedKey)) {
            sourceOption = option;
            break;
         }
      }

      if (sourceOption == null) {
         // Otherwise fall back to the first source that has any key
         int fallbackSize = sources.size();
         for (int i = 0; i < fallbackSize; i++) {
            PluginSourceOption option = sources.get(i);
            if (option.lxKey != null) {
               sourceOption = option;
               break;
            }
         }
      }

      if (sourceOption == null) {
         // No source has a key, which includes an empty catalog, so nothing is dispatched and
         // false tells the caller.
         return false;
      } else {
         RouterConfig routerConfig = Router.instance;
         RouteRequest.Builder request = Router.requestBuilder(context);
         Intent intent = request.intent;
         request.uri = Uri.parse("/plugin/detail");
         intent.putExtra("kind", kind);
         String optionId = sourceOption.id;
         if (optionId != null) {
            intent.putExtra("optionId", optionId);
         }

         String pluginId = sourceOption.pluginId;
         if (pluginId != null) {
            intent.putExtra("pluginId", pluginId);
         }

         // The extra carries the caller's key as given, not normalized; only a null key is
         // replaced by the chosen source's key.
         if (lxKey == null) {
            lxKey = sourceOption.lxKey;
            if (lxKey == null) {
               lxKey = "";
            }
         }

         intent.putExtra("lxKey", lxKey);
         intent.putExtra("title", title);
         intent.putExtra("subtitle", subtitle);
         intent.putExtra("coverUrl", coverUrl);
         intent.putExtra("raw", raw);
         // The optionId and pluginId extras are left out when the source lacks them, so the
         // receiver must treat both as optional.
         request.dispatch();
         return true;
      }
   }

   public static boolean openBoard(Context context, LxLeaderboard.Board board) {
      String id = board.id;
      String name = board.name;
      String subtitle = MusicSources.displayName(id);
      // JSONObject.put throws a checked exception, so the one field is given through the map constructor.
      JSONObject payload = new JSONObject(java.util.Collections.singletonMap("_lxBangid", board.bangId));
      // raw is a one-field JSON object keyed _lxBangid. The board id doubles as the source key and
      // also picks the subtitle, and the cover URL is empty.
      String raw = payload.toString();
      return openDetail(
         context,
         "board",
         id,
         name,
         subtitle,
         "",
         raw
      );
   }
}
