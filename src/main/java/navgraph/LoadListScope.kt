package navgraph

/** Anchors the Koin scope of the load-list screen. */
object LoadListScope
