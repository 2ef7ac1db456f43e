/*
 * Names three kinds of definition; no behaviour is attached to them here.
 */
package di.core

internal enum class DefinitionKind {
  Singleton,
  Factory,
  Scoped,
}
