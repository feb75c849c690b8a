package com.ixsavio.jsgmea.actui

import androidx.lifecycle.C_2
import callbacks.MediaClickCallback
import observers.ObserverFunction

/**
 * Equality and hash both follow the wrapped function, so two observers wrapping the same function
 * are equal and hash alike.
 */
class FunctionObserver(function: ObserverFunction): C_2 {
    val function: MediaClickCallback = function

    override fun a(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        val toOther = if (other is C_2 && other is FunctionObserver) {
            function == other.function
        } else false
        return toOther
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
