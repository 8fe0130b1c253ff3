/*
 * Singleton preference store for search history. The PrefStore getters and setters pass straight
 * through to one SharedPrefStore opened with the search-history options. setHistoryKeywords writes
 * the keyword list as JSON under history_keywords, or removes that entry. The static block builds
 * the property reference, then the instance, then the marker, and setHistoryKeywords reads the
 * reference and the marker.
 */
package search;

import com.google.gson.Gson;

import app.prefs.PrefStore;
import app.prefs.SharedPrefStore;
import app.store.StoreOptions;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.GsonBuilder;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import top.wangchenyan.common.CommonApp;

import java.util.List;

public final class SearchHistoryStore implements PrefStore {
    public static final KProperty<Object>[] kProperties;
    public static final SearchHistoryStore INSTANCE;
    public static final PrefStore.TypedPrefMarker companion;
    /**
     * Created when INSTANCE is built, so CommonApp.getApp() must already return the application by
     * then.
     */
    public final SharedPrefStore prefs = new SharedPrefStore(CommonApp.getApp(), StoreOptions.SEARCH_HISTORY, true);

    @Override
    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    @Override
    public final void putBoolean(String key, boolean defaultValue) {
        this.prefs.putBoolean(key, defaultValue);
    }

    @Override
    public final void putInt(String key, int value) {
        this.prefs.putInt(key, value);
    }

    @Override
    public final void putString(String key, String value) {
        // Rejects a null value before anything is written.
        value.getClass();
        this.prefs.putString(key, value);
    }

    // A null list removes the stored entry, otherwise the list is stored as JSON
    public final void setHistoryKeywords(List<String> keywords) {
        companion.getClass();
        kProperties[0].getClass();
        SharedPrefStore prefs = this.prefs;
        String key = "history_keywords";
        if (keywords == null) {
            // When the store hashes its keys, the entry lives under the MD5 string of the key, so
            // removal must use that same form.
            String storedKey = prefs.encrypted ? EncryptUtils.encryptMD5ToString("history_keywords") : key;
            prefs.preferences.edit().remove(storedKey).apply();
        } else {
            prefs.getClass();
            ConcurrentHashMap gsons = new ConcurrentHashMap();
            Gson gson = GsonUtils.getGson();
            if (gson == null) {
                gson = (Gson) gsons.get("defaultGson");
                if (gson == null) {
                    // The fallback Gson writes null fields and leaves characters such as < and &
                    // unescaped.
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    builder.disableHtmlEscaping();
                    gson = builder.create();
                    gsons.put("defaultGson", gson);
                }
            }
            // Stored as a JSON array in list order, so the newest-first order, if the caller uses
            // it, survives a reload.
            String json = gson.toJson(keywords);
            json.getClass();
            prefs.putString("history_keywords", json);
        }
    }

    static {
        // Property reference for historyKeywords. Index 0 of kProperties is read here and by the
        // view model constructor.
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(SearchHistoryStore.class, "historyKeywords", "getHistoryKeywords()Ljava/util/List;", 0);
        Reflection.mutableProperty1(property);
        kProperties = new KProperty[]{property};
        INSTANCE = new SearchHistoryStore();
        companion = new PrefStore.TypedPrefMarker<>();
    }
}
