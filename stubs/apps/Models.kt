// Stand-ins for the keyboard-apps SDK's small value types (not published): how an app was opened,
// what the host tells it about the field, the locales and the theme, and why it closed.
package apps

import appevents.SearchTarget

enum class PanelVisibility { DEFAULT, HIDDEN }

sealed class InputMethod {
    data class Named(val name: String) : InputMethod()
    data class Position(val index: Int) : InputMethod()
    data class AppId(val appId: String) : InputMethod()
}

sealed class AppIdentifier {
    data class Named(val name: String) : AppIdentifier()
}

sealed class AppUsage {
    sealed class Action : SearchTarget.UsageEvent {
        data class Closed(val reason: AppIdentifier) : Action()
        data class Method(val method: InputMethod) : Action()
    }
}

data class InputInfo(val packageName: String?, val mimeTypes: List<String>)

data class LocaleSettings(val currentLocale: String, val languages: List<String>)

data class ThemeColors(val keyLetters: Int, val background: Int, val accent: Int)

data class PackageMimeTypes(val packageName: String, val mimeTypes: List<String>)

data class Size(val height: Int, val width: Int, val packageName: String?)
