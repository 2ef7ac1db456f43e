package activation

import co.quavinia.syremex.services.activations.ActivationsManager

/**
 * Holds the keyboard's licence state machine.
 */
class ActivationManager(val activationsManager: ActivationsManager)
