package app.plugin;

import java.util.List;
import com.google.gson.reflect.TypeToken;

// Type token describing a list of plugin subscriptions for JSON deserialization.
public final class PluginSubscriptionListType extends TypeToken<List<? extends PluginSubscription>> {
}
