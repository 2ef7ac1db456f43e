package app.scanner.ui

import alvivia.AlviViaUseCase

class AlviViaFactory(
    private val alviViaUseCase: AlviViaUseCase
) {

    /**
     * Builds a new instance on every call from the tracking use case's session.
     */
    fun createSettings(): z6.e_2 =
        z6.e_2.d
            .a(alviViaUseCase.getSession(), null)
}
