package app.database

import android.content.Context
import com.ixsavio.jsgmea.CustomContext

/** The running application, for code that has no context of its own. */
object AppContextProvider {
    @JvmStatic
    fun app(): CustomContext = CustomContext.instance

    @JvmStatic
    fun appContext(): Context = CustomContext.instance
}
