package wedge

/**
 * Koin scope type of the Bluetooth wedge bindings in [wedgeModule]; its one scope id is
 * `AppListener.getScopeId()`.
 */
object AppListener
