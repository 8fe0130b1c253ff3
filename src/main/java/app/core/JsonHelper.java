/*
 * Provides JSON helpers built on one lazily created default Gson. getGson forces that lazy value
 * on first use and returns the same Gson afterwards. toStringList converts each element of a JSON
 * array to a String through that Gson. removeNulls walks a JSON tree in place and deletes JSON
 * null members and items at every depth.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonNull;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class JsonHelper {
   /**
    * Kotlin's lazy uses synchronized initialization by default, so only one Gson is built even if
    * several threads call getGson at once.
    */
   public static final Lazy gsonLazy = LazyKt.lazy(GsonProvider.instance);

   static {
      LazyKt.lazy(LenientGsonProvider.instance);
   }

   @Nullable
   public static final ArrayList toStringList(@NonNull JsonArray array) {
      try {
         ArrayList list = new ArrayList();

         for(JsonElement jsonElement : array) {
            Gson gson = getGson();
            gson.getClass();
            TypeToken<String> typeToken = TypeToken.get(String.class);
            // Gson turns a JsonNull element into null, so the list can hold null entries; a number
            // primitive such as 42 becomes "42".
            Object obj = jsonElement == null ? null : gson.fromJson(jsonElement, typeToken);
            // Primitives.wrap of String.class is String itself, so this is a checked cast that
            // lets nulls through.
            list.add(Primitives.wrap(String.class).cast(obj));
         }

         return (ArrayList)list;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @NonNull
   public static final Gson getGson() {
      return (Gson) gsonLazy.getValue();
   }

   // Recursively drops k_2 entries from objects and arrays.
   public static final void removeNulls(JsonElement element) {
      Iterator iterator;
      Iterator keyIterator;
      if (element instanceof JsonObject) {
         // asMap returns a live view of the object, so removing through the key-set iterator edits
         // the JsonObject itself without a concurrent-modification error.
         Map<String, JsonElement> members = ((JsonObject)element).asMap();
         Iterator keys = members.keySet().iterator();

         while(true) {
            keyIterator = keys;
            if (!keyIterator.hasNext()) {
               break;
            }

            JsonElement child = (JsonElement)members.get((String)keys.next());
            // Only JsonNull children are removed; primitives recurse and match neither branch, so
            // they stay unchanged.
            if (child instanceof JsonNull) {
               keyIterator.remove();
            } else {
               removeNulls(child);
            }
         }
      } else if (element instanceof JsonArray) {
         // The array iterator supports remove, so items are dropped in place: [1,null,[null,2]]
         // becomes [1,[2]].
         iterator = ((JsonArray)element).iterator();

         while(iterator.hasNext()) {
            JsonElement child = (JsonElement)iterator.next();
            if (child instanceof JsonNull) {
               iterator.remove();
            } else {
               removeNulls(child);
            }
         }
      }

   }
}
