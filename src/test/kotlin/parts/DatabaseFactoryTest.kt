/*
 * Tests the app database setup: the factory copies a bundled asset into the database path only
 * when no file is there yet, and a framework open helper keeps the write-ahead flag without
 * opening anything. An opened database must also bind positional arguments the same way on both
 * query overloads. The first and third tests both use the application's app.db file through
 * AppDatabaseFactory.
 */
package parts

import app.callback.OpenHelperCallback
import app.data.db.FrameworkOpenHelper
import app.database.AppDatabaseFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.os.CancellationSignal
import androidx.sqlite.db.SimpleSQLiteQuery
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseFactoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun factoryBuildsAppDbFromTheAssetOnFirstUseOnly() {
        val database = AppDatabaseFactory()
        assertEquals("app.db", database.openHelper.databaseName)
        val file = context.getDatabasePath("app.db")
        val asset = context.assets.open("cq.db").use { it.readBytes() }
        // The copied file must equal the asset byte for byte, so the first open neither migrates
        // nor rewrites it.
        assertArrayEquals(asset, file.readBytes())

        // Overwriting the file with three bytes and then building a second factory shows that an
        // existing file is left alone rather than copied again.
        file.writeBytes(byteArrayOf(1, 2, 3))
        AppDatabaseFactory()
        assertArrayEquals(byteArrayOf(1, 2, 3), file.readBytes())
    }

    @Test
    fun writeAheadFlagAndCloseLeaveTheHelperUncreated() {
        val helper = FrameworkOpenHelper(context, "other.db", OpenHelperCallback(1), false)
        helper.setWriteAheadLoggingEnabled(true)
        helper.close()
        // Closing before any database is requested must leave the lazy helper uninitialized, while
        // the flag set earlier is still reported.
        assertFalse(helper.lazyOpenHelper.isInitialized())
        assertEquals(true, helper.writeAheadLoggingEnabled)
    }

    @Test
    fun openedAppDbBindsQueryArgumentsOnBothCursorPaths() {
        val helper = AppDatabaseFactory().openHelper as FrameworkOpenHelper
        helper.setWriteAheadLoggingEnabled(true)
        val database = helper.writableDatabase
        assertTrue(database.database.isWriteAheadLoggingEnabled)
        val query = SimpleSQLiteQuery("SELECT ? || ?, ? + 1", arrayOf<Any?>("a", "b", 41L))
        // Both overloads, with and without a CancellationSignal, must bind the three arguments in
        // order: "a" || "b" gives "ab", and 41 + 1 gives 42.
        for (cursor in listOf(database.query(query), database.query(query, CancellationSignal()))) {
            cursor.use {
                assertTrue(it.moveToFirst())
                assertEquals("ab", it.getString(0))
                assertEquals(42L, it.getLong(1))
            }
        }
        helper.close()
    }
}
