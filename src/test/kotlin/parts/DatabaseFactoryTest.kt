package parts

import app.callback.OpenHelperCallback
import app.data.db.FrameworkOpenHelper
import app.database.AppDatabaseFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        assertArrayEquals(asset, file.readBytes())

        file.writeBytes(byteArrayOf(1, 2, 3))
        AppDatabaseFactory()
        assertArrayEquals(byteArrayOf(1, 2, 3), file.readBytes())
    }

    @Test
    fun writeAheadFlagAndCloseLeaveTheHelperUncreated() {
        val helper = FrameworkOpenHelper(context, "other.db", OpenHelperCallback(1), false)
        helper.setWriteAheadLoggingEnabled(true)
        helper.close()
        assertFalse(helper.lazyOpenHelper.isInitialized())
        assertEquals(true, helper.writeAheadLoggingEnabled)
    }
}
