package activation

import android.content.Context

/**
 * Where the keyboard reads which licensed capabilities it may use.
 */
class CapabilitiesManager(val context: Context, val activationController: ActivationManager)
