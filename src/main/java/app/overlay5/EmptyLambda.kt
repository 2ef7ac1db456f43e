/*
 * A no-argument function that does nothing and returns Unit.
 */
package app.overlay5

class EmptyLambda : () -> Unit {
  override fun invoke() {
      Unit
  }
}
