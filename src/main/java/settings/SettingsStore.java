/*
 * Keeps a single SettingsApplier and forwards each r call's config, options and request builder to
 * its apply method unchanged.
 */
package settings;

import androidx.datastore.preferences.protobuf.h_2;

import config.Config;
import config.Options;
import config.Request;

public final class SettingsStore extends h_2 {

    public final SettingsApplier state = new SettingsApplier();

    public final void r(Config abstractComposeView, Options outsideParam, Request.Builder insideParam) {
        state.apply(abstractComposeView, outsideParam, insideParam);
    }

}
