// Stand-in for the barcode-scanning SDK's Anchor: where a control sits in a view.
package com.belritra.datacapture.core.common.geometry

enum class Anchor {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
}
