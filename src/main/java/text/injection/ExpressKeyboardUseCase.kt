package text.injection

import kotlinx.coroutines.flow.StateFlow

/**
 * Tracks the app whose field the keyboard serves (current) and the app that scan results are
 * injected into (target). Handing over to the scanner makes the app being left the target; while
 * an injection runs the keyboard counts as active.
 */
class ExpressKeyboardUseCase(
    private val packageNameSource: PackageNameSource,
    private val textInjectionRepository: TextInjectionRepository,
) {
    fun currentPackage(): StateFlow<String?> = packageNameSource.secondPackageFlow

    fun targetPackage(): StateFlow<String?> = packageNameSource.firstPackageFlow

    /**
     * Input started in packageName's field.
     */
    fun activate(packageName: String?) {
        packageNameSource.setSecondPackage(packageName)
    }

    /**
     * The scanner takes over: the current app becomes the target and no app is current until
     * input starts again, so returning to the target counts as a change.
     */
    fun deactivate() {
        packageNameSource.setFirstPackage(currentPackage().value)
        packageNameSource.setSecondPackage(null)
    }

    fun isActive(): Boolean = textInjectionRepository.enabledState.value

    /**
     * Predictions are off while text is being injected.
     */
    fun arePredictionsSuppressed(): Boolean = isActive()
}
