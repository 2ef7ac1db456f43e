package viewfinder

import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder

/**
 * A viewfinder an overlay can show; impl gives the native viewfinder it stands for.
 */
interface ViewfinderProxy {
    fun impl(): NativeViewfinder
}
