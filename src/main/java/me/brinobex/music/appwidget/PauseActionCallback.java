/*
 * Handles the widget's pause action by switching to a shared coroutine context and running the
 * pause lambda there, with the caller's continuation passed through.
 */
package me.brinobex.music.appwidget;

import builders.Coroutines;

import callback.WidgetActionCallback;

import coroutine.CoroutineDispatchers;

import loader.LoadSongsContinuation;

import continuation.SuspendContinuation;

import discover.DiscoverApi;

import app.widget.PauseActionLambda;

public final class PauseActionCallback implements WidgetActionCallback {

    /**
     * Executes the pause action.
     */
    @Override
    public final Object perform(SuspendContinuation continuation) {
        DiscoverApi api = CoroutineDispatchers.api;
        // The lambda is built with 2 and null, and whatever withContext returns goes back
        // unchanged to the suspend caller.
        return Coroutines.withContext(LoadSongsContinuation.context, new PauseActionLambda(2, null), continuation);
    }

}
