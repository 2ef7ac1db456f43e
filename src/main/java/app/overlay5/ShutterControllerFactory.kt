/*
 * Assembles a ViewAttacher from two parts. One is a config repository that holds the show
 * predicate, the two reference-view getters and a tall-form-factor check. The other is an adapter
 * around the shutter view.
 */
package app.overlay5

import android.view.View

object ShutterControllerFactory {

    @JvmStatic
    fun createShutterController(
        view: ShutterView,
        shouldShow: () -> Boolean,
        shutterButtonReferenceViewGetter: () -> View?,
        progressBarReferenceViewGetter: () -> View?
    ): ViewAttacher {
        return ViewAttacher(
            ScanToFileConfigRepository(
                shouldShow,
                shutterButtonReferenceViewGetter,
                progressBarReferenceViewGetter,
                DefaultTallFormFactorCheck()
            ),
            ShutterViewAdapter(view)
        )
    }

}
