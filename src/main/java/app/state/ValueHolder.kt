/*
 * Keeps the most recent screen orientation in memory. It is null until first set, and the property
 * reads and writes one private field.
 */
package app.state

import screen.orientation.ScreenOrientation
import screen.orientation.ScreenOrientationRepository

class ValueHolder() : ScreenOrientationRepository {
    private var value: ScreenOrientation? = null

    public override var orientation: ScreenOrientation?
        get() {
            return value
        }
        set(orientation) {
            value = orientation
        }
}
