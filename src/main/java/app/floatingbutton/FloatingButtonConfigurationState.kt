package app.floatingbutton

/**
 * Snapshot of four flags: the config switch plus three permission and service checks.
 */
data class FloatingButtonConfigurationState(
    val floatingButtonEnabledInConfig: Boolean,
    val hasPostNotificationsPermission: Boolean,
    val isAccessibilityServiceEnabled: Boolean,
    val isOverlayPermissionEnabled: Boolean,
)
