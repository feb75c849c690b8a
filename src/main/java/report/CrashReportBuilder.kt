package report

import android.util.Log
import app.database.AppContextProvider
import com.facebook.internal.instrument.InstrumentData
import java.io.File
import java.io.IOException
import org.json.JSONObject

/**
 * Builds one crash report for [error]; submit() keeps it as a JSON file in the app's
 * "crash_reports" folder.
 */
class CrashReportBuilder private constructor(
    private val error: Throwable?,
    private val type: InstrumentData.Type
) {

    companion object {

        const val REPORTS_DIRECTORY = "crash_reports"

        @JvmStatic
        fun build(error: Throwable?, type: InstrumentData.Type): CrashReportBuilder =
            CrashReportBuilder(error, type)
    }

    fun submit(): File? {
        val time = System.currentTimeMillis()
        val report = JSONObject()
            .put("type", type.name)
            .put("timestamp", time)
            .put("exception", error?.javaClass?.name)
            .put("message", error?.message)
            .put("stack_trace", Log.getStackTraceString(error))
        return try {
            val directory = File(AppContextProvider.appContext().filesDir, REPORTS_DIRECTORY)
            directory.mkdirs()
            val file = File.createTempFile(type.name + "_" + time + "_", ".json", directory)
            file.writeText(report.toString())
            file
        } catch (e: IOException) {
            // A report that cannot be written is dropped; the crash itself goes on to the next handler.
            null
        }
    }
}
