/*
 * Applies one of two functions, picked by the id given at construction, to a string argument. Id 0
 * looks up the position of the song with that key in a SongListFragment's adapter. Any other id
 * fetches remote text for the string through RemoteConfig using the stored OkHttpClient.
 */
package mine.like;

import java.util.ArrayList;

import app.music.entity.SongEntity;
import app.update.RemoteConfig;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SongIndexFunction implements Function1 {
    public final int id;
    public final Object target;

    public SongIndexFunction(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // Position of the song with the given key in the adapter, or -1.
                SongListFragment songListFragment = (SongListFragment) obj2;
                String str = (String) obj;
                // getClass acts as a null check: a null key throws NullPointerException here.
                str.getClass();
                ArrayList arrayList = songListFragment.getAdapter().items;
                // A linear scan in which the first match wins; with keys a, b, b and "b" the
                // result is 1.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    if (Intrinsics.areEqual(((SongEntity) arrayList.get(i2)).key, str)) {
                        return Integer.valueOf(i2);
                    }
                }
                // Also the result for an empty adapter.
                return -1;
            default:
                OkHttpClient jsBridge = (OkHttpClient) obj2;
                String str2 = (String) obj;
                // Same null check as for the key above.
                str2.getClass();
                RemoteConfig.INSTANCE.getClass();
                return RemoteConfig.fetchText(jsBridge, str2);
        }
    }
}
