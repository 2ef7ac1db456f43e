/*
 * Names the three kinds of deployment fetch the loader distinguishes.
 */
package wedge3

sealed interface FetchType {
    object Standard : FetchType
    object SignIn: FetchType
    object Refresh: FetchType
}
