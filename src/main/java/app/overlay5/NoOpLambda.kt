/*
 * A function with no arguments whose invocation has no effect.
 */
package app.overlay5

class NoOpLambda : () -> Unit {
  override fun invoke() {
      Unit
  }
}
