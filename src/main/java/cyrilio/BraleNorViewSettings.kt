/*
 * Holds view flags for the carousel, progress bar and torch control, plus the torch placement.
 */
package cyrilio

import com.belritra.datacapture.core.common.geometry.Anchor

data class BraleNorViewSettings(
    val shouldShowCarousel: Boolean,
    val shouldShowProgressBar: Boolean,
    val shouldShowTorchControl: Boolean,
    val torchAnchor: Anchor
)
