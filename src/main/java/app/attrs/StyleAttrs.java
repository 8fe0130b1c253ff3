/*
 * Holds five public static int arrays of attribute identifiers, one per named group: dialog,
 * group, item, style and view. Each array is a single shared instance, so a change to any element
 * is seen by every user of that field.
 */
package app.attrs;

import androidx.annotation.NonNull;

public final class StyleAttrs {
   @NonNull
   public static final int[] dialogAttrs = new int[]{16843173, 16844052};
   @NonNull
   public static final int[] groupAttrs = new int[]{16843173, 16843551, 16844359, 2130968633, 2130969366};
   @NonNull
   public static final int[] itemAttrs = new int[]{
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969217, 2130969227, 2130969228, 2130969229, 2130970325
   };
   @NonNull
   public static final int[] styleAttrs = new int[]{
      2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226
   };
   @NonNull
   public static final int[] viewAttrs = new int[]{
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
   };
}
