/*
 * Click listener for one detected-quality row in a QualitySheetFragment. It finds a
 * QualitySelectListener and reports the entry's app quality, the mode and the display name to it,
 * then dismisses the sheet.
 */
package app.adapter;

import android.os.BaseBundle;
import android.view.View;

import app.plugin.QualityDetector;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import me.brinobex.music.main.playing.QualitySheetFragment;

public final class PlaylistModeClickListener
    implements View.OnClickListener {
  public final QualitySheetFragment source;
  public final QualityDetector.DetectedQuality entry;

  public PlaylistModeClickListener(QualitySheetFragment source,
      QualityDetector.DetectedQuality entry) {
    super();
    this.source = source;
    this.entry = entry;
  }

  @Override
  public final void onClick(final View view) {
    final QualitySheetFragment fragment = source;
    final FragmentActivity host = fragment.hostActivity();
    QualitySheetFragment.QualitySelectListener listener;
    if ( host instanceof QualitySheetFragment.QualitySelectListener ) {
      listener = (QualitySheetFragment.QualitySelectListener) host;
    } else {
      listener = null;
    }
    // The host activity takes precedence. The target fragment is tried only when the host is not a
    // listener, and if neither is one the click returns early without dismissing the sheet.
    if (listener == null) {
      Fragment targetFragment = fragment.targetFragment(true);
      if ( targetFragment instanceof QualitySheetFragment.QualitySelectListener ) {
        listener = (QualitySheetFragment.QualitySelectListener) targetFragment;
      }
      if (listener == null)
        return;
    }
    {
      BaseBundle arguments = fragment.getArguments();
      final int mode;
      // Missing arguments make the mode 0; getInt also returns 0 when the "mode" key is absent.
      if (arguments != null) {
        mode = arguments.getInt("mode");
      } else {
        mode = 0;
      }
      listener.onQualitySelected(entry.getAppQuality(), mode, entry.getDisplayName());
    }
    fragment.dismiss();
  }
}
