package core

/** The Koin scope of the Barcode Link connection that MainViewModel opens. */
object CoreScope
