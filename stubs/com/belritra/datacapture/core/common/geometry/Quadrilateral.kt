// Stand-in for the barcode-scanning SDK's geometry types Point, Quadrilateral and Rect
// (com.belritra.datacapture.core.common.geometry): plain values, in picture pixels.
package com.belritra.datacapture.core.common.geometry

data class Point(val x: Float, val y: Float)

data class Quadrilateral(val topLeft: Point, val topRight: Point, val bottomRight: Point, val bottomLeft: Point)

data class Rect(val origin: Point, val width: Float, val height: Float)
