package app.overlay5

/**
 * Takes the argument as a [Number] and forwards its float value to [block].
 */
internal class FloatAdapter(private val block: (Float) -> Unit) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        // A null or non-Number argument throws here; an Int 3 becomes 3.0f.
        val ratio = (p1 as Number).toFloat()
        block(ratio)
    }
}
