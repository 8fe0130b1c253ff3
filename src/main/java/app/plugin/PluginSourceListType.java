package app.plugin;

import java.util.List;
import com.google.gson.reflect.TypeToken;

// Type token describing a list of plugin sources for JSON deserialization.
public final class PluginSourceListType extends TypeToken<List<? extends PluginSource>> {
}
