/*
 * Returns the source provider's current value each time it is invoked.
 */
package app.overlay5

import app.source.SourceProvider

class SourceValueLambda(private val source: SourceProvider) : () -> Any? {
  override fun invoke(): Any? {
    return source.current()
  }
}
