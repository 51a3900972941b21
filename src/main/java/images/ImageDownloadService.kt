package images

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads an image into Glide's cache, where the screens that show it find it. */
class ImageDownloadService(private val context: Context) {
    suspend fun downloadImage(url: String) {
        withContext(Dispatchers.IO) { Glide.with(context).downloadOnly().load(url).submit().get() }
    }
}
