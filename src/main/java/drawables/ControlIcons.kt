package drawables

import com.belritra.keyboardwedge.R

/**
 * Icons of the scan screen's camera controls.
 */
object ControlIcons {
    val cameraSwitch = R.drawable.scan_camera_switch
    val obnoVoEnabled = R.drawable.scan_obnovo_enabled
    val obnoVoDisabled = R.drawable.scan_obnovo_disabled
    val torchOn = R.drawable.scan_torch_on
    val torchOff = R.drawable.scan_torch_off
    val torchAuto = R.drawable.scan_torch_auto
    val done = R.drawable.scan_done
}
