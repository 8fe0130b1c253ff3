package app.plugin;

import java.util.List;

// Type token describing a list of plugin sources for JSON deserialization.
public final class PluginSourceListType extends c9.a_2<List<? extends PluginSource>> {
}
