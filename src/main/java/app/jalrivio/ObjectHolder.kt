/*
 * Each invoke returns the one ConfigParser given to the constructor.
 */
package app.jalrivio

internal class ObjectHolder(private val value: ConfigParser): Function0<Any> {

    override fun invoke(): Any = value
}
