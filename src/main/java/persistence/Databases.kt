/*
 * Creates a DatabaseBuilder for a database class and name, using the application context.
 */
package persistence

import android.content.Context
import storage.DatabaseBuilder

object Databases {

    @JvmStatic
    fun databaseBuilder(context: Context, databaseClass: Class<*>, name: String): DatabaseBuilder =
        DatabaseBuilder(context.applicationContext, databaseClass, name)
}
