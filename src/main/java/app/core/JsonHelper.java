package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.v_2;
import com.google.gson.internal.v_2$c_2$a;
import com.google.gson.internal.y_2;
import com.google.gson.k_2;

import hb.n_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonHelper {
   /**
    * getGson casts the value held here to Gson and returns it.
    */
   public static final n_2 gsonLazy = new n_2<>(GsonProvider.instance);

   static {
      new n_2<>(LenientGsonProvider.instance);
   }

   /**
    * Converts each element to a String using getGson(). Any exception is printed and the whole
    * result is null, never a partial list.
    */
   @Nullable
   public static final ArrayList toStringList(@NonNull JsonArray array) {
      try {
         ArrayList list = new ArrayList();

         for(JsonElement jsonElement : array.c) {
            Gson gson = getGson();
            gson.getClass();
            c9.a_2<String> typeToken = new c9.a_2<>(String.class);
            // A null element adds a null entry without calling Gson.
            Object obj = jsonElement == null ? null : gson.b(new com.google.gson.internal.bind.b_2(jsonElement), typeToken);
            list.add(y_2.a(String.class).cast(obj));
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
      v_2.d_2 keyIterator;
      // Elements that are neither objects nor arrays are left untouched.
      if (element instanceof JsonObject) {
         v_2 members = ((JsonObject)element).c;
         Iterator keys = members.keySet().iterator();

         while(true) {
            keyIterator = (v_2.d_2)keys;
            if (!keyIterator.hasNext()) {
               break;
            }

            // The child is looked up by the key of the entry the iterator is currently on.
            JsonElement child = (JsonElement)members.get((String)((v_2$c_2$a)keys).a().h);
            if (child instanceof k_2) {
               // Removal goes through the iterator walking the keys, so the walk stays in step
               // with the map.
               keyIterator.remove();
            } else {
               removeNulls(child);
            }
         }
      } else if (element instanceof JsonArray) {
         iterator = ((JsonArray)element).c.iterator();

         while(iterator.hasNext()) {
            JsonElement child = (JsonElement)iterator.next();
            if (child instanceof k_2) {
               iterator.remove();
            } else {
               removeNulls(child);
            }
         }
      }

   }
}
