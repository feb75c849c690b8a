package app.data.db

/**
 * Runtime exception tagged with the open-helper callback that was running when [cause] was thrown.
 */
class CallbackException(val callbackName: OpenHelper.CallbackName, override val cause: Throwable?) :
    RuntimeException(cause)
