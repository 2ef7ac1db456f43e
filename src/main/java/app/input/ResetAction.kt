/*
 * When invoked with a handler, starts a batch edit through the TextInputHandler companion call.
 */
package app.input

internal object ResetAction : (TextInputHandler) -> Unit {
    override fun invoke(handler: TextInputHandler) {
        TextInputHandler.beginBatchEdit()
    }
}
