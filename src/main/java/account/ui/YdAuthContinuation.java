/*
 * Holds the suspended state of YdAccountManager.auth. On resume, invokeSuspend stores the result,
 * sets the high bit of label and calls auth again with null arguments and this object, so on
 * re-entry auth gets only this object with its result, label and savedText.
 */
package account.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "me.brinobex.music.account.YdAccountManager",
   f = "YdAccountManager.kt",
   l = {55},
   m = "auth"
)
public final class YdAuthContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final YdAccountManager manager;
   public String savedText;

   public YdAuthContinuation(YdAccountManager manager, ContinuationImpl completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.manager.auth(null, null, this);
   }
}
