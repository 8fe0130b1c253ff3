/*
 * Configures the Glide RequestOptions given as its one argument, passing spanCount to both
 * placeholder and error as a resource id, adding center crop and returning Unit.
 */
package app.ui;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ConfigureAction extends Lambda implements Function1 {
   public final int spanCount;
   
   public ConfigureAction(int spanCount) {
      super(1);
      this.spanCount = spanCount;
   }
   
   @Override
   public final Object invoke(Object target) {
      com.bumptech.glide.request.BaseRequestOptions request = (com.bumptech.glide.request.RequestOptions) target;
      int spanCount = this.spanCount;
      request.placeholder(spanCount);
      request.error(spanCount);
      request.centerCrop();
      return Unit.INSTANCE;
   }
}
