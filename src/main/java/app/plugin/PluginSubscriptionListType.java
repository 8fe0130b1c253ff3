package app.plugin;

import java.util.List;

// Type token describing a list of plugin subscriptions for JSON deserialization.
public final class PluginSubscriptionListType extends c9.a_2<List<? extends PluginSubscription>> {
}
