/*
 * Wraps a function as a LiveData observer that passes each change on to it. Equality and the hash
 * code follow the wrapped function, so two wrappers around the same function count as the same
 * observer.
 */
package com.ixsavio.jsgmea.actui

import androidx.lifecycle.Observer

class FunctionObserver(function: (Any?) -> Unit): Observer<Any?> {
    val function: (Any?) -> Unit = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        val toOther = if (other is Observer<*> && other is FunctionObserver) {
            function == other.function
        } else false
        return toOther
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
