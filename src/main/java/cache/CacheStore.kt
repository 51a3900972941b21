package cache

import android.content.Context

/** The in-app review manager (Play in-app review), made for the application context. */
class CacheStore(private val context: Context)
