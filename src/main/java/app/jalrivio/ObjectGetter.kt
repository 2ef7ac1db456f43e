/*
 * A no-argument function that returns the same held ConfigParser on every call.
 */
package app.jalrivio

internal class ObjectGetter(private val value: ConfigParser): Function0<Any> {

    override fun invoke(): Any = value
}
