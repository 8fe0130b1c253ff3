/*
 * Records the server's clock once, taken from the HTTP Date header of the first response that
 * carries a usable one. intercept lets each request proceed unchanged. While serverTime is still
 * zero, it reads the header and passes its parsed millisecond value to setServerTime, which logs
 * the value and stores it if it is positive. serverTime is static, so after the first success
 * every later response skips the header work.
 */
package app.core;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import formats.ContentProviderLambda;

import kotlin.Unit;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;


public final class ServerTimeInterceptor implements Interceptor {
   public static final ServerTimeInterceptor instance = new ServerTimeInterceptor();
   /**
    * Zero means not yet set. Once it is positive this class never changes it, because both methods
    * return early when it is above zero.
    */
   public static long serverTime;

   public final synchronized void setServerTime(long time) {
      if (serverTime > 0L) {
      } else {
         StringBuilder message = new StringBuilder();
         message.append("init with serverTime: ");
         message.append(time);
         message.append(", format: ");
         // Takes the formatter for this pattern from the shared map returned by dateFormats, and
         // creates and caches one there on first use.
         Map formats = (Map) ContentProviderLambda.dateFormats.get();
         DateFormat format = (SimpleDateFormat) formats.get("yyyy-MM-dd HH:mm:ss");
         if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formats.put("yyyy-MM-dd HH:mm:ss", format);
         }
         StringBuilder formatted = message.append(format.format(new Date(time)));
         Log.i("ServerTime", formatted.toString());
         // A non-positive time is logged but not stored, so a later response can still set the
         // clock.
         if (time <= 0L) {
         } else {
            serverTime = time;
            SystemClock.elapsedRealtime();
            Log.i("ServerTime", "init success");
         }
      }
   }

   // Takes the server time once, from the Date header of the first response.
   @Override
   @NonNull
   public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
      // The request always proceeds first, and the same response object is returned on every path.
      Response response = chain.proceed(chain.request());
      synchronized(this) {
         if (serverTime > 0L) {
            return response;
         }

         String header = response.headers().get("Date");
         String date;
         if (header != null) {
            date = header;
         } else {
            date = response.headers().get("date");
         }

         StringBuilder message = new StringBuilder();
         message.append("init with date: ");
         message.append(date);
         Log.i("ServerTime", message.toString());
         if (date != null) {
            if (date.length() == 0) {
               return response;
            } else {
               try {
                  // Date(String) parses RFC 1123-style header text into epoch milliseconds.
                  // Unparseable text throws IllegalArgumentException, which is swallowed so the
                  // response is still returned.
                  Date parsed = new Date(date);
                  instance.setServerTime(parsed.getTime());
                  Unit unit = Unit.INSTANCE;
               } catch (Throwable ignored) {
               }
            }
         }

         return response;
      }
   }
}
