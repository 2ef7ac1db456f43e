/*
 * Ignores its argument and always yields null, serving as a fallback handler in the resolver.
 */
package app.overlay5

object NullReturningLambda : Function1<Any, Any?> {

    override fun invoke(arg: Any): Any? {
        return null
    }
}
