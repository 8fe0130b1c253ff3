/*
 * Holds one placeholder drawable id copied from a Builder, which starts as
 * R.drawable.common_bg_image_placeholder_round unless set first.
 */
package app.ui;

import me.brinobex.music.R;

public final class PlaceholderConfig {
   public final int placeholderRes;
   
   public PlaceholderConfig(PlaceholderConfig.Builder builder) {
      this.placeholderRes = builder.placeholderRes;
   }
   
   public static final class Builder {
      public int placeholderRes = R.drawable.common_bg_image_placeholder_round;
   }
}
