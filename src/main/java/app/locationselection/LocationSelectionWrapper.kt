/*
 * Connects a native location selection deserializer to a DefaultHelper, which keeps the last
 * location selection object it is asked to create. takeSelection returns that object once and then
 * clears it. setHelper hands a different helper to the bridge, but takeSelection still reads only
 * from DefaultHelper.
 */
package app.locationselection

import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.SizeWithUnit
import com.belritra.datacapture.core.internal.module.serialization.NativeLocationSelectionDeserializer
import com.belritra.datacapture.core.internal.sdk.area.a_2

/**
 * Wraps a native LocationSelectionDeserializer and installs a [DefaultHelper] as its helper.
 *
 * The helper remembers the last location selection it created, which can be retrieved after
 * deserialization by calling [takeSelection].
 */
class LocationSelectionWrapper(
impl: NativeLocationSelectionDeserializer
) {

private val defaultHelper = DefaultHelper()

private val bridge = DeserializerBridge(impl)

/**
 * Runs after defaultHelper and bridge are set, because Kotlin runs property initializers and init
 * blocks in declaration order.
 */
init {
setHelper(defaultHelper)
}

constructor() : this(NativeLocationSelectionDeserializer.create())

fun takeSelection(): t7.a_2? {
val selection = defaultHelper.result
defaultHelper.result = null
return selection
}

fun getDeserializer(): NativeLocationSelectionDeserializer {
return bridge.deserializer
}

fun setHelper(helper: LocationSelectionHelper) {
bridge.setHelper(helper)
}

class DefaultHelper : LocationSelectionHelper {
/**
 * Holds only the most recent creation, since each create method overwrites it.
 */
var result: t7.a_2? = null
override fun createFractionSize(): t7.d_2 {
val sizeZero = FloatWithUnit(0f, MeasureUnit.FRACTION)
return t7.d_2.a(SizeWithUnit(sizeZero, sizeZero))
.apply { result = this }
}

override fun createFractionRadius(): t7.b_2 {
val radiusZero = FloatWithUnit(0f, MeasureUnit.FRACTION)
return t7.b_2(radiusZero).apply { result = this }
}

override fun createArea(): a_2 {
return a_2().apply { result = this }
}
}
}
