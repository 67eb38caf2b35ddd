// Stand-in for the Android TV device: runs the app as Android does, under Robolectric (the
// manifest's application and launcher activity), pointed at the stand-in server, until it waits
// for the user; prints the app's log and each screen it shows (also saved as target/screen-*.png).
package com.valnorel.karaoketv.stub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valnorel.karaoketv.core.Config
import com.valnorel.karaoketv.util.SharedPrefManager
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RobolectricConfig(qualifiers = "w960dp-h540dp-land")
class AppStart {

    @Test
    fun start() {
        ShadowLog.stream = System.out
        KaraokeStubServer().start().use { server ->
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences(Config.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(SharedPrefManager.BASE_URL, server.url).commit()

            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val screen = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(screen, intent).setup().get()
                val end = System.currentTimeMillis() + 5000
                // Each screen gets at most 5 seconds to finish, unlike a device, where an activity
                // has no such limit. A screen still open after that ends the run.
                while (!activity.isFinishing && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
                show(activity)
                intent = if (activity.isFinishing) shadowOf(activity).nextStartedActivity else null
            }
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("=== Screen: ${activity.javaClass.simpleName}${if (activity.isFinishing) " (hands on)" else " (waits for the user)"}")
        describe(root, "  ")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen-${activity.javaClass.simpleName}.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    private fun describe(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.let { listOfNotNull(it.text?.toString()?.ifEmpty { null }, it.hint?.let { h -> "hint: $h" }).joinToString(", ") }
        if (id != null || !text.isNullOrEmpty()) println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), "$indent  ")
    }
}
