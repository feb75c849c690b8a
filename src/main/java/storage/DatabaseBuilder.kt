package storage

import android.content.Context
import app.callback.OpenHelperCallback
import app.data.db.FrameworkOpenHelper
import app.sqlite.DatabaseOpenHelper
import java.io.File

/**
 * Builds the database class [databaseClass] (a class taking a [DatabaseOpenHelper]) over the file
 * [name]. When [assetPath] is set and the file does not exist yet, the asset is copied in first.
 */
class DatabaseBuilder(val context: Context, val databaseClass: Class<*>, val name: String) {

    companion object {
        /** The schema version of the databases built here, as stored in the asset's user_version. */
        const val VERSION = 1
    }

    var assetPath: String? = null

    fun build(): Any {
        val asset = assetPath
        val file = context.getDatabasePath(name)
        if (asset != null && !file.exists()) {
            file.parentFile?.mkdirs()
            // Copied aside first, so a copy cut short never stands as the database.
            val partial = File(file.path + ".part")
            context.assets.open(asset).use { input -> partial.outputStream().use { input.copyTo(it) } }
            partial.renameTo(file)
        }
        val helper = FrameworkOpenHelper(context, name, OpenHelperCallback(VERSION), false)
        return databaseClass.getDeclaredConstructor(DatabaseOpenHelper::class.java).newInstance(helper)
    }
}
