/*
 * Forwards each Context to the owner's createButtonFor and returns whatever it builds.
 */
package app.overlay5

import android.content.Context

class ContextViewBuilder(
    private val owner: ActionButtonController
) : Function1<Context, Any?> {

    override fun invoke(context: Context): Any {
        return owner.createButtonFor(context)
    }
}
