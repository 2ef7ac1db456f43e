/*
 * Single shared callback that ends a batch edit through TextInputHandler, ignoring its argument.
 */
package app.input

internal object NoArgCallback: (TextInputHandler) -> Unit {

    override fun invoke(it: TextInputHandler) =
        TextInputHandler.endBatchEdit()
}
