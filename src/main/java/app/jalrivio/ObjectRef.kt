/*
 * Returns the stored ConfigParser unchanged every time it is invoked.
 */
package app.jalrivio

internal class ObjectRef(private val value: ConfigParser): Function0<Any> {

    override fun invoke(): Any = value
}
