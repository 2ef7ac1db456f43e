/*
 * Wraps ViewOwner.createView so a view for this owner can be built from any context it is given.
 */
package app.overlay5

import android.content.Context

internal class ContextResolver(private val owner: ViewOwner) :
    Function1<Context, Any?> {
    override fun invoke(context: Context) = ViewOwner.createView(owner, context)
}
