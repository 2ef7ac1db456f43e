/*
 * Builds a ViewAttacher that pairs a ScreenLayout with an adapter around the given
 * DataCaptureView. The four lambdas for the progress bar, torch button, finish button and torch
 * position are passed on as functions and are not evaluated here.
 */
package app.overlay5

import com.belritra.datacapture.core.ui.DataCaptureView
import layout.PreviewResolutionHandler
import layout.ScreenSizeHandler

/**
 * Only the companion's create is used, so callers never need an instance of this class.
 */
abstract class ScreenLayoutFactory {
    companion object {
        fun create(
            dataCaptureView: DataCaptureView,
            screenSizeHandler: ScreenSizeHandler,
            previewResolutionHandler: PreviewResolutionHandler,
            isShowingProgressBar: () -> Any,
            isShowingTorchButton: () -> Any,
            isShowingFinishButton: () -> Any,
            torchButtonPosition: () -> Any
        ): ViewAttacher {
            val screenLayout = ScreenLayout(
                screenSizeHandler = screenSizeHandler,
                previewResolutionHandler = previewResolutionHandler,
                isShowingProgressBar = isShowingProgressBar,
                isShowingTorchButton = isShowingTorchButton,
                isShowingFinishButton = isShowingFinishButton,
                torchButtonPosition = torchButtonPosition,
                isTallFormFactor = TallFormFactorCheck(),
            )
            val dataCaptureViewAdapter = DataCaptureViewAdapter(dataCaptureView)
            return ViewAttacher(screenLayout, dataCaptureViewAdapter)
        }
    }
}
