/*
 * Commits the stored string raw through TextInputHandler, not through the passed handler.
 */
package app.input

internal class StringCallback(
    val stringArg: String
): (TextInputHandler) -> Unit {

    override fun invoke(it: TextInputHandler) =
        TextInputHandler.commitRaw(stringArg)
}
