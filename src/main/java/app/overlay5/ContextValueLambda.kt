/*
 * Function of a Context that ignores its argument and always returns the value given at
 * construction.
 */
package app.overlay5

import android.content.Context

internal class ContextValueLambda(private val value : Any) : Function1<Context, Any> {
    override fun invoke(p1 : Context) : Any {
        return value
    }
}
