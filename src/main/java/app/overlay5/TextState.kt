/*
 * UI state that holds a text string and passes 0 to BaseState.
 */
package app.overlay5

class TextState(val text: String) : BaseState(0)
