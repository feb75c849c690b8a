/*
 * Builds the app database on each call from the application context, with the asset set on the
 * builder before build and the result cast to AppDB.
 */
package app.database

import com.ixsavio.jsgmea.adbs.AppDB
import persistence.Databases
import storage.DatabaseBuilder

// Builds the "app.db" database, prepopulated from the "cq.db" asset
object AppDatabaseFactory : () -> AppDB {
    override fun invoke(): AppDB {
        val builder: DatabaseBuilder = Databases.databaseBuilder(
            AppContextProvider.appContext(),
            AppDB::class.java, "app.db"
        )
        builder.assetPath = "cq.db"
        return builder.build() as AppDB
    }
}
