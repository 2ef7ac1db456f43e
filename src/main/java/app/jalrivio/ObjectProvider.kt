/*
 * Wraps a ConfigParser so that each invocation returns that same instance.
 */
package app.jalrivio

internal class ObjectProvider(private val value: ConfigParser): Function0<Any> {

    override fun invoke(): Any = value
}
