/*
 * Contract for a store of captured labels that can be cleared, appended to and read.
 */
package app.zallador

interface CapturedLabelRepository {
    fun clear()

    fun add(capturedLabel: CapturedLabel)

    fun get(): List<CapturedLabel>
}
