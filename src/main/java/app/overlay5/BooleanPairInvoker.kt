/*
 * Function object that forwards both boolean arguments unchanged, in order, to the owner's
 * callback.
 */
package app.overlay5

internal class BooleanPairInvoker(private val owner: SessionSource) : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {
        owner.callback.invoke(p1 ,p2)
    }
}
