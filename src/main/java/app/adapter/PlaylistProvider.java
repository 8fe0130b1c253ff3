/*
 * Producer whose kind 0 reads AppSettings.intPref21, which ConfigIntWriter writes. Its other kinds
 * convert the DAO's loadAll() result to a list on every call, with no caching.
 */
package app.adapter;

import app.config.MusicDatabaseHolder;
import app.settings.AppSettings;
import collections.CollectionUtil;
import fn.Producer;

public final class PlaylistProvider
    implements Producer {
  public final int kind;

  public PlaylistProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object produce() {
    switch (this.kind) {
      case 0: {
        AppSettings settings = AppSettings.INSTANCE;
        settings.getClass();
        return AppSettings.intPref21.getValue(settings, AppSettings.properties[21]);
      }

      default: {
        return CollectionUtil.toList(MusicDatabaseHolder.instance().dao().loadAll());
      }
    }
  }
}
