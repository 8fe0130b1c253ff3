package app.jsbridge;

import android.util.Log;

import datastore.TextFile;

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

/**
 * A process-wide cookie and key/value store, shared by every plugin. It is saved as one JSON file
 * with "cookies" and "storage" objects. Cookie keys have the form "domain|name", e.g.
 * "example.com|sid".
 */
public final class CookieStore {

   public static final CookieStore INSTANCE = new CookieStore();

   public static final hb.n_2 storeFile;

   public static final LinkedHashMap<String, String> cookies;

   public static final LinkedHashMap<String, String> storage;

   /**
    * Set before the file is read, so a failed load is never retried and the maps start empty.
    */
   public static volatile boolean loaded;

   /**
    * A single thread keeps snapshot writes in submission order, so the newest snapshot is written
    * last.
    */
   public static final ExecutorService writer;

   /**
    * Returns the lowercased host of the URL, or null when parsing fails or no host is present.
    */
   public static String hostOf(String urlStr) {
      try {
         lf.t_2 url = null;

         try {
            lf.t_2.a_2 builder = new lf.t_2.a_2();
            builder.d(null, urlStr);
            url = builder.b();
         } catch (IllegalArgumentException e) {
         }

         if (url != null) {
            String host = url.d;
            if (host != null) {
               return host.toLowerCase(Locale.ROOT);
            }
         }
      } catch (Exception e) {
      }

      return null;
   }

   /**
    * Builds the JSON string on the calling thread and queues only that string for the writer.
    * Callers change the maps while holding the instance lock.
    */
   public static void persist() {
      ag.d_2 root = new ag.d_2();
      root.n("cookies", new ag.d_2(ib.f0_2.e(cookies)));
      root.n("storage", new ag.d_2(ib.f0_2.e(storage)));
      String json = root.toString();
      Runnable task = new StorePersistTask(json);
      writer.execute(task);
   }

   /**
    * Applies Set-Cookie values received for pageUrl. The first segment of each value is name=value
    * and the later segments are attributes. The store is persisted once at the end, and only if
    * something changed.
    */
   public final synchronized void setCookies(String pageUrl, ArrayList<String> setCookies) {
      if (!setCookies.isEmpty()) {
         this.load();
         boolean changed = false;
         Iterator<String> iterator = setCookies.iterator();

         while(iterator.hasNext()) {
            String raw = iterator.next();
            if (!ec.w_2.E(raw)) {
               List parts = ec.w_2.N(raw, new String[]{";"});
               String first = (String)parts.get(0);
               String namePart = "";
               int eq = ec.w_2.B(first, '=', 0, 6);
               if (eq != -1) {
                  namePart = first.substring(0, eq);
               }

               String name = ec.w_2.T(namePart).toString();
               String value = ec.w_2.T(ec.w_2.P((String)parts.get(0), '=', "")).toString();
               // A cookie with an empty name, or a page URL with no host, is dropped.
               if (name.length() != 0) {
                  String domain = hostOf(pageUrl);
                  if (domain != null) {
                     String pageHost = domain;
                     boolean delete = false;
                     boolean foreignDomain = false;

                     for (String attr : (List<String>)ib.v_2.F(parts)) {
                        String key = ec.w_2.S(ec.w_2.T(attr).toString(), '=').toLowerCase(Locale.ROOT);
                        String attrVal = ec.w_2.T(ec.w_2.P(ec.w_2.T(attr).toString(), '=', "")).toString();
                        // hashes of "domain", "expires" and "max-age"
                        switch(key.hashCode()) {
                        case -1326197564:
                           if (key.equals("domain")) {
                              String attrDomain = ec.w_2.K(attrVal, ".").toLowerCase(Locale.ROOT);
                              if (attrDomain.length() != 0) {
                                 // Accepted only for the page host itself or one of its parents.
                                 // For example, page a.example.com accepts example.com but not
                                 // other.com.
                                 if (attrDomain.equals(pageHost) || pageHost.endsWith("." + attrDomain)) {
                                    domain = attrDomain;
                                 } else {
                                    // One foreign domain attribute discards the whole cookie, not
                                    // just the attribute.
                                    foreignDomain = true;
                                 }
                              }
                              break;
                           }
                           continue;
                        case -1309235404:
                           if (key.equals("expires") && ec.w_2.x(attrVal, "GMT", false)) {
                              try {
                                 SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                                 Date date = format.parse(attrVal);
                                 // A parsed expiry in the past turns this cookie into a deletion.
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

                           Number n = ec.r_2.n(attrVal);
                           // A Max-Age of zero or below deletes the cookie.
                           if (n != null && n.longValue() <= 0L) {
                              delete = true;
                           }
                           continue;
                        }
                     }

                     if (foreignDomain) {
                        continue;
                     }

                     // Path, expiry and flags are not kept. A later cookie with the same domain
                     // and name overwrites this one.
                     String composite = domain + "|" + name;
                     if (delete) {
                        // Deleting a cookie that is not present is not a change, so no write is
                        // queued.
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
    * Reads the file at most once per process. If the file is missing or unreadable, the maps keep
    * what they hold. Loaded entries overwrite entries with the same key.
    */
   public final synchronized void load() {
      if (!loaded) {
         loaded = true;

         try {
            if (!((File)storeFile.getValue()).exists()) {
               return;
            }

            ag.d_2 root = new ag.d_2(TextFile.read((File)storeFile.getValue()));
            ag.d_2 section = root.k("cookies");
            Iterator<String> keys;
            String key;
            if (section != null) {
               keys = section.e();

               while(keys.hasNext()) {
                  key = keys.next();
                  cookies.put(key, section.m(key, ""));
               }
            }

            section = root.k("storage");
            if (section != null) {
               keys = section.e();

               while(keys.hasNext()) {
                  key = keys.next();
                  storage.put(key, section.m(key, ""));
               }
            }
         } catch (Exception e) {
            Log.w("PluginRuntimeStore", "load store failed", e);
         }
      }

   }

   /**
    * Stores one cookie set from script. A null or blank domain falls back to the page host.
    * Returns false for an empty name or when no domain can be found. Every success persists the
    * store.
    */
   public final synchronized boolean putCookie(String pageUrl, String name, String value, String domain) {
      if (name.length() == 0) {
         return false;
      }

      this.load();
      String cookieDomain = domain;
      if (cookieDomain != null && ec.w_2.E(cookieDomain)) {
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
      StoreFileProvider provider = new StoreFileProvider();
      storeFile = new hb.n_2<>(provider);
      cookies = new LinkedHashMap<>();
      storage = new LinkedHashMap<>();
      writer = Executors.newSingleThreadExecutor();
   }
}
