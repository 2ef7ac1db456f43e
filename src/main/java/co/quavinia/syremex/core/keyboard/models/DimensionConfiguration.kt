/*
 * The base for keyboard configurations that carry screen geometry into Gson JSON.
 * setScreenDimensions fills pixel and millimetre sizes from the display's real metrics, and
 * setBottomInset records a bottom offset. withBase copies all five geometry fields from another
 * configuration, so a subclass instance inherits them before its own toJson serialises it.
 */
package co.quavinia.syremex.core.keyboard.models

import com.google.gson.annotations.SerializedName

import android.util.DisplayMetrics
import android.view.WindowManager

import com.google.gson.Gson

/**
 * Mutates the receiver and returns it with its concrete type T, so the call can be chained; fields
 * specific to the subclass are left untouched.
 */
fun <T : DimensionConfiguration> T.withBase(base: DimensionConfiguration): T {
	this.screenWidthPixels = base.screenWidthPixels
	this.screenHeightPixels = base.screenHeightPixels
	this.screenWidthMillimeters = base.screenWidthMillimeters
	this.screenHeightMillimeters = base.screenHeightMillimeters
	this.screenHeightBottomOffsetPixels = base.screenHeightBottomOffsetPixels

	return this
}

abstract class DimensionConfiguration {

	@SerializedName("screenWidthPixels")
	internal var screenWidthPixels: Int = 0
	@SerializedName("screenHeightPixels")
	internal var screenHeightPixels: Int = 0
	@SerializedName("screenWidthMillimeters")
	internal var screenWidthMillimeters = 0.0f
	@SerializedName("screenHeightMillimeters")
	internal var screenHeightMillimeters = 0.0f
	@SerializedName("screenHeightBottomOffsetPixels")
	internal var screenHeightBottomOffsetPixels = 0f

	internal fun setScreenDimensions(windowManager: WindowManager?) {
		// With no WindowManager every field keeps its current value, which is 0 on a fresh
		// instance.
		windowManager ?: return
		val displayMetrics = DisplayMetrics()
		// Real metrics give the full display size without subtracting system decorations.
		windowManager.defaultDisplay.getRealMetrics(displayMetrics)
		screenHeightPixels = displayMetrics.heightPixels
		val screenHeightLocal = screenHeightPixels
		screenWidthPixels = displayMetrics.widthPixels
		// Pixels to millimetres: 25.4 mm per inch.
		screenWidthMillimeters = (screenWidthPixels * 25.4f / displayMetrics.xdpi)
		// Each axis uses its own density: 2400 px at a ydpi of 420 gives 2400 × 25.4 / 420 ≈ 145.1
		// mm.
		screenHeightMillimeters = (screenHeightLocal * 25.4f / displayMetrics.ydpi)
	}

	internal fun setBottomInset(bottomInset: Int) {
		// The offset is stored as a float even though it is supplied in whole pixels.
		this.screenHeightBottomOffsetPixels = bottomInset.toFloat()
	}

	internal abstract fun toJson(gson: Gson): String
}
