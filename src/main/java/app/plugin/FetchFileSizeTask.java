/*
 * Suspendable task that finds the byte size of a remote file and returns 0 when it cannot. It
 * first sends HEAD and accepts a positive Content-Length on a 2xx reply. Otherwise it sends a
 * one-byte ranged GET, takes the total from Content-Range, and failing that uses the GET's own
 * length. Every exception becomes 0, and the last connection opened is disconnected in finally.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import java.net.HttpURLConnection;
import java.util.Map;

@DebugMetadata(
   c = "me.brinobex.music.plugin.PluginQualityDetector$fetchFileSize$2",
   f = "PluginQualityDetector.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FetchFileSizeTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String $url;
   public final Map<String, String> $headers;

   public FetchFileSizeTask(String $url, Map<String, String> headers, Continuation<? super FetchFileSizeTask> completion) {
      super(2, (Continuation) completion);
      this.$url = $url;
      this.$headers = headers;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // invoke builds a fresh copy bound to the given continuation and runs it at once, with Unit
      // as the resumed value.
      return ((FetchFileSizeTask) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new FetchFileSizeTask(this.$url, this.$headers, (Continuation) completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Map<String, String> headers = this.$headers;
      String url = this.$url;
      ResultKt.throwOnFailure(result);
      HttpURLConnection connection = null;

      try {
         connection = QualityDetector.INSTANCE.openConnection(url, "HEAD", headers, null);
         int headCode = connection.getResponseCode();
         long headLength = ContentLengthReader.contentLengthOf(connection);
         // A 2xx HEAD with, say, Content-Length 5000 returns 5000. A 405, or a missing or zero
         // length, falls through to the ranged GET.
         if (200 <= headCode && headCode < 300 && headLength > 0L) {
            return headLength;
         }

         // The HEAD connection is closed here because the variable is reassigned next, and finally
         // only closes whatever it holds last.
         connection.disconnect();
         // Fall back to a one-byte ranged GET and read the total size from Content-Range
         connection = QualityDetector.INSTANCE.openConnection(url, "GET", headers, "bytes=0-0");
         int rangeCode = connection.getResponseCode();
         if ((200 > rangeCode || rangeCode >= 300) && rangeCode != 206) {
            return 0L;
         }

         String contentRange = connection.getHeaderField("Content-Range");
         int slash;
         if (contentRange != null) {
            slash = StringsKt.indexOf(contentRange, '/', 0, false);
         } else {
            slash = -1;
         }

         // For "bytes 0-0/12345" the text after the slash is 12345, which is returned. The bound
         // check requires some text after the slash. An unknown total such as "*" parses to null
         // and falls back to the length below.
         if (slash >= 0 && slash < contentRange.length() - 1) {
            Long total = StringsKt.toLongOrNull(StringsKt.trim(contentRange.substring(slash + 1)).toString());
            long totalValue;
            if (total != null) {
               totalValue = total;
            } else {
               totalValue = 0L;
            }

            if (totalValue > 0L) {
               return totalValue;
            }
         }

         long getLength = ContentLengthReader.contentLengthOf(connection);
         if (getLength <= 0L) {
            return 0L;
         }

         return getLength;
      } catch (Exception e) {
         return 0L;
      } finally {
         if (connection != null) {
            try {
               connection.disconnect();
            } catch (Exception ignored) {
            }
         }
      }
   }
}
