package app.norbevan

/**
 * Interface for loading configuration data.
 *
 * @param T The type of configuration data to load.
 */
interface ConfigSource<T> {
    /**
     * Loads the configuration data.
     *
     * @return The loaded configuration data.
     */
    suspend fun load(): T
}
