// Stand-in for the keyboard-apps SDK's event context (not published), under the name
// KeyboardAppEvent imports: which keyboard app reported an event, and in which host app.
package appevents

data class CloseScannerUseCase(val appId: String, val packageName: String?)
