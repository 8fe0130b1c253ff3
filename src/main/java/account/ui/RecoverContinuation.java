/*
 * Keeps the suspended state of AccountManager.recover. On resume, invokeSuspend stores the result,
 * sets the high bit of label and calls recover again with null arguments and this object, so on
 * re-entry recover gets only this object with its result and label.
 */
package account.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "me.brinobex.music.account.AccountManager",
   f = "AccountManager.kt",
   l = {83},
   m = "recover"
)
public final class RecoverContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AccountManager manager;

   public RecoverContinuation(AccountManager manager, ContinuationImpl completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.manager.recover(null, null, this);
   }
}
