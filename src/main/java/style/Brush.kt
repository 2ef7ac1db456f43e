/*
 * Fill and stroke style compared by value: equals and hashCode use all three fields, and toString
 * formats both colors through F5_2.a.
 */
package style

import com.belritra.datacapture.core.F5_2

class Brush(val fillColor: Int, val strokeColor: Int, val strokeWidth: Float) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // Brush.
        if (javaClass != other?.javaClass) return false
        other as Brush
        if (fillColor != other.fillColor) return false
        if (strokeColor != other.strokeColor) return false
        return strokeWidth == other.strokeWidth
    }

    override fun hashCode(): Int {
        var result = fillColor
        result = 31 * result + strokeColor
        // Example: fill 1, stroke 2 and width 0f give 31*1+2=33, then 33*31+0=1023.
        result = 31 * result + strokeWidth.hashCode()
        return result
    }

    override fun toString(): String =
        "Brush{fillColor=${F5_2.a(fillColor)}, strokeColor=${F5_2.a(strokeColor)}, strokeWidth=$strokeWidth}"

    companion object
}
