package app.data.db

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

/**
 * Runtime exception tagged with the open-helper callback that was running when [cause] was thrown.
 */
class CallbackException(val callbackName: FrameworkSQLiteOpenHelper.OpenHelper.CallbackName, override val cause: Throwable?) :
    RuntimeException(cause)
