package app.provider

/**
 * Minimal interface for provider identification.
 */
interface NamedProvider {
    /**
     * Serves as the registry key; equal names replace each other.
     */
    val name: String
}
