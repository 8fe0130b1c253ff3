package me.brinobex.music.main.playing

import app.adapter.PlayingStateHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The collector objects PlayingActivity.onCreate launches, in the call shape it uses: each
 * suspend-lambda constructor takes the activity and the (still null) continuation, as the
 * compiled lambdas did. The app.adapter classes do the collecting.
 */

internal fun InitPlayControlCollector(activity: PlayingActivity, continuation: Continuation<*>?) =
	app.adapter.InitPlayControlCollector(activity)

internal fun InitDataStateCollector(activity: PlayingActivity, continuation: Continuation<*>?) =
	app.adapter.InitDataStateCollector(activity)

internal fun InitDataProgressCollector(activity: PlayingActivity, continuation: Continuation<*>?) =
	app.adapter.InitDataProgressCollector(activity)

internal fun InitBufferCollector(activity: PlayingActivity, continuation: Continuation<*>?) =
	app.adapter.InitBufferCollector(activity)

internal fun InitQualityCollector(activity: PlayingActivity, continuation: Continuation<*>?) =
	app.adapter.InitQualityCollector(activity)

/** Collects the current item into the handler while the activity is started. */
internal fun PlayingInitCollector(
	handler: PlayingStateHandler,
	continuation: Continuation<*>?,
	activity: PlayingActivity,
): suspend CoroutineScope.() -> Unit = { app.adapter.PlayingInitCollector(handler, activity) }
