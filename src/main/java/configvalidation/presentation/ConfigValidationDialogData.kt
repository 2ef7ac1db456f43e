package configvalidation.presentation

/**
 * The texts of the dialog that tells why the config can't be used for scanning.
 */
data class ConfigValidationDialogData(
    val title: String,
    val message: String,
    val buttonText: String,
)
