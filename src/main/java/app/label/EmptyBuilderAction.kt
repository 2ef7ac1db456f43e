/*
 * A builder action that leaves an IMEI one builder unchanged.
 */
package app.label

/**
 * @exclude
 */
internal object EmptyBuilderAction : (ImeiOneBarcodeField.Builder) -> Unit {
    override fun invoke(builder: ImeiOneBarcodeField.Builder) {}
}
