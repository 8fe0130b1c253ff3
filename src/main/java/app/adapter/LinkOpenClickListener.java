/*
 * Click listener that switches on kind. Kind 0 dismisses a LyricAdjustFragment target, and any
 * other kind opens the source URL of a PluginRowBuilder's plugin in an activity that can view it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.plugin.ui.PluginRowBuilder;
import me.brinobex.music.main.playing.LyricAdjustFragment;

public final class LinkOpenClickListener
    implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public LinkOpenClickListener(int kind,
      Object target) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View view) {
    switch (kind) {
      case 0:  {
        ((LyricAdjustFragment) target).dismiss();
        break;
      }

      default: {
        PluginRowBuilder builder = (PluginRowBuilder) target;
        Context context = builder.context;
        String link = builder.plugin.getSourceUrl();
        // A null or empty link skips the intent entirely. Otherwise the parsed Uri is sent as an
        // ACTION_VIEW intent, started from the builder's context.
        if (link != null && link.length() != 0) {
          try {
            Uri uri = Uri.parse(link);
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
          } catch (Throwable e) {
            // failures to open the link are ignored
          }
        }
      }

    }

  }
}
