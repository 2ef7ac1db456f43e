/*
 * A no-argument function that hands back its held ConfigParser on each call.
 */
package app.jalrivio

internal class ObjectSource(private val value: ConfigParser): Function0<Any> {

    override fun invoke(): Any = value
}
