/*
 * Builds savers from pairs of lambdas and supplies one shared identity saver, which autoSaver
 * casts to any type.
 */
package saveable

private val defaultSaver: Saver<Any, Any> = createSaver(save = { it }, restore = { it })

public fun <Original, Saveable : Any> createSaver(
    save: SaveScope.(value: Original) -> Saveable?,
    restore: (value: Saveable) -> Original?
): Saver<Original, Saveable> =
    object : Saver<Original, Saveable> {
        override fun SaveScope.save(value: Original): Saveable? {
            // save is a receiver lambda, so it gets this SaveScope as its first argument.
            return save.invoke(this, value)
        }

        override fun restore(value: Saveable): Original? {
            return restore.invoke(value)
        }
    }

/**
 * The cast is unchecked, so a single instance serves every T.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> autoSaver(): Saver<T, Any> = defaultSaver as Saver<T, Any>
