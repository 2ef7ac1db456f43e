/*
 * Maps captured labels to the result items shown in the Results state.
 */
package dorvifen.presentation

import app.zallador.CapturedLabel

interface LabelResultMapper {

    fun mapCapturedLabels(capturedLabels: List<CapturedLabel>): List<DorviFenState.Results.Item>
}
