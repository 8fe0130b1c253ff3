/*
 * Function0 that unsubscribes a source by saving the subscription list again without any entry
 * whose URL equals this subscription's URL.
 */
package app.plugin.ui;

import java.util.ArrayList;

import app.plugin.PluginRepository;
import app.plugin.PluginSubscription;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SourceRemover implements Function0 {
    public final PluginSubscription repository;

    public SourceRemover(PluginSubscription pluginSubscription) {
        this.repository = pluginSubscription;
    }

    @Override
    public final Object invoke() {
        String url = this.repository.url;
        Iterable subscriptions = (Iterable) PluginRepository.subscriptions.getValue();
        ArrayList arrayList = new ArrayList<>();
        // The filter compares by URL, so duplicate entries with the same URL are all removed. A
        // URL that is not in the list leaves the list unchanged, though it is still saved.
        for (Object subscription : subscriptions) {
            if (!Intrinsics.areEqual(((PluginSubscription) subscription).url, url)) {
                arrayList.add(subscription);
            }
        }
        PluginRepository.saveSubscriptions(arrayList);
        return Unit.INSTANCE;
    }
}
