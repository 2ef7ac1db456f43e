/*
 * Adapts an ActionTarget into a function that takes a Context and returns
 * ActionTarget.createBubble's result.
 */
package app.overlay5

import android.content.Context

internal class ContextToBubbleFunction(private val actionTarget: ActionTarget) :
    (Context) -> Any? {

    override fun invoke(context: Context): Any? {
        return ActionTarget.createBubble(actionTarget, context)
    }
}
