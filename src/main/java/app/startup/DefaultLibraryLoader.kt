package app.startup

import android.content.Context

/**
 * Loads the native libraries once per process. The name of a library is kept in preferences while
 * it loads, so a load that brings the process down is still pending at the next start: isLoaded
 * tells so, getLibraryName names it and load clears it once it is reported.
 */
class DefaultLibraryLoader private constructor(context: Context) : LibraryLoader {
    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val loaded = mutableSetOf<String>()
    // What the last process left pending, read before this process loads anything.
    private var crashed: String? = preferences.getString(PENDING_KEY, null)

    override fun isLoaded(): Boolean = crashed != null

    override fun getLibraryName(): String = crashed.orEmpty()

    override fun load() {
        crashed = null
    }

    /** Returns whether the library is loaded; a library that isn't on this device gives false. */
    @Synchronized
    fun loadLibrary(name: String): Boolean {
        if (name in loaded) return true
        preferences.edit().putString(PENDING_KEY, name).commit()
        val result = try {
            System.loadLibrary(name)
            loaded += name
            true
        } catch (e: UnsatisfiedLinkError) {
            false
        }
        preferences.edit().remove(PENDING_KEY).commit()
        return result
    }

    fun loadLibraries(vararg names: String): Boolean = names.all { loadLibrary(it) }

    companion object {
        private const val PREFERENCES = "library_loader"
        private const val PENDING_KEY = "pending_library"

        @Volatile
        private var instance: DefaultLibraryLoader? = null

        @JvmStatic
        fun peekInstance(): DefaultLibraryLoader? = instance

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DefaultLibraryLoader =
            instance ?: DefaultLibraryLoader(context).also { instance = it }
    }
}
