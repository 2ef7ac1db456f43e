// Stand-in for androidx.compose.animation:animation-graphics' opt-in marker (that library is not
// served here).
package androidx.compose.animation.graphics

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalAnimationGraphicsApi
