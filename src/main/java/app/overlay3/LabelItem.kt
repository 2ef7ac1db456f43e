/*
 * Wraps a captured label as a Label identified by its tracking id as a string.
 */
package app.overlay3

import app.label2.CapturedLabel
import app.model.Label

class LabelItem(val label: CapturedLabel): Label(label.trackingId.toString())
