/*
 * Carries the locals of a suspended quality detection between suspension points. When resumed, it
 * records the outcome and calls back into QualityDetector with itself as the continuation.
 */
package app.plugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of QualityDetector.detectQualities.
@DebugMetadata(
   c = "me.brinobex.music.plugin.PluginQualityDetector",
   f = "PluginQualityDetector.kt",
   l = {234, 242, 243},
   m = "detectSource"
)
public final class DetectSourceContinuation extends ContinuationImpl {
   public String L$0;
   public PluginSource L$1;
   public List L$2;
   public ArrayList L$3;
   public Iterator L$4;
   public QualityDetector.Detection L$5;
   public String L$6;
   // The low bits hold the resume point. r also sets the sign bit on top of them.
   public int label;
   public Object result;

   public DetectSourceContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object r(Object result) {
      this.result = result;
      // OR-ing in the sign bit marks the object as resumed and leaves the lower resume-point bits
      // unchanged.
      this.label |= Integer.MIN_VALUE;
      QualityDetector detector = QualityDetector.INSTANCE;
      // Both arguments go in as null, and this object is passed as the continuation.
      return detector.detectQualities(null, null, this);
   }
}
