package app.rules

import app.database.AppContextProvider
import java.io.File

/** Where rule files are kept: the "rules" folder of the app's files. */
object RuleStore {

    @JvmStatic
    fun rulesDir(): File = File(AppContextProvider.appContext().filesDir, "rules").apply { mkdirs() }
}
