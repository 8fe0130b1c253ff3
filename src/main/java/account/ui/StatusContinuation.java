/*
 * Holds the suspended state of AccountManager.status. Each resume stores the incoming result, sets
 * the high bit of label and re-enters status with this object, so on re-entry status gets only
 * this object with its result and label.
 */
package account.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "me.brinobex.music.account.AccountManager",
   f = "AccountManager.kt",
   l = {127},
   m = "status"
)
public final class StatusContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AccountManager manager;

   public StatusContinuation(AccountManager manager, ContinuationImpl completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.manager.status(this);
   }
}
