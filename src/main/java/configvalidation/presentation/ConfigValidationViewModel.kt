/*
 * Turns the stream of configuration-validation results into dialog contents. Results that count as
 * usable are dropped. Each remaining result becomes a fixed title and button label, plus a message
 * built from up to two localized texts that are chosen by the result's flags.
 */
package configvalidation.presentation

import androidx.lifecycle.ViewModel
import resources.ResourceResolver
import app.scan.di.ConfigValidationResult
import app.scan.di.ConfigValidationUseCase
import app.scan.di.isUsable
import strings.OverviewStrings
import config.section.DefaultConfigVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map

class ConfigValidationViewModel(
    private val configValidationUseCase: ConfigValidationUseCase,
    private val resourceResolver: ResourceResolver
) : ViewModel() {

    /**
     * The getter builds a new pipeline on every read, so each collector gets its own chain on top
     * of the use case's flow.
     */
    val dialogData: Flow<ConfigValidationDialogData>
        get() =
            configValidationUseCase.configValidationResult
                .filterNotCompliant()
                .toDialogData()

    private fun addFirstValidationMessage(result: ConfigValidationResult, message: MutableList<String>) {
        if (!result.configValid) {
            val first = resourceResolver.getString(OverviewStrings.CONFIG_INVALID)
            message.add(first)
        }
    }

    private fun addSecondValidationMessage(
        result: ConfigValidationResult,
        message: MutableList<String>
    ) {
        if (!result.configVersionSupported) {
            val secondMessage = arrayOfNulls<Any>(1)
            val version = DefaultConfigVersion.defaultVersion
            // The version is formatted as major.minor.patch; for example 2, 1 and 0 become
            // "2.1.0". It is passed as the single format argument through the spread on the next
            // call.
            secondMessage[0] = version.major.toString() + "." + version.minor + "." + version.patch
            val second = resourceResolver.getString(
                OverviewStrings.VERSION_UNSUPPORTED,
                *secondMessage
            )
            message.add(second)
        }
    }

    private fun Flow<ConfigValidationResult>.toDialogData(): Flow<ConfigValidationDialogData> =
        map { result ->
            val message = mutableListOf<String>()
            // The unsupported-version text is added before the invalid-config text, so when both
            // flags fail the message reads "version text, blank line, invalid text". When neither
            // flag fails but the result is still not usable, the message is empty.
            addSecondValidationMessage(result, message)
            addFirstValidationMessage(result, message)
            ConfigValidationDialogData(
                resourceResolver.getString(OverviewStrings.TITLE),
                message.joinToString("\n\n"),
                resourceResolver.getString(OverviewStrings.BUTTON_TEXT)
            )
        }

    /**
     * Only results whose isUsable is false pass through to the dialog.
     */
    private fun Flow<ConfigValidationResult>.filterNotCompliant(): Flow<ConfigValidationResult> =
        filterNot { it.isUsable }

    companion object
}
