/*
 * Adapts ViewfinderOwner.resolve to an untyped function; the argument must be a Context, otherwise
 * the cast throws.
 */
package app.overlay5

import android.content.Context

internal class ContextResolver2(private val owner: ViewfinderOwner) : (Any) -> Any {
    override fun invoke(context: Any): Any {
        return ViewfinderOwner.resolve(owner, context as Context)
    }
}
