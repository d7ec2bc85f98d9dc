/*
 * onChanged passes each LiveData value straight to the stored function. getFunctionDelegate
 * exposes that same function, which lets equals and hashCode treat two wrappers around one
 * function as the same observer.
 */
package app.home

import androidx.lifecycle.Observer
import app.goods.DispatchLambda
import kotlin.jvm.internal.FunctionAdapter

// Adapts a lambda to a LiveData observer while keeping equality based on the wrapped lambda.
class FunctionObserver : Observer<Any?>, FunctionAdapter {

    private val function: (Any?) -> Any?

    constructor(function: DispatchLambda) {
        this.function = function
    }

    constructor(function: (Any?) -> Unit) {
        this.function = function
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter matches when its delegate equals this
        // function, whatever its concrete class.
        if (other is Observer<*> && other is FunctionAdapter) {
            val functionDelegate1 = other.getFunctionDelegate()
            return function == functionDelegate1
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
