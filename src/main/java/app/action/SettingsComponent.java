/*
 * Injection entry point that SettingsInjectCallback calls with a SettingsActivity.
 */
package app.action;

import me.brinobex.music.main.SettingsActivity;

public interface SettingsComponent {
    void injectSettingsActivity(SettingsActivity settingsActivity);
}
