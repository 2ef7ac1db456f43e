/*
 * Actions passed to AppUpdateViewModel.input, each with its own handler.
 */
package appupdate

sealed interface AppUpdateInput {
    object CheckUpdate : AppUpdateInput
    object CardTapped : AppUpdateInput
    object UpdateClicked : AppUpdateInput
    object DismissDialog : AppUpdateInput
}
