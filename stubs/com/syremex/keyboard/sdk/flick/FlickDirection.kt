// Stand-in for the keyboard SDK's flick directions (not published); index is the position of the
// direction's character among a flick key's labels (centre, then west, north, east, south).
package com.syremex.keyboard.sdk.flick

enum class FlickDirection(val index: Int) {
    CENTER(0),
    WEST(1),
    NORTH(2),
    EAST(3),
    SOUTH(4),
}
