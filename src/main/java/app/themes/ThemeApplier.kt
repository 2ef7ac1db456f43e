/*
 * Pushes the owner's current theme to its lazily created keyboard controller.
 */
package app.themes

class ThemeApplier(
    private val owner: ThemeManager,
) : Function0<Unit> {

    override fun invoke() {
        owner.controller.value.applyTheme(owner.currentTheme)
    }
}
