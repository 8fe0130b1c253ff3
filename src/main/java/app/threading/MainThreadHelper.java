/*
 * Posts runnables to the Android main thread through a lazily created singleton. getInstance
 * builds at most one helper. post creates the main-looper handler the first time it is needed,
 * under the executor's lock, and then posts the runnable to it.
 */
package app.threading;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.q_2;

public final class MainThreadHelper extends q_2 {
   public static volatile MainThreadHelper instance;
   public static final SharedLock lock = new SharedLock();
   public final HandlerExecutor handler = new HandlerExecutor();

   public MainThreadHelper() {
      super(0);
   }

   @NonNull
   public static MainThreadHelper getInstance() {
      // The field is volatile, so this unlocked fast-path read sees a fully constructed helper.
      if (instance != null) {
         return instance;
      }
      synchronized(MainThreadHelper.class) {
         // Checked again under the class lock so that two threads racing past the first check do
         // not both construct a helper.
         if (instance == null) {
            instance = new MainThreadHelper();
         }
      }
      return instance;
   }

   public final void post(@NonNull Runnable runnable) {
      HandlerExecutor executor = this.handler;
      // The main-thread handler is created on first use.
      if (executor.mainHandler == null) {
         Object executorLock = executor.lock;
         synchronized(executorLock) {
            // Rechecked under the executor's lock so that concurrent first posts create only one
            // handler.
            if (executor.mainHandler == null) {
               executor.mainHandler = HandlerExecutor.createHandler(Looper.getMainLooper());
            }
         }
      }
      executor.mainHandler.post(runnable);
   }
}
