/*
 * Declares a single object with no members and no state.
 */
package app.di2

object Singleton
