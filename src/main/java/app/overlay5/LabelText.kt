/*
 * Item type that holds a text string and passes 0 to BaseItem.
 */
package app.overlay5

class LabelText(val text: String) : BaseItem(0)
