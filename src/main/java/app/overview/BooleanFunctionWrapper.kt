/*
 * Runs the wrapped lambda from b() and exposes it as functionDelegate, which both equals and
 * hashCode use.
 */
package app.overview

import kotlin.jvm.internal.FunctionAdapter
import r2.b_2

// Adapts a Kotlin boolean function to the b_3 callback interface.
class BooleanFunctionWrapper(
    private val function: () -> Boolean,
) : b_2.b_3, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun b(): Boolean = function.invoke()

    /**
     * Matches any b_3 FunctionAdapter, of any class, whose delegate equals this one.
     */
    override fun equals(other: Any?): Boolean =
        if (other is b_2.b_3 && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
