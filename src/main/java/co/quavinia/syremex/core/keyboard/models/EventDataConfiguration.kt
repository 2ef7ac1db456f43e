package co.quavinia.syremex.core.keyboard.models

import F5.c_2

import androidx.annotation.Keep

import com.google.gson.Gson

/**
 * Equality and hashCode cover only the constructor flags, not the inherited screen fields.
 */
@Keep
data class EventDataConfiguration(
	val keyStroke: Boolean = true,
	val delete: Boolean = true,
	val keyPlane: Boolean = false,
	val word: Boolean = true,
	val swipe: Boolean = true,
	val sessionUpdate: Boolean = true,
	val stressUpdate: Boolean = true
) : DimensionConfiguration() {
	// Serialized as "subscribeToEvents"; stressUpdate is written as "stressMonitor".
	inner class EventsWrapper(
		@c_2("keyStroke") val keyStroke: Boolean = true,
		@c_2("delete") val delete: Boolean = true,
		@c_2("keyPlane") val keyPlane: Boolean = false,
		@c_2("word") val word: Boolean = true,
		@c_2("swipe") val swipe: Boolean = true,
		@c_2("sessionUpdate") val sessionUpdate: Boolean = true,
		@c_2("stressMonitor") val stressMonitor: Boolean = false,
	)

	/**
	 * dataConfigCoordinate is never passed by toJson, so it is always serialized as 0.
	 */
	inner class Wrapper(
		@c_2("screenWidthPixels")
		internal var screenWidthPixels: Int = 0,
		@c_2("screenHeightPixels")
		internal var screenHeightPixels: Int = 0,
		@c_2("screenWidthMillimeters")
		internal var screenWidthMillimeters: Float = 0.0f,
		@c_2("screenHeightMillimeters")
		internal var screenHeightMillimeters: Float = 0.0f,
		@c_2("screenHeightBottomOffsetPixels")
		internal var screenHeightBottomOffsetPixels: Float = 0f,
		@c_2("dataConfigCoordinate")
		internal val dataConfigCoordinate: Int = 0,
		@c_2("subscribeToEvents")
		internal var subscribeToEvents: EventsWrapper = EventsWrapper()
	)

	override fun toJson(gson: Gson): String {
		/**
		 * The first five arguments are positional, and several share a type. Reordering Wrapper's
		 * parameters would silently swap values.
		 */
		val json = Wrapper(
			screenWidthPixels,
			screenHeightPixels,
			screenWidthMillimeters,
			screenHeightMillimeters,
			screenHeightBottomOffsetPixels,
			subscribeToEvents = EventsWrapper(
				keyStroke, delete, keyPlane, word, swipe, sessionUpdate, stressUpdate
			)
		)

		return gson.toJson(json)
	}
}
