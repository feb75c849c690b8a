import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import movieservice.MovieServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (`./start`, see README): starts the app the way Android does, under Robolectric.
 * The Application (CustomContext) is created by Robolectric from the manifest; this runs the movie-service
 * stand-in, points the app's setting at it, starts the launcher activity (or -Dstart.activity with
 * -Dstart.extras), runs the main looper for -Dstart.seconds of app time following each activity the app
 * starts, then prints the texts on screen and, where the machine renders, saves target/screenshots/NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val baseUrl = MovieServer.start()
        app.getSharedPreferences("movie_service", 0).edit().putString("base_url", baseUrl).commit()
        System.getProperty("start.placement")?.takeIf { it.isNotEmpty() }?.let {
            // a later launch (app_st saved an hour ago) with an ad placement: the ads load and show
            app.getSharedPreferences("custom", 0).edit().putString("ad_placement", it)
                .putLong("app_st", System.currentTimeMillis() - 3_600_000L).commit()
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")

        val name = System.getProperty("start.activity").orEmpty()
        var intent = if (name.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent(app, Class.forName(if ('.' in name) name else "com.ixsavio.jsgmea.actui.$name"))
        }
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            when {
                value.endsWith("L") && value.dropLast(1).toLongOrNull() != null -> intent.putExtra(key, value.dropLast(1).toLong())
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                else -> intent.putExtra(key, value)
            }
        }
        val seconds = System.getProperty("start.seconds", "12").toInt()
        var activity: Activity = launch(intent)
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(30) // lets the service answers (OkHttp on IO threads) arrive
            val next = shadowOf(app).nextStartedActivity ?: return@repeat
            if (next.component?.packageName == app.packageName) {
                activity = launch(next)
            } else {
                println("The app asked to open: $next ${next.extras?.keySet()?.associateWith { next.extras!!.get(it) } ?: ""}")
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen: ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}")
        printTexts(activity.window.decorView, "  ")
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        screenshot(activity)
        MovieServer.stop()
    }

    private fun launch(intent: Intent): Activity {
        println("Starting ${intent.component?.className} ${intent.extras?.keySet()?.associateWith { intent.extras!!.get(it) } ?: ""}")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun printTexts(view: View, indent: String) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            println("$indent${id?.let { "[$it] " } ?: ""}${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }

    private fun screenshot(activity: Activity) {
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") return
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
