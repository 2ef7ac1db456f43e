/*
 * Emits whether to show or hide the floating button once acknowledge has fired and the overlay
 * state has emitted at least once. After that, it recomputes from the latest of both on every new
 * value. States that match neither branch emit nothing.
 */
package floatingbutton.onboarding

import app.floatingbutton.OverlayUseCase
import app.floatingbutton.isAllEnabled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combineTransform

class FloatingButtonOnboardingUseCase(
    private val overlayUseCase: OverlayUseCase
) {
    /**
     * A spare buffer slot lets tryEmit succeed without suspending. With no collector, the signal
     * is dropped.
     */
    private val results = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun observeResult(): Flow<FloatingButtonOnboardingResult> =
        results.combineTransform(
            overlayUseCase.observeFloatingButtonState(),
        ) { _, state ->
            when {
                state.isAllEnabled() -> {
                    emit(FloatingButtonOnboardingResult.ShowButton)
                }

                state.hasPostNotificationsPermission && !state.isAccessibilityServiceEnabled -> {
                    emit(FloatingButtonOnboardingResult.HideButton)
                }
            }
        }

    fun acknowledge() {
        results.tryEmit(Unit)
    }
}
