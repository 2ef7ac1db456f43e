package app.provider

/**
 * Registry that holds and manages instances of NamedProvider.
 */
object ProviderRegistry {

    /**
     * Insertion-ordered, so a re-registered provider moves to the end.
     */
    private val providers = LinkedHashMap<String, NamedProvider>()

    /**
     * Register a provider.
     * If a provider with the same name exists, it will be replaced.
     */
    fun register(provider: NamedProvider) {
        providers.remove(provider.name)          // remove old entry to refresh order
        providers[provider.name] = provider
    }

}
