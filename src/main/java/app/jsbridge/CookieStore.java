/*
 * Keeps a process-wide, file-backed map of cookies and a second string map, both loaded lazily
 * from one JSON file. Cookies are keyed as "domain|name". setCookies parses Set-Cookie lines
 * against the page URL's host, while putCookie stores one value directly. Both take the instance
 * lock and call load() first, so the maps are filled from disk before any change. Each persist
 * turns both maps into a JSON string on the calling thread and hands the disk write to a
 * single-thread executor, so writes reach the file in the order they were submitted.
 */
package app.jsbridge;

import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CookieStore {

   public static final CookieStore INSTANCE = new CookieStore();

   /**
    * Resolved on first use, so the app's files directory is not touched until the store is first
    * read or written.
    */
   public static final Lazy storeFile;

   /**
    * Insertion-ordered cookie values keyed "domain|name", e.g. "example.com|sid" -> "abc".
    */
   public static final LinkedHashMap<String, String> cookies;

   public static final LinkedHashMap<String, String> storage;

   public static volatile boolean loaded;

   /**
    * Its single worker thread runs the StorePersistTask writes one after another, so a later
    * snapshot cannot be overtaken by an earlier one.
    */
   public static final ExecutorService writer;

   /**
    * Returns the URL's host lowercased with Locale.ROOT. Returns null when OkHttp cannot parse the
    * string as an absolute URL, or when anything else throws.
    */
   public static String hostOf(String urlStr) {
      try {
         HttpUrl url = null;

         try {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.parse$okhttp(null, urlStr);
            url = builder.build();
         } catch (IllegalArgumentException e) {
         }

         if (url != null) {
            String host = url.host();
            if (host != null) {
               return host.toLowerCase(Locale.ROOT);
            }
         }
      } catch (Exception e) {
      }

      return null;
   }

   /**
    * Serializes both maps now, while the synchronized caller still holds the lock, so the
    * background write gets a consistent snapshot rather than maps that may change later.
    */
   public static void persist() throws JSONException {
      JSONObject root = new JSONObject();
      root.put("cookies", new JSONObject(MapsKt.toMap(cookies)));
      root.put("storage", new JSONObject(MapsKt.toMap(storage)));
      String json = root.toString();
      Runnable task = new StorePersistTask(json);
      writer.execute(task);
   }

   /**
    * Applies a batch of Set-Cookie values for the page, storing, replacing or removing each one,
    * then rewrites the file once at the end if anything changed. An empty list returns before
    * load(), so nothing is read.
    */
   public final synchronized void setCookies(String pageUrl, ArrayList<String> setCookies) throws JSONException {
      if (!setCookies.isEmpty()) {
         this.load();
         boolean changed = false;
         Iterator<String> iterator = setCookies.iterator();

         while(iterator.hasNext()) {
            String raw = iterator.next();
            if (!StringsKt.isBlank(raw)) {
               // The first part is name=value and the rest are attributes. E.g. "sid=abc; Path=/;
               // Max-Age=0" gives name "sid", value "abc" and two attributes.
               List parts = StringsKt.split(raw, new String[]{";"}, false, 0);
               String first = (String)parts.get(0);
               String namePart = "";
               // A first part with no '=' leaves the name empty, and the value is also "", so the
               // line is skipped below.
               int eq = StringsKt.indexOf(first, '=', 0, false);
               if (eq != -1) {
                  namePart = first.substring(0, eq);
               }

               String name = StringsKt.trim((CharSequence) namePart).toString();
               String value = StringsKt.trim((CharSequence) StringsKt.substringAfter((String)parts.get(0), '=', "")).toString();
               if (name.length() != 0) {
                  // The cookie's domain defaults to the page host. A page URL with no parseable
                  // host drops the line.
                  String domain = hostOf(pageUrl);
                  if (domain != null) {
                     String pageHost = domain;
                     boolean delete = false;
                     boolean foreignDomain = false;

                     for (String attr : (List<String>)CollectionsKt.drop(parts, 1)) {
                        // Attribute names are compared lowercased. A bare attribute such as
                        // "Secure" uses itself as the key, gets an empty value, and matches no
                        // case.
                        String key = StringsKt.substringBefore(StringsKt.trim((CharSequence) attr).toString(), '=', StringsKt.trim((CharSequence) attr).toString()).toLowerCase(Locale.ROOT);
                        String attrVal = StringsKt.trim((CharSequence) StringsKt.substringAfter(StringsKt.trim((CharSequence) attr).toString(), '=', "")).toString();
                        // hashes of "domain", "expires" and "max-age"
                        switch(key.hashCode()) {
                        case -1326197564:
                           if (key.equals("domain")) {
                              String attrDomain = StringsKt.removePrefix(attrVal, ".").toLowerCase(Locale.ROOT);
                              if (attrDomain.length() != 0) {
                                 // A Domain attribute is kept only if it equals the page host or
                                 // is a parent of it. On page "m.example.com",
                                 // "Domain=.example.com" stores the cookie under "example.com",
                                 // while "Domain=other.com" sets foreignDomain. Once set, that
                                 // flag stays set even if a later Domain attribute matches.
                                 if (attrDomain.equals(pageHost) || pageHost.endsWith("." + attrDomain)) {
                                    domain = attrDomain;
                                 } else {
                                    foreignDomain = true;
                                 }
                              }
                              break;
                           }
                           continue;
                        case -1309235404:
                           // Only dates containing "GMT" are parsed. A date already in the past
                           // turns the line into a deletion; a future date has no effect here.
                           if (key.equals("expires") && StringsKt.contains(attrVal, "GMT", false)) {
                              try {
                                 SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                                 Date date = format.parse(attrVal);
                                 if (date != null && date.getTime() < System.currentTimeMillis()) {
                                    delete = true;
                                 }
                              } catch (Exception e) {
                                 // an unparsable date keeps the cookie
                              }
                           }
                           continue;
                        case 842940694:
                           if (!key.equals("max-age")) {
                              continue;
                           }

                           // A Max-Age of zero or below also deletes. A non-numeric Max-Age is
                           // ignored.
                           Number n = StringsKt.toLongOrNull(attrVal);
                           if (n != null && n.longValue() <= 0L) {
                              delete = true;
                           }
                           continue;
                        }
                     }

                     // A cookie naming a domain outside the page host is dropped without changing
                     // the map.
                     if (foreignDomain) {
                        continue;
                     }

                     // Deleting a key that is not present leaves changed false, so the file is not
                     // rewritten for it.
                     String composite = domain + "|" + name;
                     if (delete) {
                        if (cookies.remove(composite) != null) {
                           changed = true;
                        }
                     } else {
                        cookies.put(composite, value);
                        changed = true;
                     }
                  }
               }
            }
         }

         if (changed) {
            persist();
         }
      }

   }

   /**
    * Fills both maps from the store file. A missing section is skipped, and a non-string JSON
    * value is stored as its string form. Any read or parse error is logged and keeps whatever
    * entries were read before it.
    */
   public final synchronized void load() {
      if (!loaded) {
         // The flag is set before reading, so a missing or malformed file is not read again for
         // the rest of the process.
         loaded = true;

         try {
            if (!((File)storeFile.getValue()).exists()) {
               return;
            }

            JSONObject root = new JSONObject(FilesKt.readText((File)storeFile.getValue(), Charsets.UTF_8));
            JSONObject section = root.optJSONObject("cookies");
            Iterator<String> keys;
            String key;
            if (section != null) {
               keys = section.keys();

               while(keys.hasNext()) {
                  key = keys.next();
                  cookies.put(key, section.optString(key, ""));
               }
            }

            section = root.optJSONObject("storage");
            if (section != null) {
               keys = section.keys();

               while(keys.hasNext()) {
                  key = keys.next();
                  storage.put(key, section.optString(key, ""));
               }
            }
         } catch (Exception e) {
            Log.w("PluginRuntimeStore", "load store failed", e);
         }
      }

   }

   /**
    * Stores one cookie under "domain|name" and persists both maps. Returns false without writing
    * when the name is empty or no domain can be found. A blank domain counts as absent, so the
    * page host is used instead.
    */
   public final synchronized boolean putCookie(String pageUrl, String name, String value, String domain) throws JSONException {
      if (name.length() == 0) {
         return false;
      }

      this.load();
      String cookieDomain = domain;
      if (cookieDomain != null && StringsKt.isBlank(cookieDomain)) {
         cookieDomain = null;
      }

      if (cookieDomain == null) {
         cookieDomain = hostOf(pageUrl);
         if (cookieDomain == null) {
            return false;
         }
      }

      cookies.put(cookieDomain + "|" + name, value);
      persist();
      return true;
   }

   static {
      // The maps start empty and are filled only when load() first runs.
      StoreFileProvider provider = new StoreFileProvider();
      storeFile = LazyKt.lazy(provider);

      cookies = new LinkedHashMap<>();
      storage = new LinkedHashMap<>();
      writer = Executors.newSingleThreadExecutor();
   }
}
