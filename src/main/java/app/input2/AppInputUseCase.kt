/*
 * Classifies incoming text by URI scheme, host and path, and turns each kind into either an event
 * on a shared flow or a main-screen message. onDeepLinkResult is the main entry point: it either
 * starts a repository login or passes the raw input to dispatchInput, which picks find, count,
 * connect or setup handling. tryPelnoTo and tryBluetoothLink test for one link kind and report
 * whether they handled it. Find and count events are gated on the repository's login availability.
 */
package app.input2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import app.mainmessage.MainScreenMessageController
import app.messages2.MessageKind
import input.AppInputEvent
import java.net.URI

class AppInputUseCase(
    private val mainScreenMessageUseCase: MainScreenMessageController,
    private val appInputRepository: AppInputRepository,
) {
    companion object

    /**
     * There is no replay and room for one buffered event, and tryEmit results are ignored. An
     * event is therefore dropped when no collector is present or when the buffer is already full.
     */
    private val uiActions = MutableSharedFlow<AppInputEvent>(extraBufferCapacity = 1)

    val getUiActions: Flow<AppInputEvent>
        get() = uiActions

    private fun isBluetoothWebLink(input: String): Boolean {
        // The URI constructor throws on malformed text, and runCatching turns that into false.
        // Every link check therefore reports a non-match instead of failing.
        return runCatching {
            val uri = URI(input)
            isWebScheme(uri) && isExpressHost(uri) && isBluetoothPath(uri)
        }.getOrDefault(false)
    }

    private fun isCountListAppLink(input: String): Boolean {
        return runCatching {
            val uri = URI(input)
            // Example: scheme exampleapp, host count and path /list matches. A query after /list
            // still matches because URI.path excludes the query, but a trailing slash does not.
            isAppScheme(uri) && isCountHost(uri) && isListPath(uri)
        }.getOrDefault(false)
    }

    private fun isFindListAppLink(input: String): Boolean {
        return runCatching {
            val uri = URI(input)
            isAppScheme(uri) && isFindHost(uri) && isListPath(uri)
        }.getOrDefault(false)
    }

    private fun isCountListWebLink(input: String): Boolean {
        return runCatching {
            val uri = URI(input)
            isWebScheme(uri) && isExpressHost(uri) && isCountListPath(uri)
        }.getOrDefault(false)
    }

    private fun isBluetoothAppLink(input: String): Boolean {
        return runCatching {
            val uri = URI(input)
            // Unlike the other app-link checks, this one requires only the host and no particular
            // path.
            isAppScheme(uri) && isBluetoothHost(uri)
        }.getOrDefault(false)
    }

    private fun isBarcodeWebLink(input: String): Boolean {
        return runCatching {
            val uri = URI(input)
            isWebScheme(uri) && isExpressHost(uri) && isPelnoToPath(uri)
        }.getOrDefault(false)
    }

    private fun isFindListWebLink(input: String): Boolean {
        return runCatching {
            val uri = URI(input)
            isWebScheme(uri) && isExpressHost(uri) && isFindListPath(uri)
        }.getOrDefault(false)
    }

    private fun isSslWebLink(input: String): Boolean {
        return runCatching {
            val uri = URI(input)
            isWebScheme(uri) && isSslHost(uri)
        }.getOrDefault(false)
    }

    private fun isPageLink(input: String): Boolean {
        return runCatching {
            val uri = URI(input)
            isWebScheme(uri) && isPageLinkHost(uri)
        }.getOrDefault(false)
    }

    private suspend fun login(deepLink: String) {
        // The empty event is emitted before the suspending login call, so collectors see it before
        // the outcome is known.
        uiActions.tryEmit(AppInputEvent.EmptyEvent)
        appInputRepository.login(deepLink).fold(
            onSuccess = { },
            onFailure = {
                mainScreenMessageUseCase.sendMessage(MessageKind.KindFour)
            }
        )
    }

    private fun showInvalidInput() {
        uiActions.tryEmit(AppInputEvent.EmptyEvent)
        mainScreenMessageUseCase.sendMessage(MessageKind.KindFour)
    }

    private fun showUnrecognizedInput() {
        mainScreenMessageUseCase.sendMessage(MessageKind.KindThree)
    }

    private fun emitSetupLink(deepLink: String) {
        uiActions.tryEmit(AppInputEvent.ScanEvent(deepLink))
    }

    private fun emitConnectLink(deepLink: String) {
        uiActions.tryEmit(AppInputEvent.BluetoothEvent(deepLink))
    }

    private fun emitCountLink(countDeepLink: String) {
        // The count event is emitted only when the repository reports that login is available;
        // otherwise KindTwo is shown instead.
        if (appInputRepository.isLoginAvailable()) {
            uiActions.tryEmit(AppInputEvent.CountEvent(countDeepLink))
        } else {
            mainScreenMessageUseCase.sendMessage(MessageKind.KindTwo)
        }
    }

    private fun emitFindLink(findDeepLink: String) {
        // Same gate as emitCountLink, but the fallback message is KindFive.
        if (appInputRepository.isLoginAvailable()) {
            uiActions.tryEmit(AppInputEvent.FindEvent(findDeepLink))
        } else {
            mainScreenMessageUseCase.sendMessage(MessageKind.KindFive)
        }
    }

    private fun dispatchInput(input: String?) {
        // Null or blank input is dropped without any message, whereas unrecognized text reaches
        // showUnrecognizedInput.
        if (input.isNullOrBlank()) return
        // Each branch requires a different host or path, so at most one branch matches and the
        // order of branches does not change the result.
        when {
            isFindListAppLink(input) || isFindListWebLink(input) -> emitFindLink(
                input
            )

            isCountListAppLink(input) || isCountListWebLink(input) -> emitCountLink(
                input
            )

            isBluetoothAppLink(input) || isBluetoothWebLink(input) -> emitConnectLink(
                input
            )

            isBarcodeWebLink(input) -> emitSetupLink(
                input
            )

            else -> showUnrecognizedInput()
        }
    }

    private fun isAppScheme(uri: URI) =
        uri.scheme == "exampleapp"

    /**
     * Scheme and host comparisons are exact and case-sensitive, so an upper-case HTTPS scheme is
     * not accepted.
     */
    private fun isWebScheme(uri: URI) =
        uri.scheme == "https" || uri.scheme == "http"

    private fun isExpressHost(uri: URI) =
        uri.host == "web.applink.example"

    private fun isCountHost(uri: URI) =
        uri.host == "count"

    private fun isFindHost(uri: URI) =
        uri.host == "find"

    private fun isPageLinkHost(uri: URI) =
        uri.host == "short.applink.example"

    private fun isSslHost(uri: URI) =
        uri.host == "login.applink.example"

    private fun isBluetoothHost(uri: URI) =
        uri.host == "bluetooth"

    private fun isBluetoothPath(uri: URI) =
        uri.path == "/bluetooth"

    private fun isListPath(uri: URI) =
        uri.path == "/list"

    private fun isCountListPath(uri: URI) =
        uri.path == "/count/list"

    private fun isFindListPath(uri: URI) =
        uri.path == "/find/list"

    private fun isPelnoToPath(uri: URI) =
        uri.path == "/pelnoTo"

    /**
     * A successful result carrying a link that passes isSslWebLink starts login with that link.
     * Otherwise input is checked: a page link is shown as invalid, and anything else, including
     * null, goes to dispatchInput. A failed result always shows invalid input, whatever input
     * holds.
     */
    suspend fun onDeepLinkResult(deepLinkResult: Result<String?>, input: String?) {
        if (deepLinkResult.isSuccess) {
            val link = deepLinkResult.getOrNull()
            if (link != null && isSslWebLink(link)) login(link) else {
                if (input != null && isPageLink(input)) {
                    showInvalidInput()
                } else {
                    dispatchInput(input)
                }
            }
        } else {
            showInvalidInput()
        }
    }

    /**
     * Emits the setup event only when input is a web barcode link, so a false result lets the
     * caller try other handling.
     */
    fun tryPelnoTo(input: String): Boolean {
        return isBarcodeWebLink(input).also {
            if (it) emitSetupLink(input)
        }
    }

    /**
     * Only the web form is checked here; the app-scheme bluetooth form is recognized only through
     * dispatchInput.
     */
    fun tryBluetoothLink(input: String): Boolean {
        return isBluetoothWebLink(input).also {
            if (it) emitConnectLink(input)
        }
    }
}
