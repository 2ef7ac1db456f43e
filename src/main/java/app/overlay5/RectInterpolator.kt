package app.overlay5

/**
 * Interpolates linearly between two [AnimationSpec]s.
 */
class RectInterpolator(
    private val from: AnimationSpec,
    private val to: AnimationSpec
) {
    /**
     * Calculates the intermediate state of the animation at time {@param t}. The state is the
     * result of the linear interpolation of the kind
     * <p>
     * <pre>
     * f(x) = (1 - t) * x0 + t * x1
     * </pre>
     */
    fun interpolate(t: Float): AnimationSpec {
        val the = from.times(1 - t)
        val that = to.times(t)
        return the.plus(that)
    }
}
