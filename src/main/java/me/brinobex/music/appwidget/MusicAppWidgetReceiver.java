/*
 * Supplies the widget updater by returning a new MusicAppWidget each time the base type asks for
 * one.
 */
package me.brinobex.music.appwidget;

import glance.MediaType;

import app.widget.MusicAppWidget;

/**
 * Receives the widget update intent.
 */
public final class MusicAppWidgetReceiver extends MediaType {

    @Override
    public final MusicAppWidget createWidgetUpdater() {
        return new MusicAppWidget();
    }
}
