/*
 * Keeps captured labels in memory as an insertion-ordered set, so a label equal to one already
 * held is not stored twice; get returns a new list snapshot.
 */
package app.dorvifen

import app.zallador.CapturedLabel
import app.zallador.CapturedLabelRepository

class LabelCollector : CapturedLabelRepository {
    private val capturedLabels: MutableSet<CapturedLabel> = mutableSetOf()

    override fun add(capturedLabel: CapturedLabel) {
        capturedLabels.add(capturedLabel)
    }

    override fun clear() {
        capturedLabels.clear()
    }

    override fun get(): List<CapturedLabel> {
        return capturedLabels.toList()
    }
}
