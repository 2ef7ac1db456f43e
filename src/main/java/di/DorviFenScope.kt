package di

/** The Koin scope of the label capture screen: DorviFenFragment opens and closes it, dorviFenModule defines it. */
object DorviFenScope
