package app.provider

/**
 * Provider for the core module.
 */
class CoreModuleProvider : NamedProvider {
    /**
     * Registry key; registering another provider with this name replaces this one.
     */
    override val name: String = "Core-Module"
}
