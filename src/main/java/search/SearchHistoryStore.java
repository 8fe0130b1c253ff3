package search;

import com.google.gson.Gson;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.List;

public final class SearchHistoryStore implements mg.a_2 {
    public static final cc.f_2<Object>[] kProperties;
    public static final SearchHistoryStore INSTANCE;
    public static final mg.a_2.c_2 companion;
    public final mg.b_2 prefs = new mg.b_2(dg.a_2.a(), ed.a_2.b, true);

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
        // Only putString rejects null, by throwing NullPointerException. The other puts pass
        // values straight through.
        value.getClass();
        this.prefs.putString(key, value);
    }

    // A null list removes the stored entry, otherwise the list is stored as JSON
    public final void setHistoryKeywords(List<String> keywords) {
        companion.getClass();
        // kProperties[0] must exist. It is the historyKeywords property set up in the static
        // block.
        kProperties[0].getClass();
        mg.b_2 prefs = this.prefs;
        String key = "history_keywords";
        if (keywords == null) {
            // When prefs.a_5 is set, the key goes through a0.c_2.c before removal. Otherwise the
            // plain key is removed.
            String storedKey = prefs.a_5 ? a0.c_2.c("history_keywords") : key;
            prefs.b.edit().remove(storedKey).apply();
        } else {
            prefs.getClass();
            ConcurrentHashMap gsons = i6.f_2.a;
            // A Gson under delegateGson wins. Failing that, a defaultGson is built on first use
            // and cached in the shared map.
            Gson gson = (Gson) gsons.get("delegateGson");
            if (gson == null) {
                gson = (Gson) gsons.get("defaultGson");
                if (gson == null) {
                    com.google.gson.e_2 builder = new com.google.gson.e_2();
                    builder.g = true;
                    builder.j = false;
                    gson = builder.a();
                    gsons.put("defaultGson", gson);
                }
            }
            String json = gson.g(keywords);
            json.getClass();
            // An empty list is stored as JSON. Only a null list clears the entry.
            prefs.putString("history_keywords", json);
        }
    }

    static {
        // This must run before INSTANCE is created, since instances index kProperties.
        wb.l_2 property = new wb.l_2(SearchHistoryStore.class, "historyKeywords", "getHistoryKeywords()Ljava/util/List;");
        wb.u_2.a.getClass();
        kProperties = new cc.f_2[]{property};
        INSTANCE = new SearchHistoryStore();
        companion = new mg.a_2.c_2<>();
    }
}
