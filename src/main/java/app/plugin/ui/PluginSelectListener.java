/*
 * Callback interface whose single method receives a PluginDetailFragment.
 */
package app.plugin.ui;

public interface PluginSelectListener {
    void onSelected(PluginDetailFragment fragment);
}
