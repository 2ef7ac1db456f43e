/*
 * Adapts owner.createView into a function of Context and returns whatever the owner builds.
 */
package app.overlay5

import android.content.Context

internal class ContextCreator(private val owner: ViewHost) : (Context) -> Any {
    override fun invoke(context: Context): Any = owner.createView(context)
}
