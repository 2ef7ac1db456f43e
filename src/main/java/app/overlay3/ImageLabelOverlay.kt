/*
 * Supplies the text and on-screen shape for each label the overlay shows. The text is the label's
 * own text. The shape starts from the predicted location of the selected field, or of the whole
 * label, and is passed through f().h and then through the given transformation's b.
 */
package app.overlay3

import app.license.ImagesLicenseFeature
import app.model.Label
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.internal.sdk.ui.overlay.a_2
import com.belritra.datacapture.core.internal.sdk.ui.overlay.k_2
import com.belritra.datacapture.core.internal.sdk.ui.overlay.l_2

class ImageLabelOverlay(host: k_2.c_2, imagesLicenseFeature: ImagesLicenseFeature) :
    a_2<Label>(host, imagesLicenseFeature) {

    /**
     * Matched against each field's name in q; when it is null or no field matches, the label's
     * whole predicted bounds are used.
     */
    var selectedLabelId: String? = null

    override fun h(label: Label): String {
        return label.text
    }

    /**
     * Only LabelItem and LabelFieldItem are handled; any other Label throws
     * IllegalArgumentException.
     */
    override fun q(label: Label, transformation: l_2): Quadrilateral {
        val bounds = when (label) {
            is LabelItem -> {
                label.label.fields
                    .firstOrNull { it.name == selectedLabelId }
                    ?.predictedLocation
                    ?: label.label.nativeLabel.predictedBounds
            }
            is LabelFieldItem -> label.labelField.predictedLocation
            else -> throw IllegalArgumentException("Unsupported label type")
        }
        return transformation.b(f().h(bounds))
    }
}
