package app.net

import app.adapter.CacheConfigProvider
import okhttp3.OkHttpClient

/** The app's shared HTTP client (cookies kept in memory, HTTP cache, server-time interceptor). */
object HttpClientHolder {
    val client: OkHttpClient by lazy { CacheConfigProvider(1).invoke() as OkHttpClient }
}
