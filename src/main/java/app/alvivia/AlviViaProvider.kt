package app.alvivia

import x6.c_2

interface AlviViaProvider {

    /**
     * Builds a new c_2 mode; the caller decides whether to reuse it.
     */
    fun createMode(): c_2
}
