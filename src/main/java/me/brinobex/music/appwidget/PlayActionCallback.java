/*
 * Handles the widget's play action by running a play lambda inside the coroutine context held by
 * LoadSongsContinuation, with the caller's continuation passed through.
 */
package me.brinobex.music.appwidget;

import builders.Coroutines;

import callback.WidgetActionCallback;

import coroutine.CoroutineDispatchers;

import loader.LoadSongsContinuation;

import continuation.SuspendContinuation;

import discover.DiscoverApi;

import app.widget.PlayActionLambda;

/**
 * Defines app actions to be called from UI.
 */
public final class PlayActionCallback implements WidgetActionCallback {

    /**
     * Executes the play action.
     */
    @Override
    public final Object perform(SuspendContinuation continuation) {
        DiscoverApi api = CoroutineDispatchers.api;
        // The lambda is built with 2 and null, and the result of withContext is returned as is, so
        // the suspend caller resumes with it.
        return Coroutines.withContext(LoadSongsContinuation.context, new PlayActionLambda(2, null), continuation);
    }
}
