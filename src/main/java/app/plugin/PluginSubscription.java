/*
 * An immutable subscription record holding a url, a name and an addedAt time, compared and hashed
 * over all three.
 */
package app.plugin;

import kotlin.jvm.internal.Intrinsics;

public final class PluginSubscription {
   public final long addedAt;
   public final String name;
   public final String url;

   public PluginSubscription() {
      // Gives every field a non-null value, so hashCode can run on a default instance.
      this(0L, "", "");
   }

   /**
    * The arguments come in the order addedAt, url, name, which differs from the order used in
    * equals, hashCode and toString.
    */
   public PluginSubscription(long addedAt, String url, String name) {
      this.url = url;
      this.name = name;
      this.addedAt = addedAt;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PluginSubscription)) {
         return false;
      } else {
         PluginSubscription subscription = (PluginSubscription)other;
         if (!Intrinsics.areEqual(this.url, subscription.url)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, subscription.name)) {
            return false;
         } else {
            return this.addedAt == subscription.addedAt;
         }
      }
   }

   @Override
   public int hashCode() {
      // addedAt is reduced as (int)(v ^ v >>> 32), the same value Long.hashCode gives. url and
      // name must be non-null.
      return (this.url.hashCode() * 31 + this.name.hashCode()) * 31 + (int)(this.addedAt ^ this.addedAt >>> 32);
   }

   @Override
   public String toString() {
      return "PluginSubscription(url=" + this.url + ", name=" + this.name + ", addedAt=" + this.addedAt + ")";
   }
}
