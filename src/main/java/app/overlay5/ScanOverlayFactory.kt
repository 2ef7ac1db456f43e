/*
 * Builds a ButtonLayoutHandler from a ButtonLayoutConfig and a ButtonViewUpdater wrapped around
 * the given ButtonOverlayView. The visibility checks, the view getters and the torch position are
 * passed on as functions rather than read here, while the screen and preview handlers are passed
 * as they are.
 */
package app.overlay5

import android.view.View
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.ui.DataCaptureView
import display.PreviewResolutionHandler
import display.ScreenSizeHandler

abstract class ScanOverlayFactory {
    companion object {
        @JvmStatic
        fun create(
            view: ButtonOverlayView,
            shouldShow: () -> Boolean,
            dataCaptureViewGetter: () -> DataCaptureView?,
            shutterButtonViewGetter: () -> View?,
            screenSizeHandler: ScreenSizeHandler,
            previewResolutionHandler: PreviewResolutionHandler,
            isShowingProgressBar: () -> Boolean,
            isShowingTorchButton: () -> Boolean,
            torchButtonPosition: () -> Anchor
        ): ButtonLayoutHandler {
            // Each call makes a new TallFormFactorRef, which goes last in the config.
            val isTallFormFactor = TallFormFactorRef()
            return ButtonLayoutHandler(
                ButtonLayoutConfig(
                    shouldShow,
                    dataCaptureViewGetter,
                    shutterButtonViewGetter,
                    screenSizeHandler,
                    previewResolutionHandler,
                    isShowingProgressBar,
                    isShowingTorchButton,
                    torchButtonPosition,
                    isTallFormFactor
                ),
                ButtonViewUpdater(view)
            )
        }
    }
}
