package cache

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/** The in-app review manager (Play in-app review), made for the application context. */
class CacheStore(private val context: Context) : ReviewManager by ReviewManagerFactory.create(context)
