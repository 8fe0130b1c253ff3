/*
 * Click handler for a plugin source chip that sets the view model's search input to the chip's
 * option id.
 */
package search;

import android.view.View;

import app.plugin.PluginSourceOption;

public final class ChipClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final PluginSourceOption item;

    public ChipClickListener(SearchFragment fragment, PluginSourceOption item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // setSearchInput skips an id equal to the current input, so a repeated click changes
        // nothing.
        this.fragment.getViewModel().setSearchInput(this.item.id);
    }
}
