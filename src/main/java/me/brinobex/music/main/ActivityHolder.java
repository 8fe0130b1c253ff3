/*
 * Holds one final reference to a MainActivity instance.
 */
package me.brinobex.music.main;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
