/*
 * Closed set of user actions the items screen sends to its view model.
 */
package app.itemslist

internal sealed interface UiInput {
    object StartSearch : UiInput
    object FinishSession : UiInput
    object ResumeSearch : UiInput
    object AddMoreToList : UiInput
}
