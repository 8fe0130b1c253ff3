/*
 * Lazily supplies a value chosen by kind, and the source must be the type that kind casts to. Kind
 * 0 reads the playlistId long from the hosting activity's intent, and kind 1 reads the lxKey
 * string from the tab's arguments. Any other kind builds a CountdownTimer around the main
 * activity's timer callback.
 */
package app.mine.playlist;

import kotlin.jvm.functions.Function0;
import me.brinobex.music.main.MainActivity;
import playlist.PlaylistTabFragment;
import app.music.util.CountdownTimer;

public final class ArgumentSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public ArgumentSupplier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
            // A missing extra yields 0L.
            return Long.valueOf(((PlaylistDetailFragment)this.source).requireActivity().getIntent().getLongExtra("playlistId", 0L));
      case 1:
          PlaylistTabFragment tabFragment = (PlaylistTabFragment)this.source;
          String pageKey = tabFragment.requireArguments().getString("lxKey");
          // A missing key becomes the empty string rather than null.
          return pageKey == null ? "" : pageKey;
      default:
          return new CountdownTimer(((MainActivity)this.source).timerCallback);
    }
  }
}
