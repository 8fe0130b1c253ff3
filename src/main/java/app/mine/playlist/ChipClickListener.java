/*
 * Lets one platform chip on the import page change the selected platform. Each chip gets its own
 * listener holding that chip's platform key and the list shared by all five chips. A click makes
 * the fragment re-style every chip in that list against the new key.
 */
package app.mine.playlist;

import android.view.View;

import java.util.List;

/** 平台选项点击：切换所选平台。 */
public final class ChipClickListener implements View.OnClickListener {
    /**
     * The fragment that owns the chips; onClick calls applyPlatformChips on it.
     */
    public final PlatformImportFragment fragment;
    /**
     * The platform key this chip stands for: "wy", "tx", "kw" or "kg", or null for the automatic
     * chip. It becomes the fragment's selectedPlatform.
     */
    public final String playlistName;
    /**
     * The same list is passed to every chip's listener, so one click updates the selected state of
     * all chips.
     */
    public final List chips; // List<Pair<TextView,String>>

    public ChipClickListener(PlatformImportFragment fragment, String playlistName, List chips) {
        this.fragment = fragment;
        this.playlistName = playlistName;
        this.chips = chips;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.applyPlatformChips(this.playlistName, this.chips);
    }

}
