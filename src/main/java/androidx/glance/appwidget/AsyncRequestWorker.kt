/*
 * Runs one widget request on the main dispatcher; the request is parsed from the worker's input
 * bytes when the worker is constructed. The first populated case in the request picks the branch.
 * The provider, receiver, callback and composable branches load a class by name and hand ids or
 * options to it as a MediaType. The action branch rebuilds a Bundle from payload bytes before
 * running an ActionCallback. toBundle turns marshalled parcel bytes back into a Bundle for the
 * action and composable branches.
 */
package androidx.glance.appwidget

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import androidx.glance.appwidget.action.ActionCallbackBroadcastReceiver
import androidx.glance.appwidget.protobuf.y_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.glance.widget.MediaType
import app.glance.widget.WidgetRefresher
import androidx.glance.appwidget.action.ActionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import proto.RequestProto

/**
 * Worker that runs the widget request serialized in its input data.
 */
class AsyncRequestWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    /**
     * Overriding coroutineContext makes doWork run on the main thread, so any blocking work inside
     * a handler stalls the UI.
     */
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main

    /**
     * Parsing in a property initializer means a malformed "request" entry throws while the worker
     * is being built, before doWork starts.
     */
    val request = RequestProto.parseFrom(params.inputData.getByteArray("request"))

    override suspend fun doWork(): Result = coroutineScope {
        val context = applicationContext
        // Branches are tested in this order, and only the first case that is present runs; a
        // request with none of them does nothing and still succeeds.
        when {
            request.hasProvider() -> {
                val provider = request.provider()
                // A missing class or a missing no-argument constructor throws, and the exception
                // fails the work; a loaded class that is not a MediaType is skipped without error.
                val mediaTypeClass = Class.forName(provider.className())
                val mediaType =
                    mediaTypeClass.getDeclaredConstructor().newInstance() as? MediaType
                if (mediaType != null) {
                    // Passing this scope lets the handler launch child coroutines, and
                    // coroutineScope waits for all of them before Result.success is returned.
                    mediaType.handleProvider(
                        this,
                        context,
                        provider.idList().toIntArray()
                    )
                }
            }
            request.hasReceiver() -> {
                val receiver = request.receiver()
                val receiverClass = Class.forName(receiver.className())
                val mediaType =
                    receiverClass.getDeclaredConstructor().newInstance() as? MediaType
                if (mediaType != null) {
                    mediaType.handleReceiver(
                        this,
                        context,
                        receiver.idList().toIntArray()
                    )
                }
            }
            request.hasCallback() -> {
                val callback = request.callback()
                val callbackClass = Class.forName(callback.className())
                val mediaType =
                    callbackClass.getDeclaredConstructor().newInstance() as? MediaType
                if (mediaType != null) {
                    mediaType.handleCallback(
                        this,
                        context,
                        callback.id(),
                        callback.name()
                    )
                }
            }
            request.hasAction() -> {
                val action = request.action()
                val actionClassName = action.className()
                val extrasProto = action.payload()
                // A zero-length payload uses y_2.b; otherwise a buffer of exactly size() bytes is
                // filled, e.g. a 40-byte payload gives a 40-byte array.
                val extrasByteArray = if (extrasProto.size() == 0) {
                    y_2.b
                } else {
                    ByteArray(extrasProto.size()).also { extrasProto.s(it.size, it) }
                }
                // The extras are handed over before the callback class is loaded, so this still
                // happens if the class check below fails.
                ActionCallbackBroadcastReceiver.a_2.b(extrasByteArray.toBundle())
                val actionClass = Class.forName(actionClassName)
                // Unlike the MediaType branches, a class of the wrong type here throws
                // IllegalStateException and fails the work instead of being skipped.
                check(ActionCallback::class.java.isAssignableFrom(actionClass)) {
                    "Provided class must implement ActionCallback."
                }
                val actionCallback =
                    actionClass.getDeclaredConstructor().newInstance() as ActionCallback
                actionCallback.execute()
            }
            // This branch reads nothing else from the request.
            request.hasRefresh() -> {
                WidgetRefresher(context).refresh()
            }
            request.hasComposable() -> {
                val composable = request.composable()
                val composableClass = Class.forName(composable.className())
                val mediaType =
                    composableClass.getDeclaredConstructor().newInstance() as? MediaType
                if (mediaType != null) {
                    // The options payload is only decoded once the class has proved to be a
                    // MediaType.
                    val optionsBundleProto = composable.payload()
                    val optionsBundleByteArray = if (optionsBundleProto.size() == 0) {
                        y_2.b
                    } else {
                        ByteArray(optionsBundleProto.size()).also { optionsBundleProto.s(it.size, it) }
                    }
                    val optionsBundle = optionsBundleByteArray.toBundle()
                    mediaType.handleComposable(
                        this,
                        context,
                        composable.id(),
                        optionsBundle
                    )
                }
            }
        }
        // Success covers skipped classes and empty requests too; only thrown exceptions change the
        // outcome.
        Result.success()
    }
}

/** Reads a [Bundle] back from its marshalled parcel bytes. */
private fun ByteArray.toBundle(): Bundle {
    val parcel = Parcel.obtain()
    // unmarshall leaves the read position at the end of the data, so it must be rewound to 0
    // before the Bundle is read.
    parcel.unmarshall(this, 0, size)
    parcel.setDataPosition(0)
    val bundle = Bundle.CREATOR.createFromParcel(parcel)
    parcel.recycle()
    return bundle
}
