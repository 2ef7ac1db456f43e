package app.overlay5

/**
 * Does nothing; fills a Function0 slot where no action is wanted.
 */
internal object EmptyAction2 : Function0<Any> {
    override fun invoke() = Unit
}
