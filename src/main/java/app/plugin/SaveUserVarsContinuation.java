/*
 * Holds the suspended state of PluginRepository.saveUserVars. The L$ fields keep its locals,
 * including a Mutex, across suspensions, and label records where to resume.
 */
package app.plugin;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(
   c = "me.brinobex.music.plugin.PluginRepository",
   f = "PluginRepository.kt",
   l = {454, 327},
   m = "saveUserVars"
)
public final class SaveUserVarsContinuation extends ContinuationImpl {
   public String L$0;
   public Map L$1;
   public Mutex L$2;
   public int label;
   public Object result;
   public int state;
   public final PluginRepository this$0;

   public SaveUserVarsContinuation(PluginRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this object as being resumed, so saveUserVars reuses it instead
      // of wrapping a new continuation.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.saveUserVars(null, null, this);
   }
}
