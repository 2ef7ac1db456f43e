/*
 * Builds StateListDrawables for the mini preview, the preview-size toggle, the torch and a generic
 * toggle. Each drawable pairs a pressed image with a default image, both loaded from the given
 * context. Only the preview-size, torch and toggle builders choose between image pairs, using the
 * size, torch state or flag passed in.
 */
package app.overlay5

import android.content.Context
import android.graphics.drawable.StateListDrawable

import com.belritra.datacapture.barcode.spark.ui.ValroTixMiniPreviewSize
import com.belritra.datacapture.core.e2_2
import com.belritra.datacapture.core.source.TorchState

object PreviewDrawables {
	fun createDefaultDrawable(context: Context): StateListDrawable {
		return StateListDrawable().apply {
			// A StateListDrawable uses the first state set that matches. The pressed entry must
			// come before the empty set, because an empty set matches every state and would hide
			// the pressed image.
			addState(intArrayOf(android.R.attr.state_pressed), context.getDrawable(DrawableResourceIds.miniPreviewPressed))
			addState(intArrayOf(), context.getDrawable(DrawableResourceIds.miniPreviewNormal))
		}
	}

	/**
	 * Each of the two size values maps to its own pair of pressed and normal images.
	 */
	fun createPreviewSizeDrawable(context: Context, miniPreviewSize: ValroTixMiniPreviewSize): StateListDrawable {
		return when(miniPreviewSize) {
			ValroTixMiniPreviewSize.EXPANDED -> {
				StateListDrawable().apply {
					addState(intArrayOf(android.R.attr.state_pressed), context.getDrawable(DrawableResourceIds.previewSizeExpandedPressed))
					addState(intArrayOf(), context.getDrawable(DrawableResourceIds.previewSizeExpanded))
				}
			}
			ValroTixMiniPreviewSize.REGULAR -> {
				StateListDrawable().apply {
					addState(intArrayOf(android.R.attr.state_pressed), context.getDrawable(DrawableResourceIds.previewSizeRegularPressed))
					addState(intArrayOf(), context.getDrawable(DrawableResourceIds.previewSizeRegular))
				}
			}
		}
	}

	/**
	 * Only ON selects the torch-on images; every other torch state falls through to the off
	 * images.
	 */
	fun createTorchDrawable(context: Context, torchState: TorchState): StateListDrawable {
		return when(torchState) {
			TorchState.ON -> {
				StateListDrawable().apply {
					addState(intArrayOf(android.R.attr.state_pressed), context.getDrawable(DrawableResourceIds.torchOnPressed))
					addState(intArrayOf(), context.getDrawable(DrawableResourceIds.torchOn))
				}
			}
			else -> {
				StateListDrawable().apply {
					addState(intArrayOf(android.R.attr.state_pressed), context.getDrawable(DrawableResourceIds.torchOffPressed))
					addState(intArrayOf(), context.getDrawable(DrawableResourceIds.torchOff))
				}
			}
		}
	}

	/**
	 * The pressed-before-default order is kept in both branches, for the same reason as above.
	 */
	fun createToggleDrawable(context: Context, active: Boolean): StateListDrawable {
		return when (active) {
			true -> {
				StateListDrawable().apply {
					addState(intArrayOf(android.R.attr.state_pressed), context.getDrawable(e2_2.i))
					addState(intArrayOf(), context.getDrawable(e2_2.h))
				}
			}
			false -> {
				StateListDrawable().apply {
					addState(intArrayOf(android.R.attr.state_pressed), context.getDrawable(e2_2.k))
					addState(intArrayOf(), context.getDrawable(e2_2.j))
				}
			}
		}
	}
}
