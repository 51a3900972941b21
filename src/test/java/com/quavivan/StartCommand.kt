package com.quavivan

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/**
 * The start command (README): runs only with -Dquavivan.start. Starts the backend stand-in, launches
 * the launcher activity the manifest names, prints what the screen shows (texts, dialogs) and saves
 * a PNG of the window to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {

    @Test
    fun start() {
        assumeTrue(System.getProperty("quavivan.start") != null)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("The manifest names no launcher activity")
        println("Launching ${launch.component!!.className} (backend: https://${AppConfig.host}/api/)")
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        // The licence check answers on its own thread; give it time, then run what it posted.
        repeat(20) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }

        println("Screen: " + texts(activity.window.decorView))
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("Dialog: " + texts(it.window!!.decorView))
        }
        val png = File("target/start-screen.png")
        png.outputStream().use { snapshot(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity's window with the shown dialogs drawn over it, centred. */
    private fun snapshot(activity: Activity): Bitmap {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            val dialog = it.window!!.decorView
            canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    companion object {
        /** Before the application starts, so the app's settings take the stand-in's address. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            if (System.getProperty("quavivan.start") == null) return
            BackendServer.trustInThisJvm()
            AppConfig.host = BackendServer.start().host()
        }
    }
}
