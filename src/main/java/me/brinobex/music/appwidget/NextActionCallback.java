/*
 * Handles the widget's next action by switching to a shared coroutine context and running the
 * next-track lambda there, with the caller's continuation passed through.
 */
package me.brinobex.music.appwidget;

import builders.Coroutines;

import callback.WidgetActionCallback;

import coroutine.CoroutineDispatchers;

import loader.LoadSongsContinuation;

import continuation.SuspendContinuation;

import discover.DiscoverApi;

import app.widget.NextActionLambda;

public final class NextActionCallback implements WidgetActionCallback {

    /**
     * Executes the next action.
     */
    @Override
    public final Object perform(SuspendContinuation continuation) {
        DiscoverApi api = CoroutineDispatchers.api;
        // The lambda is built with 2 and null, and whatever withContext returns is handed back
        // unchanged to the suspend caller.
        return Coroutines.withContext(LoadSongsContinuation.context, new NextActionLambda(2, null), continuation);
    }
}
