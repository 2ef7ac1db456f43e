/*
 * Contract with two calls, start and stop, neither returning a value.
 */
package app.floatingbutton

interface ServiceController {
    fun start()

    fun stop()
}
