/*
 * Forwards each Context to the owner's createButton and returns whatever that produces.
 */
package app.overlay5

import android.content.Context

class ContextViewFactory(
    private val owner: FloatingButtonController
) : Function1<Context, Any?> {

    override fun invoke(context: Context): Any {
        return owner.createButton(context)
    }
}
