package firstrun

import android.os.Handler
import android.os.Looper
import com.ixsavio.jsgmea.actui.AppStartActivity

/** The first launch's splash: waits the activity's splash delay on the main thread, then finishes. */
class FirstRunTask(val activity: AppStartActivity) {
    fun start(onFinished: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(onFinished, activity.splashDelay)
    }
}
