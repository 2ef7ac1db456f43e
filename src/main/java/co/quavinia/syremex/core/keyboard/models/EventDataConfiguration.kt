/*
 * A Gson-serialisable set of event subscription flags that also carries the inherited screen
 * geometry. toJson copies the geometry into a Wrapper, nests the flags in an EventsWrapper and
 * serialises the result. The geometry lives in base-class fields, so the data-class equals,
 * hashCode and copy ignore it. A copy starts with all geometry at zero until withBase or the
 * setters fill it.
 */
package co.quavinia.syremex.core.keyboard.models

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import com.google.gson.Gson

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
		@SerializedName("keyStroke") val keyStroke: Boolean = true,
		@SerializedName("delete") val delete: Boolean = true,
		@SerializedName("keyPlane") val keyPlane: Boolean = false,
		@SerializedName("word") val word: Boolean = true,
		@SerializedName("swipe") val swipe: Boolean = true,
		@SerializedName("sessionUpdate") val sessionUpdate: Boolean = true,
		@SerializedName("stressMonitor") val stressMonitor: Boolean = false,
	)

	/**
	 * toJson never passes dataConfigCoordinate, so it is always written as 0.
	 */
	inner class Wrapper(
		@SerializedName("screenWidthPixels")
		internal var screenWidthPixels: Int = 0,
		@SerializedName("screenHeightPixels")
		internal var screenHeightPixels: Int = 0,
		@SerializedName("screenWidthMillimeters")
		internal var screenWidthMillimeters: Float = 0.0f,
		@SerializedName("screenHeightMillimeters")
		internal var screenHeightMillimeters: Float = 0.0f,
		@SerializedName("screenHeightBottomOffsetPixels")
		internal var screenHeightBottomOffsetPixels: Float = 0f,
		@SerializedName("dataConfigCoordinate")
		internal val dataConfigCoordinate: Int = 0,
		@SerializedName("subscribeToEvents")
		internal var subscribeToEvents: EventsWrapper = EventsWrapper()
	)

	override fun toJson(gson: Gson): String {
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
