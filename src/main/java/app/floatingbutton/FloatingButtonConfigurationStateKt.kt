package app.floatingbutton

/**
 * True only when all four flags hold; evaluation stops at the first false one.
 */
fun FloatingButtonConfigurationState.isAllEnabled(): Boolean = floatingButtonEnabledInConfig &&
        hasPostNotificationsPermission &&
        isAccessibilityServiceEnabled &&
        isOverlayPermissionEnabled
