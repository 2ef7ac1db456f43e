/*
 * Assembles a ViewAttacher that pairs a ScanPositioner with a CenteredLayoutFactory for the given
 * view.
 */
package app.overlay5

import android.view.View
import app.screen.ScreenSizeHandler

object ScanPresenterFactory {
    fun createPresenter(
        view: ScanView,
        shouldShow: () -> Boolean,
        screenSizeHandler: ScreenSizeHandler,
        shutterButtonViewGetter: () -> View,
        isShowingProgressBar: () -> Boolean
    ): ViewAttacher {
        // The caller's visibility, progress and shutter-view getters reach the positioner
        // uncalled, together with a new TallFormFactorCheck and the screen size handler.
        val positioner = ScanPositioner(
            shouldShow,
            TallFormFactorCheck(),
            screenSizeHandler,
            isShowingProgressBar,
            shutterButtonViewGetter
        )
        return ViewAttacher(positioner, CenteredLayoutFactory(view))
    }
}
