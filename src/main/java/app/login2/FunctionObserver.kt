/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the wrapped function, so
 * two wrappers around the same lambda count as equal.
 */
package app.login2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(val tag: Int, private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(p0: T) {
        function(p0)
    }

    override fun equals(other: Any?): Boolean {
        // Equality ignores tag; any Observer that also implements FunctionAdapter with an equal
        // delegate matches.
        if (other is Observer<*> && other is FunctionAdapter)
            return getFunctionDelegate() == other.getFunctionDelegate()

        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
