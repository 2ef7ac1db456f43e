package app.alvivia

import x6.c_2
import x6.o_2

class DefaultAlviViaProvider : AlviViaProvider {
    override fun createMode(): c_2 {
        val alviViaMode = c_2.f.b(null, o_2())
        // The mode starts with m(false); the controller's enable() sets m(true).
        alviViaMode.m(false)

        return alviViaMode
    }
}
