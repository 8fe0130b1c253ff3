/*
 * An immutable pair of an item list and an isEnd flag, with value equality, hashing and text form
 * over both fields.
 */
package app.plugin;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PluginPage<T> {
   public final List<T> items;
   public final boolean isEnd;

   public PluginPage(List<? extends T> items, boolean isEnd) {
      // The cast only changes the static element type and the same list object is kept, so later
      // changes to the caller's list show through items.
      this.items = (List<T>)items;
      this.isEnd = isEnd;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PluginPage)) {
         return false;
      } else {
         PluginPage page = (PluginPage)other;
         if (!Intrinsics.areEqual(this.items, page.items)) {
            return false;
         } else {
            return this.isEnd == page.isEnd;
         }
      }
   }

   @Override
   public int hashCode() {
      // 1231 and 1237 are what Boolean.hashCode returns for true and false.
      return this.items.hashCode() * 31 + (this.isEnd ? 1231 : 1237);
   }

   @Override
   public String toString() {
      return "PluginPage(items=" + this.items + ", isEnd=" + this.isEnd + ")";
   }
}
