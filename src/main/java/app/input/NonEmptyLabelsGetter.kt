/*
 * Returns the wrapped key's labels with empty strings dropped and order kept.
 */
package app.input

internal class NonEmptyLabelsGetter(
    private val keyWrapper: KeyLabelHolder
): () -> List<String> {

    override fun invoke() =
        keyWrapper.flKey.labels.filter { it.isNotEmpty() }
}
