package app.cylator

/** The Koin scope of the connect-by-scanning screen, closed with its fragment. */
object CylaTorScope
