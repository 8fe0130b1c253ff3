/*
 * Keeps a process-wide list of weak references to ViewGroups so they can be redrawn together
 * without being kept alive by the list. register adds a group once, compared by identity, and
 * invalidateAll prunes entries with ObjectPredicateCheck(2) before invalidating each group still
 * reachable.
 */
package app.glass;

import app.adapter.ObjectPredicateCheck;

import android.view.ViewGroup;

import kotlin.collections.CollectionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WeakViewRegistry {
    public static final ArrayList<WeakReference<ViewGroup>> views = new ArrayList<>();

    public static void register(ViewGroup viewGroup) {
        Iterator<WeakReference<ViewGroup>> iterator = views.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == viewGroup) {
                return;
            }
        }
        views.add(new WeakReference<>(viewGroup));
    }

    public static void invalidateAll() {
        CollectionsKt.removeAll(views, new ObjectPredicateCheck(2));
        Iterator<WeakReference<ViewGroup>> iterator = views.iterator();
        while (iterator.hasNext()) {
            ViewGroup viewGroup = iterator.next().get();
            // get() returns null for a group that has been collected, so each reference is checked
            // before use.
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
    }
}
