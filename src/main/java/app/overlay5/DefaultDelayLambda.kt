/*
 * Supplies 10 dp converted to pixels each time it is invoked.
 */
package app.overlay5

import app.units.DefaultArgs

class DefaultDelayLambda : () -> Int {
  override fun invoke(): Int {
    return DefaultArgs.dpToPx(10)
  }
}
