/*
 * Describes a loader for one native library. Its companion gives synchronized access to the shared
 * default loader and throws IllegalStateException when no instance exists yet.
 */
package app.startup

interface LibraryLoader {
    fun load()

    fun getLibraryName(): String

    fun isLoaded(): Boolean

    companion object {
        @Synchronized
        @Throws(IllegalStateException::class)
        fun getLoader(): LibraryLoader {
            return DefaultLibraryLoader.peekInstance()
                ?: throw IllegalStateException(
                    "Library loader is null," +
                        "either Belritra content providers haven't started yet, " +
                        "or some unexpected error happened.",
                )
        }
    }
}
