// Stand-in for androidx.compose.animation:animation-graphics' AnimatedImageVector (that library is
// not served here): it holds only the drawable's static vector image, no animation targets.
package androidx.compose.animation.graphics.vector

import androidx.compose.ui.graphics.vector.ImageVector

class AnimatedImageVector(val imageVector: ImageVector) {
    companion object
}
