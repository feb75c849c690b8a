package com.ixsavio.jsgmea.actui

import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import firstrun.FirstRunTask

/**
 * The start screen's view binding: a is the root, b the progress bar. Built from a first-run task
 * and its activity instead, it is that task's finish callback, which opens the main screen.
 */
class StartScreenParts : () -> Unit {
    @JvmField val a: Any
    @JvmField val b: Any

    constructor(root: LinearLayoutCompat, progressBar: LinearProgressIndicator) {
        a = root
        b = progressBar
    }

    constructor(task: FirstRunTask, activity: AppStartActivity) {
        a = task
        b = activity
    }

    override fun invoke() {
        (b as AppStartActivity).navigateRunnable.run()
    }
}
