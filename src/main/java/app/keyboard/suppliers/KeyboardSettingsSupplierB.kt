/*
 * Adapts a DorviFenDeserializerBridge to Function0, returning the same held instance on every
 * invoke.
 */
package app.keyboard.suppliers

internal class KeyboardSettingsSupplierB(private val settings: DorviFenDeserializerBridge) : Function0<Any?> {
  override fun invoke(): DorviFenDeserializerBridge = settings
}
