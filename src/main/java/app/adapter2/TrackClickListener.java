/*
 * Card click handler for RecommendAdapterDelegate: it captures the sheet and the position it was
 * bound at, and on click calls the delegate's clickAction with both, with the position boxed as
 * Integer.
 */
package app.adapter2;

import android.view.View;

import app.plugin.PluginSheet;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TrackClickListener implements View.OnClickListener {
    public final RecommendAdapterDelegate adapter;
    public final PluginSheet sheet;
    public final int position;

    public TrackClickListener(RecommendAdapterDelegate recommendAdapterDelegate, PluginSheet pluginSheet, int i) {
        this.adapter = recommendAdapterDelegate;
        this.sheet = pluginSheet;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        Function2<PluginSheet, Integer, Unit> function2 = this.adapter.clickAction;
        function2.invoke(this.sheet, Integer.valueOf(this.position));
    }
}
