/*
 * Robolectric tests for CrashReporter and CrashShield, checked through the JSON reports in
 * filesDir/crash_reports, where CrashReportBuilder writes, and through what the reporter passes to
 * the previous handler.
 */
package parts

import app.crash.CrashReporter
import app.crash.CrashShield
import com.facebook.N_2
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReportingTest {

    private val reportsDir: File
        get() = File(RuntimeEnvironment.getApplication().filesDir, "crash_reports")

    /**
     * A missing folder reads as no reports; sorting by name keeps the order stable.
     */
    private fun reports(): List<JSONObject> =
        (reportsDir.listFiles() ?: emptyArray()).sortedBy { it.name }.map { JSONObject(it.readText()) }

    private val handedOn = mutableListOf<Throwable>()
    /**
     * Plays the previously installed handler, recording each throwable passed to it.
     */
    private val previous = Thread.UncaughtExceptionHandler { _, e -> handedOn.add(e) }

    /**
     * Leaves a single java.lang.Thread frame, which CrashFrameFilter does not match because of its
     * "java." prefix.
     */
    private fun platformOnly(e: Throwable): Throwable = e.apply {
        stackTrace = arrayOf(StackTraceElement("java.lang.Thread", "run", "Thread.java", 1))
    }

    /**
     * CrashShield and N_2 keep their state between tests, so each test resets it here.
     */
    @After
    fun tearDown() {
        CrashShield.enabled = false
        CrashShield.shieldedObjects.clear()
        N_2.reportingEnabled = true
    }

    @Test
    fun appInstallsReporterThatReportsOuterExceptionOnceThroughCauseChain() {
        // Starting the app already made CrashReporter.instance the default handler.
        assertSame(CrashReporter.instance, Thread.getDefaultUncaughtExceptionHandler())
        // The outer exception has only platform frames; its cause was thrown here, in app code.
        val outer = platformOnly(IllegalStateException("outer", RuntimeException("inner")))
        CrashReporter(previous).uncaughtException(Thread.currentThread(), outer)

        // One report, typed CrashReport, names the outer exception and message although only its
        // cause had an app frame; the outer throwable is passed on once.
        val kept = reports()
        assertEquals(1, kept.size)
        assertEquals("CrashReport", kept[0].getString("type"))
        assertEquals(IllegalStateException::class.java.name, kept[0].getString("exception"))
        assertEquals("outer", kept[0].getString("message"))
        assertEquals(listOf<Throwable>(outer), handedOn)
    }

    @Test
    fun platformOnlyCrashIsNotReportedButStillHandedOn() {
        val crash = platformOnly(RuntimeException("wrapper", platformOnly(RuntimeException("framework"))))
        CrashReporter(previous).uncaughtException(Thread.currentThread(), crash)
        // With no app frame in either throwable nothing is written, yet the crash is still passed
        // on.
        assertTrue(reports().isEmpty())
        assertEquals(listOf<Throwable>(crash), handedOn)
    }

    @Test
    fun shieldMarksOnlyWhileEnabledAndReportsOnlyWithSdkFlag() {
        val first = Any()
        CrashShield.shield(first, RuntimeException("off"))
        // While disabled, shield marks nothing.
        assertFalse(CrashShield.isShielded(first))

        CrashShield.enabled = true
        N_2.reportingEnabled = false
        CrashShield.shield(first, RuntimeException("no flag"))
        // Enabled but with the reporting flag off: the object is marked, no report is written.
        assertTrue(CrashShield.isShielded(first))
        assertTrue(reports().isEmpty())

        N_2.reportingEnabled = true
        val second = Any()
        // With both on, shielding marks the object and writes one CrashShield report.
        CrashShield.shield(second, IllegalArgumentException("shielded"))
        assertTrue(CrashShield.isShielded(second))
        val kept = reports()
        assertEquals(1, kept.size)
        assertEquals("CrashShield", kept[0].getString("type"))
        assertEquals("shielded", kept[0].getString("message"))
    }
}
