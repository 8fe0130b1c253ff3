/*
 * Stores and shows a music widget's state. updateContent writes a WidgetState into the preferences
 * in context.dataStore and then calls e1_2.b with the widget and context. c takes the first value
 * of the same store's a() flow and passes it, with the store and context, to MusicWidgetContent.
 */
package app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import app.widget.WidgetDataStore.Companion.dataStore
import app.glance.widget.b1_2
import app.glance.widget.e1_2
import flowutil.first
import gc.e0_2
import gc.f0_2
import app.prefs2.e_2

class MusicAppWidget : b1_2(0), e0_2 by f0_2.b() {
    // Reads the stored track state once and renders the widget content from it.
    @SuppressLint("RestrictedApi")
    override suspend fun c(context: Context) {
        Log.i("MusicAppWidget", "provideGlance")
        val dataStore = context.dataStore
        val prefs = dataStore.a().first()
        e1_2.a {
            MusicWidgetContent(dataStore, prefs, context)
        }
    }

    suspend fun updateContent(context: Context, widgetState: WidgetState) {
        val dataStore = context.dataStore
        dataStore.b { preferences -> widgetState.applyTo(preferences) }
        e1_2.b(this, context)
    }

    companion object {
        /**
         * These three keys name the stored track title, artist and playing flag.
         */
        val TITLE_KEY = e_2.a_2<String>("title")
        val ARTIST_KEY = e_2.a_2<String>("artist")
        val IS_PLAYING_KEY = e_2.a_2<Boolean>("is_playing")
    }
}
